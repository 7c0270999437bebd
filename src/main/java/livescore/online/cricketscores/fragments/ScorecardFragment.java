/*
 * Fetches a match's innings scorecard from matchDetailUrl plus "/scorecard" and shows it through a
 * ScorecardAdapter. A load runs in onViewCreated and on every broadcast whose action is
 * LiveScroreActivity's simple class name. Pull-to-refresh only asks the host Refresher to refresh.
 * A missing or empty scorecard shows the no-live panel with a countdown to the start time, kept in
 * refreshTimer so the next response can cancel it. Requests carry the tag "board", which
 * onDestroyView cancels before it unregisters the receiver.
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
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.activities.LiveScroreActivity;
import livescore.online.cricketscores.adapters.ScorecardAdapter;
import livescore.online.cricketscores.c.Refresher;
import livescore.online.cricketscores.c.RequestSender;
import livescore.online.cricketscores.c.TimerCallback;
import livescore.online.cricketscores.d.Match;
import livescore.online.cricketscores.utilities.AppController;
import livescore.online.cricketscores.utilities.ApiClient;
import livescore.online.cricketscores.utilities.AppUtils;

public class ScorecardFragment extends BaseScoreFragment {
    RecyclerView recyclerView;
    ScorecardAdapter adapter;
    private Match match;
    private ScorecardReceiver receiver;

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
        // The "team" argument must hold a Serializable Match. If its id is empty, loadScorecard
        // uses LiveScroreActivity.match instead.
        match = (Match) bundle.getSerializable("team");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        adapter = new ScorecardAdapter(getActivity(), match);
        // Refreshing is handed to the host. This fragment itself loads only here in onViewCreated
        // and in ScorecardReceiver.
        swipeRefresh.setOnRefreshListener(this::onRefresh);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        showLoading();
        loadScorecard();
        receiver = new ScorecardReceiver();
        //registering broadcast receiver.
        getActivity().registerReceiver(receiver, new IntentFilter(LiveScroreActivity.class.getSimpleName()));
    }

    private void onRefresh() {
        dataSource.refresh();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        recyclerView = view.findViewById(R.id.rv_scorecard);
    }

    private void loadScorecard() {
        // The spinner shows on every load, including ones started by a broadcast. send and reset
        // clear it only while getView() is non-null.
        swipeRefresh.setRefreshing(true);
        // If the argument Match has an empty match id, the static LiveScroreActivity.match is used
        // instead, for its id and for the start time of the countdown.
        final Match shownMatch = TextUtils.isEmpty(match.getMatchId()) ? LiveScroreActivity.match : match;
        // Example: MATCHID in the template is replaced by the chosen match id, then "/scorecard"
        // is appended. The tag "board" is what onDestroyView cancels.
        AppUtils.makeRequest("board", ApiClient.matchDetailUrl.replace("MATCHID",
                shownMatch.getMatchId()) + "/scorecard", new RequestSender() {
            @Override
            public void send(String response, Gson gson) {
                // Any countdown is cancelled on every response, even when getView() is null. If
                // the scorecard is still empty, a new countdown starts below.
                if (refreshTimer != null)
                    refreshTimer.cancel();
                if (getView() != null) {
                    hideLoading();
                    swipeRefresh.setRefreshing(false);
                    // Gson returns null for empty input, so a null result and an empty innings
                    // list both lead to the countdown branch.
                    final Match data = gson.fromJson(response, Match.class);
                    if (data != null && data.getScorecard() != null && data.getScorecard().size() > 0) {
                        adapter.setInnings(data.getScorecard());
                        adapter.notifyDataSetChanged();
                    } else {
                        noLiveContainer.setVisibility(View.VISIBLE);
                        // The start time comes from shownMatch, so an empty argument id counts
                        // down to LiveScroreActivity.match's start. A non-numeric value makes
                        // parseLong throw.
                        AppUtils.startCountdown(Long.parseLong(shownMatch.getMatchInfo().getStartTime()), new TimerCallback() {
                            @Override
                            public void showMessage(String message) {
                                if (matchTimer != null) {
                                    // A blank message makes the timer INVISIBLE, which keeps its
                                    // layout space.
                                    if (AppUtils.isBlank(message))
                                        matchTimer.setVisibility(View.INVISIBLE);
                                    else {
                                        matchTimer.setVisibility(View.VISIBLE);
                                        matchTimer.setText(message);
                                    }
                                }
                            }

                            @Override
                            public void setTimer(CountDownTimer dataTimer) {
                                refreshTimer = dataTimer;
                            }
                        });
                    }
                }
            }

            @Override
            public void reset() {
                if (getView() != null) {
                    hideLoading();
                    // On failure the refresh spinner is stopped too, because loadScorecard turned
                    // it on.
                    errorContainer.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Pending "board" requests are cancelled and the receiver unregistered before the view
        // goes, so no later broadcast or response starts a load on it.
        AppController.getInstance().cancelRequests("board");
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.scorecard_activity;
    }

    /**
     * Defines broadcast receiver and initiate score card refresh.
     */
    public class ScorecardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadScorecard();
        }
    }
}
