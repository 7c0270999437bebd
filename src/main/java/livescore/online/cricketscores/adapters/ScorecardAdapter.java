/*
 * Shows one card per innings containing a header, the score, nested batting and bowling tables, an
 * optional fall-of-wickets list, extras, the current run rate and the players yet to bat. The
 * Match passed in is handed down to every child adapter so that player ids can be turned into
 * names. setInnings replaces the list without notifying, so the caller must refresh the adapter
 * afterwards. The holder gives each nested RecyclerView a LinearLayoutManager and disables its
 * nested scrolling, so the outer list does all the scrolling.
 */
package livescore.online.cricketscores.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.d.Extras;
import livescore.online.cricketscores.d.Match;
import livescore.online.cricketscores.utilities.AppUtils;

public class ScorecardAdapter extends RecyclerView.Adapter<ScorecardAdapter.ScorecardViewHolder> {

    private Context context;
    /**
     * Must not be set to null, because getItemCount calls size() on it directly.
     */
    private List<Match.Innings> innings = new ArrayList<>();
    private Match provider;

    public ScorecardAdapter(Context context, Match provider) {
        this.context = context;
        this.provider = provider;
    }

    public void setInnings(List<Match.Innings> innings) {
        this.innings = innings;
    }

    @Override
    public ScorecardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ScorecardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_scorecard, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ScorecardViewHolder scorecardViewHolder, int i) {
        Match.Innings inning = innings.get(i);
        // Formats text such as "245 / 6 (50)" from score, wickets and overs; the same string is
        // reused for the board text further down.
        String runsWickets = String.format("%s / %s (%s)", inning.getScore(), inning.getWickets(), inning.getOver());
        scorecardViewHolder.matchNameText.setText(inning.getName());
        scorecardViewHolder.totalText.setText(runsWickets);


        // New child adapters are created on every bind, so a recycled card never shows another
        // innings' players. Each list is set after the adapter is attached, and
        // notifyDataSetChanged then makes the child list draw it.
        PlayerListAdapter batsAdapter = new PlayerListAdapter(context, provider, 0);
        scorecardViewHolder.batsmanList.setAdapter(batsAdapter);
        batsAdapter.setBatsmen(inning.getBatsmen());
        batsAdapter.notifyDataSetChanged();

        PlayerListAdapter bowlAdapter = new PlayerListAdapter(context, provider, 1);
        scorecardViewHolder.bowlerList.setAdapter(bowlAdapter);
        bowlAdapter.setBowlers(inning.getBowlers());
        bowlAdapter.notifyDataSetChanged();


        // A null fall-of-wickets list hides the whole section; otherwise a FallOfWicketsAdapter
        // receives the list through its constructor and the section is shown again in case a
        // recycled card had hidden it.
        if (inning.getFallOfWickets() == null) {
            scorecardViewHolder.fowLayout.setVisibility(View.GONE);
        } else {
            scorecardViewHolder.fowLayout.setVisibility(View.VISIBLE);
            FallOfWicketsAdapter fowAdapter = new FallOfWicketsAdapter(provider, inning.getFallOfWickets());
            scorecardViewHolder.fowList.setAdapter(fowAdapter);
        }
        // Extras must be non-null here, since its getters are called without a check.
        Extras extras = inning.getExtras();
        scorecardViewHolder.extrasText.setText(String.format("Total:%s B:%s LB:%s WD:%s NB:%s", extras.getTotal(), extras.getByes(), extras.getLegByes(), extras.getWides(), extras.getNoBalls()));
        scorecardViewHolder.boardText.setText(runsWickets);
        // getRunRate returns text, which is parsed back to a float so it can be shown with two
        // decimals; the text must be numeric or parseFloat throws.
        scorecardViewHolder.pointText.setText(String.format("CRR : %.2f", Float.parseFloat(AppUtils.getRunRate(inning.getScore(), inning.getOver()))));

        if (inning.getYetToBat() != null) {
            // yetToBat is a comma-separated list of player ids. Each id is looked up as a name,
            // and " , " is added between names but not after the last one, so "12,34" yields the
            // two names joined by " , ".
            String[] playerIds = inning.getYetToBat().split(",");
            StringBuffer stringBuffer = new StringBuffer();
            for (int x = 0; x < playerIds.length; x++) {
                stringBuffer.append(AppUtils.getPlayerName(provider.getPlayers(), playerIds[x]));
                if (x != (playerIds.length - 1))
                    stringBuffer.append(" , ");
            }
            scorecardViewHolder.nextHeaderText.setVisibility(View.VISIBLE);
            scorecardViewHolder.nextUserText.setVisibility(View.VISIBLE);
            // Both the header and the names are shown together and hidden together, so a recycled
            // card never shows the header without names.
            scorecardViewHolder.nextUserText.setText(stringBuffer);
        } else {
            scorecardViewHolder.nextHeaderText.setVisibility(View.GONE);
            scorecardViewHolder.nextUserText.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return innings.size();
    }

    class ScorecardViewHolder extends RecyclerView.ViewHolder {
        TextView matchNameText, totalText, nextHeaderText, nextUserText, boardText, pointText, extrasText;
        RecyclerView batsmanList, bowlerList, fowList;
        LinearLayout fowLayout;

        ScorecardViewHolder(View view) {
            super(view);
            matchNameText = view.findViewById(R.id.tv_score_matchName);
            totalText = view.findViewById(R.id.tv_score_total);
            batsmanList = view.findViewById(R.id.rv_batsman);
            bowlerList = view.findViewById(R.id.rv_bowler);
            fowList = view.findViewById(R.id.rv_fow);
            fowLayout = view.findViewById(R.id.ll_fow);

            nextHeaderText = view.findViewById(R.id.tv_next_header);
            nextUserText = view.findViewById(R.id.tv_score_nextUser);
            boardText = view.findViewById(R.id.tv_score_board);
            pointText = view.findViewById(R.id.tv_score_point);

            extrasText = view.findViewById(R.id.tv_score_extras);

            // Disabling nested scrolling lets these inner lists expand inside the card while the
            // outer list scrolls them as a whole.
            batsmanList.setHasFixedSize(true);
            batsmanList.setLayoutManager(new LinearLayoutManager(context));
            batsmanList.setNestedScrollingEnabled(false);

            bowlerList.setHasFixedSize(true);
            bowlerList.setLayoutManager(new LinearLayoutManager(context));
            bowlerList.setNestedScrollingEnabled(false);

            fowList.setHasFixedSize(true);
            fowList.setLayoutManager(new LinearLayoutManager(context));
            fowList.setNestedScrollingEnabled(false);
        }
    }
}
