/*
 * Gson model of a player's career numbers, mixing batting values such as average, strike rate and
 * milestones with bowling values such as wickets, economy and best figures. All values are
 * Strings, so forms like "45*" or "5/20" survive intact. It does not implement Serializable,
 * unlike the scorecard models.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerStats {
    @Expose
    @SerializedName("matches")
    private String matches;

    @Expose
    @SerializedName("innings")
    private String innings;

    @Expose
    @SerializedName("runs")
    private String runs;

    @Expose
    @SerializedName("avg")
    private String average;

    @Expose
    @SerializedName("sr")
    private String strikeRate;

    /**
     * Key "no" maps to not-outs.
     */
    @Expose
    @SerializedName("no")
    private String notOuts;

    @Expose
    @SerializedName("highest")
    private String highest;

    @Expose
    @SerializedName("balls")
    private String balls;

    @Expose
    @SerializedName("4s")
    private String fours;

    @Expose
    @SerializedName("6s")
    private String sixes;

    /**
     * Keys that begin with digits ("0s", "50s", "100s") are possible only through SerializedName,
     * since Java field names cannot start with a digit.
     */
    @Expose
    @SerializedName("0s")
    private String ducks;

    @Expose
    @SerializedName("50s")
    private String fifties;

    @Expose
    @SerializedName("100s")
    private String hundreds;

    @Expose
    @SerializedName("wickets")
    private String wickets;

    @Expose
    @SerializedName("maidens")
    private String maidens;

    /**
     * "eco" maps to economy; like the other values it is left unparsed.
     */
    @Expose
    @SerializedName("eco")
    private String economy;

    /**
     * "bbi" and "bbm" hold best bowling per innings and per match as text.
     */
    @Expose
    @SerializedName("bbi")
    private String bestBowlingInnings;

    @Expose
    @SerializedName("bbm")
    private String bestBowlingMatch;

    /**
     * Another digit-led key, "5w", mapped onto a valid field name.
     */
    @Expose
    @SerializedName("5w")
    private String fiveWickets;

    public String getMatches() {
        return matches;
    }

    public String getInnings() {
        return innings;
    }

    public String getRuns() {
        return runs;
    }

    public String getAverage() {
        return average;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public String getNotOuts() {
        return notOuts;
    }

    public String getHighest() {
        return highest;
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

    public String getDucks() {
        return ducks;
    }

    public String getFifties() {
        return fifties;
    }

    public String getHundreds() {
        return hundreds;
    }

    public String getWickets() {
        return wickets;
    }

    public String getMaidens() {
        return maidens;
    }

    public String getEconomy() {
        return economy;
    }

    public String getBestBowlingInnings() {
        return bestBowlingInnings;
    }

    public String getBestBowlingMatch() {
        return bestBowlingMatch;
    }

    public String getFiveWickets() {
        return fiveWickets;
    }
}
