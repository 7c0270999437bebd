/*
 * Gson model of an innings' extras read from short keys ("t", "b", "lb", "wd", "nb"). Values are
 * kept as Strings, so the total is read from "t" as sent rather than summed from the parts.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Extras implements Serializable {

    @Expose
    @SerializedName("t")
    private String total;

    @Expose
    @SerializedName("b")
    private String byes;

    @Expose
    @SerializedName("lb")
    private String legByes;

    @Expose
    @SerializedName("wd")
    private String wides;

    @Expose
    @SerializedName("nb")
    private String noBalls;

    public String getTotal() {
        return total;
    }

    public String getByes() {
        return byes;
    }

    public String getLegByes() {
        return legByes;
    }

    public String getWides() {
        return wides;
    }

    public String getNoBalls() {
        return noBalls;
    }
}
