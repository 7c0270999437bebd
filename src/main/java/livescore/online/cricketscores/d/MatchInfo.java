/*
 * Gson model of a match's timing, description, state, status, toss and winner, all read as Strings
 * except "mom".
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MatchInfo implements Serializable {

    @Expose
    @SerializedName("start_time")
    private String startTime;

    @Expose
    @SerializedName("match_desc")
    private String matchDesc;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Here "mom" is parsed as a JSON array of integers; MatchSummary reads the same key as a
     * single String, so the two shapes are not interchangeable.
     */
    @Expose
    @SerializedName("mom")
    private List<Integer> manOfTheMatch;

    @Expose
    @SerializedName("toss")
    private String toss;

    @Expose
    @SerializedName("winning_team_id")
    private String winningTeamId;

    public String getToss() {
        return toss;
    }

    public List<Integer> getManOfTheMatch() {
        return manOfTheMatch;
    }

    public String getWinningTeamId() {
        return winningTeamId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getMatchDesc() {
        return matchDesc;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }
}
