/*
 * Shows one series' match list in a RecyclerView, through a FeedAdapter that shares the items
 * list. onViewCreated reads the "id" argument, wires the adapter and calls loadCommentary, which
 * rebuilds items either from a cached static response or from a request tagged "lists". For the
 * saved series the list keeps response order and scrolls to just past the last decided match. For
 * any other series the list is reversed, and the first match can be flagged as winner from the
 * "win" argument. Each request callback returns early once getView() is null, and onDestroyView
 * asks AppController to cancel requests tagged "lists".
 */
package livescore.online.cricketscores.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.adapters.FeedAdapter;
import livescore.online.cricketscores.c.RequestSender;
import livescore.online.cricketscores.d.AdBanner;
import livescore.online.cricketscores.d.CommentaryResponse;
import livescore.online.cricketscores.d.Match;
import livescore.online.cricketscores.d.TitledItem;
import livescore.online.cricketscores.d.ViewItem;
import livescore.online.cricketscores.utilities.AppController;
import livescore.online.cricketscores.utilities.ApiClient;
import livescore.online.cricketscores.utilities.AppUtils;

/**
 * Lists the items from the series-matches URL for seriesId. An optional AdBanner goes first, and
 * TitledItem(12) rows are mixed in between items.
 */
public class CommentaryFragment extends BaseScoreFragment {
    RecyclerView recyclerView;
    FeedAdapter adapter;
    /**
     * This is the same list instance given to FeedAdapter, so every clear or add here must be
     * followed by a notify call before the RecyclerView lays out again.
     */
    List<ViewItem> items = new ArrayList<>();
    private String seriesId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        Bundle bundle = getArguments();
        // seriesId must be non-null, because loadCommentary calls equalsIgnoreCase on it.
        seriesId = bundle.getString("id");
        // Pull-to-refresh is off, so the only way to reload is tapping errorContainer, which
        // onReloadClicked handles.
        swipeRefresh.setEnabled(false);
        adapter = new FeedAdapter(getActivity(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The spinner shown here is cleared by hideLoading inside the request callbacks, or
        // directly in the cached branch.
        showLoading();
        loadCommentary();
        assert errorContainer != null;
        errorContainer.setOnClickListener(this::onReloadClicked);
    }

    private void onReloadClicked(View view) {
        showLoading();
        loadCommentary();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    public void loadCommentary() {
        // Cleared first so a reload rebuilds the rows instead of appending a second copy after the
        // old ones.
        items.clear();
        // For the saved series id, the parsed response is kept in the static MainActivity.seriesMatches
        // and reused without a new request. Any other id fetches every time.
        if (seriesId.equalsIgnoreCase(settings.getSeries())) {
            // A one-element array, because the anonymous callback can only capture effectively
            // final locals but still needs to write the scroll target.
            final int[] pos = {-1};
            if (MainActivity.seriesMatches == null) {
                // MATCHID in the URL template is replaced by seriesId, and the "lists" tag is the
                // one onDestroyView cancels.
                AppUtils.makeRequest("lists", ApiClient.seriesMatchesUrl.replace("MATCHID", seriesId), new RequestSender() {
                    @Override
                    public void send(String response, Gson gson) {
                        if (getView() == null)
                            return;
                        hideLoading();
                        // The cache is filled before the rows are built, so a later load for the
                        // same series takes the cached branch and makes no request.
                        MainActivity.seriesMatches = gson.fromJson(response, CommentaryResponse.class);
                        for (int i = 0; i < MainActivity.seriesMatches.getItems().size(); i++) {
                            // If the banner exists, banners are enabled and its package is not
                            // installed, it takes index 0, in front of response item 0.
                            if (MainActivity.promoBanner != null && i == 0) {
                                AdBanner banner = MainActivity.promoBanner;
                                if (settings.isPromo() && !AppUtils.isAppInstalled(getActivity(), banner.getPackageName())) {
                                    // i is 0 and items was just cleared, so inserting at index 0
                                    // is the same as appending: the banner becomes the first row.
                                    items.add(i, banner);
                                }
                            }
                            // Example: if adInterval were 5, a TitledItem(12) goes before response
                            // items 5, 10 and so on. That gives item0 to item4, a separator, then
                            // item5. adInterval must be non-zero, or the modulo throws
                            // ArithmeticException.
                            if (i != 0 && (i % AppUtils.adInterval == 0)) {
                                items.add(new TitledItem(12));
                            }
                            items.add(MainActivity.seriesMatches.getItems().get(i));
                        }
                        adapter.notifyDataSetChanged();
                        // pos ends one past the last Match with a result (a non-empty winning team
                        // id). It stays -1 when no such Match exists.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i) instanceof Match) {
                                Match match = (Match) items.get(i);
                                if (match.getMatchInfo() != null && !TextUtils.isEmpty(match.getMatchInfo().getWinningTeamId())) {
                                    pos[0] = (i + 1);
                                }
                            }
                        }
                        // Example: for rows [banner, m0 decided, m1 decided, m2], the last decided
                        // match is at index 2, so pos is 3 and the list scrolls to m2.
                        recyclerView.scrollToPosition(pos[0]);
                    }

                    @Override
                    public void reset() {
                        // A failed request shows the error panel, and tapping it goes back through
                        // onReloadClicked.
                        if (getView() == null)
                            return;
                        hideLoading();
                        errorContainer.setVisibility(View.VISIBLE);
                    }
                });
            } else if (getView() != null) {
                hideLoading();
                for (int i = 0; i < MainActivity.seriesMatches.getItems().size(); i++) {
                    if (MainActivity.promoBanner != null && i == 0) {
                        AdBanner banner = MainActivity.promoBanner;
                        if (settings.isPromo() && !AppUtils.isAppInstalled(getActivity(), banner.getPackageName())) {
                            items.add(i, banner);
                        }
                    }
                    if (i != 0 && (i % AppUtils.adInterval == 0)) {
                        items.add(new TitledItem(12));
                    }
                    items.add(MainActivity.seriesMatches.getItems().get(i));
                }
                adapter.notifyDataSetChanged();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof Match) {
                        Match match = (Match) items.get(i);
                        if (match.getMatchInfo() != null && !TextUtils.isEmpty(match.getMatchInfo().getWinningTeamId())) {
                            pos[0] = (i + 1);
                        }
                    }
                }
                recyclerView.scrollToPosition(pos[0]);
            }
        } else {
            // Other series are fetched on every load and never stored in
            // MainActivity.seriesMatches.
            AppUtils.makeRequest("lists", ApiClient.seriesMatchesUrl.replace("MATCHID", seriesId), new RequestSender() {
                @Override
                public void send(String response, Gson gson) {
                    if (getView() == null)
                        return;
                    hideLoading();
                    CommentaryResponse comments = gson.fromJson(response, CommentaryResponse.class);
                    // The list is reversed in place before the rows are built, so index 0, and
                    // with it the winner flag, belongs to the last item of the server response.
                    Collections.reverse(comments.getItems());
                    for (int i = 0; i < comments.getItems().size(); i++) {
                        if (MainActivity.promoBanner != null && i == 0) {
                            AdBanner banner = MainActivity.promoBanner;
                            if (settings.isPromo() && !AppUtils.isAppInstalled(getActivity(), banner.getPackageName())) {
                                items.add(i, banner);
                            }
                        }
                        if (i != 0 && (i % AppUtils.adInterval == 0)) {
                            items.add(new TitledItem(12));
                        }
                        Match match = comments.getItems().get(i);
                        // The flag is true only for the first match after reversal, and only when
                        // the "win" argument is true. Every other match is set to false.
                        match.setWinner(getArguments().getBoolean("win", false) && i == 0);
                        items.add(match);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void reset() {
                    if (getView() == null)
                        return;
                    hideLoading();
                    if (errorContainer != null)
                        errorContainer.setVisibility(View.VISIBLE);
                }

            });
        }
    }

    @Override
    public void onDestroyView() {
        // Pending "lists" requests are cancelled before the view goes away, though the callbacks
        // also guard with getView().
        AppController.getInstance().cancelRequests("lists");
        super.onDestroyView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.row_list;
    }
}
