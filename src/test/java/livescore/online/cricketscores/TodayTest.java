/*
 * Tests the Today tab's ViewPager of match cards. The card helper finds a page by its match number
 * among the pager's child views, so the wanted card must be near the current item; the tests call
 * setCurrentItem before reaching distant cards. The first test checks the opening card, scores,
 * button labels, the live score intent and the toast for undecided teams. The second edits the
 * stub's cricket JSON before launch: one match has no match_info, and one has team 2 batting
 * first. Both the cards and the Schedule tab must still render.
 */
package livescore.online.cricketscores;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import livescore.online.cricketscores.activities.LiveScroreActivity;
import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.d.Match;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Today tab's match cards, the live one shown first; a card opens the live score. */
public class TodayTest extends AppTestBase {

    @Test
    public void cardsShowScoresLiveFirstAndOpenTheLiveScore() {
        MainActivity activity = launch().get();
        ViewPager cards = tab(activity, 0).findViewById(R.id.vp_today);
        waitFor("the match cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 5);
        // The pager opens on index 2, the live 3rd match, rather than on the first card.
        assertEquals(2, cards.getCurrentItem());
        View live = card(cards, "3rd Match");
        assertTrue(texts(live).toString(), texts(live).containsAll(java.util.Arrays.asList(
                "India", "310 / 6", "( 50 )", "England", "191 / 3", "( 31.4 )", "England need 120 runs", "Match Live")));
        // A card that is not live labels its button Match Info.
        assertEquals("Match Info", ((TextView) card(cards, "4th Match").findViewById(R.id.live_button)).getText());

        live.findViewById(R.id.watch_card).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveScroreActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("20003", ((Match) opened.getSerializableExtra("team")).getMatchId());
        // Opening from a live card sets the boolean flag extra to true.
        assertTrue(opened.getBooleanExtra("flag", false));

        cards.setCurrentItem(4);
        // The final's teams are undecided, so its button shows a toast and starts nothing.
        card(cards, "Final").findViewById(R.id.onLive).performClick();
        assertEquals("Teams not decided.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aMatchWithoutInfoStillShowsAndTeamTwoBattingFirstKeepsTheLeft() {
        // Edits to the stub's JSON made before launch change what this test's app receives.
        JsonArray matches = BackendServer.cricket().getAsJsonArray("matches");
        matches.get(0).getAsJsonObject().remove("match_info");
        // New Zealand, team 2 of the 4th match, batted first; the chase has not begun
        matches.get(3).getAsJsonObject().add("first_innings", new JsonParser()
                .parse("{'id':'13','scores':[{'id':'13','over':'20','score':'150','wickets':'4'}]}"));
        MainActivity activity = launch().get();
        ViewPager cards = tab(activity, 0).findViewById(R.id.vp_today);
        waitFor("the match cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 5);
        View fourth = card(cards, "4th Match");
        // Team 2 batted first, so it takes the left slot with its 150 / 4 score, and Australia
        // moves right.
        assertEquals("New Zealand", ((TextView) fourth.findViewById(R.id.tv_match_team1)).getText());
        assertEquals("150 / 4", ((TextView) fourth.findViewById(R.id.tv_team1_score)).getText());
        assertEquals("Australia", ((TextView) fourth.findViewById(R.id.tv_match_team2)).getText());
        cards.setCurrentItem(0);
        // Idling lets the pager create the page for index 0.
        shadowOf(Looper.getMainLooper()).idle();
        // Without match_info the first card's match number is empty, so it is found by "", and it
        // still shows its venue.
        assertTrue(texts(card(cards, "")).contains("Mumbai, India"));

        RecyclerView schedule = tab(activity, 1).findViewById(R.id.recyclerView);
        waitFor("the schedule", () -> schedule.getAdapter().getItemCount() > 0);
        layout(schedule);
        // The Schedule tab still lists matches when one of them lacks match_info.
        assertTrue(texts(schedule).containsAll(java.util.Arrays.asList("India", "Australia", "2nd Match")));
    }

    /** The card page whose match number reads desc. */
    private static View card(ViewPager cards, String desc) {
        // ViewPager only keeps pages near the current item as children, so a card far away is not
        // found here.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View page = cards.getChildAt(i);
            if (desc.equals(((TextView) page.findViewById(R.id.tv_match_no)).getText().toString())) return page;
        }
        // Failing with the match number makes clear which card was absent.
        throw new AssertionError("no card " + desc);
    }
}
