/*
 * Gson model for one bowler's figures, keyed by single letters "o", "m", "r" and "w". All values
 * stay Strings, so overs such as "4.2" keep their text form.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BowlingFigures implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("o")
    private String overs;

    @Expose
    @SerializedName("m")
    private String maidens;

    @Expose
    @SerializedName("r")
    private String runs;

    @Expose
    @SerializedName("w")
    private String wickets;

    public String getId() {
        return id;
    }

    public String getOvers() {
        return overs;
    }

    public String getMaidens() {
        return maidens;
    }

    public String getRuns() {
        return runs;
    }

    public String getWickets() {
        return wickets;
    }
}
