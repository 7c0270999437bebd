/*
 * Shows the points table for the series id stored in preferences. A string request tagged "table"
 * is sent, the "group" object in the JSON reply is split into standings for each group, and those
 * are flattened into one list of title rows and standing rows for a FeedAdapter. A reply of "[]",
 * a JSON error or a failed request shows the retry layout, whose tap runs the load again. Requests
 * with the tag are cancelled when the activity is destroyed.
 */
package livescore.online.cricketscores.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.adapters.FeedAdapter;
import livescore.online.cricketscores.c.RequestSender;
import livescore.online.cricketscores.d.Innings;
import livescore.online.cricketscores.d.TitledItem;
import livescore.online.cricketscores.d.ViewItem;
import livescore.online.cricketscores.utilities.ApiClient;
import livescore.online.cricketscores.utilities.AppController;
import livescore.online.cricketscores.utilities.AppUtils;
import livescore.online.cricketscores.utilities.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointActivity extends BaseActivity {

    RecyclerView recyclerView;
    /**
     * The adapter holds this exact list, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<ViewItem> pointRows = new ArrayList<>();
    FeedAdapter adapter;
    /**
     * Keeps group titles in the order parseGroups meets them, since the HashMap below does not
     * keep any order; only groups with entries are listed.
     */
    private List<String> groupNames = new ArrayList<>();
    private HashMap<String, List<Innings>> standingsByGroup;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        // Pull-to-refresh is turned off, so the retry layout is the only way to reload.
        swipeRefreshLayout.setEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        retryLayout.setOnClickListener(this::onRefreshClick);

        adapter = new FeedAdapter(this, pointRows);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        showLoading();
        loadTable();
        errorText.setText("Points table not available.");
    }

    private void onRefreshClick(View view) {
        showLoading();
        loadTable();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    public void loadTable() {
        // The URL is the table base URL followed by the series id. The "table" tag must match the
        // one cancelled in onDestroy.
        AppUtils.makeRequest("table", ApiClient.pointTableUrl + preferences.getSeries(), new RequestSender() {
            @Override
            public void send(String response, Gson gson) {
                hideLoading();
                pointRows.clear();
                groupNames.clear();
                Logger.log(response);
                // An exact "[]" reply means no table is available.
                if (!response.equals("[]")) {
                    try {
                        JSONObject data = new JSONObject(response);
                        // Expects a reply shaped as {"group": {groupName: [standings...], ...}}.
                        data = data.getJSONObject("group");
                        standingsByGroup = parseGroups(data);

                        // a title row for each group, followed by its standings
                        for (String key : groupNames) {
                            // Title rows use view type 16, and standing rows get 17 in
                            // parseGroups; FeedAdapter picks the row layout from these codes.
                            TitledItem name = new TitledItem(16);
                            name.setTitle(key);
                            pointRows.add(name);
                            // A group with no standings is not in groupNames, so it gets neither a
                            // title row nor any rows.
                            pointRows.addAll(standingsByGroup.get(key));
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        retryLayout.setVisibility(View.VISIBLE);
                    }
                } else
                    retryLayout.setVisibility(View.VISIBLE);


            }

            @Override
            public void reset() {
                hideLoading();
                retryLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Parses each group's array with Gson into Innings objects of view type 17. It also appends to
     * groupNames, which loadTable clears before calling it. For example, {"A":[x,y],"B":[]} gives
     * A with 2 standings, B with an empty list, and groupNames [A]. Keys in a JSONObject are
     * unique, so each group gets one new list.
     */
    private HashMap<String, List<Innings>> parseGroups(JSONObject data) throws JSONException {
        HashMap<String, List<Innings>> standingsForGroups = new HashMap<>();
        for (Iterator<String> iterator = data.keys(); iterator.hasNext(); ) {
            String groupName = iterator.next();
            List<Innings> standings = standingsForGroups.get(groupName);
            if (standings == null) {
                standings = new ArrayList<>();
                standingsForGroups.put(groupName, standings);
                // only groups with entries get a title row
                if (!data.getJSONArray(groupName).toString().equals("[]"))
                    groupNames.add(groupName);
            }
            JSONArray standingsJson = data.getJSONArray(groupName);
            List<Innings> innings = new com.google.gson.GsonBuilder().create().fromJson(standingsJson.toString(), new com.google.gson.reflect.TypeToken<List<Innings>>() {
            }.getType());
            for (int i = 0; i < innings.size(); i++) {
                Innings standing = innings.get(i);
                standing.setViewType(17);
                standings.add(standing);
            }
        }
        return standingsForGroups;
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending table request before the activity is torn down, so its callback does
        // not update the destroyed screen.
        AppController.getInstance().cancelRequests("table");
        super.onDestroy();
    }

    @Override
    int getLayoutResource() {
        return R.layout.row_list;
    }
}
