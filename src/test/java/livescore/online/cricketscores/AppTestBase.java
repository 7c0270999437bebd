package livescore.online.cricketscores;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.utilities.AdsManager;
import livescore.online.cricketscores.utilities.AppConfig;
import livescore.online.cricketscores.utilities.Preferences;
import stubserver.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server before the app, waits for its answers on the main looper, and
 * clears the app's singletons after each test so the next test's AppController starts afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
        // Retrofit answers on the main looper only on a VM that names itself Dalvik, as a device
        // does; its platform is chosen once, so name the VM so while it is (OkHttp keeps the JVM's).
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform", true, AppTestBase.class.getClassLoader());
        System.setProperty("java.vm.name", vm);
    }

    @After
    public void resetSingletons() throws Exception {
        BackendServer.reset();
        for (Class<?> type : new Class<?>[]{Preferences.class, AppConfig.class, AdsManager.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        MainActivity.polls = new ArrayList<>();
        MainActivity.seriesMatches = null;
        MainActivity.promoBanner = null;
        MainActivity.appConfig = null;
        MainActivity.badgeIcon = null;
    }

    /** Runs the main looper until the condition holds, the network answering meanwhile. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity started the way the launcher starts it. */
    public static ActivityController<MainActivity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The view of the main screen's tab at index, once the tabs are built and that tab selected. */
    public static View tab(MainActivity activity, int index) {
        waitFor("the tabs", () -> activity.viewPager.getAdapter() != null);
        activity.viewPager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return ((livescore.online.cricketscores.adapters.TabPagerAdapter) activity.viewPager.getAdapter())
                .getItem(index).getView();
    }

    /** The texts of every TextView under a view, depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Lays a list out at a phone's size so its rows are bound. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The view types of a list's rows, in order, e.g. "[15, 0, 12]". */
    public static String types(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) types.add(list.getAdapter().getItemViewType(i));
        return types.toString();
    }

    /** The screen that from started last, built from its intent and shown. */
    public static <T extends android.app.Activity> T opened(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the main screen's drawer item opens, tapped once the config built the tabs. */
    public static <T extends android.app.Activity> T drawer(MainActivity main, int item, Class<T> type) {
        waitFor("the tabs", () -> main.viewPager.getAdapter() != null);
        ((android.support.design.widget.NavigationView) main.findViewById(R.id.main_navigationView))
                .getMenu().performIdentifierAction(item, 0);
        return opened(main, type);
    }

    /** Taps the first view under root that reads text, through its nearest clickable holder. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) fail("nothing reads " + text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
