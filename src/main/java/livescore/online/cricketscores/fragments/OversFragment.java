/*
 * Shows the overs of a live match through an OverAdapter, taken from the static
 * LiveScroreActivity.miniCommentary without a request of its own. loadOvers redraws in three
 * cases: on view creation, each time the page becomes visible, and on any broadcast whose action
 * is LiveScroreActivity's simple class name. Pull-to-refresh only asks the host Refresher to
 * refresh. With no overs yet, the no-live panel shows a countdown to the match start time in
 * matchTimer.
 */
package livescore.online.cricketscores.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.activities.LiveScroreActivity;
import livescore.online.cricketscores.adapters.OverAdapter;
import livescore.online.cricketscores.c.Refresher;
import livescore.online.cricketscores.c.TimerCallback;
import livescore.online.cricketscores.d.Match;
import livescore.online.cricketscores.d.MiniCommentary;
import livescore.online.cricketscores.utilities.AppUtils;

public class OversFragment extends BaseScoreFragment {
    RecyclerView recyclerView;
    OverAdapter adapter;
    private Match match;
    private OversReceiver receiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Refresher, or this cast throws ClassCastException.
        dataSource = (Refresher) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The "team" argument must be a Serializable Match. Its start time feeds the countdown.
        match = (Match) bundle.getSerializable("team");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        adapter = new OverAdapter(getActivity(), match);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        showLoading();
        loadOvers();
        swipeRefresh.setOnRefreshListener(this::onRefresh);
        // The action is LiveScroreActivity's simple class name. The receiver is unregistered in
        // onDestroyView().
        receiver = new OversReceiver();
        //registering broadcast receiver.
        getActivity().registerReceiver(receiver, new IntentFilter(LiveScroreActivity.class.getSimpleName()));
    }

    private void onRefresh() {
        dataSource.refresh();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        recyclerView = view.findViewById(R.id.rv_overs);
    }

    private void loadOvers() {
        hideLoading();
        swipeRefresh.setRefreshing(false);
        // Any earlier countdown is cancelled first, so repeated loads never leave two timers
        // running.
        if (refreshTimer != null)
            refreshTimer.cancel();
        // Overs are shown only when the list is non-null and non-empty. Otherwise the countdown
        // path runs.
        if (LiveScroreActivity.miniCommentary != null && LiveScroreActivity.miniCommentary.getOvers() != null && LiveScroreActivity.miniCommentary.getOvers().size() != 0) {
            MiniCommentary commentary = LiveScroreActivity.miniCommentary;
            adapter.setOvers(commentary.getOvers());
            adapter.notifyDataSetChanged();

        } else {
            noLiveContainer.setVisibility(View.VISIBLE);
            // The start time must be a numeric string, or parseLong throws NumberFormatException.
            // The timer comes back through setTimer so the next load can cancel it.
            AppUtils.startCountdown(Long.parseLong(match.getMatchInfo().getStartTime()), new TimerCallback() {
                @Override
                public void showMessage(String message) {
                    if (matchTimer != null)
                        matchTimer.setText(message);
                }

                @Override
                public void setTimer(CountDownTimer dataTimer) {
                    refreshTimer = dataTimer;
                }
            });

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The overs are redrawn every time the page becomes visible, not only the first time. Before
        // the view exists there is nothing to redraw: onViewCreated loads them then.
        if (isVisibleToUser && getView() != null) loadOvers();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, since each new view registers a fresh
        // receiver.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_over;
    }

    public class OversReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Redraws on every matching broadcast, whether or not this page is visible.
            loadOvers();
        }
    }

}
