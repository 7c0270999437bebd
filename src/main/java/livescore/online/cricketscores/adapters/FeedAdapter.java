/*
 * Turns a mixed list of ViewItem objects into RecyclerView rows, picking a row layout and view
 * holder from each item's getViewType() number and filling that holder in onBindViewHolder. Most
 * row clicks first go through AdsManager's interstitial, whose callback then starts the matching
 * activity with the item's data as intent extras. A poll question row hosts a nested FeedAdapter
 * over its options, and binding an option stores its poll in the shared poll field that
 * onPollOptionClicked later reads to send the vote through ApiClient. Native ad rows are only
 * tagged during binding; the ad itself is requested in onViewAttachedToWindow, from AdMob or
 * Audience Network first depending on Preferences, with the other network as an optional fallback.
 */
package livescore.online.cricketscores.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.activities.FullNewsActivity;
import livescore.online.cricketscores.activities.LiveScroreActivity;
import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.activities.ProfileActivity;
import livescore.online.cricketscores.activities.TeamActivity;
import livescore.online.cricketscores.activities.ThankYouActivity;
import livescore.online.cricketscores.d.AdBanner;
import livescore.online.cricketscores.d.Innings;
import livescore.online.cricketscores.d.Match;
import livescore.online.cricketscores.d.MatchSummary;
import livescore.online.cricketscores.d.NewsDetail;
import livescore.online.cricketscores.d.PlayerItem;
import livescore.online.cricketscores.d.Poll;
import livescore.online.cricketscores.d.PollOption;
import livescore.online.cricketscores.d.StatItem;
import livescore.online.cricketscores.d.TitledItem;
import livescore.online.cricketscores.d.ViewItem;
import livescore.online.cricketscores.utilities.ApiClient;
import livescore.online.cricketscores.utilities.AdsManager;
import livescore.online.cricketscores.utilities.AppUtils;
import livescore.online.cricketscores.utilities.Logger;
import livescore.online.cricketscores.utilities.Preferences;

/**
 * Each ViewItem reports its own view type, and both onCreateViewHolder and onBindViewHolder switch
 * on that number, so every type used in a list must appear in both switches or the adapter throws
 * IllegalStateException.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the loading row; it inflates row_itemload and binding leaves it untouched.
     */
    public static final int LOADING = 7;
    /**
     * Used for inflating the native ad and promote rows, for Glide requests, for resources, toasts
     * and for starting every activity this adapter opens.
     */
    private Activity activity;
    /**
     * The caller's list itself is kept, not a copy, so changes the caller makes to it show up only
     * after the caller notifies the adapter.
     */
    private List<ViewItem> items;
    /**
     * Written each time a poll option row (type 9) is bound and read by onPollOptionClicked. In
     * the nested adapter built for one question, every option points back to that question, so the
     * field holds that question's poll.
     */
    private Poll poll;

    /**
     * The feeds list must contain only items whose view types this adapter handles.
     */
    public FeedAdapter(Activity activity, List<ViewItem> feeds) {
        this.activity = activity;
        this.items = feeds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.row_match, parent, false);
                return new MatchViewHolder(view);
            case 1:
                view = inflater.inflate(R.layout.row_team, parent, false);
                return new TeamViewHolder(view);
            case 3:
                view = inflater.inflate(R.layout.row_player, parent, false);
                return new PlayerViewHolder(view);
            case 4:
                view = inflater.inflate(R.layout.row_stat, parent, false);
                return new StatViewHolder(view);
            case 5:
                view = inflater.inflate(R.layout.row_history, parent, false);
                return new HistoryViewHolder(view);
            case 6:
                view = inflater.inflate(R.layout.row_news, parent, false);
                return new NewsViewHolder(view);
            case LOADING:
                view = inflater.inflate(R.layout.row_itemload, parent, false);
                return new LoadingViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.row_promo, parent, false);
                return new PromoViewHolder(view);
            case 12:
            case 13:
                // The native ad and promote rows are inflated with the activity's inflater rather
                // than the parent's context.
                view = LayoutInflater.from(activity).inflate(R.layout.row_native_ads, parent, false);
                return new NativeAdViewHolder(view);
            case 8:
                view = inflater.inflate(R.layout.row_question, parent, false);
                return new QuestionViewHolder(view);
            case 9:
                view = inflater.inflate(R.layout.row_question_value, parent, false);
                return new PollViewHolder(view);
            case 10:
                view = inflater.inflate(R.layout.row_title, parent, false);
                return new TitleViewHolder(view);
            case 11:
                view = inflater.inflate(R.layout.row_title, parent, false);
                return new TitleViewHolder(view);
            case 15:
                view = LayoutInflater.from(activity).inflate(R.layout.row_promote, parent, false);
                return new PromoteViewHolder(view);
            case 16:
                view = inflater.inflate(R.layout.row_pointtable, parent, false);
                return new PointTableViewHolder(view);
            case 17:
                view = inflater.inflate(R.layout.row_pointtable, parent, false);
                return new PointTableViewHolder(view);
            default:
                throw new IllegalStateException("unsupported item type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast on each branch depends on the item at this position having the class its view
        // type implies; a mismatch fails with ClassCastException.
        switch (getItemViewType(position)) {
            case 0:
                MatchViewHolder matchViewHolder = (MatchViewHolder) holder;
                Match match = ((Match) items.get(position));

                // Both branches set both views, because a recycled holder may still show the
                // previous match's state.
                if (match.isWinner()) {
                    matchViewHolder.winTeam.setVisibility(View.VISIBLE);
                    matchViewHolder.vs.setVisibility(View.GONE);
                } else {
                    matchViewHolder.winTeam.setVisibility(View.GONE);
                    matchViewHolder.vs.setVisibility(View.VISIBLE);
                }

                // The start time must be a decimal string, because Long.parseLong throws
                // NumberFormatException for anything else. A match without match info shows neither.
                matchViewHolder.matchTime.setText(match.getMatchInfo() == null ? "" : AppUtils.formatDate(Long.parseLong(match.getMatchInfo().getStartTime())));
                matchViewHolder.matchNumber.setText(match.getMatchInfo() == null ? "" : match.getMatchInfo().getMatchDesc());

                // The team id replaces the literal "TEAMID" placeholder in the flag URL template,
                // e.g. a template "x/TEAMID" with id "2" becomes "x/2".
                Glide.with(activity).load(ApiClient.flagImageUrl.replace("TEAMID", match.getTeam1().getId())).into(matchViewHolder.teamOneFlag);
                Glide.with(activity).load(ApiClient.flagImageUrl.replace("TEAMID", match.getTeam2().getId())).into(matchViewHolder.teamTwoFlag);

                matchViewHolder.teamOneName.setText(match.getTeam1().getName());
                matchViewHolder.teamTwoName.setText(match.getTeam2().getName());
                matchViewHolder.stadium.setText(match.getVenue().getName());
                matchViewHolder.city.setText(match.getVenue().getLocation());

                // getTeamColors returns a pair: index 0 is used as a color int and index 1 as a
                // drawable resource id.
                int[] firstColor = AppUtils.getTeamColors(activity, match.getTeam1().getShortName());
                int[] secondColor = AppUtils.getTeamColors(activity, match.getTeam2().getShortName());

                // The row background blends the first team's color on the left into the second
                // team's color on the right.
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{firstColor[0], secondColor[0]});
                // A zero radius gives the gradient square corners.
                drawable.setCornerRadius(0);
                matchViewHolder.matchBackground.setBackground(drawable);
                matchViewHolder.teamOneBackground.setBackgroundResource(firstColor[1]);
                matchViewHolder.teamTwoBackground.setBackgroundResource(secondColor[1]);

                // The lambda captures this position's match, so a recycled holder gets a fresh
                // listener on every bind.
                matchViewHolder.itemView.setOnClickListener(v -> onMatchClicked(match, v));
                break;

            case 1:
                TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
                Innings innings = ((Innings) items.get(position));
                teamViewHolder.teamName.setText(innings.getName());

                // The short name is wrapped in spaced parentheses, e.g. "IND" shows as "( IND )".
                teamViewHolder.shortName.setText(String.format("( %s )", innings.getShortName()));
                // getCaptain() must not return null here, as isEmpty() is called on it directly;
                // an empty name shows the fixed text instead.
                if (!innings.getCaptain().isEmpty())
                    teamViewHolder.captain.setText(String.format("%s(C)", innings.getCaptain()));
                else
                    teamViewHolder.captain.setText("Captain Not Declared!");


                // Here the short name is lowercased before the color lookup, whereas the match row
                // passes team short names as they arrive.
                final int[] colors = AppUtils.getTeamColors(activity, innings.getShortName().toLowerCase());
                teamViewHolder.teamContainer.setBackgroundColor(colors[0]);
                teamViewHolder.teamBackground.setImageResource(colors[1]);
                Glide.with(activity).load(ApiClient.flagImageUrl.replace("TEAMID", innings.getId())).into(teamViewHolder.teamFlag);

                teamViewHolder.itemView.setOnClickListener(v -> onTeamClicked(innings, v));
                break;

            case 3:
                PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;
                PlayerItem playerItem = (PlayerItem) items.get(position);
                // The face image URL is the base URL with the player's image id appended directly.
                Glide.with(activity).load(ApiClient.faceImageUrl + playerItem.getImageId()).into(playerViewHolder.playerImage);

                // The first player of the squad is the captain
                if (position == 1)
                    playerViewHolder.playerName.setText(String.format("%s (C)", playerItem.getName()));
                else
                    playerViewHolder.playerName.setText(playerItem.getName());

                playerViewHolder.playerRole.setText(playerItem.getRole());
                // The batting style is shown in spaced parentheses, like the team short name.
                playerViewHolder.batStyle.setText(String.format("( %s )", playerItem.getBattingStyle()));

                // The click opens the player's profile after the interstitial callback runs.
                playerViewHolder.itemView.setOnClickListener(v -> onPlayerClicked(playerItem, v));
                break;


            case 4:
                StatViewHolder statViewHolder = (StatViewHolder) holder;
                StatItem statItem = ((StatItem) items.get(position));
                // Row 0 is styled as the header with the header color and bold text. Other rows
                // get the layout's styling back, as their holder may have shown row 0.
                if (position == 0) {
                    statViewHolder.parent.setBackgroundColor(activity.getResources().getColor(R.color.colorHeader));
                    statViewHolder.key.setTypeface(null, Typeface.BOLD);
                    statViewHolder.value.setTypeface(null, Typeface.BOLD);
                } else {
                    statViewHolder.parent.setBackgroundColor(Color.TRANSPARENT);
                    statViewHolder.key.setTypeface(null, Typeface.NORMAL);
                    statViewHolder.value.setTypeface(null, Typeface.NORMAL);
                }

                // Key and value are set the same way for header and ordinary rows; only the
                // styling above differs.
                statViewHolder.key.setText(statItem.getKey());
                statViewHolder.value.setText(statItem.getValue());
                break;
            case 5:
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                MatchSummary matchSummary = ((MatchSummary) items.get(position));

                // This row uses the same two-team gradient and background pair as the match row,
                // but it looks colors up from the summary's team codes.
                int[] firstTeamColor = AppUtils.getTeamColors(activity, matchSummary.getTeam1Code());
                int[] secondTeamColor = AppUtils.getTeamColors(activity, matchSummary.getTeam2Code());

                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{firstTeamColor[0], secondTeamColor[0]});
                gradientDrawable.setCornerRadius(0);
                historyViewHolder.background.setBackground(gradientDrawable);
                historyViewHolder.teamOneBackground.setBackgroundResource(firstTeamColor[1]);
                historyViewHolder.teamTwoBackground.setBackgroundResource(secondTeamColor[1]);

                // All five texts come straight from the summary without formatting.
                historyViewHolder.year.setText(matchSummary.getYear());
                historyViewHolder.winner.setText(matchSummary.getWinner());
                historyViewHolder.runner.setText(matchSummary.getRunnerUp());
                historyViewHolder.player.setText(matchSummary.getManOfTheMatch());
                historyViewHolder.status.setText(matchSummary.getHeadline());
                // Clicking opens ThankYouActivity with the whole summary as an extra.
                historyViewHolder.itemView.setOnClickListener(v -> onHistoryClicked(matchSummary, v));
                break;

            case 6:
                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                NewsDetail newsDetail = ((NewsDetail) items.get(position));
                // Only English titles are set to 14sp. Titles in other languages get the layout's
                // 16sp, as their holder may have shown an English title.
                if (newsDetail.getLanguage().equals("english"))
                    newsViewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                else
                    newsViewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                newsViewHolder.title.setText(newsDetail.getTitle());

                // Strip the source's prefixes and time zone from the date text
                String time = newsDetail.getDate();
                // Only the first matching prefix is removed, so the order of checks matters: "|
                // Updated : " is tested before "Updated:". Only the first branch skips trim(),
                // e.g. "Published: 10:30 IST" becomes "10:30 IST" after trim and then "10:30 "
                // once "IST" is removed.
                if (newsDetail.getDate().contains("| Updated : "))
                    time = time.replace("| Updated : ", "");
                else if (newsDetail.getDate().contains("Published:"))
                    time = time.replace("Published:", "").trim();
                else if (newsDetail.getDate().contains("Updated:"))
                    time = time.replace("Updated:", "").trim();
                else if (newsDetail.getDate().contains("| Published : "))
                    time = time.replace("| Published : ", "").trim();

                // "IST" is removed wherever it appears and after any trim, so a space before it
                // stays in the text.
                time = time.replace("IST", "");
                newsViewHolder.date.setText(time);
                // The thumbnail loads from the article's own image URL.
                Glide.with(activity).load(newsDetail.getImageUrl()).into(newsViewHolder.thumb);
                newsViewHolder.itemView.setOnClickListener(v -> onNewsClicked(newsDetail, v));
                break;

            case 8:
                QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
                // This local shadows the poll field; the field itself is set only by option rows.
                Poll poll = (Poll) items.get(position);
                questionViewHolder.question.setText(poll.getQuestion());

                // Each option gets a back reference to its question so its row can read isVoted()
                // and the total vote count when bound.
                for (PollOption option : poll.getOptions())
                    option.setPoll(poll);

                // The options are copied into a List<ViewItem> because the nested FeedAdapter
                // takes that type; it renders them by their own getViewType values.
                List<ViewItem> options = new ArrayList<>(poll.getOptions());
                // A new nested adapter replaces the old one on every bind, so a recycled question
                // row never shows the previous question's options.
                questionViewHolder.options.setAdapter(new FeedAdapter(activity, options));

                // The total is shown with a plain suffix, e.g. 120 gives "120 votes".
                questionViewHolder.total.setText(poll.getTotalVotes() + " votes");
                break;

            case 9:
                PollViewHolder pollViewHolder = (PollViewHolder) holder;
                PollOption pollOption = (PollOption) items.get(position);
                // Every option of one question carries the same poll, so the field ends up holding
                // that question's poll.
                this.poll = pollOption.getPoll();

                // A voted poll shows each option's result bar; an unvoted poll shows a tappable
                // answer.
                if (this.poll.isVoted()) {
                    pollViewHolder.answer.setVisibility(View.GONE);
                    pollViewHolder.resultLayout.setVisibility(View.VISIBLE);
                    pollViewHolder.answerTitle.setText(pollOption.getTitle());
                    // The percentage uses truncating integer division, e.g. 1 vote out of 3 gives
                    // 100 / 3 = 33, which feeds both the label and the progress bar.
                    int value = Math.round(pollOption.getVotes() * 100) / this.poll.getTotalVotes();
                    pollViewHolder.percentage.setText(String.valueOf(value) + "%");
                    pollViewHolder.progress.setProgress(value);
                    // Tapping a result row only shows a toast; no second vote is sent.
                    pollViewHolder.itemView.setOnClickListener(v -> showAlreadyVotedToast(v));
                } else {
                    pollViewHolder.answer.setVisibility(View.VISIBLE);
                    pollViewHolder.resultLayout.setVisibility(View.GONE);
                    pollViewHolder.answer.setText(pollOption.getTitle());
                    // In the unvoted case the click listener goes on the answer view rather than
                    // the whole row.
                    pollViewHolder.answer.setOnClickListener(v -> onPollOptionClicked(pollOption, v));
                }
                break;

            case 11:
                // Types 11 and 10 share TitleViewHolder and differ only in the fixed heading text.
                TitleViewHolder answered = (TitleViewHolder) holder;
                answered.title.setText("Answered Polls");
                break;

            case 10:
                TitleViewHolder unanswered = (TitleViewHolder) holder;
                unanswered.title.setText("Unanswered Polls");
                break;

            case 2:
                // Promo rows span every column when the list uses a StaggeredGridLayoutManager;
                // with other layout managers the params are left as they are.
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    p.setFullSpan(true);
                    holder.itemView.setLayoutParams(p);
                }

                PromoViewHolder promoViewHolder = (PromoViewHolder) holder;
                // The promo row has no data to bind; it only wires the click to rateApp.
                promoViewHolder.itemView.setOnClickListener(this::rateApp);
                break;

            case 12:
            case 13:
                // Native ad rows get the same full-span treatment as promo rows.
                layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    p.setFullSpan(true);
                    holder.itemView.setLayoutParams(p);
                }

                NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
                // The view type (12 or 13) is stored as the container's tag because
                // onViewAttachedToWindow reads it to choose the ad size: 12 is treated as large,
                // anything else as small.
                adViewHolder.container.setTag(getItemViewType(position));
                break;

            case LOADING:
                break;

            case 15:
                PromoteViewHolder promoteViewHolder = (PromoteViewHolder) holder;
                AdBanner adBanner = (AdBanner) items.get(position);
                // Item and button clicks both log the banner title and open the banner's link.
                Glide.with(activity).load(adBanner.getIconUrl()).into(promoteViewHolder.icon);
                promoteViewHolder.title.setText(adBanner.getTitle());
                promoteViewHolder.description.setText(adBanner.getDescription());
                promoteViewHolder.itemView.setOnClickListener(v -> onPromoLinkClicked(adBanner, v));
                promoteViewHolder.action.setOnClickListener(v -> onPromoTapped(adBanner, v));
                break;

            case 16:
                PointTableViewHolder pointTableViewHolder = (PointTableViewHolder) holder;
                TitledItem titledItem = (TitledItem) items.get(position);
                // Type 16 sets only the team name text of the point table layout.
                pointTableViewHolder.teamName.setText(titledItem.getTitle());
                break;

            case 17:
                PointTableViewHolder tableViewHolder = (PointTableViewHolder) holder;
                Innings tableInnings = (Innings) items.get(position);
                // Type 17 fills every column of the point table row and makes the row clickable to
                // open that team's squad.
                tableViewHolder.teamName.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                tableViewHolder.teamName.setText(tableInnings.getName());
                tableViewHolder.played.setText(tableInnings.getPlayed());
                tableViewHolder.won.setText(tableInnings.getWon());
                tableViewHolder.lost.setText(tableInnings.getLost());
                tableViewHolder.noResult.setText(tableInnings.getNoResult());
                tableViewHolder.points.setText(tableInnings.getPoints());
                tableViewHolder.netRunRate.setText(tableInnings.getNetRunRate());
                tableViewHolder.itemView.setOnClickListener(v -> onSquadClicked(tableInnings, v));
                tableViewHolder.itemView.setBackgroundColor(Color.WHITE);
                // The row height is changed by mutating the existing layout params, so the 40dp
                // set by dpToPx applies on the next layout pass.
                tableViewHolder.itemView.getLayoutParams().height = AppUtils.dpToPx(40, activity);
                break;

            default:
                throw new IllegalStateException("unsupported item type");
        }

    }

    private void onSquadClicked(Innings tableInnings, View v) {
        // The squad screen opens only from the callback passed to showInterstitial.
        AdsManager.getInstance().showInterstitial(true, false, () -> openSquadScreen(tableInnings));
    }

    /**
     * The squad screen built from a point table row takes its squad URL from the current series in
     * Preferences, not from the innings' own URL.
     */
    private void openSquadScreen(Innings tableInnings) {
        Intent i = new Intent(activity, TeamActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // "SID" in the template is replaced by the stored series id, then "/<team id>/squads" is
        // appended, e.g. template "a/SID/teams", series "10", id "2" gives "a/10/teams/2/squads".
        i.putExtra("squad", ApiClient.seriesTeamsUrl.replace("SID", Preferences.getInstance().getSeries()) + "/" + tableInnings.getId() + "/squads");
        i.putExtra("title", tableInnings.getName());
        // The innings id must be a decimal string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        i.putExtra("team", AppUtils.getTeamById(Integer.parseInt(tableInnings.getId())));
        activity.startActivity(i);
    }

    private void onMatchClicked(Match match, View v) {
        // Without braces the else binds to the inner if, so nothing happens when isMatchInfo() is
        // false. The toast appears only when the preference is on and either short name contains
        // the lowercase "tbc"; contains() is case-sensitive.
        if (Preferences.getInstance().isMatchInfo())
            if (!match.getTeam1().getShortName().contains("tbc") && !match.getTeam2().getShortName().contains("tbc"))
                AdsManager.getInstance().showInterstitial(true, false, () -> openLiveScore(match));
            else
                Toast.makeText(activity, "Teams not decided.", Toast.LENGTH_SHORT).show();
    }

    private void openLiveScore(Match match) {
        // Putting the match in the intent compiles only because Match is Serializable or
        // Parcelable, which are the only putExtra overloads that take such an object.
        Intent intent = new Intent(activity, LiveScroreActivity.class);
        intent.putExtra("team", match);
        // The flag is true only when the match carries its match info.
        intent.putExtra("flag", match.getMatchInfo() != null);
        activity.startActivity(intent);
    }

    private void onTeamClicked(Innings innings, View v) {
        // As with the other row clicks, the team screen starts only inside the interstitial
        // callback.
        AdsManager.getInstance().showInterstitial(true, false, () -> openTeamScreen(innings));
    }

    /**
     * Unlike openSquadScreen, the "team" extra here is the raw short name and the squad URL is the
     * innings' own URL with "/squads" appended.
     */
    private void openTeamScreen(Innings innings) {
        Intent i = new Intent(activity, TeamActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("title", innings.getName());
        i.putExtra("team", innings.getShortName());
        i.putExtra("squad", innings.getUrl() + "/squads");
        activity.startActivity(i);
    }

    private void rateApp(View v) {
        // The same fixed identifier is passed to AppUtils.openUrl on every promo row click;
        // nothing from the item is used.
        AppUtils.openUrl(activity, "fast.live.cricketscore");
    }

    /**
     * The profile opens only once the interstitial callback runs.
     */
    private void onPlayerClicked(PlayerItem item, View v) {
        AdsManager.getInstance().showInterstitial(true, false, () -> openProfile(item));
    }

    private void openProfile(PlayerItem item) {
        Intent profileIntent = new Intent(activity, ProfileActivity.class);
        profileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        profileIntent.putExtra("id", item.getId());
        profileIntent.putExtra("title", item.getName());
        // The team code comes from the static TeamActivity.teamCode, so it is whatever value
        // TeamActivity last stored there, not data from this item.
        profileIntent.putExtra("team", TeamActivity.teamCode);
        activity.startActivity(profileIntent);
    }

    private void onHistoryClicked(MatchSummary matchSummery, View v) {
        AdsManager.getInstance().showInterstitial(true, false, () -> openThankYou(matchSummery));
    }

    private void openThankYou(MatchSummary matchSummery) {
        Intent i = new Intent(activity, ThankYouActivity.class);
        // MatchSummary goes into the intent whole, so it must be Serializable or Parcelable.
        i.putExtra("history", matchSummery);
        activity.startActivity(i);
    }

    private void onNewsClicked(NewsDetail newsDetail, View v) {
        AdsManager.getInstance().showInterstitial(true, false, () -> openFullNews(newsDetail));
    }

    private void openFullNews(NewsDetail newsDetail) {
        Intent i = new Intent(activity, FullNewsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the article id is passed; the title, date and image bound in the row are not sent.
        i.putExtra("id", newsDetail.getId());
        activity.startActivity(i);
    }

    private void showAlreadyVotedToast(View v) {
        // Bound to result rows of voted polls in place of a vote action.
        Toast.makeText(activity, "You'r already voted.", Toast.LENGTH_SHORT).show();
    }

    /**
     * The vote is sent for the poll held in the poll field, i.e. the question whose options this
     * adapter shows; the option only supplies its own id.
     */
    private void onPollOptionClicked(PollOption option, View v) {
        // Remember the poll as answered before sending the vote
        Set<String> newPolls = new HashSet<>(Preferences.getInstance().getPolls());
        // Because a set drops duplicates, recording the same poll twice leaves the stored set
        // unchanged.
        newPolls.add(poll.getId());

        // The poll is stored as answered before the request is enqueued, so it stays marked even
        // if the call later fails.
        Preferences.getInstance().setPolls(newPolls);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which lets them show toasts and touch the activity.
        ApiClient.getApiService().voteOnPoll(poll.getId(), option.getId()).enqueue(new retrofit2.Callback<Poll>() {
            @Override
            public void onResponse(retrofit2.Call<Poll> call, retrofit2.Response<Poll> response) {
                // MainActivity.submitPoll runs only when response.isSuccessful() holds. Otherwise
                // nothing happens on this path.
                if (response.isSuccessful())
                    MainActivity.submitPoll(activity);
            }

            @Override
            public void onFailure(retrofit2.Call<Poll> call, Throwable error) {
                // A network or parsing failure only shows a toast; the poll id saved above is not
                // removed.
                Toast.makeText(activity, "Failed to Submit.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Logs a content view named after the banner title through Crashlytics Answers, then opens the
     * banner link.
     */
    private void onPromoLinkClicked(AdBanner adBanner, View v) {
        com.crashlytics.android.answers.Answers.getInstance().logContentView(new com.crashlytics.android.answers.ContentViewEvent().putContentName(adBanner.getTitle()));
        AppUtils.openUrl(activity, adBanner.getLink());
    }

    /**
     * Does the same as onPromoLinkClicked, for the banner's action button.
     */
    private void onPromoTapped(AdBanner adBanner, View v) {
        com.crashlytics.android.answers.Answers.getInstance().logContentView(new com.crashlytics.android.answers.ContentViewEvent().putContentName(adBanner.getTitle()));
        AppUtils.openUrl(activity, adBanner.getLink());
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder instanceof NativeAdViewHolder) {

            NativeAdViewHolder viewHolder = (NativeAdViewHolder) holder;
            LinearLayout frameLayout = viewHolder.container;

            Logger.log("" + viewHolder.container.getTag());

            // The tag was set during bind as the boxed view type, so equals(12) is true only for
            // type 12 rows.
            boolean isLarge = viewHolder.container.getTag().equals(12);

            // Both candidate cards are built up front, inflated without being attached, and only
            // the one for the network that gets to show is added to the container.
            if (frameLayout.getChildCount() == 0) {
                Logger.log("Native Request");

                LayoutInflater inflater = LayoutInflater.from(activity);
                CardView googleCardView = (CardView) inflater.inflate(R.layout.native_feed_ads, frameLayout, false);
                UnifiedNativeAdView googleAdView = googleCardView.findViewById(R.id.unifiedNativeAdView);
                FrameLayout googleBoarder = googleCardView.findViewById(R.id.google_border);
                MediaView googleMedia = googleCardView.findViewById(R.id.google_mediaView);
                ImageView googleIcon = googleCardView.findViewById(R.id.google_adLogo);
                TextView googleTitle = googleCardView.findViewById(R.id.google_adHeadline);
                TextView googleBody = googleCardView.findViewById(R.id.google_adBody);
                Button googleAction = googleCardView.findViewById(R.id.google_adAction);
                TextView googleLoading = googleCardView.findViewById(R.id.google_placeholder);

                CardView fbCardView = (CardView) inflater.inflate(R.layout.fb_native_feed_ads, frameLayout, false);
                NativeAdLayout nativeAdLayout = fbCardView.findViewById(R.id.nativeAdLayout);
                FrameLayout fbBoarder = fbCardView.findViewById(R.id.fb_border);
                AdIconView fbIcon = fbCardView.findViewById(R.id.fb_adIcon);
                TextView fbTitle = fbCardView.findViewById(R.id.fb_adsTitle);
                TextView fbLable = fbCardView.findViewById(R.id.fb_adsLable);
                LinearLayout fbChoices = fbCardView.findViewById(R.id.fb_adsChoices);
                com.facebook.ads.MediaView fbMedia = fbCardView.findViewById(R.id.fb_mediaView);
                TextView fbSocial = fbCardView.findViewById(R.id.fb_adsSocial);
                TextView fbBody = fbCardView.findViewById(R.id.fb_adsBody);
                Button fbAction = fbCardView.findViewById(R.id.fb_adsAction);
                TextView fbLoading = fbCardView.findViewById(R.id.fb_placement);

                // appConfig colors go through Color.parseColor, which throws
                // IllegalArgumentException on strings it cannot parse. When appConfig is null,
                // both cards keep their layout defaults.
                if (MainActivity.appConfig != null) {
                    googleAdView.setBackgroundColor(Color.parseColor(MainActivity.appConfig.getColor()));
                    nativeAdLayout.setBackgroundColor(Color.parseColor(MainActivity.appConfig.getAdsColor()));

                    if (MainActivity.appConfig.getBorder()) {
                        googleBoarder.setBackgroundResource(R.drawable.assert_boarder);
                        fbBoarder.setBackgroundResource(R.drawable.assert_boarder);
                        googleCardView.setUseCompatPadding(true);
                        fbCardView.setUseCompatPadding(true);

                        // With borders on, each card gets a 2dp inset so the border drawable shows
                        // around the ad.
                        int padding = AppUtils.dpToPx(2.0f, activity);
                        googleBoarder.setPadding(padding, padding, padding, padding);
                        fbBoarder.setPadding(padding, padding, padding, padding);
                    }
                }

                frameLayout.setVisibility(View.VISIBLE);

                // The AdMob placeholder takes the height of the final ad, 330dp for large and
                // 130dp for small, so the row does not jump when the ad arrives; the Audience
                // Network placeholder is always 330dp.
                if (isLarge)
                    googleLoading.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(330, activity)));
                else
                    googleLoading.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(130, activity)));

                fbLoading.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(330, activity)));
                googleLoading.setVisibility(View.VISIBLE);
                fbLoading.setVisibility(View.VISIBLE);

                // Both ad views stay hidden, with only the placeholders visible, until a load
                // callback fills them.
                googleAdView.setVisibility(View.GONE);
                nativeAdLayout.setVisibility(View.GONE);

                // isFbAds() picks the first network: when false AdMob loads first, when true
                // Audience Network loads first.
                if (!Preferences.getInstance().isFbAds()) {
                    // AdMob first, Audience Network as fallback
                    viewHolder.clearContainer();
                    // The AdMob card is added before the request, so its placeholder is on screen
                    // while loading.
                    frameLayout.addView(googleCardView);

                    // The ad unit id depends on size: adMob_native_feed for large rows and
                    // adMob_native_feed_small for small rows.
                    AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(isLarge ? R.string.adMob_native_feed : R.string.adMob_native_feed_small));
                    // On success the AdMob card, already in the container, is filled in place by
                    // populateAdMobAd.
                    builder.forUnifiedNativeAd((nativeAd) -> populateAdMobAd(isLarge, googleAdView, googleMedia, googleTitle, googleBody, googleAction, googleIcon, googleLoading, nativeAd));

                    builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // If AdMob fails and isFbOnFail() is set, an Audience Network ad is
                            // loaded with the stored placement id. Otherwise the container is
                            // emptied, which lets the next attach try again.
                            if (Preferences.getInstance().isFbOnFail()) {
                                NativeAd nativeAd = new NativeAd(activity, Preferences.getInstance().getFbNative());
                                nativeAd.setAdListener(new NativeAdListener() {
                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // The container is emptied rather than left with a
                                        // placeholder, so the next attach of this row starts a new
                                        // request.
                                        viewHolder.clearContainer();
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // The AdMob card is swapped out for the Audience Network
                                        // card only once that ad has actually loaded.
                                        viewHolder.clearContainer();
                                        frameLayout.addView(fbCardView);
                                        // Any earlier registration is dropped before the views are
                                        // registered again below.
                                        nativeAd.unregisterView();
                                        AdChoicesView adChoices = new AdChoicesView(activity, nativeAd, nativeAdLayout);
                                        // Old AdChoices views are cleared first, so a repeated
                                        // load does not stack a second one in the slot.
                                        fbChoices.removeAllViews();
                                        fbChoices.addView(adChoices, 0);
                                        fbTitle.setText(nativeAd.getAdvertiserName());
                                        fbBody.setText(nativeAd.getAdBodyText());
                                        fbSocial.setText(nativeAd.getAdSocialContext());
                                        // INVISIBLE rather than GONE keeps the button's space, so
                                        // the card layout is the same with or without a call to
                                        // action.
                                        fbAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                                        fbAction.setText(nativeAd.getAdCallToAction());
                                        fbLable.setText(nativeAd.getSponsoredTranslation());

                                        // Only the title and the action button are registered as
                                        // clickable for the ad.
                                        List<View> clickableViews = new ArrayList<>();
                                        clickableViews.add(fbTitle);
                                        clickableViews.add(fbAction);
                                        // Registering passes the layout, media view, icon and
                                        // clickable views to the ad so it can render media and
                                        // handle clicks.
                                        nativeAd.registerViewForInteraction(nativeAdLayout, fbMedia, fbIcon, clickableViews);
                                        nativeAdLayout.setVisibility(View.VISIBLE);
                                        fbLoading.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }

                                    @Override
                                    public void onMediaDownloaded(Ad ad) {

                                    }
                                });

                                nativeAd.loadAd();
                            } else {
                                // With no fallback allowed, a failed AdMob load leaves the row
                                // empty until its next attach.
                                viewHolder.clearContainer();
                            }
                        }
                    }).build().loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

                } else {
                    // Audience Network first, AdMob as fallback
                    viewHolder.clearContainer();
                    // The Audience Network card goes in before loading so its placeholder shows
                    // meanwhile.
                    frameLayout.addView(fbCardView);

                    NativeAd nativeAd = new NativeAd(activity, Preferences.getInstance().getFbNative());
                    nativeAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Both preferences are read again when the error arrives, so the
                            // fallback follows the settings at that moment, not those from when
                            // the request started.
                            if (Preferences.getInstance().isFbAds() && Preferences.getInstance().isAdsOnFail()) {
                                // This fallback always uses the adMob_native_feed unit, for small
                                // rows as well as large ones.
                                AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.adMob_native_feed));
                                // The AdMob card is swapped in only once its ad has loaded,
                                // through attachAdMobAd.
                                builder.forUnifiedNativeAd((nativeAd) -> attachAdMobAd(viewHolder, frameLayout, googleCardView, isLarge, googleAdView, googleMedia, googleTitle, googleBody, googleAction, googleIcon, googleLoading, nativeAd));

                                builder.withAdListener(new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        super.onAdFailedToLoad(errorCode);
                                        // If the fallback also fails, the row is emptied and
                                        // retried on its next attach.
                                        viewHolder.clearContainer();
                                    }
                                }).build().loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
                            } else {
                                viewHolder.clearContainer();
                            }
                        }

                        // Fills the AdMob card the same way populateAdMobAd does, but first
                        // replaces the Audience Network card in the container with the AdMob card.
                        private void attachAdMobAd(NativeAdViewHolder holder, LinearLayout frameLayout, CardView googleCardView, boolean isLarge, UnifiedNativeAdView googleAdView, MediaView googleMedia, TextView googleTitle, TextView googleBody, Button googleAction, ImageView googleIcon, TextView googleLoading, UnifiedNativeAd unifiedNativeAd) {
                            holder.clearContainer();
                            frameLayout.addView(googleCardView);
                            // Small ads get no media view; the GONE set here is overridden when
                            // the ad view is made visible at the end.
                            if (isLarge) {
                                googleAdView.setVisibility(View.VISIBLE);
                                googleAdView.setMediaView(googleMedia);
                            } else {
                                googleAdView.setVisibility(View.GONE);
                            }

                            // Any ImageView the media view adds is set to adjust its bounds, so an
                            // image ad keeps its aspect ratio instead of being stretched to the
                            // view's size.
                            googleMedia.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                                @Override
                                public void onChildViewAdded(View parent, View child) {
                                    if (child instanceof ImageView) {
                                        ImageView imageView = (ImageView) child;
                                        imageView.setAdjustViewBounds(true);
                                    }
                                }

                                @Override
                                public void onChildViewRemoved(View parent, View child) {

                                }
                            });

                            // The asset views are registered with the ad view before their texts
                            // are set and before setNativeAd is called.
                            googleAdView.setHeadlineView(googleTitle);
                            googleAdView.setBodyView(googleBody);
                            googleAdView.setCallToActionView(googleAction);
                            googleAdView.setIconView(googleIcon);

                            ((TextView) googleAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                            ((TextView) googleAdView.getBodyView()).setText(unifiedNativeAd.getBody());
                            ((Button) googleAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                            // When the ad has no icon the icon view is hidden; otherwise it shows
                            // the icon's drawable and is made visible again.
                            if (unifiedNativeAd.getIcon() == null) {
                                googleAdView.getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) googleAdView.getIconView()).setImageDrawable(
                                        unifiedNativeAd.getIcon().getDrawable());
                                googleAdView.getIconView().setVisibility(View.VISIBLE);
                            }

                            // Attaching the ad comes last, after every asset view is registered
                            // and filled.
                            googleAdView.setNativeAd(unifiedNativeAd);
                            // This makes the ad view visible for both sizes, including small ads
                            // hidden above.
                            googleAdView.setVisibility(View.VISIBLE);
                            // The placeholder is removed only once the ad content is in place.
                            googleLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // In the Audience Network-first path its card is already in the
                            // container, so the views are filled in place without a swap.
                            nativeAd.unregisterView();
                            AdChoicesView adChoices = new AdChoicesView(activity, nativeAd, nativeAdLayout);
                            fbChoices.removeAllViews();
                            // AdChoicesView goes at index 0 of the cleared choices slot, the same
                            // as in the fallback path.
                            fbChoices.addView(adChoices, 0);
                            fbTitle.setText(nativeAd.getAdvertiserName());
                            fbBody.setText(nativeAd.getAdBodyText());
                            fbSocial.setText(nativeAd.getAdSocialContext());
                            fbAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                            fbAction.setText(nativeAd.getAdCallToAction());
                            fbLable.setText(nativeAd.getSponsoredTranslation());

                            List<View> clickableViews = new ArrayList<>();
                            clickableViews.add(fbTitle);
                            clickableViews.add(fbAction);
                            // The title and action button are the only views registered as
                            // clickable for the ad.
                            nativeAd.registerViewForInteraction(nativeAdLayout, fbMedia, fbIcon, clickableViews);
                            nativeAdLayout.setVisibility(View.VISIBLE);
                            fbLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }

                        @Override
                        public void onMediaDownloaded(Ad ad) {
                        }
                    });

                    // The request is sent after the listener is set, so every load outcome reaches
                    // it.
                    nativeAd.loadAd();
                }
            }
        }
    }

    /**
     * Fills an AdMob card that is already in the container, for the AdMob-first path. The
     * nativeTitle argument receives the loading placeholder, which is hidden once the ad is shown.
     */
    void populateAdMobAd(boolean isLarge, UnifiedNativeAdView googleAdView, MediaView googleMedia, TextView googleTitle, TextView googleBody, Button googleAction, ImageView googleIcon, TextView nativeTitle, UnifiedNativeAd unifiedNativeAd) {
        // Only large ads get a media view; for small ads the GONE set here is overridden at the
        // end, leaving the ad view visible.
        if (isLarge) {
            googleAdView.setVisibility(View.VISIBLE);
            googleAdView.setMediaView(googleMedia);
        } else {
            googleAdView.setVisibility(View.GONE);
        }

        // Child ImageViews of the media view keep their aspect ratio, as in attachAdMobAd.
        googleMedia.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });

        // The headline, body, action and icon views are registered with the ad view before they
        // are filled and before setNativeAd.
        googleAdView.setHeadlineView(googleTitle);
        googleAdView.setBodyView(googleBody);
        googleAdView.setCallToActionView(googleAction);
        googleAdView.setIconView(googleIcon);

        ((TextView) googleAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) googleAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) googleAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        // When getIcon() returns null the icon view is hidden. Otherwise it shows the icon's drawable
        // and is made visible again, because a recycled card may have hidden it earlier.
        if (unifiedNativeAd.getIcon() == null) {
            googleAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) googleAdView.getIconView()).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
            googleAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // Attaching the ad comes after all assets are registered and filled.
        googleAdView.setNativeAd(unifiedNativeAd);
        googleAdView.setVisibility(View.VISIBLE);
        // Hiding the placeholder reveals the filled ad in its place.
        nativeTitle.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates the type to the item, so the same ViewItem class can render differently
        // depending on what getViewType returns.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it changes only as the caller edits that list.
        return items.size();
    }

    /**
     * The options list inside a question row is a nested RecyclerView whose layout manager is set
     * once here; onBindViewHolder replaces only its adapter.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {

        TextView question;
        RecyclerView options;
        TextView total;

        public QuestionViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.tv_question);
            options = view.findViewById(R.id.rv_question);
            total = view.findViewById(R.id.tv_question_total);

            // setHasFixedSize tells the nested list that adapter changes do not change its own
            // size.
            options.setHasFixedSize(true);
            options.setLayoutManager(new LinearLayoutManager(activity));
        }
    }

    /**
     * Holds both states of an option row: the answer view for unvoted polls and resultLayout with
     * progress and percentage for voted ones; binding shows one and hides the other.
     */
    class PollViewHolder extends RecyclerView.ViewHolder {

        TextView answer;
        RelativeLayout resultLayout;
        ProgressBar progress;
        TextView percentage;
        TextView answerTitle;

        public PollViewHolder(View view) {
            super(view);
            answer = view.findViewById(R.id.tv_answer_value);
            resultLayout = view.findViewById(R.id.rv_answer_value);
            progress = view.findViewById(R.id.pb_question);
            percentage = view.findViewById(R.id.tv_question_progress);
            answerTitle = view.findViewById(R.id.tv_question_title);
        }
    }

    /**
     * Shared by types 10 and 11, which differ only in the heading text set during bind.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public TitleViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
        }
    }

    /**
     * The container holds the ad card; in the shown code every addView on it is preceded by
     * clearContainer, so it holds at most one card at a time.
     */
    class NativeAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Also carries the view type as its tag between bind and attach.
         */
        LinearLayout container;

        public NativeAdViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.native_container);
        }

        /**
         * Removal runs from the last index down, so the indices still to be removed stay valid as
         * children go; with no children the loop is skipped.
         */
        private void clearContainer() {
            if (container.getChildCount() != 0) {
                for (int i = container.getChildCount() - 1; i >= 0; i--)
                    container.removeViewAt(i);
            }
        }
    }

    /**
     * The loading row has no views to bind.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The promo row needs no view references; binding only sets full span and the click listener.
     */
    class PromoViewHolder extends RecyclerView.ViewHolder {
        public PromoViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the views of a match row, looked up once per holder so rebinding does not search the
     * view tree again.
     */
    class MatchViewHolder extends RecyclerView.ViewHolder {

        ImageView vs;
        ImageView winTeam;
        LinearLayout matchBackground;
        ImageView teamOneBackground;
        ImageView teamTwoBackground;
        TextView matchTime;
        TextView matchNumber;
        ImageView teamOneFlag;
        ImageView teamTwoFlag;
        TextView teamOneName;
        TextView teamTwoName;
        TextView stadium;
        TextView city;

        /**
         * The view ids must exist in row_match, or the fields stay null and binding fails.
         */
        MatchViewHolder(View itemView) {
            super(itemView);
            vs = itemView.findViewById(R.id.vs);
            winTeam = itemView.findViewById(R.id.win_team);
            matchBackground = itemView.findViewById(R.id.matchs_bg);
            teamOneBackground = itemView.findViewById(R.id.iv_match_team1_bg);
            teamTwoBackground = itemView.findViewById(R.id.iv_match_team2_bg);
            matchTime = itemView.findViewById(R.id.tv_match_time);
            matchNumber = itemView.findViewById(R.id.tv_match_no);
            teamOneFlag = itemView.findViewById(R.id.iv_match_team1);
            teamTwoFlag = itemView.findViewById(R.id.iv_match_team2);
            teamOneName = itemView.findViewById(R.id.tv_match_team1);
            teamTwoName = itemView.findViewById(R.id.tv_match_team2);
            stadium = itemView.findViewById(R.id.tv_match_stadium);
            city = itemView.findViewById(R.id.tv_match_city);
        }
    }

    /**
     * Holds the team row views; teamContainer takes the team color and teamBackground the team
     * drawable.
     */
    class TeamViewHolder extends RecyclerView.ViewHolder {

        ImageView teamBackground;
        LinearLayout teamContainer;
        ImageView teamFlag;
        TextView teamName;
        TextView shortName;
        TextView captain;

        TeamViewHolder(View itemView) {
            super(itemView);
            teamBackground = itemView.findViewById(R.id.iv_team_bg);
            teamContainer = itemView.findViewById(R.id.ll_team_container);
            teamFlag = itemView.findViewById(R.id.iv_team);
            teamName = itemView.findViewById(R.id.tv_team_name);
            shortName = itemView.findViewById(R.id.tv_team_shortname);
            captain = itemView.findViewById(R.id.tv_team_captain);
        }
    }

    /**
     * Holds the player row views; playerName may get the captain suffix at bind time.
     */
    class PlayerViewHolder extends RecyclerView.ViewHolder {

        ImageView playerImage;
        TextView playerName;
        TextView playerRole;
        TextView batStyle;

        PlayerViewHolder(View itemView) {
            super(itemView);
            playerImage = itemView.findViewById(R.id.iv_player);
            playerName = itemView.findViewById(R.id.tv_player_name);
            playerRole = itemView.findViewById(R.id.tv_player_role);
            batStyle = itemView.findViewById(R.id.tv_player_batStyle);
        }
    }

    /**
     * parent is the row whose background switches between the header color and transparent.
     */
    class StatViewHolder extends RecyclerView.ViewHolder {

        TextView key;
        TextView value;
        LinearLayout parent;

        StatViewHolder(View itemView) {
            super(itemView);
            key = itemView.findViewById(R.id.key);
            value = itemView.findViewById(R.id.value);
            parent = itemView.findViewById(R.id.parent);
        }
    }

    /**
     * Holds the history row views; background takes the two-team gradient.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {

        LinearLayout background;
        ImageView teamOneBackground;
        ImageView teamTwoBackground;
        TextView year;
        TextView winner;
        TextView runner;
        TextView player;
        TextView status;

        public HistoryViewHolder(View view) {
            super(view);
            background = view.findViewById(R.id.view);
            teamOneBackground = view.findViewById(R.id.iv_match_team1_bg);
            teamTwoBackground = view.findViewById(R.id.iv_match_team2_bg);
            year = view.findViewById(R.id.tv_history_year);
            winner = view.findViewById(R.id.tv_history_winner);
            runner = view.findViewById(R.id.tv_history_runner);
            player = view.findViewById(R.id.tv_history_player);
            status = view.findViewById(R.id.tv_history_status);
        }
    }

    /**
     * Holds the news row views; the title's text size is reset on every bind.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView date;
        ImageView thumb;

        NewsViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            thumb = view.findViewById(R.id.thumb);
        }
    }

    /**
     * Holds the promote row views; action and the whole row both open the banner link.
     */
    class PromoteViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView description;
        TextView title;
        Button action;

        public PromoteViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.promote_Icon);
            description = itemView.findViewById(R.id.promote_Desc);
            title = itemView.findViewById(R.id.promote_Title);
            action = itemView.findViewById(R.id.promote_action);
        }
    }

    /**
     * Used by both type 16, which sets only teamName, and type 17, which fills every column.
     */
    class PointTableViewHolder extends RecyclerView.ViewHolder {

        TextView teamName;
        TextView played;
        TextView won;
        TextView lost;
        TextView noResult;
        TextView points;
        TextView netRunRate;

        PointTableViewHolder(View view) {
            super(view);
            teamName = view.findViewById(R.id.tv_point_team_name);
            played = view.findViewById(R.id.tv_point_p);
            won = view.findViewById(R.id.tv_point_w);
            lost = view.findViewById(R.id.tv_point_l);
            noResult = view.findViewById(R.id.tv_point_nr);
            points = view.findViewById(R.id.tv_point_ptr);
            netRunRate = view.findViewById(R.id.tv_point_nrr);
        }
    }
}
