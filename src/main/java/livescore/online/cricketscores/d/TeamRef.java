/*
 * Gson model that keeps only a team's id.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamRef {

    @Expose
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
