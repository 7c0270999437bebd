/*
 * Walks the back-press exit of the main screen. A back press away from the first tab only returns
 * to it, and the next one shows the rate dialog. Leaving through that dialog finishes the main
 * screen and opens a thank-you screen that closes itself after a couple of seconds. Once Rate Now
 * has been pressed, later exits go straight to the thank-you screen, including with the config's
 * back flag set.
 */
package livescore.online.cricketscores;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.activities.ThankYouActivity;
import livescore.online.cricketscores.utilities.AppUtils;
import stubserver.BackendServer;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exit: back to the first tab, the rate dialog, the interstitial path and the thank-you screen. */
public class ExitTest extends AppTestBase {

    /**
     * Clicks a button of the newest alert dialog, then idles the main looper so the click's posted
     * work runs before the assertions.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The thank-you screen the exit opened as the main screen finished. */
    private static ThankYouActivity thankYou(MainActivity main) {
        assertTrue(main.isFinishing());
        ThankYouActivity bye = opened(main, ThankYouActivity.class);
        // The isLast extra marks this thank-you screen as the exiting one. False is the default
        // when the extra is absent, so the assertion fails if it is missing.
        assertTrue(bye.getIntent().getBooleanExtra("isLast", false));
        return bye;
    }

    @Test
    public void backReturnsToFirstTabThenRateDialogThenThankYou() {
        MainActivity main = MainScreenTest.launchToTabs();
        main.viewPager.setCurrentItem(2);
        main.onBackPressed();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        main.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Now", rate.getButton(BUTTON_POSITIVE).getText().toString());
        press(BUTTON_NEUTRAL);
        ThankYouActivity bye = thankYou(main);
        assertTrue(texts(bye.getWindow().getDecorView()).contains("Thank you for using Live Cricket Scores!"));
        // Two seconds on the main looper are enough for the thank-you screen to finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(bye.isFinishing());
    }

    @Test
    public void rateNowOpensStoreAndLaterExitsSkipTheDialog() {
        MainActivity main = MainScreenTest.launchToTabs();
        main.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        press(BUTTON_POSITIVE);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=livescore.online.cricketscores", store.getDataString());
        assertFalse(main.isFinishing());
        assertTrue(AppUtils.isRated(main));

        main.onBackPressed();
        // The latest dialog is still the earlier one, proving that no new rate dialog appeared.
        assertEquals(rate, ShadowAlertDialog.getLatestAlertDialog());
        thankYou(main);

        // with the config's back flag on, through the other interstitial
        BackendServer.config().addProperty("back", true);
        MainActivity again = MainScreenTest.launchToTabs();
        again.onBackPressed();
        assertEquals(rate, ShadowAlertDialog.getLatestAlertDialog());
        thankYou(again);
    }
}
