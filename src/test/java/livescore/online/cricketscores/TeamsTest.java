/*
 * Tests the Teams tab: waits for its grid to hold five items, checks the team names, short codes
 * and captain lines, then taps India and checks TeamActivity's title plus the static teamCode and
 * squadsUrl it sets.
 */
package livescore.online.cricketscores;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.activities.TeamActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Teams tab's grid of the series' teams; a team opens the team screen. */
public class TeamsTest extends AppTestBase {

    @Test
    public void listsTheTeamsAndOpensTheTeamScreen() {
        MainActivity activity = launch().get();
        RecyclerView grid = tab(activity, 2).findViewById(R.id.recyclerView);
        waitFor("the teams", () -> grid.getAdapter().getItemCount() == 5);
        layout(grid);
        // The list of texts is passed as the failure message, so a mismatch prints what the grid
        // showed.
        assertTrue(texts(grid).toString(), texts(grid).containsAll(Arrays.asList("India", "( IND )", "Rohit Sharma(C)",
                "Australia", "England", "New Zealand", "Captain Not Declared!")));

        tap(grid, "India");
        TeamActivity team = opened(activity, TeamActivity.class);
        assertEquals("India", team.getTitle().toString());
        assertEquals("IND", TeamActivity.teamCode);
        // The squads URL is built from series 2810 and India's team id, 2.
        assertTrue(TeamActivity.squadsUrl, TeamActivity.squadsUrl.endsWith("/series/2810/teams/2/squads"));
    }
}
