package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parsed from series/{id}/matches and series/{sid}/teams/{tid}/matches ("matches"), and from
 * HistoryFragment's embedded text ("history").
 */
public class CommentaryResponse {

    @Expose
    @SerializedName("matches")
    private List<Match> items;

    @Expose
    @SerializedName("history")
    private List<MatchSummary> history;

    public List<Match> getItems() {
        return items;
    }

    public List<MatchSummary> getHistory() {
        return history;
    }
}
