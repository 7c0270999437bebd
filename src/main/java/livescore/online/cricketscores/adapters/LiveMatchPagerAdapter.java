/*
 * Shows one live_screen card per Match in a ViewPager. instantiateItem inflates the card, binds
 * its views into instance fields, and fills in venue, time, names, flags, colours, scores and
 * status. Those fields are shared by all pages and refer to the page bound last, so bindViews must
 * run before they are used. Tapping either card opens LiveScroreActivity through an AdsManager
 * interstitial callback, unless a team is undecided. setMatches, together with getItemPosition,
 * rebuilds every page.
 */
package livescore.online.cricketscores.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.activities.LiveScroreActivity;
import livescore.online.cricketscores.fragments.TodayFragment;
import livescore.online.cricketscores.d.Innings;
import livescore.online.cricketscores.d.Match;
import livescore.online.cricketscores.utilities.AdsManager;
import livescore.online.cricketscores.utilities.ApiClient;
import livescore.online.cricketscores.utilities.AppUtils;

public class LiveMatchPagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<Match> matches = new ArrayList<>();
    /**
     * Reassigned by every bindViews call, so after several pages exist these fields refer only to
     * the last page's views.
     */
    LinearLayout team1Layout;
    LinearLayout team2Layout;
    LinearLayout matchBackground;

    ImageView team1Background;
    ImageView team2Background;
    ImageView team1Logo;
    ImageView team2Logo;
    ImageView loaderContainer;

    TextView timeText;
    TextView matchNoText;
    TextView team1NameText;
    TextView team2NameText;
    TextView stadiumText;
    TextView cityText;
    TextView team1ScoreText;
    TextView team2ScoreText;
    TextView team1OverText;
    TextView team2OverText;
    TextView team1CrrText;
    TextView team2CrrText;
    TextView statusText;
    TextView liveButton;

    CardView watchCard;
    CardView liveCard;
    /**
     * Cleared after the first run, so the intro animation plays at most once per adapter instance.
     */
    private boolean shouldAnimate = true;

    public LiveMatchPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {

        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        View itemView = layoutInflater.inflate(R.layout.live_screen, container, false);
        bindViews(itemView);

        // The reads below assume venue, teams and team ids are non-null; only matchInfo and the
        // two innings are checked.
        final Match match = matches.get(position);
        stadiumText.setText(match.getVenue().getName());
        stadiumText.setSelected(true);
        cityText.setText(match.getVenue().getLocation());

        if (match.getMatchInfo() != null) {
            // The start time is held as a string of a long, parsed here before
            // AppUtils.formatMatchTime formats it.
            timeText.setText(AppUtils.formatMatchTime(Long.parseLong(match.getMatchInfo().getStartTime())));
            matchNoText.setText(match.getMatchInfo().getMatchDesc());
            Innings team1Innings = match.getFirstInnings();
            int[] colorsInt;
            int[] colorsInt2;
            // Names, colours and flags are chosen in the same branch, so each side's name, logo,
            // gradient colour and background all follow the same team.
            if (team1Innings != null) {
                // The team that batted first goes on the left.
                if (match.getTeam1().getId().equals(team1Innings.getId())) {
                    team1NameText.setText(match.getTeam1().getName());
                    team2NameText.setText(match.getTeam2().getName());
                    colorsInt = AppUtils.getTeamColors(activity, match.getTeam1().getShortName());
                    colorsInt2 = AppUtils.getTeamColors(activity, match.getTeam2().getShortName());
                    // The flag URL is formed by putting the team id in place of "TEAMID" in
                    // ApiClient.flagImageUrl; Glide loads it into the logo view.
                    Glide.with(activity).load(ApiClient.flagImageUrl.replace("TEAMID", match.getTeam1().getId())).into(team1Logo);
                    Glide.with(activity).load(ApiClient.flagImageUrl.replace("TEAMID", match.getTeam2().getId())).into(team2Logo);
                } else {
                    team1NameText.setText(match.getTeam2().getName());
                    team2NameText.setText(match.getTeam1().getName());
                    colorsInt = AppUtils.getTeamColors(activity, match.getTeam2().getShortName());
                    colorsInt2 = AppUtils.getTeamColors(activity, match.getTeam1().getShortName());
                    Glide.with(activity).load(ApiClient.flagImageUrl.replace("TEAMID", match.getTeam2().getId())).into(team1Logo);
                    Glide.with(activity).load(ApiClient.flagImageUrl.replace("TEAMID", match.getTeam1().getId())).into(team2Logo);
                }

                // Each score overwrites the texts, so only the last entry is shown. For example,
                // entries (120/5, 20.0) then (150/6, 25.0) show "150 / 6" and "( 25.0 )". An empty
                // list leaves the texts as inflated.
                for (Match.Score i : team1Innings.getScores()) {
                    String score = i.getScore();
                    String over = i.getOver();
                    team1ScoreText.setText(String.format("%s / %s", score, i.getWickets()));
                    team1OverText.setText(String.format("( %s )", over));
                }
            } else {
                team1ScoreText.setText("- / -");
                team1OverText.setText("( -- )");
                team1NameText.setText(match.getTeam1().getName());
                team2NameText.setText(match.getTeam2().getName());
                colorsInt = AppUtils.getTeamColors(activity, match.getTeam1().getShortName());
                colorsInt2 = AppUtils.getTeamColors(activity, match.getTeam2().getShortName());
                Glide.with(activity).load(ApiClient.flagImageUrl.replace("TEAMID", match.getTeam1().getId())).into(team1Logo);
                Glide.with(activity).load(ApiClient.flagImageUrl.replace("TEAMID", match.getTeam2().getId())).into(team2Logo);
            }

            // colorsInt[0] of each side forms the left-to-right gradient behind the card, and
            // colorsInt[1] is used as a drawable resource for each side's background.
            // getTeamColors must therefore return at least two entries.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colorsInt[0], colorsInt2[0]});
            gradientDrawable.setCornerRadius(0f);
            matchBackground.setBackground(gradientDrawable);
            team1Background.setImageResource(colorsInt[1]);
            team2Background.setImageResource(colorsInt2[1]);

            Innings team2Innings = match.getSecondInnings();
            if (team2Innings != null) {
                for (Match.Score i : team2Innings.getScores()) {
                    String score = i.getScore();
                    String over = i.getOver();
                    team2ScoreText.setText(String.format("%s / %s", score, i.getWickets()));
                    team2OverText.bringToFront();
                    team2OverText.setText(String.format("( %s )", over));
                }
            } else {
                // With no second innings yet, the right side shows placeholder score and overs.
                team2ScoreText.setText("- / -");
                team2OverText.setText("( -- )");
                // Only when team 1 is on the left; a team 2 that batted first keeps the left side.
                if (team1Innings == null || match.getTeam1().getId().equals(team1Innings.getId())) {
                    team1NameText.setText(match.getTeam1().getName());
                    team2NameText.setText(match.getTeam2().getName());

                    // Only the right-hand flag is reloaded here; the left flag and both colour
                    // sets from above are kept.
                    Glide.with(activity).load(ApiClient.flagImageUrl.replace("TEAMID", match.getTeam2().getId())).into(team2Logo);
                }
            }

            // The single line, marquee ellipsize and selected state together let a long status
            // scroll; a null or empty status hides the view.
            final String status = match.getMatchInfo().getStatus();
            statusText.setSingleLine(true);
            statusText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            statusText.setSelected(true);
            statusText.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
            statusText.setText(status);
            // The page at TodayFragment.initialPage is labelled "Match Live" and, on its first
            // bind only, starts the animations; other pages read "Match Info".
            if (TodayFragment.initialPage == position) {
                if (shouldAnimate) {
                    // Runs just after bindViews for this page, so the shared fields point at this
                    // page's views.
                    startAnimations();
                    shouldAnimate = false;
                }
                liveButton.setText("Match Live");
            } else {
                liveButton.setText("Match Info");
            }

            // Each listener captures this page's match, so taps stay correct after the shared view
            // fields are rebound for other pages.
            watchCard.setOnClickListener((v) -> onWatchCardClick(match, v));

            liveCard.setOnClickListener((v) -> onLiveCardClick(match, v));
        }

        // The inflated view is both added and returned as the page key, which isViewFromObject
        // compares by identity and destroyItem removes.
        container.addView(itemView);
        return itemView;

    }

    private void onWatchCardClick(final Match match, View v) {
        // A match whose team short name contains "tbc" (case-sensitive) is not opened; a toast is
        // shown instead.
        if (match.getTeam1().getShortName().contains("tbc") || match.getTeam2().getShortName().contains("tbc")) {
            Toast.makeText(activity, "Teams not decided.", Toast.LENGTH_SHORT).show();
        } else {
            // The launch is handed to AdsManager.showInterstitial as a callback; the activity
            // starts when that callback runs.
            AdsManager.getInstance().showInterstitial(true, false, () -> openWatchCard(match));
        }
    }

    private void openWatchCard(Match match) {
        // The Match goes in the "team" extra, and "flag" is true when a first innings exists;
        // openLiveCard builds the same intent.
        Intent i1 = new Intent(activity, LiveScroreActivity.class);
        i1.putExtra("team", match);
        i1.putExtra("flag", (match.getFirstInnings() != null));
        activity.startActivity(i1);
    }

    private void onLiveCardClick(final Match match, View v) {
        // Applies the same "tbc" check and toast as onWatchCardClick.
        if (match.getTeam1().getShortName().contains("tbc") || match.getTeam2().getShortName().contains("tbc")) {
            Toast.makeText(activity, "Teams not decided.", Toast.LENGTH_SHORT).show();
        } else {
            AdsManager.getInstance().showInterstitial(true, false, () -> openLiveCard(match));
        }
    }

    private void openLiveCard(Match match) {
        Intent i1 = new Intent(activity, LiveScroreActivity.class);
        i1.putExtra("team", match);
        i1.putExtra("flag", (match.getFirstInnings() != null));
        activity.startActivity(i1);
    }

    /**
     * Rebinds every shared view field to the given page's views, so it must run before
     * instantiateItem reads any of them.
     */
    private void bindViews(View view) {
        liveCard = (CardView) view.findViewById(R.id.onLive);
        team1Layout = (LinearLayout) view.findViewById(R.id.match1);
        team2Layout = (LinearLayout) view.findViewById(R.id.match2);
        loaderContainer = (ImageView) view.findViewById(R.id.rl_loader_container);
        watchCard = (CardView) view.findViewById(R.id.watch_card);
        matchBackground = (LinearLayout) view.findViewById(R.id.matchs_bg);
        team1Background = (ImageView) view.findViewById(R.id.iv_match_team1_bg);
        team2Background = (ImageView) view.findViewById(R.id.iv_match_team2_bg);
        timeText = (TextView) view.findViewById(R.id.tv_match_time);
        matchNoText = (TextView) view.findViewById(R.id.tv_match_no);
        team1Logo = (ImageView) view.findViewById(R.id.iv_match_team1);
        team2Logo = (ImageView) view.findViewById(R.id.iv_match_team2);
        team1NameText = (TextView) view.findViewById(R.id.tv_match_team1);
        team2NameText = (TextView) view.findViewById(R.id.tv_match_team2);
        stadiumText = (TextView) view.findViewById(R.id.tv_match_stadium);
        cityText = (TextView) view.findViewById(R.id.tv_match_city);
        team1ScoreText = (TextView) view.findViewById(R.id.tv_team1_score);
        team2ScoreText = (TextView) view.findViewById(R.id.tv_team2_score);
        team1OverText = (TextView) view.findViewById(R.id.tv_team1_over);
        team2OverText = (TextView) view.findViewById(R.id.tv_team2_over);
        team1CrrText = (TextView) view.findViewById(R.id.tv_team1_crr);
        team2CrrText = (TextView) view.findViewById(R.id.tv_team2_crr);
        statusText = (TextView) view.findViewById(R.id.tv_match_status);
        liveButton = (TextView) view.findViewById(R.id.live_button);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as this page's object.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Returns 0 until setMatches supplies a list.
        return matches.size();
    }

    private void startAnimations() {
        Animation animIn = AnimationUtils.loadAnimation(activity, R.anim.transition_in);
        Animation animOut = AnimationUtils.loadAnimation(activity, R.anim.transition_out);
        // Scales the watch card from half to full size around its centre over 2000 ms at a
        // constant rate. The team blocks use transition_in and transition_out, and the loader uses
        // the vibrate animation.
        ScaleAnimation anim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(2000);
        anim.setInterpolator(new LinearInterpolator());
        team1Layout.startAnimation(animIn);
        team2Layout.startAnimation(animOut);
        loaderContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.vibrate));
        watchCard.startAnimation(anim);
    }

    public void setMatches(List<Match> matches) {
        // The list is kept by reference, so later changes to it are only reflected after another
        // notify.
        this.matches = matches;
        notifyDataSetChanged();
    }

    // Forces every page to be recreated when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
