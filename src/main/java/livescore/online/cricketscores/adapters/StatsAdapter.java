/*
 * Lists player career-stat rows, where the type given to the constructor is the view type for
 * every row. Type 0 inflates row_stat_run with matches, innings, runs, average and strike rate,
 * and type 1 inflates row_stat_wicket with matches, overs, wickets, economy and best bowling.
 * Binding chooses which fields to fill by checking the class of the holder. Tapping a row opens
 * ProfileActivity for that row's player.
 */
package livescore.online.cricketscores.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.activities.ProfileActivity;
import livescore.online.cricketscores.d.PlayerProfile.StatsSection.StatRow;

public class StatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private int type;
    /**
     * Held by reference from the constructor and must not be null, because getItemCount calls
     * size() on it.
     */
    private List<StatRow> items;

    public StatsAdapter(Activity activity, int type, List<StatRow> items){
        this.activity = activity;
        this.type = type;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is the view type, which getItemViewType always sets to the constructor's type, so only
        // 0 or 1 produce a holder.
        switch (i) {
            case 0:
                return new RunViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_stat_run, viewGroup, false));
            case 1:
                return new WicketViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_stat_wicket, viewGroup, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StatRow item = items.get(i);

        if (viewHolder instanceof RunViewHolder) {
            RunViewHolder holder = (RunViewHolder) viewHolder;
            holder.playerName.setText(item.getName());
            // Numeric stats go through String.valueOf, whereas overs and best bowling are set
            // directly as text.
            holder.matches.setText(String.valueOf(item.getMatches()));
            holder.innings.setText(String.valueOf(item.getInnings()));
            holder.runs.setText(String.valueOf(item.getRuns()));
            holder.average.setText(String.valueOf(item.getAverage()));
            holder.strikeRate.setText(String.valueOf(item.getStrikeRate()));

        } else if (viewHolder instanceof WicketViewHolder) {
            WicketViewHolder holder = (WicketViewHolder) viewHolder;
            holder.playerName.setText(item.getName());
            holder.matches.setText(String.valueOf(item.getMatches()));
            holder.overs.setText(item.getOvers());
            holder.wickets.setText(String.valueOf(item.getWickets()));
            holder.economy.setText(String.valueOf(item.getEconomy()));
            holder.bestBowling.setText(item.getBestBowlingInnings());
        }

        // The listener captures the StatRow itself rather than the position, so the click opens
        // the player that was bound to this row.
        viewHolder.itemView.setOnClickListener(view -> {
            onItemClick(item, view);
        });
    }

    private void onItemClick(StatRow item, View view) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id is converted to a string, matching the string id that PlayerListAdapter passes to
        // ProfileActivity.
        intent.putExtra("id", String.valueOf(item.getId()));
        intent.putExtra("title", item.getName());
        intent.putExtra("team","abcd");
        activity.startActivity(intent);
    }

    @Override
    public int getItemViewType(int i) {
        return type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class RunViewHolder extends RecyclerView.ViewHolder {
        TextView playerName;
        TextView matches;
        TextView innings;
        TextView runs;
        TextView average;
        TextView strikeRate;

        RunViewHolder(View itemView) {
            super(itemView);
            playerName = itemView.findViewById(R.id.player_name);
            matches = itemView.findViewById(R.id.stat_m);
            innings = itemView.findViewById(R.id.stat_i);
            runs = itemView.findViewById(R.id.stat_r);
            average = itemView.findViewById(R.id.stat_avg);
            strikeRate = itemView.findViewById(R.id.stat_sr);
        }
    }

    class WicketViewHolder extends RecyclerView.ViewHolder {
        TextView playerName;
        TextView matches;
        TextView overs;
        TextView wickets;
        TextView economy;
        TextView bestBowling;

        public WicketViewHolder(View itemView) {
            super(itemView);
            playerName = itemView.findViewById(R.id.player_name);
            matches = itemView.findViewById(R.id.stat_m);
            overs = itemView.findViewById(R.id.stat_o);
            wickets = itemView.findViewById(R.id.stat_w);
            economy = itemView.findViewById(R.id.stat_er);
            bestBowling = itemView.findViewById(R.id.stat_bbw);
        }
    }
}
