/*
 * The host, cast to Refresher in onAttach, does every load; refresh and retry only call it. The
 * result comes back as a broadcast whose action is LiveScroreActivity's simple class name. A
 * receiver registered in onViewCreated and unregistered in onDestroyView turns each broadcast into
 * loadCommentary. That method picks the error, empty or list state from the static match.
 */
package livescore.online.cricketscores.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.activities.LiveScroreActivity;
import livescore.online.cricketscores.adapters.CommentaryAdapter;
import livescore.online.cricketscores.c.Refresher;
import livescore.online.cricketscores.d.Match;

/**
 * Live commentary page of LiveScroreActivity. Like OversFragment it fetches nothing itself: it shows
 * the static LiveScroreActivity.commentary and redraws on each LiveScroreActivity broadcast.
 */
public class LiveCommentaryFragment extends BaseScoreFragment {
    RecyclerView recyclerView;
    CommentaryAdapter adapter;
    private CommentaryReceiver receiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Refresher.
        dataSource = (Refresher) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // The header match comes from the fragment arguments under "team" and must be a
        // Serializable Match; with no argument bundle this line throws.
        adapter = new CommentaryAdapter(getActivity(), (Match) getArguments().getSerializable("team"));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this::onRefresh);
        errorContainer.setOnClickListener(this::onRetryClick);
        receiver = new CommentaryReceiver();
        // The receiver is registered on the activity, not the fragment, so it only goes away when
        // onDestroyView unregisters it. The action string must equal the one LiveScroreActivity
        // broadcasts.
        getActivity().registerReceiver(receiver, new IntentFilter(LiveScroreActivity.class.getSimpleName()));
        // Until the activity's first load ends, the loader shows.
        if (LiveScroreActivity.commentary == null)
            showLoading();
        else
            loadCommentary();
    }

    private void onRefresh() {
        dataSource.refresh();
    }

    /**
     * Retry replaces the error view with the loader; loadCommentary hides the loader again when
     * the reply's broadcast arrives.
     */
    private void onRetryClick(View view) {
        showLoading();
        dataSource.refresh();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    /**
     * Called from onViewCreated or a broadcast, both on the main thread; it clears the loader and
     * the swipe spinner whatever the outcome.
     */
    private void loadCommentary() {
        hideLoading();
        swipeRefresh.setRefreshing(false);
        Match match = LiveScroreActivity.commentary;
        // No loaded match means the load failed; a match without commentary has not started.
        if (match == null) {
            errorContainer.setVisibility(View.VISIBLE);
        } else if (match.getCommentary() == null || match.getCommentary().isEmpty()) {
            noFoundContainer.setVisibility(View.VISIBLE);
        } else {
            adapter.setCommentaries(match.getCommentary());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here, paired with the registration in onViewCreated, stops broadcasts from
        // reaching views that are gone; each new view registers a fresh receiver.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.row_list;
    }

    public class CommentaryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored; the data is always read from the static field.
            loadCommentary();
        }
    }
}
