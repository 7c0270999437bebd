package livescore.online.cricketscores;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.activities.ThankYouActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J7: the History tab lists past finals; one opens its details. */
public class HistoryTest extends AppTestBase {

    @Test
    public void listsPastFinalsAndOpensOne() {
        MainActivity activity = launch().get();
        RecyclerView list = tab(activity, 4).findViewById(R.id.recyclerView);
        waitFor("the finals", () -> list.getAdapter().getItemCount() > 0);
        layout(list);
        assertEquals(14, list.getAdapter().getItemCount());
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList(
                "2015", "Australia", "New Zealand", "Mitchell Starc", "Aus won by 7 wkts", "2011", "India")));

        tap(list, "2011");
        ThankYouActivity details = opened(activity, ThankYouActivity.class);
        assertEquals("2011 Final", details.getTitle().toString());
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(Arrays.asList("India won by 6 wkts",
                "Winner: India", "Runner-up: Sri Lanka", "Man of the Match: Yuvraj Singh")));
    }
}
