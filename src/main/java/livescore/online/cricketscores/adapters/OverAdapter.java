/*
 * Renders each over of a match as one row showing the over number, runs, up to three batsmen, the
 * first bowler and one small coloured circle per ball. The Match passed in is used only to turn
 * player ids into names through AppUtils.getPlayerName. The list of Over comes from setOvers,
 * which does not notify the RecyclerView, so the caller must trigger a refresh afterwards. Rows
 * are inflated from row_over, and onBindViewHolder rebuilds the ball circles on every bind because
 * holders are recycled between overs.
 */
package livescore.online.cricketscores.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.d.Match;
import livescore.online.cricketscores.d.MiniCommentary.Over;
import livescore.online.cricketscores.utilities.AppUtils;

public class OverAdapter extends RecyclerView.Adapter<OverAdapter.OverViewHolder> {

    private Context context;
    private Match provider;
    /**
     * Starts empty so binding works before setOvers is called; if setOvers passes null,
     * getItemCount reports zero rows.
     */
    private List<Over> overs = new ArrayList<>();

    public OverAdapter(Context context, Match provider) {
        this.context = context;
        this.provider = provider;
    }

    /**
     * Keeps the given list reference rather than copying it and sends no change notification, so
     * rows only update after the caller notifies the adapter.
     */
    public void setOvers(List<Over> overs) {
        this.overs = overs;
    }

    @Override
    public OverViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OverViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_over, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(OverViewHolder overViewHolder, int i) {
        Over over = overs.get(i);

        // All three batsman views are hidden first because a recycled holder may still show names
        // from an over with more batsmen; the switch below then re-shows only as many as this over
        // has.
        overViewHolder.firstPlayerText.setVisibility(View.GONE);
        overViewHolder.secondPlayerText.setVisibility(View.GONE);
        overViewHolder.thirdPlayerText.setVisibility(View.GONE);

        overViewHolder.oversText.setText(String.format("OVER - %s",over.getOverNumber()));
        overViewHolder.runsText.setText(String.format("RUNS - %s",over.getRuns()));
        int percentage = over.getBalls().size()*100/6;

        float f1 = Float.parseFloat(over.getScore());
        float f2 = Float.parseFloat(over.getOverNumber());

        List<String> players = over.getBatsmen();

        // One view is shown per batsman id, in list order. For example, two ids make the first and
        // second views visible while the third stays hidden from the reset above; zero ids or more
        // than three fall to the default branch, which hides all three.
        switch (players.size())
        {
            case 1:
                overViewHolder.firstPlayerText.setVisibility(View.VISIBLE);
                overViewHolder.firstPlayerText.setText(AppUtils.getPlayerName(provider.getPlayers(),players.get(0)));
                break;
            case 2:
                overViewHolder.firstPlayerText.setVisibility(View.VISIBLE);
                overViewHolder.firstPlayerText.setText(AppUtils.getPlayerName(provider.getPlayers(),players.get(0)));
                overViewHolder.secondPlayerText.setVisibility(View.VISIBLE);
                overViewHolder.secondPlayerText.setText(AppUtils.getPlayerName(provider.getPlayers(),players.get(1)));
                break;
            case 3:
                overViewHolder.firstPlayerText.setVisibility(View.VISIBLE);
                overViewHolder.firstPlayerText.setText(AppUtils.getPlayerName(provider.getPlayers(),players.get(0)));
                overViewHolder.secondPlayerText.setVisibility(View.VISIBLE);
                overViewHolder.secondPlayerText.setText(AppUtils.getPlayerName(provider.getPlayers(),players.get(1)));
                overViewHolder.thirdPlayerText.setVisibility(View.VISIBLE);
                overViewHolder.thirdPlayerText.setText(AppUtils.getPlayerName(provider.getPlayers(),players.get(2)));
                break;
            default:
                overViewHolder.firstPlayerText.setVisibility(View.GONE);
                overViewHolder.secondPlayerText.setVisibility(View.GONE);
                overViewHolder.thirdPlayerText.setVisibility(View.GONE);
                break;
        }

        // Only the first bowler is shown, so getBowlers() must hold at least one id or get(0)
        // throws IndexOutOfBoundsException.
        overViewHolder.bowlerText.setText(AppUtils.getPlayerName(provider.getPlayers(),over.getBowlers().get(0)));

        // Clears the circles from the previous binding of this holder; without it, circles from
        // every over ever shown in this row would pile up.
        overViewHolder.overBallsLayout.removeAllViews();
        for (String ball :
                over.getBalls()) {
            TextView textView = new TextView(context);
            // Each circle is a 20dp square converted to pixels, while the 10 left margin is in raw
            // pixels because LinearLayout margins take pixel values.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppUtils.dpToPx(20f, context), AppUtils.dpToPx(20f, context));
            lp.setMargins(10,0,0,0);
            textView.setLayoutParams(lp);
            textView.setText(ball);
            Drawable shape = context.getResources().getDrawable(R.drawable.team_vs);
            // SRC_IN keeps the drawable's shape but replaces its colour with the one
            // AppUtils.getBallColor returns for the lowercased ball text, so each kind of ball
            // gets its own tint.
            shape.setColorFilter(new PorterDuffColorFilter(AppUtils.getBallColor(ball.toLowerCase()), PorterDuff.Mode.SRC_IN));
            textView.setBackground(shape);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextSize(10);
            textView.setGravity(Gravity.CENTER);
            overViewHolder.overBallsLayout.addView(textView);
        }


    }

    @Override
    public int getItemCount() {
        // Guards against setOvers having stored null.
        return overs == null ? 0 : overs.size();
    }

    /**
     * Caches the row's views once per inflation so binding does not look them up again.
     */
    class OverViewHolder extends RecyclerView.ViewHolder {
        TextView oversText, runsText, firstPlayerText, secondPlayerText, thirdPlayerText, bowlerText;
        LinearLayout overBallsLayout;

        OverViewHolder(View view) {
            super(view);
            oversText = view.findViewById(R.id.tv_overs);
            runsText = view.findViewById(R.id.tv_runs);
            firstPlayerText = view.findViewById(R.id.tv_first_player);
            secondPlayerText = view.findViewById(R.id.tv_second_player);
            thirdPlayerText = view.findViewById(R.id.tv_third_player);
            bowlerText = view.findViewById(R.id.tv_bowler);

            overBallsLayout = view.findViewById(R.id.fm_over_boll);

            // A marquee only scrolls when the TextView is single-line and selected, so all three
            // calls are needed for long bowler names to scroll instead of being cut off.
            bowlerText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            bowlerText.setSingleLine(true);
            bowlerText.setSelected(true);
        }
    }
}
