/*
 * Gson model of one over's snapshot. It holds the over number, score, commentary, wickets, a
 * summary and runs. It also holds the current striker, non-striker and bowler with their figures,
 * all as Strings.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OverSummary implements Serializable {

    @Expose
    @SerializedName("o_no")
    private String overNumber;

    @Expose
    @SerializedName("score")
    private String score;

    @Expose
    @SerializedName("comm")
    private String commentary;

    @Expose
    @SerializedName("wkts")
    private String wickets;

    /**
     * The "o_summary" text is kept separate from the "comm" commentary and the "runs" value.
     */
    @Expose
    @SerializedName("o_summary")
    private String overSummary;

    @Expose
    @SerializedName("runs")
    private String runs;

    /**
     * The "bat_s_" prefix groups the striker's name, runs and balls.
     */
    @Expose
    @SerializedName("bat_s_name")
    private String strikerName;

    @Expose
    @SerializedName("bat_s_runs")
    private String strikerRuns;

    @Expose
    @SerializedName("bat_s_balls")
    private String strikerBalls;

    /**
     * The "bat_ns_" prefix carries the same three values for the non-striker.
     */
    @Expose
    @SerializedName("bat_ns_name")
    private String nonStrikerName;

    @Expose
    @SerializedName("bat_ns_runs")
    private String nonStrikerRuns;

    @Expose
    @SerializedName("bat_ns_balls")
    private String nonStrikerBalls;

    /**
     * The "bowl_" prefix groups the bowler's name and figures, mirroring BowlingFigures but
     * flattened into this object.
     */
    @Expose
    @SerializedName("bowl_name")
    private String bowlerName;

    @Expose
    @SerializedName("bowl_overs")
    private String bowlerOvers;

    @Expose
    @SerializedName("bowl_maidens")
    private String bowlerMaidens;

    @Expose
    @SerializedName("bowl_runs")
    private String bowlerRuns;

    @Expose
    @SerializedName("bowl_wickets")
    private String bowlerWickets;

    /**
     * Read from the short key "evt" and passed through as text.
     */
    @Expose
    @SerializedName("evt")
    private String event;

    public String getOverNumber() {
        return overNumber;
    }

    public String getScore() {
        return score;
    }

    public String getCommentary() {
        return commentary;
    }

    public String getWickets() {
        return wickets;
    }

    public String getOverSummary() {
        return overSummary;
    }

    public String getRuns() {
        return runs;
    }

    public String getStrikerName() {
        return strikerName;
    }

    public String getStrikerRuns() {
        return strikerRuns;
    }

    public String getStrikerBalls() {
        return strikerBalls;
    }

    public String getNonStrikerName() {
        return nonStrikerName;
    }

    public String getNonStrikerRuns() {
        return nonStrikerRuns;
    }

    public String getNonStrikerBalls() {
        return nonStrikerBalls;
    }

    public String getBowlerName() {
        return bowlerName;
    }

    public String getBowlerOvers() {
        return bowlerOvers;
    }

    public String getBowlerMaidens() {
        return bowlerMaidens;
    }

    public String getBowlerRuns() {
        return bowlerRuns;
    }

    public String getBowlerWickets() {
        return bowlerWickets;
    }

    public String getEvent() {
        return event;
    }
}
