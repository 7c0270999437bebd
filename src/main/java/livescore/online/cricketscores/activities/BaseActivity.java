package livescore.online.cricketscores.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.utilities.AppUtils;
import livescore.online.cricketscores.utilities.Preferences;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shared base for the screens. Subclasses supply the layout and call bindViews after onCreate.
 * <p>
 * View ids bound here (layouts activity_main and row_list; the same ids as the fragment layouts):
 * swipe2refresh (SwipeRefreshLayout), rl_loader_container (RelativeLayout), loader
 * (AVLoadingIndicatorView), ll_error_container (LinearLayout, the retry layout), tv_error (TextView
 * inside the retry layout), ll_noFound (LinearLayout, the empty layout). row_list has them all;
 * activity_main needs rl_loader_container, loader, ll_error_container and tv_error, and also
 * bannerPromo (the promo card shown by onConfigLoaded). A field stays null when its layout has no
 * view with that id.
 */
public abstract class BaseActivity extends AppCompatActivity {

    Preferences preferences;

    public LinearLayout retryLayout;

    public SwipeRefreshLayout swipeRefreshLayout;

    public TextView errorText;

    public LinearLayout emptyLayout;

    RelativeLayout loaderContainer;

    AVLoadingIndicatorView loader;

    boolean appMoved;

    boolean updateAvailable;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        preferences = Preferences.getInstance();
    }

    abstract int getLayoutResource();

    /**
     * The Up arrow goes back, as the back key does.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Subclasses call super first and then bind their own views.
     */
    public void bindViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe2refresh);
        loaderContainer = (RelativeLayout) findViewById(R.id.rl_loader_container);
        loader = (AVLoadingIndicatorView) findViewById(R.id.loader);
        retryLayout = (LinearLayout) findViewById(R.id.ll_error_container);
        errorText = (TextView) findViewById(R.id.tv_error);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_noFound);
    }

    public void showLoading() {
        loader.smoothToShow();
        loaderContainer.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
    }

    public void hideLoading() {
        loader.smoothToHide();
        loaderContainer.setVisibility(View.GONE);
    }

    /**
     * The app is now published under packageName; the button opens its store page.
     */
    public void showAppMovedDialog(String packageName) {
        new AlertDialog.Builder(this)
                .setTitle("App Moved")
                .setMessage("This app has moved to a new version. Please install the new app to keep getting live scores.")
                .setPositiveButton("Install", (dialog, which) -> AppUtils.openUrl(this, packageName))
                .create().show();
    }

    /**
     * A forced update cannot be dismissed: no "Later" button and not cancelable.
     */
    public void showUpdateDialog(boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Update Available")
                .setMessage(preferences.getMessage())
                .setCancelable(!force)
                .setPositiveButton("Update", (dialog, which) -> AppUtils.openUrl(this, getPackageName()));
        if (!force)
            builder.setNegativeButton("Later", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Shows the promo banner card when the loaded config turns the promo on.
     */
    public void onConfigLoaded() {
        findViewById(R.id.bannerPromo).setVisibility(preferences.isPromo() ? View.VISIBLE : View.GONE);
    }
}
