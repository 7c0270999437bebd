/*
 * Exercises the scroll listener against a fake layout manager that reports twenty rows and
 * whatever last-visible position the test sets. Each load is recorded as page/total. The sequence
 * shows that a load needs setLoading(true) beforehand, fires once per arming, and counts from page
 * 2 again after a reset.
 */
package livescore.online.cricketscores;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import livescore.online.cricketscores.c.EndlessScrollListener;

import static org.junit.Assert.assertEquals;

/** EndlessScrollListener: loads the next page once per arming, near the end; a reset starts over. */
public class EndlessScrollTest extends AppTestBase {

    /**
     * Read by the fake layout manager, so changing it between onScrolled calls simulates
     * scrolling.
     */
    private int lastVisible;

    @Test
    public void loadsOncePerArmingNearTheEndAndStartsOverAfterReset() {
        List<String> loads = new ArrayList<>();
        LinearLayoutManager rows = new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
            @Override
            public int getItemCount() {
                return 20;
            }

            @Override
            public int findLastVisibleItemPosition() {
                return lastVisible;
            }
        };
        EndlessScrollListener listener = new EndlessScrollListener(rows) {
            @Override
            public void onLoadMore(int page, int total, RecyclerView view) {
                loads.add(page + "/" + total);
            }

            @Override
            public void onNearEnd() {
            }

            @Override
            public void onFarFromEnd() {
            }
        };
        listener.setVisibleThreshold(5);
        lastVisible = 19;
        listener.onScrolled(null, 0, 10);     // not armed
        listener.setLoading(true);
        lastVisible = 15;
        listener.onScrolled(null, 0, 10);     // 15 + 5 is not past 20 rows
        lastVisible = 16;
        // 16 plus the threshold of 5 gives 21, which is past the 20 rows, so page 2 loads with a
        // total of 20.
        listener.onScrolled(null, 0, 10);     // page 2
        listener.onScrolled(null, 0, 10);     // loads once until armed again
        listener.setLoading(true);
        // Even with a dy of 0, the expected list includes this load.
        listener.onScrolled(null, 0, 0);      // page 3
        // After the reset, the next arming counts pages from 2 again, as the last expected entry
        // shows.
        listener.resetState();
        listener.onScrolled(null, 0, 10);     // disarmed
        listener.setLoading(true);
        listener.onScrolled(null, 0, 10);     // page 2 again
        assertEquals(Arrays.asList("2/20", "3/20", "2/20"), loads);
    }
}
