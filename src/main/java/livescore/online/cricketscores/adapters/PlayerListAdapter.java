/*
 * Shows one innings' batting or bowling table, with the mode fixed at construction deciding which
 * list is counted, bound and used to open profiles. Mode 0 reads setBatsmen and fills the five
 * value columns with runs, balls, fours, sixes and strike rate; mode 1 reads setBowlers and fills
 * them with overs, maidens, runs, wickets and economy. Both modes share the row_player_data
 * layout. Tapping a player name first goes through AdsManager.showInterstitial, whose callback
 * opens ProfileActivity for that player. For any mode other than 0 or 1, rows are counted from the
 * bowlers list but only the click listener is set.
 */
package livescore.online.cricketscores.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.activities.ProfileActivity;
import livescore.online.cricketscores.d.BattingScore;
import livescore.online.cricketscores.d.BowlingFigures;
import livescore.online.cricketscores.d.Match;
import livescore.online.cricketscores.utilities.AdsManager;
import livescore.online.cricketscores.utilities.AppUtils;

public class PlayerListAdapter extends RecyclerView.Adapter<PlayerListAdapter.PlayerViewHolder> {

    private List<BattingScore> batsmen = new ArrayList<>();
    private List<BowlingFigures> bowlers = new ArrayList<>();
    private Context context;
    private Match provider;
    /**
     * 0 selects batting and 1 selects bowling; it is also returned as the view type, so every row
     * in one adapter shares a single type.
     */
    private int mode;

    public PlayerListAdapter(Context context, Match provider, int mode) {
        this.context = context;
        this.provider = provider;
        this.mode = mode;
    }

    /**
     * Stores the reference without notifying; ScorecardAdapter calls notifyDataSetChanged right
     * after setting it.
     */
    public void setBatsmen(List<BattingScore> batsmen) {
        this.batsmen = batsmen;
    }

    public void setBowlers(List<BowlingFigures> bowlers) {
        this.bowlers = bowlers;
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PlayerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_player_data, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder playerViewHolder, int i) {
        switch (mode) {
            case 0:
                BattingScore battingScore = batsmen.get(i);
                // Appends "*" to the name only when the strike field equals "1", so the batsman on
                // strike reads like "Name*"; a null strike field adds nothing.
                playerViewHolder.nameText.setText(String.format("%s%s", AppUtils.getPlayerName(provider.getPlayers(), battingScore.getId()), (battingScore.getStrike() != null && battingScore.getStrike().equals("1")) ? "*" : ""));
                playerViewHolder.valueOneText.setText(battingScore.getRuns());

                // In batting mode the runs column is made bold and black so it stands out from the
                // other four columns.
                playerViewHolder.valueOneText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                playerViewHolder.valueOneText.setTextColor(Color.BLACK);

                // The dismissal text is shown only when present and is explicitly hidden
                // otherwise, so a recycled row does not keep a previous batsman's dismissal.
                if (battingScore.getOutDesc() != null) {
                    playerViewHolder.batsDecisionText.setVisibility(View.VISIBLE);
                    playerViewHolder.batsDecisionText.setText(battingScore.getOutDesc());
                } else {
                    playerViewHolder.batsDecisionText.setVisibility(View.GONE);
                }
                playerViewHolder.valueTwoText.setText(battingScore.getBalls());
                playerViewHolder.valueThreeText.setText(battingScore.getFours());
                playerViewHolder.valueFourText.setText(battingScore.getSixes());

                // Runs and balls must be numeric strings, or parseFloat throws. For example, 45
                // runs from 30 balls shows as 150.0, and no balls faced as 0.0.
                float balls = Float.parseFloat(battingScore.getBalls());
                double strikeRate = balls == 0 ? 0 : Float.parseFloat(battingScore.getRuns()) / balls * 100;
                // String.format uses the default locale, so the decimal separator follows the
                // device settings.
                playerViewHolder.valueFiveText.setText(String.format("%.1f", strikeRate));
                break;
            case 1:
                BowlingFigures bowlingFigures = bowlers.get(i);
                playerViewHolder.nameText.setText(AppUtils.getPlayerName(provider.getPlayers(), bowlingFigures.getId()));
                playerViewHolder.valueOneText.setText(bowlingFigures.getOvers());
                playerViewHolder.valueTwoText.setText(bowlingFigures.getMaidens());
                playerViewHolder.valueThreeText.setText(bowlingFigures.getRuns());
                playerViewHolder.valueFourText.setText(bowlingFigures.getWickets());

                // In bowling mode the wickets column, not the runs column, is the one emphasised.
                playerViewHolder.valueFourText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                playerViewHolder.valueFourText.setTextColor(Color.BLACK);

                // overs are given as "overs.balls", so the fractional part is converted from sixths before dividing
                double economy = Float.parseFloat(bowlingFigures.getOvers()) - Math.floor(Float.parseFloat(bowlingFigures.getOvers()));
                // Worked example: "3.4" gives a fraction of about 0.4, which becomes 0.4 * 10 / 6
                // ≈ 0.667, so the bowler has about 3.667 overs; 30 runs then give an economy of
                // about 8.18. For "0" overs the divisor is 0, and because this is floating-point
                // division the result is Infinity or NaN rather than an exception.
                economy = economy * 10f / 6f;
                economy = Math.floor(Float.parseFloat(bowlingFigures.getOvers())) + economy;
                economy = (Float.parseFloat(bowlingFigures.getRuns()) / economy);

                playerViewHolder.valueFiveText.setText(String.format("%.2f", economy));
                break;
        }

        // The listener is set on every bind and captures this bind's position; the profile opens
        // only from the callback passed to showInterstitial, after the interstitial step finishes.
        playerViewHolder.nameText.setOnClickListener(view -> AdsManager.getInstance().showInterstitial(true, false, () -> openProfile(i)));
    }

    /**
     * Builds the profile Intent from the same list the current mode binds from.
     * FLAG_ACTIVITY_NEW_TASK allows starting it from a non-Activity context. The id must parse as
     * an int for getPlayerTeam, or Integer.parseInt throws NumberFormatException, and the team is
     * lowercased before being passed on.
     */
    private void openProfile(int position) {
        switch (mode) {
            case 0:
                BattingScore battingScore = batsmen.get(position);
                Intent batIntent = new Intent(context, ProfileActivity.class);
                batIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                batIntent.putExtra("id", battingScore.getId());
                batIntent.putExtra("title", AppUtils.getPlayerName(provider.getPlayers(), battingScore.getId()));
                batIntent.putExtra("team", AppUtils.getPlayerTeam(Integer.parseInt(battingScore.getId())).toLowerCase());
                context.startActivity(batIntent);
                break;
            case 1:
                BowlingFigures bowlingFigures = bowlers.get(position);
                Intent bowlIntent = new Intent(context, ProfileActivity.class);
                bowlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bowlIntent.putExtra("id", bowlingFigures.getId());
                bowlIntent.putExtra("title", AppUtils.getPlayerName(provider.getPlayers(), bowlingFigures.getId()));
                bowlIntent.putExtra("team", AppUtils.getPlayerTeam(Integer.parseInt(bowlingFigures.getId())).toLowerCase());
                context.startActivity(bowlIntent);
                break;
        }
    }

    @Override
    public int getItemViewType(int i) {
        return mode;
    }

    @Override
    public int getItemCount() {
        // Any mode other than 0 counts rows from the bowlers list.
        return mode == 0 ? batsmen.size() : bowlers.size();
    }

    class PlayerViewHolder extends RecyclerView.ViewHolder {
        /**
         * batsDecisionText holds the dismissal line, which is used only in batting mode.
         */
        TextView nameText, valueOneText, valueTwoText, valueThreeText, valueFourText, valueFiveText, batsDecisionText;

        PlayerViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_name);
            valueOneText = view.findViewById(R.id.tv_1);
            valueTwoText = view.findViewById(R.id.tv_2);
            valueThreeText = view.findViewById(R.id.tv_3);
            valueFourText = view.findViewById(R.id.tv_4);
            valueFiveText = view.findViewById(R.id.tv_5);

            batsDecisionText = view.findViewById(R.id.tv_bats_dec);
        }
    }
}
