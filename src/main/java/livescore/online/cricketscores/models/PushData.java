package livescore.online.cricketscores.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import livescore.online.cricketscores.d.TeamRef;

/**
 * Parsed from a push notification's additional data: data.id is a news id or an app package.
 */
public class PushData {

    @Expose
    @SerializedName("data")
    private TeamRef teamRef;

    public TeamRef getTeamRef() {
        return teamRef;
    }
}
