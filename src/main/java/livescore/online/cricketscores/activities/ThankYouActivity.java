package livescore.online.cricketscores.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.d.MatchSummary;

/**
 * With "isLast", the goodbye screen at the end of the exit flow, which then finishes the app. With
 * "history", the details of that final.
 */
public class ThankYouActivity extends BaseActivity {

    TextView messageText;
    TextView yearText;
    TextView headlineText;
    TextView winnerText;
    TextView runnerText;
    TextView playerText;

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
            yearText.setText(summary.getYear());
            headlineText.setText(summary.getHeadline());
            winnerText.setText(String.format("Winner: %s", summary.getWinner()));
            runnerText.setText(String.format("Runner-up: %s", summary.getRunnerUp()));
            playerText.setText(String.format("Man of the Match: %s", summary.getManOfTheMatch()));
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        messageText = (TextView) findViewById(R.id.tv_thank_message);
        yearText = (TextView) findViewById(R.id.tv_final_year);
        headlineText = (TextView) findViewById(R.id.tv_final_headline);
        winnerText = (TextView) findViewById(R.id.tv_final_winner);
        runnerText = (TextView) findViewById(R.id.tv_final_runner);
        playerText = (TextView) findViewById(R.id.tv_final_player);
    }

    @Override
    int getLayoutResource() {
        return R.layout.activity_thank_you;
    }
}
