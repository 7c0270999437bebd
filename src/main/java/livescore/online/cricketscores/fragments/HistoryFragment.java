/*
 * Shows past results parsed from a JSON string held in the class. onViewCreated binds the views,
 * turns off pull-to-refresh, attaches a FeedAdapter over the items list to a vertical RecyclerView
 * and calls loadHistory. loadHistory parses the JSON with Gson into MatchSummary entries and
 * refills items with them, placing TitledItem markers between blocks and possibly at the end.
 * Tapping the error container runs loadHistory again. The adapter and loadHistory work on the same
 * items object, which is cleared and refilled in place rather than reassigned.
 */
package livescore.online.cricketscores.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.adapters.FeedAdapter;
import livescore.online.cricketscores.d.CommentaryResponse;
import livescore.online.cricketscores.d.MatchSummary;
import livescore.online.cricketscores.d.TitledItem;
import livescore.online.cricketscores.d.ViewItem;
import livescore.online.cricketscores.utilities.AppUtils;

public class HistoryFragment extends BaseScoreFragment {

    /**
     * Set in bindViews from R.id.recyclerView; onViewCreated configures it right after, so the
     * layout must contain that id.
     */
    RecyclerView recyclerView;

    FeedAdapter adapter;

    /**
     * Passed to FeedAdapter in onViewCreated; loadHistory mutates this object and then calls
     * notifyDataSetChanged, never assigning a new list.
     */
    List<ViewItem> items = new ArrayList<>();

    /**
     * JSON object whose history array holds eleven records ordered by year, newest first; every
     * record has string fields id, year, headline, team1_code, team2_code, winner, runnerup, mom
     * and mom_id, which loadHistory reads through Gson into CommentaryResponse.
     */
    String historyJson = "{\n" +
            "    \"history\": [\n" +
            "        {\n" +
            "            \"id\": \"2223\",\n" +
            "            \"year\": \"2015\",\n" +
            "            \"headline\": \"Aus won by 7 wkts\",\n" +
            "            \"team1_code\" : \"nz\",\n" +
            "            \"team2_code\" : \"aus\",\n" +
            "            \"winner\": \"Australia\",\n" +
            "            \"runnerup\": \"New Zealand\",\n" +
            "            \"mom\": \"Mitchell Starc\",\n" +
            "            \"mom_id\" : \"7710\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": \"228\",\n" +
            "            \"year\": \"2011\",\n" +
            "            \"headline\": \"India won by 6 wkts\",\n" +
            "            \"team1_code\" : \"ind\",\n" +
            "            \"team2_code\" : \"sl\",\n" +
            "            \"winner\": \"India\",\n" +
            "            \"runnerup\": \"Sri Lanka\",\n" +
            "            \"mom\": \"Yuvraj Singh\",\n" +
            "            \"mom_id\" : \"69\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": \"905\",\n" +
            "            \"year\": \"2007\",\n" +
            "            \"headline\": \"Australia won by 53 runs (D/L method)\",\n" +
            "            \"team1_code\" : \"aus\",\n" +
            "            \"team2_code\" : \"sl\",\n" +
            "            \"winner\": \"Australia\",\n" +
            "            \"runnerup\": \"Sri Lanka\",\n" +
            "            \"mom\": \"Glenn McGrath\",\n" +
            "            \"mom_id\" : \"41\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": \"796\",\n" +
            "            \"year\": \"2003\",\n" +
            "            \"headline\": \"Australia won by 125 runs\",\n" +
            "            \"team1_code\" : \"aus\",\n" +
            "            \"team2_code\" : \"ind\",\n" +
            "            \"winner\": \"Australia\",\n" +
            "            \"runnerup\": \"India\",\n" +
            "            \"mom\": \"Sachin Tendulkar\",\n" +
            "            \"mom_id\" : \"25\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": \"718\",\n" +
            "            \"year\": \"1999\",\n" +
            "            \"headline\": \"Australia won by 8 wickets (with 179 balls remaining)\",\n" +
            "            \"team1_code\" : \"aus\",\n" +
            "            \"team2_code\" : \"pak\",\n" +
            "            \"winner\": \"Australia\",\n" +
            "            \"runnerup\": \"Pakistan\",\n" +
            "            \"mom\": \"Shane Warne\",\n" +
            "            \"mom_id\" : \"135\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": \"653\",\n" +
            "            \"year\": \"1996\",\n" +
            "            \"headline\": \"Sri Lanka won by 7 wickets (with 22 balls remaining)\",\n" +
            "            \"team1_code\" : \"aus\",\n" +
            "            \"team2_code\" : \"sl\",\n" +
            "            \"winner\": \"Sri Lanka\",\n" +
            "            \"runnerup\": \"Australia\",\n" +
            "            \"mom\": \"Sanath Jayasuriya\",\n" +
            "            \"mom_id\" : \"102\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": \"596\",\n" +
            "            \"year\": \"1992\",\n" +
            "            \"headline\": \"Pakistan won by 22 runs\",\n" +
            "            \"team1_code\" : \"eng\",\n" +
            "            \"team2_code\" : \"pak\",\n" +
            "            \"winner\": \"Pakistan\",\n" +
            "            \"runnerup\": \"England\",\n" +
            "            \"mom\": \"Wasim Akram\",\n" +
            "            \"mom_id\" : \"3688\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": \"548\",\n" +
            "            \"year\": \"1987\",\n" +
            "            \"headline\": \"Australia won by 7 runs\",\n" +
            "            \"team1_code\" : \"aus\",\n" +
            "            \"team2_code\" : \"eng\",\n" +
            "            \"winner\": \"Australia\",\n" +
            "            \"runnerup\": \"England\",\n" +
            "            \"mom\": \"David Boon\",\n" +
            "            \"mom_id\" : \"4702\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": \"504\",\n" +
            "            \"year\": \"1983\",\n" +
            "            \"headline\": \"India won by 43 runs\",\n" +
            "            \"team1_code\" : \"ind\",\n" +
            "            \"team2_code\" : \"wi\",\n" +
            "            \"winner\": \"India\",\n" +
            "            \"runnerup\": \"Windies\",\n" +
            "            \"mom\": \"Mohinder Amarnath\",\n" +
            "            \"mom_id\" : \"3827\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": \"478\",\n" +
            "            \"year\": \"1979\",\n" +
            "            \"headline\": \"West Indies won by 92 runs\",\n" +
            "            \"team1_code\" : \"eng\",\n" +
            "            \"team2_code\" : \"wi\",\n" +
            "            \"winner\": \"Windies\",\n" +
            "            \"runnerup\": \"England\",\n" +
            "            \"mom\": \"Sir Viv Richards\",\n" +
            "            \"mom_id\" : \"4163\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": \"465\",\n" +
            "            \"year\": \"1975\",\n" +
            "            \"headline\": \"West Indies won by 17 runs\",\n" +
            "            \"team1_code\" : \"aus\",\n" +
            "            \"team2_code\" : \"wi\",\n" +
            "            \"winner\": \"Windies\",\n" +
            "            \"runnerup\": \"Australia\",\n" +
            "            \"mom\": \"Clive Lloyd\",\n" +
            "            \"mom_id\" : \"4158\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        assert swipeRefresh != null;
        // Pull-to-refresh is turned off; in this class the only reload path is the error
        // container's click handler.
        swipeRefresh.setEnabled(false);
        // The adapter has to exist before loadHistory runs, because loadHistory ends with
        // adapter.notifyDataSetChanged().
        adapter = new FeedAdapter(getActivity(), items);
        // Lets RecyclerView skip re-measuring itself each time the adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        loadHistory();
        assert errorContainer != null;
        errorContainer.setOnClickListener(v -> onErrorClicked(v));
    }

    /**
     * Retries by rebuilding the whole list; loadHistory clears items first, so repeated taps never
     * duplicate entries.
     */
    private void onErrorClicked(View v) {
        loadHistory();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    public int getLayoutResId() {
        // row_list must provide recyclerView, swipe2refresh and ll_error_container, since
        // onViewCreated dereferences all three without null checks.
        return R.layout.row_list;
    }

    public void loadHistory() {
        // Clearing first means each call rebuilds the full list from scratch instead of appending
        // to earlier results.
        items.clear();
        // When getView() returns null, nothing is added and the list stays empty after the clear.
        if (getView() != null) {
            Gson gson = new GsonBuilder().create();
            // The string is parsed again on every call with a fresh Gson instance; nothing is
            // cached between calls.
            CommentaryResponse response = gson.fromJson(historyJson, CommentaryResponse.class);
            List<MatchSummary> availableList = response.getHistory();
            // Worked example with adInterval 4 and the eleven entries: j = 4 and j = 8 add a
            // marker first, giving entries 0-3, marker, 4-7, marker, 8-10, 13 items before the
            // trailing check. adInterval must be positive, because 0 makes the % throw
            // ArithmeticException.
            for (int j = 0; j < availableList.size(); j++) {
                // a type-13 item goes between every block of entries
                if (j != 0 && j % AppUtils.adInterval == 0) {
                    items.add(new TitledItem(13));
                }
                // Entries keep the JSON order, so the list runs newest year first.
                items.add(availableList.get(j));
            }
            // a type-2 item is appended unless that package is installed
            if(!AppUtils.isAppInstalled(getActivity(), "fast.live.cricketscore"))
            items.add(new TitledItem(2));
            // Called once after all additions; with an empty history it still runs, and the list
            // then holds at most the trailing item.
            adapter.notifyDataSetChanged();
        }
    }
}
