/*
 * Gson model reused for team rows, points-table rows and the per-innings header of a match, so
 * which fields are filled depends on the source. All counts and rates arrive as strings and stay
 * strings. viewType has no @Expose and no JSON name, which lets the same class draw as different
 * row kinds depending on where it was loaded.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from series/{sid}/teams (team rows, type 1), pointtable/{series} group arrays (rows set to
 * 17) and a match's first_innings/second_innings (the batting team's id and its scores).
 */
public class Innings extends ViewItem implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("s_name")
    private String shortName;

    @Expose
    @SerializedName("captain")
    private String captain;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("played")
    private String played;

    @Expose
    @SerializedName("won")
    private String won;

    @Expose
    @SerializedName("lost")
    private String lost;

    @Expose
    @SerializedName("nr")
    private String noResult;

    @Expose
    @SerializedName("points")
    private String points;

    @Expose
    @SerializedName("nrr")
    private String netRunRate;

    /**
     * A list of Match.Score entries, each holding a score, an over and wickets; it is filled when
     * this object is a match's first or second innings.
     */
    @Expose
    @SerializedName("scores")
    private List<Match.Score> scores;

    /**
     * The default is 1, the team-row type. Gson builds this class through its no-arg constructor,
     * so the initializer value survives parsing, and points-table code changes it to 17 through
     * setViewType.
     */
    private int viewType = 1;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getCaptain() {
        return captain;
    }

    public String getUrl() {
        return url;
    }

    public String getPlayed() {
        return played;
    }

    public String getWon() {
        return won;
    }

    public String getLost() {
        return lost;
    }

    public String getNoResult() {
        return noResult;
    }

    public String getPoints() {
        return points;
    }

    public String getNetRunRate() {
        return netRunRate;
    }

    public List<Match.Score> getScores() {
        return scores;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
