/*
 * Gson model of a single match summary that can sit in a ViewItem list. It holds year, headline,
 * both team codes, winner, runner-up and "mom" as plain Strings.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchSummary extends ViewItem implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("year")
    private String year;

    @Expose
    @SerializedName("headline")
    private String headline;

    @Expose
    @SerializedName("team1_code")
    private String team1Code;

    @Expose
    @SerializedName("team2_code")
    private String team2Code;

    @Expose
    @SerializedName("winner")
    private String winner;

    @Expose
    @SerializedName("runnerup")
    private String runnerUp;

    /**
     * A single String here, unlike the integer list under the same key in MatchInfo.
     */
    @Expose
    @SerializedName("mom")
    private String manOfTheMatch;

    public String getTeam1Code() {
        return team1Code;
    }

    public String getTeam2Code() {
        return team2Code;
    }

    public String getYear() {
        return year;
    }

    public String getHeadline() {
        return headline;
    }

    public String getWinner() {
        return winner;
    }

    public String getRunnerUp() {
        return runnerUp;
    }

    public String getManOfTheMatch() {
        return manOfTheMatch;
    }

    public String getId() {
        return id;
    }

    /**
     * Fixed code 5, so every instance of this class is treated as the same row type by code that
     * switches on getViewType.
     */
    @Override
    public int getViewType() {
        return 5;
    }
}
