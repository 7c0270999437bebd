/*
 * Tests of the polls feature, which share two pieces of state: the set of voted poll ids in
 * Preferences and the static list MainActivity.polls. The unanswered count is drawn as a badge on
 * MainActivity.badgeIcon. It is read back by reflection from the badge layer. PollsActivity lists
 * unanswered polls under one header and answered ones, with percentages, under another. Voting
 * adds the poll id to Preferences, shows a toast and lowers the badge. refreshRows rebuilds the
 * list from that state without restarting the screen.
 */
package livescore.online.cricketscores;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.activities.PollsActivity;
import livescore.online.cricketscores.utilities.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Polls: the badge, the list's order and headers, voting and its percentages. */
public class PollsTest extends AppTestBase {

    /**
     * Reads the badge layer's private String field count by reflection, which is the number the
     * badge draws.
     */
    private static String badge() throws Exception {
        Drawable layer = MainActivity.badgeIcon.findDrawableByLayerId(R.id.ic_badge);
        Field count = layer.getClass().getDeclaredField("count");
        count.setAccessible(true);
        return (String) count.get(layer);
    }

    /** The list's non-empty texts, laid out at a phone's size. */
    private static List<String> rows(PollsActivity activity) {
        // Lays the list out first so its rows exist, then collects their texts.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layout(list);
        List<String> shown = new ArrayList<>(texts(list));
        // Blank text views would pad the list and shift the expected positions, so every empty
        // string is removed.
        shown.removeAll(Collections.singleton(""));
        return shown;
    }

    @Test
    public void votingFromThePollIconShowsTheResults() throws Exception {
        MainActivity main = MainScreenTest.launchToTabs();
        // Three polls and no votes yet give a badge of "3".
        assertEquals("3", badge());
        shadowOf(main).clickMenuItem(R.id.menu_poll);
        PollsActivity polls = opened(main, PollsActivity.class);
        assertEquals(Arrays.asList("Unanswered Polls", "Who will win the World Cup?", "India", "Australia", "England",
                "120 votes"), rows(polls).subList(0, 6));

        // Tapping an option of poll 1 records its id in Preferences right away; the results are
        // then awaited.
        tap(polls.findViewById(R.id.recyclerView), "India");
        assertEquals(Collections.singleton("1"), Preferences.getInstance().getPolls());
        waitFor("the results", () -> rows(polls).contains("Answered Polls"));
        List<String> shown = rows(polls);
        // Poll 1 moves under the Answered header with percentages, and its total grows by the one
        // vote, from 120 to 121.
        assertEquals(Arrays.asList("Answered Polls", "Who will win the World Cup?", "India", "50%", "Australia", "33%",
                "England", "16%", "121 votes"), shown.subList(shown.indexOf("Answered Polls"), shown.size()));
        assertEquals("Successfully Submitted", ShadowToast.getTextOfLatestToast());
        // One poll answered drops the badge from 3 to 2.
        assertEquals("2", badge());
    }

    @Test
    public void openPollsComeFirstEachSectionUnderItsHeader() {
        // Poll 2 is marked as voted before launch, so it must land in the answered section.
        Preferences.getInstance().setPolls(new HashSet<>(Collections.singletonList("2")));
        MainScreenTest.launchToTabs();
        PollsActivity polls = Robolectric.buildActivity(PollsActivity.class).setup().get();
        // Polls 1 and 3 come first under the Unanswered header; poll 2 follows under the Answered
        // header with its percentages.
        assertEquals(Arrays.asList("Unanswered Polls", "Who will win the World Cup?", "India", "Australia", "England",
                "120 votes", "Will the final be washed out?", "Yes", "No", "20 votes",
                "Answered Polls", "Best batter of the tournament?", "Virat Kohli", "75%", "Joe Root", "25%", "40 votes"),
                rows(polls));

        Preferences.getInstance().setPolls(new HashSet<>(Arrays.asList("1", "2", "3")));
        // Marking all three as voted and rebuilding leaves no unanswered section, so the Answered
        // header becomes row 0.
        polls.refreshRows();
        assertEquals("Answered Polls", rows(polls).get(0));
        assertEquals(-1, rows(polls).indexOf("Unanswered Polls"));

        // With the static poll list empty, the empty panel shows.
        MainActivity.polls = new ArrayList<>();
        polls.refreshRows();
        assertEquals(View.VISIBLE, polls.emptyLayout.getVisibility());
    }

    @Test
    public void badgeCountsOnlyPollsNotVotedOn() throws Exception {
        MainActivity main = MainScreenTest.launchToTabs();
        Drawable layer = MainActivity.badgeIcon.findDrawableByLayerId(R.id.ic_badge);
        // Id 99 matches no poll, so only poll 2 stays unanswered and the badge reads "1"; unknown
        // ids do not lower the count.
        Preferences.getInstance().setPolls(new HashSet<>(Arrays.asList("1", "3", "99")));
        MainActivity.updateBadge(main, MainActivity.badgeIcon, MainActivity.polls);
        assertEquals("1", badge());
        // The count is changed on the existing layer drawable; the layer is not swapped for a new
        // one.
        assertSame(layer, MainActivity.badgeIcon.findDrawableByLayerId(R.id.ic_badge));
        // before the menu exists there is no icon to update
        MainActivity.updateBadge(main, null, MainActivity.polls);
    }
}
