/*
 * Scroll listener for a RecyclerView that, on every scroll event, finds the last visible adapter
 * position and stores it in the shared maxLastVisible. It reports onNearEnd or onFarFromEnd
 * depending on that position, the visible threshold and the scroll direction. It then checks
 * whether the next page should load. Loading must be armed from outside with setLoading(true);
 * once triggered, the page counter advances, onLoadMore fires and the flag clears, so each arming
 * yields at most one load. resetState puts the page counter back to its starting value.
 */
package livescore.online.cricketscores.c;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private int visibleThreshold = 0;
    private int currentPage = 1;
    private int previousTotal = 0;
    private boolean loading = false;
    private RecyclerView.LayoutManager layoutManager;
    private int startingPage = 1;
    /**
     * Public and static, so one value is shared by every instance and readable from outside; every
     * onScrolled call overwrites it.
     */
    public static int maxLastVisible = 0;

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Zeroed first so that a layout manager matching none of the branches below leaves the
        // position at 0.
        maxLastVisible = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager2 = (StaggeredGridLayoutManager) layoutManager;
            // Staggered grids report one last-visible position per span; passing null lets the
            // manager allocate the array, and the largest entry is kept.
            maxLastVisible = findMaxPosition(manager2.findLastVisibleItemPositions(null));
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager2 = (GridLayoutManager) layoutManager;
            maxLastVisible = manager2.findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager2 = (LinearLayoutManager) layoutManager;
            maxLastVisible = manager2.findLastVisibleItemPosition();
        }

        // Only a downward scroll past the threshold counts as nearing the end
        if (maxLastVisible >= getVisibleThreshold() && dy > 0) {
            onNearEnd();
        } else {
            onFarFromEnd();
        }

        if (loading) {
            // Example: threshold 5 and 20 items; last visible 15 gives 20, which is not greater,
            // so nothing loads; last visible 16 gives 21 > 20, so the page becomes 2 and
            // onLoadMore(2, 20, view) runs.
            if (maxLastVisible + visibleThreshold > totalItemCount) {
                currentPage++;
                onLoadMore(currentPage, totalItemCount, view);
                // Cleared so later scroll events do not load again until setLoading(true) re-arms
                // the listener.
                loading = false;
            }
        }

    }

    /**
     * Seeds with the first element so an all-negative array yields its own maximum rather than 0;
     * an empty array yields 0. Example: [3, 7, 5] gives 7.
     */
    private int findMaxPosition(int[] lastVisiblePositions) {
        int max = 0;
        for (int i = 0; i < lastVisiblePositions.length; i++) {
            if (i == 0) {
                max = lastVisiblePositions[i];
            } else if (lastVisiblePositions[i] > max) {
                max = lastVisiblePositions[i];
            }
        }
        return max;
    }


    protected EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }


    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }


    public int getVisibleThreshold() {
        return visibleThreshold;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    public abstract void onNearEnd();

    public abstract void onFarFromEnd();

    /**
     * After this, the next onLoadMore asks for startingPage + 1 again, and loading stays off until
     * re-armed.
     */
    public void resetState() {
        this.currentPage = this.startingPage;
        this.previousTotal = 0;
        this.loading = false;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
