/*
 * Lists the polls held in MainActivity.polls, split by the voted ids stored in preferences: open
 * polls come under one header and voted polls under another. refreshRows rebuilds the list in
 * place, both on create and through the static instance after MainActivity.submitPoll re-fetches
 * the polls.
 */
package livescore.online.cricketscores.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.adapters.FeedAdapter;
import livescore.online.cricketscores.d.Poll;
import livescore.online.cricketscores.d.TitledItem;
import livescore.online.cricketscores.d.ViewItem;

public class PollsActivity extends BaseActivity {

    /**
     * Set in onCreate so MainActivity.submitPoll can call refreshRows on the visible screen.
     */
    @SuppressLint("StaticFieldLeak")
    public static PollsActivity instance;
    RecyclerView recyclerView;
    /**
     * Held by the adapter, so refreshRows clears and refills it rather than replacing it.
     */
    private List<ViewItem> rows = new ArrayList<>();
    private FeedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        bindViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        swipeRefreshLayout.setEnabled(false);
        adapter = new FeedAdapter(this, rows);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshRows();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    /**
     * Also changes the shared Poll objects by setting view type 8 and the voted flag. For example,
     * with polls p1, p2 and p3 and voted ids {p2}, the rows become [header 10, p1, p3, header 11,
     * p2].
     */
    public void refreshRows() {
        rows.clear();
        Set<String> polls = preferences.getPolls();
        List<Poll> completed = new ArrayList<>();
        List<Poll> items = MainActivity.polls;
        // open polls first, already voted ones after them
        for (int i = 0; i < items.size(); i++) {
            Poll poll = items.get(i);
            poll.setViewType(8);
            if (polls.contains(poll.getId())) {
                poll.setVoted(true);
                completed.add(poll);
            } else {
                poll.setVoted(false);
                rows.add(poll);
            }
        }

        if (!rows.isEmpty())
            rows.add(0, new TitledItem(10));

        if (!completed.isEmpty()) {
            rows.add(new TitledItem(11));
            rows.addAll(completed);
        }

        // With no polls at all the list stays empty and the empty layout is shown.
        if (rows.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    int getLayoutResource() {
        return R.layout.row_list;
    }
}
