/*
 * Opens the History tab and checks its fourteen rows of past finals. It then taps the 2011 entry,
 * which opens that tournament's matches on ThankYouActivity, used here as a list host. Those rows
 * are checked for the promo banner, the final with the winner shown in place of vs, and the
 * semi-final. Finally, tapping the final opens the live score screen filled from that record.
 */
package livescore.online.cricketscores;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;

import livescore.online.cricketscores.activities.LiveScroreActivity;
import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.activities.ThankYouActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The History tab lists past finals; one opens its tournament's matches, the final first. */
public class HistoryTest extends AppTestBase {

    @Test
    public void listsPastFinalsAndOpensOnesTournament() {
        MainActivity activity = launch().get();
        RecyclerView list = tab(activity, 4).findViewById(R.id.recyclerView);
        // The list fills after launch, so its count is polled before it is read.
        waitFor("the finals", () -> list.getAdapter().getItemCount() > 0);
        layout(list);
        assertEquals(14, list.getAdapter().getItemCount());
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList(
                "2015", "Australia", "New Zealand", "Mitchell Starc", "Aus won by 7 wkts", "2011", "India")));

        tap(list, "2011");
        ThankYouActivity tournament = opened(activity, ThankYouActivity.class);
        assertEquals("2011 Final", tournament.getTitle().toString());
        RecyclerView matches = tournament.findViewById(R.id.recyclerView);
        waitFor("the tournament", () -> matches.getAdapter().getItemCount() > 0);
        layout(matches);
        // the promo banner, the final with the trophy in place of "vs", then the semi-final
        assertEquals("[15, 0, 0]", types(matches));
        // Position 0 holds the banner, so the final and the semi-final sit at positions 1 and 2.
        View finalRow = matches.findViewHolderForAdapterPosition(1).itemView;
        View semiFinalRow = matches.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(texts(finalRow).containsAll(Arrays.asList("Final", "India", "Sri Lanka", "Wankhede Stadium")));
        assertEquals(View.VISIBLE, finalRow.findViewById(R.id.win_team).getVisibility());
        // The winner view replaces the vs label only on the final row; the semi-final keeps its
        // winner view hidden.
        assertEquals(View.GONE, finalRow.findViewById(R.id.vs).getVisibility());
        assertTrue(texts(semiFinalRow).containsAll(Arrays.asList("2nd Semi-Final", "Pakistan")));
        assertEquals(View.GONE, semiFinalRow.findViewById(R.id.win_team).getVisibility());

        // the final opens the live score screen on what its record holds
        finalRow.performClick();
        LiveScroreActivity live = opened(tournament, LiveScroreActivity.class);
        // Waits for the static miniCommentary field to be set, the signal that the match data has
        // arrived.
        waitFor("the match", () -> LiveScroreActivity.miniCommentary != null);
        assertEquals("IND vs SL", live.getTitle());
        assertTrue(texts(live.getWindow().getDecorView()).containsAll(Arrays.asList("World Cup 2011", "Mumbai")));
    }
}
