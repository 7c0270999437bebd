/*
 * List row (view type 17) that holds a team list parsed from either "teams" or "Teams". Only the
 * lowercase list has a getter.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamsResponse extends ViewItem {

    @Expose
    @SerializedName("teams")
    private List<Innings> teams = null;

    @Expose
    @SerializedName("Teams")
    private List<Innings> capitalizedTeams = null;

    public List<Innings> getTeams() {
        return teams;
    }

    @Override
    public int getViewType() {
        return 17;
    }
}
