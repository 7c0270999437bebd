package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parsed from the backend's poll (under polls) and poll/{poll_id}/{id}/vote. The voted flag is
 * local, set from the saved set of voted poll ids.
 */
public class Poll extends ViewItem {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("question")
    private String question;

    @Expose
    @SerializedName("options")
    private List<PollOption> options;

    @Expose
    @SerializedName("total_votes")
    private int totalVotes;

    private boolean voted;

    private int viewType = 8;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<PollOption> getOptions() {
        return options;
    }

    public int getTotalVotes() {
        return totalVotes;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
