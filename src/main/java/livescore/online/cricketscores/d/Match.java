/*
 * Gson model of a cricket match, parsed from list items and from detail and scorecard payloads, so
 * only the fields a given source sends are non-null. Match is Serializable so it can travel in
 * intent extras and fragment arguments, and Java serialization then needs every non-null nested
 * object it holds to be Serializable as well. The nested Score and Innings form a chain on top of
 * InningsScore: a scorecard innings is itself a Score, its total, plus its batting, bowling and
 * fall-of-wickets lists.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from series/{id}/matches items and from match/{id} and match/{id}/scorecard. Team codes
 * are the teams' short names.
 */
public class Match extends ViewItem implements Serializable {

    @Expose
    @SerializedName("match_id")
    private String matchId;

    @Expose
    @SerializedName("series_name")
    private String seriesName;

    @Expose
    @SerializedName("team1")
    private Team team1;

    @Expose
    @SerializedName("team2")
    private Team team2;

    @Expose
    @SerializedName("venue")
    private Venue venue;

    @Expose
    @SerializedName("match_info")
    private MatchInfo matchInfo;

    /**
     * This type is fully qualified because inside Match the simple name Innings means the nested
     * Match.Innings; this field and secondInnings are the top-level d.Innings, which carries the
     * team id and its scores list.
     */
    @Expose
    @SerializedName("first_innings")
    private livescore.online.cricketscores.d.Innings firstInnings;

    @Expose
    @SerializedName("second_innings")
    private livescore.online.cricketscores.d.Innings secondInnings;

    /**
     * This field is the nested Match.Innings, a full scorecard innings, unlike firstInnings and
     * secondInnings.
     */
    @Expose
    @SerializedName("current_innings")
    private Innings currentInnings;

    @Expose
    @SerializedName("players")
    private List<PlayerItem> players;

    /**
     * Each entry is a nested Match.Innings, one per innings of the scorecard.
     */
    @Expose
    @SerializedName("scorecard")
    private List<Innings> scorecard;

    @Expose
    @SerializedName("commentary")
    private List<OverSummary> commentary;

    private boolean winner;

    public String getMatchId() {
        return matchId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public Team getTeam1() {
        return team1;
    }

    public Team getTeam2() {
        return team2;
    }

    public Venue getVenue() {
        return venue;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    public livescore.online.cricketscores.d.Innings getFirstInnings() {
        return firstInnings;
    }

    public livescore.online.cricketscores.d.Innings getSecondInnings() {
        return secondInnings;
    }

    public Innings getCurrentInnings() {
        return currentInnings;
    }

    public List<PlayerItem> getPlayers() {
        return players;
    }

    public List<Innings> getScorecard() {
        return scorecard;
    }

    public List<OverSummary> getCommentary() {
        return commentary;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public int getViewType() {
        // Every match row reports type 0, which sets it apart from AdBanner's 15 and from Innings'
        // 1 or 17.
        return 0;
    }

    /**
     * One score line of an innings: InningsScore's score and over, with the wickets.
     */
    public static class Score extends InningsScore {

        /**
         * The wicket count is kept as a string, like the score and over it inherits.
         */
        @Expose
        @SerializedName("wickets")
        private String wickets;

        public String getWickets() {
            return wickets;
        }
    }

    /**
     * One scorecard innings: its name, the total as a Score, and the batting, bowling, fall of
     * wickets and extras. yet_to_bat is a comma-separated list of player ids.
     */
    public static class Innings extends Score {

        /**
         * The innings name sits beside the inherited score, over and wickets, so one object holds
         * both the total and its details.
         */
        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("batsmen")
        private List<BattingScore> batsmen;

        @Expose
        @SerializedName("bowlers")
        private List<BowlingFigures> bowlers;

        /**
         * Each fall of wicket is a plain InningsScore, a score and an over, without the wickets
         * field that Score adds.
         */
        @Expose
        @SerializedName("fow")
        private List<InningsScore> fallOfWickets;

        @Expose
        @SerializedName("extras")
        private Extras extras;

        @Expose
        @SerializedName("yet_to_bat")
        private String yetToBat;

        public String getName() {
            return name;
        }

        public List<BattingScore> getBatsmen() {
            return batsmen;
        }

        public List<BowlingFigures> getBowlers() {
            return bowlers;
        }

        public List<InningsScore> getFallOfWickets() {
            return fallOfWickets;
        }

        public Extras getExtras() {
            return extras;
        }

        public String getYetToBat() {
            return yetToBat;
        }
    }
}
