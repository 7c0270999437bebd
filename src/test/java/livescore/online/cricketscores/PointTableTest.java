/*
 * Robolectric tests for the drawer's points table, run against the stub BackendServer, whose
 * config and down flag are set before the screen is opened so the table request sees them. The
 * rows helper is shared by every test that reads the table: it waits for the list to fill, then
 * lays it out. One test checks the rendered groups and the Up arrow. One follows a tapped team
 * into TeamActivity's squad and matches pages, then into the profile intent of a player. Two tests
 * cover retryLayout: a series whose answer has no table, and a failed load that a retry tap
 * recovers.
 */
package livescore.online.cricketscores;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.activities.PointActivity;
import livescore.online.cricketscores.activities.ProfileActivity;
import livescore.online.cricketscores.activities.TeamActivity;
import livescore.online.cricketscores.adapters.TabPagerAdapter;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's points table; a team tapped there shows its squad and matches. Then a
 * series without a table and a failed load.
 */
public class PointTableTest extends AppTestBase {

    /**
     * Waiting for a non-empty adapter alone is not enough, because texts can only read laid-out
     * view holders; so it lays the list out and returns it, which also serves a reload after a
     * retry.
     */
    private static RecyclerView rows(PointActivity table) {
        RecyclerView list = table.findViewById(R.id.recyclerView);
        waitFor("the table", () -> list.getAdapter().getItemCount() > 0);
        layout(list);
        return list;
    }

    @Test
    public void showsEachGroupsTitleAndStandingsButNoEmptyGroup() {
        // Texts are joined in display order, so this pins the order too: each group has its title,
        // six column heads, and two teams of seven cells, which is 21 texts per group and 42 in
        // all.
        PointActivity table = drawer(launch().get(), R.id.nav_point_table, PointActivity.class);
        // "Group C" has no teams
        assertEquals("Group A,P,W,L,NR,Pts,NRR,India,2,2,0,0,4,+1.250,Australia,2,0,2,0,0,-1.250,"
                        + "Group B,P,W,L,NR,Pts,NRR,New Zealand,1,1,0,0,2,+0.100,England,2,0,1,0,0,-0.100",
                String.join(",", texts(rows(table))));
        // A successful load keeps the retry panel hidden.
        assertEquals(View.GONE, table.retryLayout.getVisibility());

        // the Up arrow goes back
        shadowOf(table).clickMenuItem(android.R.id.home);
        // Clicking the home menu item must finish the table screen.
        assertTrue(table.isFinishing());
    }

    @Test
    public void aTeamShowsItsSquadAndMatchesAndAPlayerOpensTheProfile() {
        PointActivity table = drawer(launch().get(), R.id.nav_point_table, PointActivity.class);
        tap(rows(table), "India");
        TeamActivity team = opened(table, TeamActivity.class);
        assertEquals("India", team.getTitle());
        // Page 0 of the team screen's pager holds the squad and page 1 the matches.
        TabPagerAdapter pages = (TabPagerAdapter) ((ViewPager) team.findViewById(R.id.pager)).getAdapter();
        RecyclerView squad = pages.getItem(0).getView().findViewById(R.id.recyclerView);
        RecyclerView matches = pages.getItem(1).getView().findViewById(R.id.recyclerView);
        // The squad and the matches load separately, so this waits until both lists have rows.
        waitFor("squad and matches", () -> squad.getAdapter().getItemCount() > 0 && matches.getAdapter().getItemCount() > 0);
        layout(squad);
        layout(matches);
        // the first player is marked captain
        assertTrue(texts(squad).containsAll(Arrays.asList("Rohit Sharma (C)", "Virat Kohli", "Bowler", "( Right-hand bat )")));
        List<String> played = texts(matches);
        assertTrue(played.containsAll(Arrays.asList("1st Match", "Australia", "3rd Match", "England")));
        // Only India's own games are listed, and New Zealand played neither of them.
        assertFalse(played.contains("New Zealand"));

        tap(squad, "Virat Kohli");
        // A player tap starts ProfileActivity with the player's id and the team's short code as
        // extras.
        Intent profile = shadowOf(team).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2002", profile.getStringExtra("id"));
        assertEquals("IND", profile.getStringExtra("team"));
    }

    @Test
    public void aSeriesWithoutTableShowsTheRetryLayout() {
        // Pointing the stub at series 2811 before launch makes the table request come back without
        // a table.
        BackendServer.config().addProperty("series", "2811");
        PointActivity table = drawer(launch().get(), R.id.nav_point_table, PointActivity.class);
        waitFor("the empty answer", () -> table.retryLayout.getVisibility() == View.VISIBLE);
        // The empty answer fills errorText with this message and leaves the adapter at zero rows.
        assertEquals("Points table not available.", table.errorText.getText().toString());
        assertEquals(0, ((RecyclerView) table.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadShowsTheRetryLayoutThatLoadsAgain() {
        MainActivity main = launch().get();
        // The tabs must load before the server goes down, so only the table's own request fails.
        waitFor("the tabs", () -> main.viewPager.getAdapter() != null);
        BackendServer.down = true;
        PointActivity table = drawer(main, R.id.nav_point_table, PointActivity.class);
        waitFor("the failure", () -> table.retryLayout.getVisibility() == View.VISIBLE);
        BackendServer.down = false;
        // Tapping the retry panel loads the table again; the result is the same six adapter rows
        // as a first successful load, and the panel hides.
        table.retryLayout.performClick();
        assertEquals(6, rows(table).getAdapter().getItemCount());
        assertEquals(View.GONE, table.retryLayout.getVisibility());
    }
}
