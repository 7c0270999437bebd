/*
 * Runs the main screen: it fetches one feed carrying polls, a promo banner and an app config,
 * keeps them in static fields, and writes the config into preferences. Only after that does
 * applyConfig build the drawer toggle, the tabs and the pager. Drawer items and pager pages are
 * kept in step both ways, and tab positions depend on whether a Today tab was added. The poll menu
 * icon carries a badge counting polls not yet voted on. Back presses go through a chain of a rate
 * dialog, an interstitial and a thank-you screen before the activity finishes.
 */
package livescore.online.cricketscores.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.adapters.TabPagerAdapter;
import livescore.online.cricketscores.fragments.CommentaryFragment;
import livescore.online.cricketscores.fragments.HistoryFragment;
import livescore.online.cricketscores.fragments.MatchFeedFragment;
import livescore.online.cricketscores.fragments.TeamListFragment;
import livescore.online.cricketscores.fragments.TodayFragment;
import livescore.online.cricketscores.c.CloseListener;
import livescore.online.cricketscores.d.AdBanner;
import livescore.online.cricketscores.d.AppConfig;
import livescore.online.cricketscores.d.CommentaryResponse;
import livescore.online.cricketscores.d.FeedResponse;
import livescore.online.cricketscores.d.Poll;
import livescore.online.cricketscores.utilities.AdsManager;
import livescore.online.cricketscores.utilities.ApiClient;
import livescore.online.cricketscores.utilities.AppController;
import livescore.online.cricketscores.utilities.AppUtils;
import livescore.online.cricketscores.utilities.Logger;
import livescore.online.cricketscores.utilities.Preferences;
import livescore.online.cricketscores.views.BadgeDrawable;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Points to the most recently created MainActivity; onOptionsItemSelected uses it as the Toast
     * context.
     */
    public static MainActivity instance;
    /**
     * Replaced by a new list on each successful feed load rather than filled in place, so
     * PollsActivity and updateBadge always read it through this field.
     */
    public static List<Poll> polls = new ArrayList<>();
    public static CommentaryResponse seriesMatches;
    public static AdBanner promoBanner;
    public static AppConfig appConfig;
    /**
     * Set in onCreateOptionsMenu, so it stays null until the options menu exists; updateBadge does
     * nothing while it is null.
     */
    public static LayerDrawable badgeIcon;

    public ViewPager viewPager;
    TabLayout tabLayout;
    CardView bannerCard;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    TabPagerAdapter pagerAdapter;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        instance = this;
        AdsManager.shownOnce = true;

        setSupportActionBar(toolbar);

        navigationView.setNavigationItemSelectedListener(this);
        // Tabs, drawer toggle and ads are not set up here; they wait for applyConfig, which runs
        // only when this request succeeds.
        loadData();

        // Tapping the retry layout repeats the whole feed load.
        retryLayout.setOnClickListener(this::onRefreshClick);

    }

    private void onRefreshClick(View view) {
        loadData();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        toolbar = (Toolbar) findViewById(R.id.main_toolBar);
        tabLayout = (TabLayout) findViewById(R.id.main_tabLayout);
        bannerCard = (CardView) findViewById(R.id.bannerPromo);
        viewPager = (ViewPager) findViewById(R.id.main_viewPager);
        navigationView = (NavigationView) findViewById(R.id.main_navigationView);
    }

    /**
     * Counts the polls whose id is not in the stored set of voted ids and shows that count in the
     * ic_badge layer. For example, with 3 polls of which 1 has been voted on, the badge reads "2".
     * A null icon makes this a no-op, and items must not be null.
     */
    public static void updateBadge(Context context, LayerDrawable icon, List<Poll> items) {
        if (icon != null) {
            Set<String> set = Preferences.getInstance().getPolls();
            // polls the user has not voted on yet
            int count = 0;
            for (int i = 0; i < items.size(); i++) {
                if (!set.contains(items.get(i).getId())) {
                    count++;
                }
            }
            // An existing BadgeDrawable in the layer is reused, so repeated updates only change
            // its count instead of stacking new drawables.
            Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
            BadgeDrawable badge;
            if (reuse instanceof BadgeDrawable) {
                badge = (BadgeDrawable) reuse;
            } else {
                badge = new BadgeDrawable(context);
            }
            badge.setCount(String.valueOf(count));
            // mutate() gives this icon its own drawable state before the layer is replaced, so
            // other drawables built from the same menu resource are not changed too.
            icon.mutate();
            icon.setDrawableByLayerId(R.id.ic_badge, badge);
        }
    }

    private void loadData() {
        showLoading();
        // Retrofit on Android delivers these callbacks on the main thread, which lets them touch
        // views and the static fields directly.
        ApiClient.getApiService().getPoll().enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(retrofit2.Call<FeedResponse> call, Response<FeedResponse> response) {
                if (response.isSuccessful()) {
                    Logger.log(new GsonBuilder().setPrettyPrinting().create().toJson(response.body()));
                    hideLoading();
                    FeedResponse data = response.body();
                    polls.clear();
                    polls = data.getPolls();

                    promoBanner = data.getBanner();
                    appConfig = data.getConfig();
                    applyConfig(appConfig);

                } else {
                    // A non-2xx HTTP status goes down the same path as a network error, with a
                    // null throwable.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<FeedResponse> call, Throwable t) {
                hideLoading();
                retryLayout.setVisibility(View.VISIBLE);
                // Compares the installed package name with the one stored from an earlier config,
                // so the moved-app dialog can still appear when the feed cannot be fetched.
                if (!getPackageName().equals(preferences.getPackageName())) {
                    appMoved = true;
                    showAppMovedDialog(preferences.getPackageName());
                }
            }
        });


    }

    /**
     * Builds the pages in a fixed order, with an optional Today page first and then Schedule,
     * Teams, News and History, so there are 4 or 5 tabs. The Schedule page receives the stored
     * series id under the key "id". The drawer is checked on Schedule by default and on the live
     * item when Today is added.
     */
    private void setupViewPager(ViewPager viewPager) {

        Bundle scheduleBundle = new Bundle();
        scheduleBundle.putString("id", preferences.getSeries());
        CommentaryFragment scheduleFragment = new CommentaryFragment();
        scheduleFragment.setArguments(scheduleBundle);
        navigationView.setCheckedItem(R.id.nav_schedule);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Today appears only when match info is on and the stored time has passed.
        if (preferences.isMatchInfo() && System.currentTimeMillis() > preferences.getTime()) {
            navigationView.getMenu().getItem(0).setVisible(true);
            pagerAdapter.addFragment(new TodayFragment(), "Today");
            navigationView.setCheckedItem(R.id.nav_live);
        }

        pagerAdapter.addFragment(scheduleFragment, "Schedule");
        pagerAdapter.addFragment(new TeamListFragment(), "Teams");
        pagerAdapter.addFragment(new MatchFeedFragment(), "News");
        pagerAdapter.addFragment(new HistoryFragment(), "History");

        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // keep the drawer selection in sync with the visible tab
                String title = tabLayout.getTabAt(i).getText().toString();
                // The tab text comes from the titles passed to addFragment, so these case labels
                // must match those strings exactly; an unmatched title leaves the drawer selection
                // unchanged.
                switch (title) {
                    case "Schedule":
                        navigationView.setCheckedItem(R.id.nav_schedule);
                        break;
                    case "Teams":
                        navigationView.setCheckedItem(R.id.nav_teams);
                        break;
                    case "News":
                        navigationView.setCheckedItem(R.id.nav_news);
                        break;
                    case "History":
                        navigationView.setCheckedItem(R.id.nav_history);
                        break;
                    case "Today":
                        navigationView.setCheckedItem(R.id.nav_live);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // tab positions shift by one when the "Today" tab is present
        switch (item.getItemId()) {
            case R.id.nav_live:
                viewPager.setCurrentItem(0);
                break;
            case R.id.nav_schedule:
                // With 5 tabs Schedule sits at index 1, and with 4 tabs at index 0. nav_live
                // always selects index 0, which is Schedule when there is no Today tab.
                viewPager.setCurrentItem(tabLayout.getTabCount() == 5 ? 1 : 0);
                break;
            case R.id.nav_teams:
                viewPager.setCurrentItem(tabLayout.getTabCount() == 5 ? 2 : 1);
                break;
            case R.id.nav_news:
                viewPager.setCurrentItem(tabLayout.getTabCount() == 5 ? 3 : 2);
                break;
            case R.id.nav_history:
                viewPager.setCurrentItem(tabLayout.getTabCount() == 5 ? 4 : 3);
                break;
            case R.id.nav_point_table:
                // The point table and stats screens open only when AdsManager invokes the callback
                // after its interstitial step.
                AdsManager.getInstance().showInterstitial(true, false, this::openPointTable);
                break;
            case R.id.nav_stats:
                AdsManager.getInstance().showInterstitial(true, false, this::openStats);
                break;
            case R.id.nav_more_app:
                AppUtils.openDeveloperApps(this, "Example+Developer");
                break;
            case R.id.nav_share_app:
                AppUtils.shareApp(this);
                break;
            case R.id.nav_review_app:
                AppUtils.rateApp(this, getPackageName());
                break;
        }
        drawerLayout.closeDrawers();
        // Returning false keeps NavigationView from marking the tapped item itself; the checked
        // item is driven by setCheckedItem, through onPageSelected and setupViewPager.
        return false;
    }

    private void openPointTable() {
        startActivity(new Intent(this, PointActivity.class));
    }


    private void openStats() {
        startActivity(new Intent(this, StatsActivity.class));
    }

    /**
     * "Rate Now" opens the rating page and records the app as rated without calling the listener.
     * "Later" dismisses the dialog and calls the listener, so only "Later" continues the
     * back-press exit chain.
     */
    private void showRateDialog(CloseListener listener) {

        new AlertDialog.Builder(this)
                .setTitle("Rate " + getString(R.string.app_name))
                .setMessage("If you enjoy using " + getString(R.string.app_name) + ", please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate Now", this::onRateNow)
                .setNeutralButton("Later", (dialog, which) -> onRateLater(listener, dialog, which)).create().show();
    }

    private void onRateNow(DialogInterface dialog, int which) {
        AppUtils.rateApp(this, getPackageName());
        AppUtils.setRated(getApplicationContext(), true);
        dialog.dismiss();
    }

    /**
     * Static because it uses nothing from the activity; the dismissal happens before the listener
     * runs.
     */
    private static void onRateLater(CloseListener listener, DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onClose();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_poll, menu);
        // The cast requires the menu_poll icon to be a LayerDrawable that has an ic_badge layer.
        badgeIcon = (LayerDrawable) menu.findItem(R.id.menu_poll).getIcon();
        // If the feed has not loaded yet, polls is empty and the badge shows "0".
        updateBadge(this, badgeIcon, polls);
        return true;
    }

    /**
     * Every config value is written to preferences before any early return, so preferences hold
     * the new values even when the app-moved or forced-update branch stops the setup. Force is
     * reset to false here and set again only when an update is required.
     */
    private void applyConfig(AppConfig data) {
        preferences.setSeries(data.getSeries());
        preferences.setTime(data.getTime());
        preferences.setMatchInfo(data.getMatchInfo());
        preferences.setLiveRate(data.getLiveRate());
        int version = data.getVersion();
        preferences.setVersion(version);
        preferences.setPackageName(data.getPackageName());
        preferences.setMessage(data.getMessage());
        preferences.setForce(false);
        preferences.setFbAds(data.getFbAds());
        preferences.setAdsOnFail(data.getAdsOnFail());
        preferences.setFbOnFail(data.getFbOnFail());
        preferences.setFbBanner(data.getFbBanner());
        preferences.setFbInterstitial(data.getFbInterstitial());
        preferences.setFbNative(data.getFbNative());
        preferences.setAof(data.isAdsOnFirstLoad());
        preferences.setBannerSize(data.getBannerSize());
        preferences.setInnerBanner(data.getInnerBanner());
        preferences.setInterstitialCounter(data.getInterstitialCounter());

        AppUtils.adInterval = data.getAdsInterval();
        // liveRate is in seconds; for example, 30 gives a refresh interval of 30000 ms.
        AppController.refreshIntervalMs = data.getLiveRate() * 1000;
        preferences.setPromo(data.isPromo());

        // the app has been published under another package
        if (!getPackageName().equals(data.getPackageName())) {
            // Returning here skips ads, the drawer toggle and the tabs, so the main UI is never
            // built.
            appMoved = true;
            showAppMovedDialog(data.getPackageName());
            return;
        }

        int appVersion = AppUtils.getVersionCode(getApplicationContext());
        // For example, with server version 12 and installed version 10, an ignoreVersion of 11
        // gives 10 < 11, so the update is forced and setup stops. An ignoreVersion of 10 gives an
        // optional dialog, and setup continues.
        if (version > appVersion) {
            updateAvailable = true;
            boolean forceUpdate = appVersion < data.getIgnoreVersion();
            preferences.setForce(forceUpdate);
            showUpdateDialog(forceUpdate);
            if (forceUpdate)
                return;
        }


        // A false backPress flag matches the branch in onBackPressed that calls
        // showNewInterstitial, so an interstitial is preloaded for it here.
        if (!data.getBackPress())
            AdsManager.getInstance().loadNewInterstitial();

        AdsManager.shownOnce = true;
        AdsManager.getInstance().loadAds();

        // Overrides the matchInfo value written above once the stored time has passed, so
        // setupViewPager then adds the Today tab.
        if (System.currentTimeMillis() > preferences.getTime())
            preferences.setMatchInfo(true);

        onConfigLoaded();

        updateBadge(this, badgeIcon, polls);
        // The toggle is created only after a config has been applied, so the drawer button appears
        // only once loading succeeds.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.close_drawer, R.string.open_drawer);
        toggle.syncState();
        drawerLayout.addDrawerListener(toggle);
        tabLayout.setVisibility(View.VISIBLE);
        // The adapter must be set before setupWithViewPager, which reads tab titles from it;
        // onPageSelected relies on those titles.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        if (pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the same poll feed as loadData, then refreshes the badge and the open polls screen.
     * The success toast appears only after this fetch succeeds. PollsActivity.instance must
     * already be set, because it is called directly here.
     */
    public static void submitPoll(Context context) {
        ApiClient.getApiService().getPoll().enqueue(new Callback<FeedResponse>() {
            @Override
            public void onResponse(retrofit2.Call<FeedResponse> call, Response<FeedResponse> response) {
                if (response.isSuccessful()) {
                    polls.clear();
                    FeedResponse data = response.body();
                    polls = data.getPolls();
                    appConfig = data.getConfig();
                    updateBadge(context, badgeIcon, polls);
                    PollsActivity.instance.refreshRows();
                    Toast.makeText(context, "Successfully Submitted", Toast.LENGTH_SHORT).show();
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<FeedResponse> call, Throwable t) {
                Toast.makeText(context, "Failed to submit", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_poll) {
            // An empty list, either before the feed loads or when the feed has no polls, shows a
            // toast instead of opening the polls screen.
            if (!polls.isEmpty()) {
                AdsManager.getInstance().showInterstitial(true, false, this::openPolls);
            } else {
                Toast.makeText(instance, "Polls not available", Toast.LENGTH_SHORT).show();
            }
        }
        // Returns true for every item, so each menu item is treated as handled here.
        return true;
    }

    private void openPolls() {
        startActivity(new Intent(this, PollsActivity.class));
    }

    /**
     * The first back press returns to the first tab. After that, the exit path depends on the
     * loaded config and on whether the app is rated. A null appConfig, for example before the feed loads,
     * takes the second path.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
            return;
        }

        // When the config's backPress flag is false, an unrated app shows the rate dialog, and a
        // rated one goes straight to a newly loaded interstitial and then the thank-you screen.
        if (appConfig != null && !appConfig.getBackPress()) {
            if (!AppUtils.isRated(getApplicationContext())) {
                showRateDialog(this::showAdThenPoll);
            } else {
                AdsManager.getInstance().showNewInterstitial(this::showThankYou);
            }
            return;
        }

        // The other path uses showInterstitial with different flags. Every path ends by opening
        // ThankYouActivity with isLast set to true and finishing this activity.
        if (!AppUtils.isRated(getApplicationContext())) {
            showRateDialog(this::showAdThenExit);
        } else {
            AdsManager.getInstance().showInterstitial(false, true, this::openThankYouAndFinish);
        }
    }

    /**
     * Reached from the "Later" button on the first back-press path; it shows the preloaded
     * interstitial and then the thank-you screen.
     */
    private void showAdThenPoll() {
        AdsManager.getInstance().showNewInterstitial(this::showThankYouAfterAd);
    }

    /**
     * Logs a custom Answers event before opening the thank-you screen; its body is the same as
     * showThankYou.
     */
    private void showThankYouAfterAd() {
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Events")
                .putCustomAttribute("AdsActivity", "Interstitial No Last"));
        startActivity(new Intent(this, ThankYouActivity.class).putExtra("isLast", true));
        finish();
    }

    private void showThankYou() {
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Events")
                .putCustomAttribute("AdsActivity", "Interstitial No Last"));
        startActivity(new Intent(this, ThankYouActivity.class).putExtra("isLast", true));
        finish();
    }

    /**
     * Reached from "Later" on the second back-press path; the interstitial callback opens the
     * thank-you screen.
     */
    private void showAdThenExit() {
        AdsManager.getInstance().showInterstitial(false, true, this::exitToThankYou);
    }

    private void exitToThankYou() {
        startActivity(new Intent(this, ThankYouActivity.class).putExtra("isLast", true));
        finish();
    }

    private void openThankYouAndFinish() {
        startActivity(new Intent(this, ThankYouActivity.class).putExtra("isLast", true));
        finish();
    }

    @Override
    int getLayoutResource() {
        return R.layout.activity_main;
    }
}
