/*
 * Shows fall-of-wicket entries in a RecyclerView, one row_fow_data row per InningsScore. It uses
 * the Match to turn each entry's id into a player name. The framework overrides hand off to
 * createHolder and bindHolder, and the list is held by reference, so getItemCount follows its
 * current size.
 */
package livescore.online.cricketscores.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.d.InningsScore;
import livescore.online.cricketscores.d.Match;
import livescore.online.cricketscores.utilities.AppUtils;

public class FallOfWicketsAdapter extends RecyclerView.Adapter {

    private List<InningsScore> fallOfWickets;
    private Match match;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders for this adapter are made.
        bindHolder((FowViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FallOfWicketsAdapter(Match match,List<InningsScore> fallOfWickets) {
        this.match = match;
        this.fallOfWickets = fallOfWickets;
    }

    public FowViewHolder createHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fow_data, parent, false);
        return new FowViewHolder(row);
    }

    public void bindHolder(FowViewHolder holder, int position) {
        InningsScore fow = fallOfWickets.get(position);
        // The entry's id is resolved to a name through AppUtils.getPlayerName and the match's
        // player list. Score and over are shown as given.
        holder.nameText.setText(AppUtils.getPlayerName(match.getPlayers(),fow.getId()));
        holder.scoreText.setText(fow.getScore());
        holder.overText.setText(fow.getOver());
    }

    @Override
    public int getItemCount() {
        return fallOfWickets.size();
    }

    class FowViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView scoreText;
        TextView overText;

        FowViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_fow_name);
            scoreText = (TextView) itemView.findViewById(R.id.tv_fow_score);
            overText = (TextView) itemView.findViewById(R.id.tv_fow_over);
        }
    }
}
