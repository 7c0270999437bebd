package livescore.online.cricketscores.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.adapters.TabPagerAdapter;
import livescore.online.cricketscores.fragments.base.MatchListFragment;
import livescore.online.cricketscores.fragments.base.SquadFragment;

/**
 * One team: its squad and its matches. Both pages read the statics set here from the extras.
 */
public class TeamActivity extends BaseActivity {

    /**
     * The "squad" extra. MatchListFragment swaps "squads" for "matches" in it.
     */
    public static String squadsUrl;

    /**
     * The "team" extra, handed on to a player's profile.
     */
    public static String teamCode;

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setTitle(getIntent().getStringExtra("title"));
        squadsUrl = getIntent().getStringExtra("squad");
        teamCode = getIntent().getStringExtra("team");

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SquadFragment(), "Squad");
        adapter.addFragment(new MatchListFragment(), "Matches");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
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
