package livescore.online.cricketscores;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import livescore.online.cricketscores.activities.FullNewsActivity;
import livescore.online.cricketscores.activities.MainActivity;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The News tab pages news in the chosen language, switches it, reloads and opens articles. */
public class NewsTest extends AppTestBase {

    @Test
    public void pagesNewsSwitchesLanguageReloadsAndOpensTheArticle() throws Exception {
        MainActivity activity = launch().get();
        View page = tab(activity, 3);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor("the first page", () -> texts(list).contains("कोहली का शानदार शतक"));
        scrollForMore(list, 7);
        assertTrue(texts(list).contains("मुंबई में बारिश का खतरा"));

        // a pull: the spinner shows and the layout calls the app's listener
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe2refresh);
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 4 && !swipe.isRefreshing());

        page.findViewById(R.id.fab).performClick();
        waitFor("the english news", () -> texts(list).contains("Kohli's superb century"));
        tap(list, "India beat Australia by six wickets");
        FullNewsActivity article = opened(activity, FullNewsActivity.class);
        waitFor("the article", () -> texts(article.getWindow().getDecorView())
                .contains("India beat Australia by six wickets. Full story of the day from the ground."));
    }

    @Test
    public void pagesJoinWithAdRowsAndStartOverInTheOtherLanguage() {
        BackendServer.config().addProperty("adsInterval", 2);
        MainActivity activity = launch().get();
        View page = tab(activity, 3);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor("the first page", () -> texts(list).contains("कोहली का शानदार शतक"));
        // page 2 follows a separator; past it, the last page, only the loading row comes
        scrollForMore(list, 9);
        assertEquals("[6, 6, 13, 6, 6, 13, 6, 6, 7]", types(list));
        // the source's prefixes and the time zone are cut from the dates
        assertTrue(texts(list).containsAll(Arrays.asList("Dec 15, 2026 10:30 ", "Dec 14, 2026 18:05 ",
                "Dec 13, 2026 09:00 ", "Dec 12, 2026 21:40 ", "Dec 11, 2026")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(9, list.getAdapter().getItemCount());

        page.findViewById(R.id.fab).performClick();
        waitFor("the english news", () -> texts(list).contains("Kohli's superb century"));
        scrollForMore(list, 9);
        assertTrue(texts(list).contains("Rain threat in Mumbai"));
    }

    @Test
    public void aLatePageIsDroppedAfterAReloadAndAFailedLoadShowsTheError() throws Exception {
        MainActivity activity = launch().get();
        View page = tab(activity, 3);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe2refresh);
        View error = page.findViewById(R.id.ll_error_container);
        waitFor("the first page", () -> texts(list).contains("कोहली का शानदार शतक"));

        // page 2 answers late; a pull meanwhile reloads page 1, which page 2 then must not join
        BackendServer.slow = "page=2";
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollBy(0, 300);
        waitFor("the loading row", () -> list.getAdapter().getItemCount() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull(swipe);
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 4 && !swipe.isRefreshing());
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[6, 6, 6, 6]", types(list));

        // the server down: a pull ends in the error panel, and its tap loads the news again
        BackendServer.down = true;
        pull(swipe);
        waitFor("the error", () -> error.getVisibility() == View.VISIBLE && !swipe.isRefreshing());
        BackendServer.down = false;
        error.performClick();
        waitFor("the news again", () -> error.getVisibility() == View.GONE && list.getAdapter().getItemCount() == 4);
    }

    /** Pulls the list: the spinner shows and the layout calls the app's listener. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Scrolls the list down at its own size, then waits (the next page is asked 1 s later) for count rows. */
    private static void scrollForMore(RecyclerView list, int count) {
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollBy(0, 300);
        waitFor(count + " rows", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return list.getAdapter().getItemCount() == count;
        });
        layout(list);
    }
}
