/*
 * Requests a player's statistics through AppUtils.makeRequest under the tag "profile", parses them
 * with Gson into PlayerStats and shows them as StatItem rows in a RecyclerView backed by
 * FeedAdapter. The adapter is built once over the rows list, and each load refreshes it by
 * clearing and refilling that same list, so the list instance must never be replaced. When a
 * request fails, its reset callback shows the retry layout, and a tap on that layout repeats
 * showLoading and loadProfile. The shared tag lets onDestroy cancel requests still in flight.
 */
package livescore.online.cricketscores.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.adapters.FeedAdapter;
import livescore.online.cricketscores.c.RequestSender;
import livescore.online.cricketscores.d.PlayerStats;
import livescore.online.cricketscores.d.StatItem;
import livescore.online.cricketscores.d.ViewItem;
import livescore.online.cricketscores.utilities.ApiClient;
import livescore.online.cricketscores.utilities.AppController;
import livescore.online.cricketscores.utilities.AppUtils;

/**
 * A player's career figures from playerStatsUrl + the "id" extra, one key/value row each after a
 * header row.
 */
public class ProfileActivity extends BaseActivity {

    RecyclerView recyclerView;
    /**
     * The adapter holds this list by reference, and loadProfile changes it in place.
     */
    List<ViewItem> rows = new ArrayList<>();
    FeedAdapter adapter;
    private String playerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        // The id is read once here, so every retry requests the same player.
        playerId = getIntent().getStringExtra("id");
        setTitle(getIntent().getStringExtra("title"));
        // Pull-to-refresh is turned off, so the only way to reload is through the retry layout.
        swipeRefreshLayout.setEnabled(false);
        retryLayout.setOnClickListener(this::onRetryClick);

        adapter = new FeedAdapter(this, rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        showLoading();
        loadProfile();
    }

    private void onRetryClick(View view) {
        showLoading();
        loadProfile();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void loadProfile() {
        // The player id is appended straight after playerStatsUrl; for an id of 35 the request
        // goes to playerStatsUrl followed by "35".
        AppUtils.makeRequest("profile", ApiClient.playerStatsUrl + playerId, new RequestSender() {
            @Override
            public void send(String response, Gson gson) {
                hideLoading();
                PlayerStats stats = gson.fromJson(response, PlayerStats.class);
                // Clearing first stops a second successful load from doubling the rows. The list
                // always ends with 20 rows: the header plus 19 figures.
                rows.clear();
                // FeedAdapter styles row 0 as the header.
                rows.add(new StatItem("Career", "Total"));
                rows.add(new StatItem("Matches", stats.getMatches()));
                rows.add(new StatItem("Innings", stats.getInnings()));
                rows.add(new StatItem("Runs", stats.getRuns()));
                rows.add(new StatItem("Balls", stats.getBalls()));
                rows.add(new StatItem("Highest", stats.getHighest()));
                rows.add(new StatItem("Average", stats.getAverage()));
                rows.add(new StatItem("Strike Rate", stats.getStrikeRate()));
                rows.add(new StatItem("Not Outs", stats.getNotOuts()));
                rows.add(new StatItem("4s", stats.getFours()));
                rows.add(new StatItem("6s", stats.getSixes()));
                rows.add(new StatItem("Ducks", stats.getDucks()));
                rows.add(new StatItem("50s", stats.getFifties()));
                rows.add(new StatItem("100s", stats.getHundreds()));
                rows.add(new StatItem("Wickets", stats.getWickets()));
                rows.add(new StatItem("Maidens", stats.getMaidens()));
                rows.add(new StatItem("Economy", stats.getEconomy()));
                rows.add(new StatItem("Best (Innings)", stats.getBestBowlingInnings()));
                rows.add(new StatItem("Best (Match)", stats.getBestBowlingMatch()));
                rows.add(new StatItem("5 Wickets", stats.getFiveWickets()));
                // The adapter gets one full refresh after every row has been added, not one
                // notification per row.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void reset() {
                hideLoading();
                retryLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels, by the same "profile" tag, any request still pending when the screen closes.
        AppController.getInstance().cancelRequests("profile");
        super.onDestroy();
    }

    @Override
    int getLayoutResource() {
        // This is the row_list layout, which carries all the swipe, loader, retry and empty ids
        // that BaseActivity binds.
        return R.layout.row_list;
    }
}
