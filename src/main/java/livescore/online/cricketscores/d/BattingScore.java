/*
 * Gson model for one batter's line in a scorecard, read from short JSON keys. Every count is held
 * as a String, so callers must parse it before doing arithmetic. It implements Serializable, so
 * instances can go through Java serialization.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BattingScore implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("strike")
    private String strike;

    /**
     * Short keys: "r" is runs, "b" is balls; "4s" and "6s" follow.
     */
    @Expose
    @SerializedName("r")
    private String runs;

    @Expose
    @SerializedName("b")
    private String balls;

    @Expose
    @SerializedName("4s")
    private String fours;

    @Expose
    @SerializedName("6s")
    private String sixes;

    @Expose
    @SerializedName("out_desc")
    private String outDesc;

    public String getOutDesc() {
        return outDesc;
    }

    public String getId() {
        return id;
    }

    public String getStrike() {
        return strike;
    }

    public String getRuns() {
        return runs;
    }

    public String getBalls() {
        return balls;
    }

    public String getFours() {
        return fours;
    }

    public String getSixes() {
        return sixes;
    }
}
