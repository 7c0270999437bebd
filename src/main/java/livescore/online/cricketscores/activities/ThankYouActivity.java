package livescore.online.cricketscores.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.d.MatchSummary;
import livescore.online.cricketscores.fragments.CommentaryFragment;

/**
 * With "isLast", the goodbye screen at the end of the exit flow, which then finishes the app. With
 * "history", the matches of that final's tournament, the final first and marked winner.
 */
public class ThankYouActivity extends BaseActivity {

    TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        if (getIntent().getBooleanExtra("isLast", false)) {
            messageText.setText("Thank you for using " + getString(R.string.app_name) + "!");
            // MainActivity has already finished, so this ends the app.
            new Handler().postDelayed(this::finish, 2000);
        } else {
            messageText.setVisibility(View.GONE);
            MatchSummary summary = (MatchSummary) getIntent().getSerializableExtra("history");
            setTitle(summary.getYear() + " Final");
            Bundle bundle = new Bundle();
            bundle.putString("id", summary.getId());
            bundle.putBoolean("win", true);
            CommentaryFragment matches = new CommentaryFragment();
            matches.setArguments(bundle);
            // A recreated screen gets its fragment back from the fragment manager.
            if (savedInstanceState == null)
                getSupportFragmentManager().beginTransaction().add(R.id.fl_history, matches).commit();
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        messageText = (TextView) findViewById(R.id.tv_thank_message);
    }

    @Override
    int getLayoutResource() {
        return R.layout.activity_thank_you;
    }
}
