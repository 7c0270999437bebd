/*
 * Tests the Stats screen opened from the drawer. The page helper opens StatsActivity once per test
 * and caches it in the stats field; each call takes a pager page from the adapter, waits for its
 * rv_overs list to get an adapter, then lays the list out. The two pages share one layout. Only
 * their header rows differ by visibility. A player tap opens ProfileActivity, whose list shows the
 * career figures.
 */
package livescore.online.cricketscores;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import livescore.online.cricketscores.activities.ProfileActivity;
import livescore.online.cricketscores.activities.StatsActivity;
import livescore.online.cricketscores.adapters.TabPagerAdapter;

import static org.junit.Assert.assertEquals;

/** The drawer's Stats screen lists most runs and most wickets; a player opens the profile. */
public class StatsTest extends AppTestBase {

    /**
     * Starts null in every test because JUnit creates a new instance per test; it is set by the
     * first page call.
     */
    private StatsActivity stats;

    /** The page at index of the Stats screen, opened from the drawer, once its list has loaded. */
    private View page(int index) {
        // Later calls reuse the open screen, so runs and wickets come from the same activity.
        if (stats == null) stats = drawer(launch().get(), R.id.nav_stats, StatsActivity.class);
        View page = ((TabPagerAdapter) ((ViewPager) stats.findViewById(R.id.pager)).getAdapter()).getItem(index).getView();
        RecyclerView list = page.findViewById(R.id.rv_overs);
        // The list gets its adapter only once its data has arrived, so a non-null adapter means
        // the rows are loaded.
        waitFor("the list", () -> list.getAdapter() != null);
        layout(list);
        return page;
    }

    @Test
    public void listsMostRunsAndMostWickets() {
        View runs = page(0);
        View wickets = page(1);
        ViewPager pager = stats.findViewById(R.id.pager);
        assertEquals("Most Runs", pager.getAdapter().getPageTitle(0));
        assertEquals("Most Wickets", pager.getAdapter().getPageTitle(1));
        // Rows follow display order: Kohli before Root here, Starc before Bumrah on the wickets
        // page, six cells each.
        assertEquals("Virat Kohli,2,2,164,82.0,131.2,Joe Root,2,2,120,60.0,95.3",
                String.join(",", texts(runs.findViewById(R.id.rv_overs))));
        assertEquals("Mitchell Starc,2,19.4,5,5.4,3/40,Jasprit Bumrah,2,20,4,4.1,2/31",
                String.join(",", texts(wickets.findViewById(R.id.rv_overs))));
        // The runs page shows the runs header row and hides the wickets one; the wickets page does
        // the opposite.
        assertEquals(View.VISIBLE, runs.findViewById(R.id.row_runs).getVisibility());
        assertEquals(View.GONE, runs.findViewById(R.id.row_wickets).getVisibility());
        assertEquals(View.GONE, wickets.findViewById(R.id.row_runs).getVisibility());
        assertEquals(View.VISIBLE, wickets.findViewById(R.id.row_wickets).getVisibility());
    }

    @Test
    public void aPlayerOpensHisProfileWithTheCareerFigures() {
        // Tapping the name opens ProfileActivity titled with the player's name.
        tap(page(0), "Virat Kohli");
        ProfileActivity profile = opened(stats, ProfileActivity.class);
        assertEquals("Virat Kohli", profile.getTitle());
        RecyclerView figures = profile.findViewById(R.id.recyclerView);
        waitFor("the figures", () -> figures.getAdapter().getItemCount() > 0);
        layout(figures);
        // The figures are a Career and Total heading pair, then one label and value pair per row,
        // all in one list.
        assertEquals("Career,Total,Matches,295,Innings,283,Runs,13906,Balls,15198,Highest,183,Average,50.9,"
                + "Strike Rate,91.5,Not Outs,10,4s,480,6s,95,Ducks,6,50s,28,100s,14,Wickets,12,Maidens,2,"
                + "Economy,5.6,Best (Innings),2/20,Best (Match),2/20,5 Wickets,0", String.join(",", texts(figures)));
    }
}
