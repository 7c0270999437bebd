package livescore.online.cricketscores;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import livescore.online.cricketscores.activities.LiveScroreActivity;
import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.d.Match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: the Today tab's match cards, the live one shown first; a card opens the live score. */
public class TodayTest extends AppTestBase {

    @Test
    public void cardsShowScoresLiveFirstAndOpenTheLiveScore() {
        MainActivity activity = launch().get();
        ViewPager cards = tab(activity, 0).findViewById(R.id.vp_today);
        waitFor("the match cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 5);
        assertEquals(2, cards.getCurrentItem());
        View live = card(cards, "3rd Match");
        assertTrue(texts(live).toString(), texts(live).containsAll(java.util.Arrays.asList(
                "India", "310 / 6", "( 50 )", "England", "191 / 3", "( 31.4 )", "England need 120 runs", "Match Live")));
        assertEquals("Match Info", ((TextView) card(cards, "4th Match").findViewById(R.id.live_button)).getText());

        live.findViewById(R.id.watch_card).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveScroreActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("20003", ((Match) opened.getSerializableExtra("team")).getMatchId());
        assertTrue(opened.getBooleanExtra("flag", false));

        cards.setCurrentItem(4);
        card(cards, "Final").findViewById(R.id.onLive).performClick();
        assertEquals("Teams not decided.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The card page whose match number reads desc. */
    private static View card(ViewPager cards, String desc) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            View page = cards.getChildAt(i);
            if (desc.equals(((TextView) page.findViewById(R.id.tv_match_no)).getText().toString())) return page;
        }
        throw new AssertionError("no card " + desc);
    }
}
