package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parsed from match/{id}/overs: the overs bowled so far.
 */
public class MiniCommentary {

    @Expose
    @SerializedName("overs")
    private List<Over> overs;

    public List<Over> getOvers() {
        return overs;
    }

    /**
     * One over: OverSummary's o_no, score and runs, with its balls and the ids of its batsmen and
     * bowlers.
     */
    public static class Over extends OverSummary {

        @Expose
        @SerializedName("balls")
        private List<String> balls;

        @Expose
        @SerializedName("batsmen")
        private List<String> batsmen;

        @Expose
        @SerializedName("bowlers")
        private List<String> bowlers;

        public List<String> getBalls() {
            return balls;
        }

        public List<String> getBatsmen() {
            return batsmen;
        }

        public List<String> getBowlers() {
            return bowlers;
        }
    }
}
