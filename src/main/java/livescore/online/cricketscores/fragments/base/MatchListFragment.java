/*
 * Lists one team's matches with an extra TitledItem(12) row between every adInterval matches. The
 * request URL is derived from the static TeamActivity.squadsUrl, so that value has to be set
 * before this fragment loads. The matches list is handed to matchAdapter once, and the response
 * callback appends to that same list before notifying the adapter. A failed request shows the
 * error view, whose tap reloads, and onDestroyView cancels any pending request by its "smatches"
 * tag.
 */
package livescore.online.cricketscores.fragments.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.activities.TeamActivity;
import livescore.online.cricketscores.adapters.FeedAdapter;
import livescore.online.cricketscores.c.RequestSender;
import livescore.online.cricketscores.d.CommentaryResponse;
import livescore.online.cricketscores.d.TitledItem;
import livescore.online.cricketscores.d.ViewItem;
import livescore.online.cricketscores.fragments.BaseScoreFragment;
import livescore.online.cricketscores.utilities.AppController;
import livescore.online.cricketscores.utilities.AppUtils;

public class MatchListFragment extends BaseScoreFragment {

    RecyclerView matchList;

    /**
     * Holds both match items and the inserted TitledItem rows, in display order.
     */
    List<ViewItem> matches = new ArrayList<>();
    FeedAdapter matchAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.row_list;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        // Built before loading so the response callback can notify the adapter that already owns
        // matches.
        matchAdapter = new FeedAdapter(getActivity(), matches);

        // A single-column linear list, unlike the two-column grids used for teams and squads.
        matchList.setLayoutManager(new LinearLayoutManager(getActivity()));
        matchList.setHasFixedSize(true);
        matchList.setAdapter(matchAdapter);

        // loadMatches does not call showLoading, so callers show it first, as onRetryClick does
        // too.
        showLoading();
        loadMatches();

        errorContainer.setOnClickListener(this::onRetryClick);

    }

    private void onRetryClick(View view){
        showLoading();
        loadMatches();
    }

    @Override
    public void bindViews(View view){
        super.bindViews(view);
        matchList = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    public void loadMatches() {
        // String.replace swaps every "squads" in the URL, so ".../squads/7" becomes
        // ".../matches/7". The request is tagged "smatches" for onDestroyView().
        AppUtils.makeRequest("smatches", TeamActivity.squadsUrl.replace("squads", "matches"), new RequestSender() {
            @Override
            public void send(String res, Gson gson) {
                if (getView() != null) {
                    hideLoading();
                    // The body is parsed as a CommentaryResponse, and its getItems list supplies
                    // the matches.
                    CommentaryResponse matchesResponse = gson.fromJson(res, CommentaryResponse.class);
                    // With adInterval 5, twelve matches give fourteen rows: matches 0-4, an
                    // extra item, 5-9, an extra item, then 10-11. No item comes before the first
                    // match or after the last one.
                    for (int i = 0; i < matchesResponse.getItems().size(); i++) {
                        // an extra item after every adInterval matches
                        if (i != 0 && i % AppUtils.adInterval == 0)
                            matches.add(new TitledItem(12));
                        // The match is added after the optional extra item, so that item always
                        // sits just before match i.
                        matches.add(matchesResponse.getItems().get(i));
                    }
                    // A single notify after the loop covers all appended rows at once.
                    matchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void reset() {
                // Only the error view is shown here; tapping it runs onRetryClick, which shows
                // loading and calls loadMatches again.
                if (getView() != null) {
                    hideLoading();
                    errorContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Uses the same "smatches" tag as loadMatches, before super.onDestroyView() runs.
        AppController.getInstance().cancelRequests("smatches");
        super.onDestroyView();
    }

}
