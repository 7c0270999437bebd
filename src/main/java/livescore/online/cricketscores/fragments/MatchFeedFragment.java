/*
 * Shows a paged news feed from ApiClient's getNews call in a RecyclerView, with an
 * EndlessScrollListener that asks for further pages as the user scrolls. currentPage holds the
 * page most recently asked for, and loadPage drops any response for a different page. Page 1
 * replaces items and resets the scroll listener. A later page turns the trailing loading row into
 * a TitledItem(13) separator and appends its items. Swipe refresh and the error panel both reload
 * page 1, and the floating button switches the feed language after an interstitial.
 */
package livescore.online.cricketscores.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.adapters.FeedAdapter;
import livescore.online.cricketscores.c.EndlessScrollListener;
import livescore.online.cricketscores.d.FeedResponse;
import livescore.online.cricketscores.d.PageInfo;
import livescore.online.cricketscores.d.TitledItem;
import livescore.online.cricketscores.d.ViewItem;
import livescore.online.cricketscores.utilities.AdsManager;
import livescore.online.cricketscores.utilities.ApiClient;
import livescore.online.cricketscores.utilities.AppUtils;

public class MatchFeedFragment extends BaseScoreFragment {
    FeedAdapter adapter;
    List<ViewItem> items = new ArrayList<>();
    EndlessScrollListener scrollListener;
    RecyclerView recyclerView;
    FloatingActionButton floatingButton;
    /**
     * Set from each successful response. loadNextPage reads it to tell whether the last page has
     * been reached.
     */
    PageInfo pageInfo;
    /**
     * A 1-based page number. It is compared against each response's page, so it must be set before
     * loadPage is called.
     */
    private int currentPage = 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        floatingButton.setVisibility(View.VISIBLE);

        // Uses the same icon mapping as toggleLanguage: drawable a while the language is "hindi",
        // hindia otherwise.
        if (settings.getLanguage().equals("hindi")) {
            floatingButton.setImageResource(R.drawable.a);
        } else {
            floatingButton.setImageResource(R.drawable.hindia);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new FeedAdapter(getActivity(), items);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int page, int totalItemsCount, RecyclerView view) {
                // Posted to the RecyclerView so that adding the loading row and calling
                // notifyItemInserted run after the current scroll callback returns, not during it.
                recyclerView.post(() -> loadNextPage(page));
            }

            @Override
            public void onNearEnd() {
            }

            @Override
            public void onFarFromEnd() {
            }

            private void loadNextPage(int page) {
                // Once currentPage equals lastPage, no request is made, and only a loading row is
                // appended.
                if (pageInfo.getCurrentPage().equals(pageInfo.getLastPage())) {
                    if (!items.isEmpty()) {
                        items.add(new TitledItem(FeedAdapter.LOADING));
                        adapter.notifyItemInserted(items.size() - 1);
                    }
                } else {
                    // The loading row added here is the one loadPage removes from the end of
                    // items when the next page arrives.
                    currentPage = page;
                    if (!items.isEmpty()) {
                        items.add(new TitledItem(FeedAdapter.LOADING));
                        adapter.notifyItemInserted(items.size() - 1);
                    }
                    Handler handler = new Handler();
                    // The request for the stored currentPage runs 1000 ms later. If a reset to 1
                    // happens in between, page 1 is loaded instead of page.
                    handler.postDelayed(this::retryCurrentPage, 1000);
                }
            }

            private void retryCurrentPage() {
                loadPage(currentPage);
            }
        };

        showLoading();
        loadPage(currentPage);
        recyclerView.addOnScrollListener(scrollListener);
        floatingButton.setOnClickListener(this::onFabClicked);
        errorContainer.setOnClickListener(this::onReloadClicked);
        swipeRefresh.setOnRefreshListener(this::reloadMatches);
    }

    private void onFabClicked(View view) {
        // The language change is passed as the callback to showInterstitial, so when it runs
        // depends on AdsManager.
        AdsManager.getInstance().showInterstitial(false, false, this::toggleLanguage);
    }

    /**
     * Toggles the language and stores the selection.
     */
    private void toggleLanguage() {
        if (settings.getLanguage().equals("hindi")) {
            settings.setLanguage("english");
            floatingButton.setImageResource(R.drawable.hindia);
        } else {
            settings.setLanguage("hindi");
            floatingButton.setImageResource(R.drawable.a);
        }
        //reset
        currentPage = 1;
        // The spinner is shown and page 1 reloaded, so the feed is fetched again in the new
        // language. Page 1 clears the old rows.
        showLoading();
        loadPage(currentPage);
    }

    private void onReloadClicked(View view) {
        // currentPage is reset before loading, because the callback drops any response whose page
        // differs from currentPage.
        currentPage = 1;
        loadPage(currentPage);
    }

    /**
     * Reloads the first page.
     */
    private void reloadMatches() {
        currentPage = 1;
        loadPage(currentPage);
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        floatingButton = view.findViewById(R.id.fab);
    }

    /**
     * Loads the given page of the feed.
     *
     * @param page page number to load.
     */
    public void loadPage(final int page) {
        // The language comes from settings at call time, and the page number is sent as a string.
        ApiClient.getApiService().getNews(settings.getLanguage(), String.valueOf(page))
                .enqueue(new retrofit2.Callback<FeedResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<FeedResponse> call, retrofit2.Response<FeedResponse> response) {
                        // Responses that arrive once getView() is null, or for a page that a later
                        // load has replaced, are dropped. A failed response shows the error.
                        if (getView() == null || page != currentPage) {
                            return;
                        }
                        if (!response.isSuccessful()) {
                            // A non-2xx response goes through onFailure, so it gets the same page
                            // check and the same error panel.
                            onFailure(call, new retrofit2.HttpException(response));
                            return;
                        }
                        hideLoading();
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        final FeedResponse body = response.body();
                        // A successful response is treated as having a non-null body with page
                        // info.
                        pageInfo = body.getPageInfo();

                        if (page == 1) {
                            items.clear();
                            adapter.notifyDataSetChanged();
                            // The visible threshold is set to the page size, and resetState
                            // prepares the listener for the fresh list.
                            scrollListener.setVisibleThreshold(pageInfo.getPerPage());
                            scrollListener.resetState();
                        } else {
                            // Assumes the last entry is the loading row from loadNextPage.
                            // It becomes a TitledItem(13) row that separates the pages.
                            if (!items.isEmpty()) {
                                //removing loading indicator
                                items.remove(items.size() - 1);
                                items.add(new TitledItem(13));
                            }
                        }

                        // Example: if adInterval were 4, a page of 10 items gets separators before
                        // items 4 and 8. On page 2 this follows the separator that replaced the
                        // loading row.
                        for (int i = 0; i < body.getItems().size(); i++) {
                            if (i != 0 && (i % AppUtils.adInterval == 0)) {
                                items.add(new TitledItem(13));
                            }
                            items.add(body.getItems().get(i));
                        }

                        // setLoading(true) runs in the same posted step as
                        // adapter.notifyDataSetChanged(), after all new rows are in items.
                        recyclerView.post(this::notifyLoaded);
                    }

                    private void notifyLoaded() {
                        adapter.notifyDataSetChanged();
                        scrollListener.setLoading(true);
                    }

                    // A failure of the page still wanted ends the spinners and shows the error
                    // panel, whose tap loads page 1 again.
                    @Override
                    public void onFailure(retrofit2.Call<FeedResponse> call, Throwable t) {
                        // The same page check as onResponse, so a stale failure never shows the
                        // error panel over a newer load.
                        if (getView() == null || page != currentPage)
                            return;
                        hideLoading();
                        swipeRefresh.setRefreshing(false);
                        errorContainer.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.row_list;
    }
}
