/*
 * Feeds a RecyclerView with OverSummary entries that mix ball-by-ball commentary with end-of-over
 * summaries. getItemViewType picks the row kind for each entry, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it, building coloured ball badges at runtime through
 * AppUtils. The over-break row also reads the static LiveScroreActivity.commentary for the batting
 * team name, and it turns player ids into names through the Match given at construction.
 * setCommentaries only swaps the list, so the caller must notify the adapter for a change to show.
 */
package livescore.online.cricketscores.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.activities.LiveScroreActivity;
import livescore.online.cricketscores.d.Match;
import livescore.online.cricketscores.d.OverSummary;
import livescore.online.cricketscores.utilities.AppUtils;

public class CommentaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Match match;
    private Context context;
    /**
     * These ids must agree with the case labels in onCreateViewHolder, which switches on the
     * literal values 0 and 1 rather than on these fields.
     */
    private int commentaryViewType = 0;
    private int overViewType = 1;
    /**
     * Starts empty, so getItemCount returns 0 before setCommentaries is called.
     */
    private List<OverSummary> commentaries = new ArrayList<>();

    public CommentaryAdapter(Context context,Match match) {
        this.context = context;
        this.match = match;
    }

    /**
     * Only the reference is replaced and no notify call is made here, so the caller must notify
     * the adapter for the new entries to be shown.
     */
    public void setCommentaries(List<OverSummary> commentaries) {
        this.commentaries = commentaries;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than 0 or 1 falls through the default case and leaves this null.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View commentaryView = inflater.inflate(R.layout.row_commentary, parent, false);
                viewHolder = new CommentaryViewHolder(commentaryView);
                break;
            case 1:
                View overView = inflater.inflate(R.layout.row_over_break, parent, false);
                viewHolder = new OverViewHolder(overView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both row kinds read the entry at this position; which of its fields are used depends on
        // the holder type that getItemViewType chose.
        OverSummary overSummary = commentaries.get(position);
        if (holder instanceof CommentaryViewHolder) {
            CommentaryViewHolder commentaryHolder = (CommentaryViewHolder) holder;
            // An entry with no over number hides the whole over and ball header, leaving only the
            // commentary text.
            if (overSummary.getOverNumber() == null) {
                commentaryHolder.messageLayout.setVisibility(View.GONE);
            } else {
                commentaryHolder.messageLayout.setVisibility(View.VISIBLE);
                commentaryHolder.overText.setText(overSummary.getOverNumber());
                if (overSummary.getEvent() == null) {
                    commentaryHolder.ballsContainer.setVisibility(View.GONE);
                    // Cleared even while hidden, because holders are recycled and may still carry
                    // a badge from an earlier row.
                    commentaryHolder.ballsContainer.removeAllViews();
                } else {
                    commentaryHolder.ballsContainer.setVisibility(View.VISIBLE);
                    commentaryHolder.ballsContainer.removeAllViews();
                    // One badge is built for the ball's event: a 20dp square with a 10px left
                    // margin and white bold 10sp centred text, on a team_vs drawable tinted by
                    // AppUtils.getBallColor. For example, event "Four" is lowered to "four",
                    // labelled "4" by toEventCode and tinted with the colour getBallColor gives
                    // for "four".
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(20f, context), AppUtils.dpToPx(20f, context));
                    layoutParams.setMargins(10, 0, 0, 0);
                    textView.setLayoutParams(layoutParams);
                    String delivery = overSummary.getEvent().toLowerCase();
                    textView.setText(toEventCode(delivery));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.team_vs);
                    drawable.setColorFilter(new PorterDuffColorFilter(AppUtils.getBallColor(overSummary.getEvent().toLowerCase()), PorterDuff.Mode.SRC_IN));
                    textView.setBackground(drawable);
                    textView.setTextColor(Color.WHITE);
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    commentaryHolder.ballsContainer.addView(textView);
                }
            }
            // Commentary arrives as HTML. API 24 and later use the flag-taking fromHtml in compact
            // mode; older devices use the single-argument form.
            Spanned parsedHTML;
            if (Build.VERSION.SDK_INT >= 24)
                parsedHTML = Html.fromHtml(overSummary.getCommentary(), Html.FROM_HTML_MODE_COMPACT);
            else {
                parsedHTML = Html.fromHtml(overSummary.getCommentary());
            }
            commentaryHolder.commentaryText.setText(parsedHTML);
        } else if (holder instanceof OverViewHolder) {
            OverViewHolder overHolder = (OverViewHolder) holder;
            // The over number is parsed as a float and rounded up for the heading. For example,
            // "12.3" becomes 13 and shows "OVER 13", while "12" stays 12. The value must parse as
            // a number, or parseFloat throws NumberFormatException.
            int ceil = (int) Math.ceil(Float.parseFloat(overSummary.getOverNumber()));
            overHolder.overNumber.setText(String.format("OVER %d", ceil));
            String overStatus = overSummary.getOverSummary();
            // The summary is split on single spaces and each token becomes one badge labelled with
            // that token. For example, "1 4 W 0 6 1" gives six badges. Two spaces in a row give an
            // empty token and so an empty badge.
            String[] ballsStatusList = overStatus.split(" ");
            // Cleared first so that a recycled holder does not add to the badges of a previous
            // over.
            overHolder.ballsContainer.removeAllViews();
            for (String status : ballsStatusList) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(20f, context), AppUtils.dpToPx(20f, context));
                layoutParams.setMargins(10, 0, 0, 0);
                textView.setLayoutParams(layoutParams);
                textView.setText(status);
                Drawable drawable = context.getResources().getDrawable(R.drawable.team_vs);
                drawable.setColorFilter(new PorterDuffColorFilter(AppUtils.getBallColor(status.toLowerCase()), PorterDuff.Mode.SRC_IN));
                textView.setBackground(drawable);
                textView.setTextColor(Color.WHITE);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setTextSize(10);
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                overHolder.ballsContainer.addView(textView);
            }

            // When the static commentary is null, neither branch runs and teamText keeps whatever
            // was set on this recycled holder before.
            if (LiveScroreActivity.commentary != null) {
                if (LiveScroreActivity.commentary.getCurrentInnings() != null) {
                    overHolder.teamText.setText(LiveScroreActivity.commentary.getCurrentInnings().getName());
                    overHolder.teamText.setVisibility(View.VISIBLE);
                }
                else {
                    overHolder.teamText.setText("");
                    overHolder.teamText.setVisibility(View.GONE);
                }
            }
            // Shown as runs-wickets; for example, score 145 and wickets 3 display "145-3".
            overHolder.scoresText.setText(String.format("%s-%s",overSummary.getScore(),overSummary.getWickets()));
            overHolder.runsText.setText(String.format("( %s Runs )",overSummary.getRuns()));
            // Striker, non-striker and bowler are held as ids; AppUtils.getPlayerName looks each
            // one up in the match's player list.
            overHolder.batsman1NameText.setText(AppUtils.getPlayerName(match.getPlayers(),overSummary.getStrikerName()));
            overHolder.batsman1ScoreText.setText(String.format("%s (%s)",overSummary.getStrikerRuns(),overSummary.getStrikerBalls()));
            overHolder.batsman2NameText.setText(AppUtils.getPlayerName(match.getPlayers(),overSummary.getNonStrikerName()));
            overHolder.batsman2ScoreText.setText(String.format("%s (%s)",overSummary.getNonStrikerRuns(),overSummary.getNonStrikerBalls()));
            overHolder.bowlerNameText.setText(AppUtils.getPlayerName(match.getPlayers(),overSummary.getBowlerName()));
            // Bowler figures read like "O:4 M:0 R:32 W:2", with each value inserted as given.
            overHolder.bowlerOversText.setText(String.format("O:%s M:%s R:%s W:%s",overSummary.getBowlerOvers(),overSummary.getBowlerMaidens(),overSummary.getBowlerRuns(),overSummary.getBowlerWickets()));

        }
    }

    // Maps a ball event to the short label shown in its badge
    private String toEventCode(String delivery) {
        switch (delivery) {
            case "wicket":
                return "W";
            case "four":
                return "4";
            case "six":
                return "6";
            case "fifty":
                return "50";
            case "hundred":
                return "H";
            default:
                return "N";
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind depends only on whether getOverSummary is non-null. An entry with a summary
        // always becomes an over-break row, even if it also carries commentary text.
        OverSummary overSummary = commentaries.get(position);
        if (overSummary.getOverSummary() != null) {
            return overViewType;
        } else {
            return commentaryViewType;
        }
    }

    @Override
    public int getItemCount() {
        return commentaries.size();
    }

    /**
     * Caches the row_commentary views so that binding does no lookups.
     */
    class CommentaryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout messageLayout;
        TextView overText;
        TextView commentaryText;
        LinearLayout ballsContainer;

        CommentaryViewHolder(View itemView) {
            super(itemView);
            messageLayout = (LinearLayout) itemView.findViewById(R.id.ll_isMessage);
            overText = itemView.findViewById(R.id.tv_com_over);
            commentaryText = itemView.findViewById(R.id.tv_com);
            // Both row layouts use the id fm_over_boll for their badge container.
            ballsContainer = itemView.findViewById(R.id.fm_over_boll);
        }
    }

    class OverViewHolder extends RecyclerView.ViewHolder {
        TextView overNumber;
        LinearLayout ballsContainer;
        TextView runsText;
        TextView teamText;
        TextView scoresText;
        TextView batsman1NameText;
        TextView batsman1ScoreText;
        TextView batsman2NameText;
        TextView batsman2ScoreText;
        TextView bowlerNameText;
        TextView bowlerOversText;

        OverViewHolder(View itemView) {
            super(itemView);
            overNumber = itemView.findViewById(R.id.tv_board_over);
            ballsContainer = itemView.findViewById(R.id.fm_over_boll);
            runsText = itemView.findViewById(R.id.tv_board_runs);
            teamText = itemView.findViewById(R.id.tv_board_team);
            scoresText = itemView.findViewById(R.id.tv_board_scores);
            batsman1NameText = itemView.findViewById(R.id.tv_board_batsman1_name);
            batsman1ScoreText = itemView.findViewById(R.id.tv_board_batsman1_score);
            batsman2NameText = itemView.findViewById(R.id.tv_board_batsman2_name);
            batsman2ScoreText = itemView.findViewById(R.id.tv_board_batsman2_score);
            bowlerNameText = itemView.findViewById(R.id.tv_board_bowler_name);
            bowlerOversText = itemView.findViewById(R.id.tv_board_bowler_overs);
        }
    }
}
