/*
 * Shows a ranked player-stats list for one stats type, read from the fragment's "type" argument.
 * onViewCreated binds the views, shows either the runs header row or the wickets header row, hooks
 * pull-to-refresh and the error view to loadStats, sets up a vertical divided list and starts the
 * first load. loadStats fetches the stats for the current series, parses a PlayerProfile and sets
 * a new StatsAdapter on the list each time, or shows the not-found view when no items come back. A
 * failed request shows the error view, and onDestroyView cancels any pending request by its tag.
 */
package livescore.online.cricketscores.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.adapters.StatsAdapter;
import livescore.online.cricketscores.c.RequestSender;
import livescore.online.cricketscores.d.PlayerProfile;
import livescore.online.cricketscores.utilities.ApiClient;
import livescore.online.cricketscores.utilities.AppController;
import livescore.online.cricketscores.utilities.AppUtils;

public class OverStatsFragment extends BaseScoreFragment {

    RecyclerView statsList;
    LinearLayout runsRow;
    LinearLayout wicketsRow;

    /**
     * Read once in onViewCreated; "mostRuns" selects the runs layout, and any other string selects
     * the wickets layout both here and in the adapter mode.
     */
    String statsType;

    /**
     * The bundle becomes the arguments as given; onViewCreated calls equals on its "type" string,
     * so the bundle has to carry one.
     */
    public static OverStatsFragment newInstance(Bundle b){
        OverStatsFragment f = new OverStatsFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_over;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews fills statsList and the two rows, so it has to run before any of them is used
        // below.
        bindViews(view);

        statsType = getArguments() != null ? getArguments().getString("type") : null;

        // Example: a type of "mostRuns" shows runsRow and hides wicketsRow; any other string does
        // the reverse.
        if (statsType.equals("mostRuns")){
            runsRow.setVisibility(View.VISIBLE);
            wicketsRow.setVisibility(View.GONE);
        }else {
            runsRow.setVisibility(View.GONE);
            wicketsRow.setVisibility(View.VISIBLE);
        }

        // A pull reloads through the same path as the first load; the list keeps its current
        // adapter until a non-empty response replaces it.
        swipeRefresh.setOnRefreshListener(this::loadStats);

        errorContainer.setOnClickListener(this::onRetryClick);

        statsList.setHasFixedSize(true);
        statsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        statsList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // loadStats calls showLoading itself, so no separate call is needed here or in
        // onRetryClick.
        loadStats();
    }

    private void onRetryClick(View view){
        loadStats();
    }

    @Override
    public void bindViews (View view){
        super.bindViews(view);
        statsList = (RecyclerView) view.findViewById(R.id.rv_overs);
        runsRow = (LinearLayout) view.findViewById(R.id.row_runs);
        wicketsRow = (LinearLayout) view.findViewById(R.id.row_wickets);
    }

    private void loadStats(){
        showLoading();
        // The URL has statsType in place of "TYPE", with the series id appended. The "stats" tag
        // is what onDestroyView() cancels.
        AppUtils.makeRequest("stats", ApiClient.statsTypeUrl
                    .replace("TYPE", statsType) + settings.getSeries(), new RequestSender() {
            @Override
            public void send(String res, Gson gson) {
                // The response is dropped whenever getView() returns null, so no view is touched
                // then.
                if (getView() != null) {
                    // The load may have been started by a pull, so the refresh indicator is
                    // stopped on every answer.
                    swipeRefresh.setRefreshing(false);
                    hideLoading();
                    PlayerProfile playerProfile = gson.fromJson(res, PlayerProfile.class);

                    // On an empty items list the list's adapter is not touched, so rows from an
                    // earlier load stay under the not-found view.
                    if (!playerProfile.getData().getItems().isEmpty()){

                        noFoundContainer.setVisibility(View.GONE);

                        // 0 for the runs list, 1 for the wickets list
                        statsList.setAdapter(new StatsAdapter(
                                getActivity(),
                                !statsType.equals("mostRuns") ? 1 : 0,
                                playerProfile.getData().getItems()));

                    }else {
                        noFoundContainer.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void reset() {
                if(getView() != null) {
                    // Failure mirrors success: loading ends and the error view appears, whose
                    // click handler calls loadStats again.
                    swipeRefresh.setRefreshing(false);
                    hideLoading();
                    errorContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Uses the same "stats" tag as loadStats, before super.onDestroyView() runs.
        AppController.getInstance().cancelRequests("stats");
        super.onDestroyView();
    }
}
