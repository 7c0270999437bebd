/*
 * Checks the main screen's start-up against BackendServer, whose config each test edits before
 * launch. A normal load should give the five tabs, drawer and banner, and a failed load should
 * give a retry layout. Further tests cover the dialogs for a moved package and for newer versions,
 * drawer navigation, and the Today tab being left out while its configured time lies ahead. The
 * static helpers tabs, launchToTabs and press are shared, and ExitTest reuses launchToTabs to
 * reach a loaded screen.
 */
package livescore.online.cricketscores;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.activities.PointActivity;
import livescore.online.cricketscores.activities.StatsActivity;
import stubserver.BackendServer;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, the config dialogs, the drawer, and applyConfig's branches. */
public class MainScreenTest extends AppTestBase {

    /**
     * Reads the titles straight from the TabLayout; an empty list means the tabs were never built.
     */
    static List<String> tabs(MainActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.main_tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        return titles;
    }

    static MainActivity launchToTabs() {
        MainActivity activity = launch().get();
        // Tabs appear only after the config loads, so callers get a screen whose tabs already
        // exist.
        waitFor("the tabs", () -> !tabs(activity).isEmpty());
        return activity;
    }

    private static AlertDialog dialog() {
        // Casts to the support AlertDialog; a dialog of another type would throw a
        // ClassCastException here.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the latest dialog; its handler runs on the main looper. */
    static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchBuildsBannerDrawerAndTabs() {
        MainActivity activity = launchToTabs();
        assertEquals(Arrays.asList("Today", "Schedule", "Teams", "News", "History"), tabs(activity));
        NavigationView drawer = activity.findViewById(R.id.main_navigationView);
        assertTrue(drawer.getMenu().findItem(R.id.nav_live).isVisible());
        assertEquals(R.id.nav_live, drawer.getCheckedItem().getItemId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bannerPromo).getVisibility());
        assertNull("same version: no update dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedLoadShowsRetryAndTapLoadsAgain() {
        BackendServer.down = true;
        MainActivity activity = launch().get();
        // The failed load lands later, so the test waits for the retry layout before checking that
        // no tabs were built.
        waitFor("the retry layout", () -> activity.retryLayout.getVisibility() == View.VISIBLE);
        assertTrue(tabs(activity).isEmpty());
        BackendServer.down = false;
        // With the backend restored, the tap loads again and all five tabs appear.
        activity.retryLayout.performClick();
        waitFor("the tabs", () -> tabs(activity).size() == 5);
        assertEquals(View.GONE, activity.retryLayout.getVisibility());
    }

    @Test
    public void movedPackageShowsMovedDialogEvenOffline() {
        // A config naming another package makes the app show the moved dialog instead of building
        // the tabs.
        BackendServer.config().addProperty("packageName", "com.example.newscores");
        MainActivity activity = launch().get();
        waitFor("the moved dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(tabs(activity).isEmpty());
        press(BUTTON_POSITIVE);
        assertEquals("market://details?id=com.example.newscores", shadowOf(activity).getNextStartedActivity().getDataString());
        // the saved package still shows the dialog when the next load fails
        BackendServer.down = true;
        // Kept so that the wait below can tell the fresh launch's dialog apart from this one.
        AlertDialog first = dialog();
        launch();
        waitFor("the moved dialog offline", () -> ShadowDialog.getLatestDialog() != first);
        // The Install button shows that this is the moved dialog again, even though this load
        // failed.
        assertEquals("Install", dialog().getButton(BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void newerVersionOffersUpdateForcedBelowIgnoreVersion() {
        // A version above the app's gives an optional update: the dialog is cancelable, has a
        // Later button, and the tabs still load.
        BackendServer.config().addProperty("version", 11);
        MainActivity optional = launchToTabs();
        AlertDialog offer = dialog();
        assertTrue(shadowOf(offer).isCancelable());
        assertEquals("Later", offer.getButton(BUTTON_NEGATIVE).getText().toString());
        assertEquals(5, tabs(optional).size());

        BackendServer.config().addProperty("version", 12);
        // With ignoreVersion also set, the update becomes forced: the dialog is not cancelable,
        // has no Later button, and no tabs are built.
        BackendServer.config().addProperty("ignoreVersion", 11);
        MainActivity forced = launch().get();
        waitFor("the forced dialog", () -> dialog() != offer);
        assertFalse(shadowOf(dialog()).isCancelable());
        assertEquals(View.GONE, dialog().getButton(BUTTON_NEGATIVE).getVisibility());
        assertTrue(tabs(forced).isEmpty());
        press(BUTTON_POSITIVE);
        assertEquals("market://details?id=livescore.online.cricketscores", shadowOf(forced).getNextStartedActivity().getDataString());
    }

    /** Taps a drawer item; returns the screen or the data it then opened. */
    private static String tapDrawer(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.main_navigationView)).getMenu().performIdentifierAction(item, 0);
        // Items that only switch tabs start nothing and give null; explicit intents yield the
        // class name and implicit ones their data string.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent() != null ? started.getComponent().getClassName()
                : started.getDataString();
    }

    @Test
    public void drawerItemsSelectTabsAndOpenScreens() {
        MainActivity activity = launchToTabs();
        NavigationView drawer = activity.findViewById(R.id.main_navigationView);
        assertNull(tapDrawer(activity, R.id.nav_news));
        // News is the fourth tab, at index 3, and the drawer marks its item as checked.
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertEquals(R.id.nav_news, drawer.getCheckedItem().getItemId());
        tapDrawer(activity, R.id.nav_live);
        assertEquals(0, activity.viewPager.getCurrentItem());
        tapDrawer(activity, R.id.nav_history);
        assertEquals(4, activity.viewPager.getCurrentItem());

        assertEquals(PointActivity.class.getName(), tapDrawer(activity, R.id.nav_point_table));
        assertEquals(StatsActivity.class.getName(), tapDrawer(activity, R.id.nav_stats));
        assertTrue(tapDrawer(activity, R.id.nav_more_app).startsWith("market://search?q=pub:"));
        assertEquals("market://details?id=livescore.online.cricketscores", tapDrawer(activity, R.id.nav_review_app));
        drawer.getMenu().performIdentifierAction(R.id.nav_share_app, 0);
        // The share action starts a chooser, which wraps the actual send intent under
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=livescore.online.cricketscores"));
    }

    @Test
    public void todayTabOnlyOnceItsTimeHasPassed() {
        // Sets the config time a day ahead of now, in milliseconds, so the Today tab and the
        // drawer's live item are hidden.
        BackendServer.config().addProperty("time", String.valueOf(System.currentTimeMillis() + 86400000L));
        MainActivity activity = launchToTabs();
        assertEquals(Arrays.asList("Schedule", "Teams", "News", "History"), tabs(activity));
        NavigationView drawer = activity.findViewById(R.id.main_navigationView);
        assertFalse(drawer.getMenu().findItem(R.id.nav_live).isVisible());
        tapDrawer(activity, R.id.nav_history);
        // Without Today every tab shifts down by one, so History is at index 3 and Schedule at
        // index 0.
        assertEquals(3, activity.viewPager.getCurrentItem());
        tapDrawer(activity, R.id.nav_schedule);
        assertEquals(0, activity.viewPager.getCurrentItem());
    }
}
