package livescore.online.cricketscores;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import livescore.online.cricketscores.activities.LiveScroreActivity;
import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.d.Match;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Schedule tab lists the series' matches; a match opens the live score screen. */
public class ScheduleTest extends AppTestBase {

    @Test
    public void listsMatchesAfterThePromoAndOpensTheLiveScore() {
        MainActivity activity = launch().get();
        RecyclerView list = schedule(activity, 1);
        layout(list);
        // the banner goes in front of the 1st match, an ad row goes before the 5th match
        assertEquals("[15, 0, 0, 0, 0, 12, 0]", types(list));
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("Cricket Quiz", "1st Match", "2nd Match", "Wankhede Stadium")));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveScroreActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("20001", ((Match) opened.getSerializableExtra("team")).getMatchId());

        // the final's teams are "tbc"
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals("Teams not decided.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adRowsFollowTheIntervalAndTheListScrollsPastTheLastResult() {
        BackendServer.config().addProperty("isPromo", false);
        BackendServer.config().addProperty("adsInterval", 2);
        RecyclerView list = schedule(launch().get(), 1);
        assertEquals("[0, 0, 12, 0, 0, 12, 0]", types(list));
        // 20002, the last match with a result, is row 1: the list starts at the row after it
        assertEquals(2, list.getChildAdapterPosition(list.getChildAt(0)));
    }

    @Test
    public void theSavedSeriesIsReusedAndMatchesOpenNothingWithoutMatchInfo() {
        BackendServer.config().addProperty("matchinfo", false);
        BackendServer.config().addProperty("time", "4000000000000");
        MainActivity activity = launch().get();
        RecyclerView before = schedule(activity, 0);
        BackendServer.down = true;
        // away from the Schedule tab its page is dropped; back on it, it lists the saved series again
        activity.viewPager.setCurrentItem(3, false);
        RecyclerView list = schedule(activity, 0);
        assertNotSame(before, list);
        layout(list);
        assertEquals("[15, 0, 0, 0, 0, 12, 0]", types(list));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static RecyclerView schedule(MainActivity activity, int index) {
        RecyclerView list = tab(activity, index).findViewById(R.id.recyclerView);
        waitFor("the matches", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }
}
