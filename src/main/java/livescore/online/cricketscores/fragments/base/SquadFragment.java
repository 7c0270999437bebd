/*
 * Shows one team's squad in a two-column staggered grid, loaded from the static
 * TeamActivity.squadsUrl. The squad list is handed to squadAdapter once, and the response callback
 * appends a TitledItem(2) followed by the parsed players to that same list. A body of exactly "[]"
 * is treated as no squad and shows the not-found view with a fixed message instead. A failed
 * request shows the error view, whose tap reloads, and onDestroyView cancels any pending request
 * by its "squad" tag.
 */
package livescore.online.cricketscores.fragments.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.activities.TeamActivity;
import livescore.online.cricketscores.adapters.FeedAdapter;
import livescore.online.cricketscores.c.RequestSender;
import livescore.online.cricketscores.d.PlayerItem;
import livescore.online.cricketscores.d.TitledItem;
import livescore.online.cricketscores.d.ViewItem;
import livescore.online.cricketscores.fragments.BaseScoreFragment;
import livescore.online.cricketscores.utilities.AppController;
import livescore.online.cricketscores.utilities.AppUtils;

public class SquadFragment extends BaseScoreFragment {

    RecyclerView squadList;
    FeedAdapter squadAdapter;
    List<ViewItem> squad = new ArrayList<>();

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

        // The adapter gets the same squad list that the response callback fills, so a notify is
        // enough to show new rows.
        squadAdapter = new FeedAdapter(getActivity(), squad);

        squadList.setHasFixedSize(true);
        squadList.setLayoutManager(layoutManager);
        squadList.setAdapter(squadAdapter);

        // loadSquad does not call showLoading, so callers show it first, as onRetryClick does too.
        showLoading();
        loadSquad();

        errorContainer.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view){
        showLoading();
        loadSquad();
    }

    @Override
    public void bindViews(View view){
        super.bindViews(view);
        squadList = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    public void loadSquad(){
        // The URL is used as it is, while MatchListFragment derives its URL from the same field.
        AppUtils.makeRequest("squad", TeamActivity.squadsUrl, new RequestSender() {
            @Override
            @SuppressLint("SetTextI18n")
            public void send(String res, Gson gson){
                if (getView() != null) {
                    hideLoading();
                    // Only the exact text "[]" counts as empty; any other body goes to the parser
                    // as a PlayerItem array.
                    if (!res.equals("[]")) {
                        // Added first so the TitledItem sits at the top, ahead of every player.
                        squad.add(new TitledItem(2));
                        // Arrays.asList wraps the parsed array, and addAll copies its elements
                        // into squad.
                        squad.addAll(Arrays.asList(gson.fromJson(res, PlayerItem[].class)));
                        squadAdapter.notifyDataSetChanged();
                    }else{
                        noFoundContainer.setVisibility(View.VISIBLE);
                        // The message is set in code on noFoundText each time the empty case
                        // occurs.
                        noFoundText.setText("Squad information not available");
                    }
                }
            }
            @Override
            public void reset() {
                // Only the error view is shown here; tapping it runs onRetryClick, which shows
                // loading and calls loadSquad again.
                if(getView() != null) {
                    hideLoading();
                    errorContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView(){
        // Uses the same "squad" tag as loadSquad, before super.onDestroyView() runs.
        AppController.getInstance().cancelRequests("squad");
        super.onDestroyView();
    }

}
