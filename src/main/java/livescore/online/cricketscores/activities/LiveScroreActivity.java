package livescore.online.cricketscores.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.adapters.TabPagerAdapter;
import livescore.online.cricketscores.c.Refresher;
import livescore.online.cricketscores.c.RequestSender;
import livescore.online.cricketscores.d.Match;
import livescore.online.cricketscores.d.MiniCommentary;
import livescore.online.cricketscores.fragments.LiveCommentaryFragment;
import livescore.online.cricketscores.fragments.OversFragment;
import livescore.online.cricketscores.fragments.ScorecardFragment;
import livescore.online.cricketscores.fragments.TeamInfoFragment;
import livescore.online.cricketscores.utilities.ApiClient;
import livescore.online.cricketscores.utilities.AppController;
import livescore.online.cricketscores.utilities.AppUtils;

/**
 * Live score of the Match in the "team" extra: info, commentary, scorecard and overs pages. Each
 * refresh loads the match and its overs into the statics below and then sends the broadcast whose
 * action is this class's simple name, which the pages redraw on.
 */
public class LiveScroreActivity extends BaseActivity implements Refresher {

    public static Match match;

    /**
     * The match as loaded from matchDetailUrl: its live innings and commentary lines.
     */
    public static Match commentary;

    /**
     * The overs as loaded from matchDetailUrl + "/overs".
     */
    public static MiniCommentary miniCommentary;

    TabLayout tabLayout;
    ViewPager viewPager;
    private Handler handler = new Handler();

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refresh();
            handler.postDelayed(this, AppController.refreshIntervalMs);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        match = (Match) getIntent().getSerializableExtra("team");
        // Drop what an earlier match left behind.
        commentary = null;
        miniCommentary = null;
        setTitle(match.getTeam1().getShortName() + " vs " + match.getTeam2().getShortName());

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(withMatch(new TeamInfoFragment()), "Info");
        adapter.addFragment(withMatch(new LiveCommentaryFragment()), "Live");
        adapter.addFragment(withMatch(new ScorecardFragment()), "Scorecard");
        adapter.addFragment(withMatch(new OversFragment()), "Overs");
        // All four pages stay created: OversFragment redraws as it becomes visible, so its view
        // must exist by then (a tap on the Overs tab from the Info page would find none).
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // "flag" is set when the match has begun: it opens on the commentary.
        if (getIntent().getBooleanExtra("flag", false))
            viewPager.setCurrentItem(1);

        refresh();
    }

    private Fragment withMatch(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("team", match);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
    }

    /**
     * Loads the match, then its overs, and broadcasts when done. A failed load broadcasts too, so
     * the pages stop their refresh spinners.
     */
    @Override
    public void refresh() {
        String url = ApiClient.matchDetailUrl.replace("MATCHID", match.getMatchId());
        AppUtils.makeRequest("live", url, new RequestSender() {
            @Override
            public void send(String response, Gson gson) {
                commentary = gson.fromJson(response, Match.class);
                loadOvers(url + "/overs");
            }

            @Override
            public void reset() {
                sendBroadcast(new Intent(LiveScroreActivity.class.getSimpleName()));
            }
        });
    }

    private void loadOvers(String url) {
        AppUtils.makeRequest("live", url, new RequestSender() {
            @Override
            public void send(String response, Gson gson) {
                miniCommentary = gson.fromJson(response, MiniCommentary.class);
                sendBroadcast(new Intent(LiveScroreActivity.class.getSimpleName()));
            }

            @Override
            public void reset() {
                sendBroadcast(new Intent(LiveScroreActivity.class.getSimpleName()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(refreshTask, AppController.refreshIntervalMs);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(refreshTask);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AppController.getInstance().cancelRequests("live");
        super.onDestroy();
    }

    @Override
    int getLayoutResource() {
        return R.layout.activity_tabs;
    }
}
