/*
 * Robolectric tests of ad handling against BackendServer, where no ad request ever fills. adRow
 * opens the Schedule tab and returns its native ad container. The first two tests check which
 * network's layout that container inflates first, and that it is empty once the main looper runs
 * the failed load. The third reads AdsManager's private interstitial counter through reflection.
 */
package livescore.online.cricketscores;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;

import java.lang.reflect.Field;

import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.activities.PointActivity;
import livescore.online.cricketscores.utilities.AdsManager;
import livescore.online.cricketscores.utilities.Preferences;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ads: no ad ever fills, native rows try one network then end empty, screens still open. */
public class AdsTest extends AppTestBase {

    /** The Schedule list's ad row, just attached. */
    private static ViewGroup adRow(MainActivity main) {
        RecyclerView list = tab(main, 1).findViewById(R.id.recyclerView);
        // The list fills only after BackendServer answers, so the main looper runs until rows
        // exist, and the list is then laid out so the rows bind.
        waitFor("the schedule", () -> list.getAdapter().getItemCount() > 0);
        layout(list);
        // The venue text proves the schedule rows are bound, not only counted.
        assertTrue(texts(list).contains("Wankhede Stadium"));
        ViewGroup row = list.findViewById(R.id.native_container);
        assertEquals(1, row.getChildCount());
        return row;
    }

    @Test
    public void nativeRowsEndEmptyAndScreensOpenWithoutAds() {
        MainActivity main = MainScreenTest.launchToTabs();
        ViewGroup row = adRow(main);
        assertNotNull("AdMob first", row.findViewById(R.id.unifiedNativeAdView));
        // Idling lets the failed load's callback run, which removes the ad view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, row.getChildCount());
        assertNotNull(drawer(main, R.id.nav_point_table, PointActivity.class));
    }

    @Test
    public void audienceNetworkFirstWhenConfigured() {
        BackendServer.config().addProperty("fbAds", true);
        BackendServer.config().addProperty("adsOnFail", true);
        // with fbOnFail on as well, the interstitials' fallbacks would ask each other forever
        BackendServer.config().addProperty("fbOnFail", false);
        ViewGroup row = adRow(MainScreenTest.launchToTabs());
        assertNotNull(row.findViewById(R.id.nativeAdLayout));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, row.getChildCount());
    }

    @Test
    public void interstitialCountedEveryNthTimeAndNoAdRunsTheCallback() throws Exception {
        // With a counter setting of 3, the private interstitialCount goes 1, 2, 0 across the three
        // calls, as i % 3 expects.
        Preferences.getInstance().setInterstitialCounter(3);
        AdsManager ads = AdsManager.getInstance();
        Field count = AdsManager.class.getDeclaredField("interstitialCount");
        count.setAccessible(true);
        int[] closed = {0};
        // shownOnce is static and AppTestBase.resetSingletons does not clear it, so the test sets
        // it itself.
        AdsManager.shownOnce = false;
        for (int i = 1; i <= 3; i++) {
            // With no ad filled, every call runs its callback at once, so closed[0] equals i right
            // after each call.
            ads.showInterstitial(true, false, () -> closed[0]++);
            assertEquals(i, closed[0]);
            assertEquals(i % 3, count.get(ads));
        }
        ads.showInterstitial(false, true, () -> closed[0]++);
        assertEquals(0, count.get(ads));
        AdsManager.shownOnce = true;
        ads.showInterstitial(true, false, () -> closed[0]++);
        assertEquals(0, count.get(ads));
        ads.showNewInterstitial(() -> closed[0]++);
        // Six calls in all, each running its callback exactly once.
        assertEquals(6, closed[0]);
        // failed loads fall back once and call nothing back
        ads.loadAds();
        ads.loadNewInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, closed[0]);
    }
}
