/*
 * Shows one match's details: onViewCreated reads a Match from the "team" argument, rebinds the
 * views and calls bindMatch with it or with the static LiveScroreActivity.match. bindMatch fills
 * team names, description, series, date, toss, stadium and city, and wires each team name to a
 * click handler. A tap goes through AdsManager's interstitial, and its callback starts
 * TeamActivity with the team's title, a squad URL and the team object looked up by id. The squad
 * URL needs settings, which the base onViewCreated sets before any tap can happen.
 */
package livescore.online.cricketscores.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.activities.LiveScroreActivity;
import livescore.online.cricketscores.activities.TeamActivity;
import livescore.online.cricketscores.d.Match;
import livescore.online.cricketscores.utilities.AdsManager;
import livescore.online.cricketscores.utilities.ApiClient;
import livescore.online.cricketscores.utilities.AppUtils;

public class TeamInfoFragment extends BaseScoreFragment {

    TextView team1Text;

    TextView team2Text;

    TextView infoMatch, infoSeries, infoDate, infoToss, infoStadium, infoCity;

    Match match;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The "team" argument must hold a Match. When its match id is empty, the static
        // LiveScroreActivity.match is shown instead.
        match = (Match) getArguments().getSerializable("team");
        bindViews(view);
        if (!TextUtils.isEmpty(match.getMatchId()))
            bindMatch(match);
        else bindMatch(LiveScroreActivity.match);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_info;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        team1Text = (TextView) view.findViewById(R.id.tv_match_team1);
        team2Text = (TextView) view.findViewById(R.id.tv_match_team2);
        infoMatch = (TextView) view.findViewById(R.id.tv_info_match);
        infoSeries = (TextView) view.findViewById(R.id.tv_info_series);
        infoDate = (TextView) view.findViewById(R.id.tv_info_date);
        infoToss = (TextView) view.findViewById(R.id.tv_info_toss);
        infoStadium = (TextView) view.findViewById(R.id.tv_info_stadium);
        infoCity = (TextView) view.findViewById(R.id.tv_info_city);
    }

    /**
     * The click lambdas capture this parameter, so taps open the teams of the match actually
     * shown, which may be LiveScroreActivity.match rather than the match field.
     */
    public void bindMatch(Match match) {
        team1Text.setText(match.getTeam1().getName());
        team2Text.setText(match.getTeam2().getName());
        team1Text.setOnClickListener(v -> onTeamOneClicked(match, v));
        team2Text.setOnClickListener(v -> onTeamTwoClicked(match, v));
        infoMatch.setText(match.getMatchInfo().getMatchDesc());
        infoSeries.setText(match.getSeriesName());
        // startTime must be a numeric string. Anything else makes Long.parseLong throw
        // NumberFormatException.
        infoDate.setText(AppUtils.formatDate(Long.parseLong(match.getMatchInfo().getStartTime())));
        // A missing toss shows "-" instead of an empty field.
        infoToss.setText(match.getMatchInfo().getToss() == null ? "-" : match.getMatchInfo().getToss());
        infoStadium.setText(match.getVenue().getName());
        // Keeps the text before the first comma, e.g. "Leeds, England" gives "Leeds"; a location
        // with no comma is shown whole.
        infoCity.setText(match.getVenue().getLocation().split(",")[0]);
    }

    private void onTeamOneClicked(Match match, View v) {
        // The team screen opens only from the callback handed to showInterstitial, so it depends
        // on AdsManager invoking that callback.
        AdsManager.getInstance().showInterstitial(true, false, () -> {
            openTeamOneScreen(match);
        });
    }

    private void openTeamOneScreen(Match match) {
        Intent intent = new Intent(getActivity(), TeamActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", match.getTeam1().getName());
        // Example: series "31" and team id "9" give seriesTeamsUrl with SID replaced by 31,
        // followed by "/9/squads".
        intent.putExtra("squad", ApiClient.seriesTeamsUrl.replace("SID", settings.getSeries()) + "/" + match.getTeam1().getId() + "/squads");
        // The team id must be a numeric string; Integer.parseInt throws NumberFormatException
        // otherwise.
        intent.putExtra("team", AppUtils.getTeamById(Integer.parseInt(match.getTeam1().getId())));
        startActivity(intent);
    }

    private void onTeamTwoClicked(Match match, View v) {
        AdsManager.getInstance().showInterstitial(true, false, () -> {
            openTeamTwoScreen(match);
        });
    }

    private void openTeamTwoScreen(Match match) {
        Intent intent = new Intent(getActivity(), TeamActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Same as openTeamOneScreen but for team2; the squad URL follows the same pattern with
        // team2's id.
        intent.putExtra("squad", ApiClient.seriesTeamsUrl.replace("SID", settings.getSeries()) + "/" + match.getTeam2().getId() + "/squads");
        intent.putExtra("title", match.getTeam2().getName());
        intent.putExtra("team", AppUtils.getTeamById(Integer.parseInt(match.getTeam2().getId())));
        startActivity(intent);
    }

}
