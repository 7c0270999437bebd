/*
 * Gson model pairing an id with score and over text. Both are kept as Strings exactly as received.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InningsScore implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("score")
    private String score;

    @Expose
    @SerializedName("over")
    private String over;

    public String getId() {
        return id;
    }

    public String getScore() {
        return score;
    }

    public String getOver() {
        return over;
    }
}
