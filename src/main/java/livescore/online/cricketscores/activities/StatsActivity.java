/*
 * Sets up two tabs, each an OverStatsFragment, one for the most-runs list and one for the
 * most-wickets list. Each fragment learns which list to load from the "type" string in its
 * arguments bundle.
 */
package livescore.online.cricketscores.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.adapters.TabPagerAdapter;
import livescore.online.cricketscores.fragments.OverStatsFragment;

/**
 * The saved series' most runs and most wickets.
 */
public class StatsActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run after super.onCreate, because that call sets the activity_tabs layout
        // the ids are looked up in.
        bindViews();

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(OverStatsFragment.newInstance(typeBundle("mostRuns")), "Most Runs");
        adapter.addFragment(OverStatsFragment.newInstance(typeBundle("mostWickets")), "Most Wickets");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The type is the statistics path part, for example statistics/mostRuns/{series}.
     */
    private static Bundle typeBundle(String type) {
        // Each fragment gets a new bundle, so the two tabs never share one arguments object.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    int getLayoutResource() {
        return R.layout.activity_tabs;
    }
}
