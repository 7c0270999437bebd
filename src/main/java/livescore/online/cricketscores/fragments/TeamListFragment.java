/*
 * Shows the teams of the current series in a two-column staggered grid. The teams list is created
 * once and handed to teamAdapter, so loadTeams clears it and the response callback refills that
 * same list before notifying the adapter. Pull-to-refresh is disabled, so loads happen only from
 * onViewCreated and from a tap on the error view. A failed request shows the error view, and
 * onDestroyView cancels any pending request by its "teams" tag.
 */
package livescore.online.cricketscores.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.adapters.FeedAdapter;
import livescore.online.cricketscores.c.RequestSender;
import livescore.online.cricketscores.d.TeamsResponse;
import livescore.online.cricketscores.d.TitledItem;
import livescore.online.cricketscores.d.ViewItem;
import livescore.online.cricketscores.utilities.ApiClient;
import livescore.online.cricketscores.utilities.AppController;
import livescore.online.cricketscores.utilities.AppUtils;

public class TeamListFragment extends BaseScoreFragment {

    RecyclerView teamsList;
    List<ViewItem> teams = new ArrayList<>();
    FeedAdapter teamAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.row_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        // Disabled because no refresh listener is set here; reloading goes only through the error
        // view.
        swipeRefresh.setEnabled(false);

        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);

        // The adapter gets the same teams list that loadTeams later fills, so the callback only
        // has to notify it.
        teamAdapter = new FeedAdapter(getActivity(), teams);

        teamsList.setHasFixedSize(true);
        teamsList.setLayoutManager(layoutManager);
        teamsList.setAdapter(teamAdapter);

        // loadTeams does not call showLoading, so each caller shows it first, as onRetryClick does
        // too.
        showLoading();
        loadTeams();

        errorContainer.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view){
        showLoading();
        loadTeams();
    }

    @Override
    public void bindViews(View view){
        super.bindViews(view);
        teamsList = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    /**
     * The request URL is seriesTeamsUrl with the current series id in place of "SID".
     */
    public void loadTeams(){
        teams.clear();
        AppUtils.makeRequest("teams", ApiClient.seriesTeamsUrl.replace("SID", settings.getSeries()),
                new RequestSender() {
            @Override
            public void send(String res, Gson gson){
                if (getView() != null) {
                    hideLoading();

                    // The parsed teams are appended after the earlier clear, so a successful retry
                    // shows one copy of the list.
                    TeamsResponse teamsResponse = gson.fromJson(res, TeamsResponse.class);
                    // The teams list is shared with teamAdapter, so it is filled in place and the
                    // adapter is notified through notifyDataSetChanged().
                    teams.addAll(teamsResponse.getTeams());
                    // extra item only when that package is not installed
                    if (!AppUtils.isAppInstalled(getActivity(), "fast.live.cricketscore"))
                        teams.add(new TitledItem(2));
                    teamAdapter.notifyDataSetChanged();

                }
            }
            @Override
            public void reset() {
                // Only the error view is shown here; tapping it runs onRetryClick, which shows
                // loading and calls loadTeams again.
                if(getView() != null) {
                    hideLoading();
                    errorContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView(){
        // Uses the same "teams" tag as loadTeams, before super.onDestroyView() runs.
        AppController.getInstance().cancelRequests("teams");
        super.onDestroyView();
    }

}
