/*
 * Gson model of a statistics table, nested as data and then items. StatsSection holds the rows,
 * and each StatRow adds a player's id, name and overs to the figures it inherits from PlayerStats.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parsed from statistics/{type}/{series}: data.items, one row per player.
 */
public class PlayerProfile {

    @Expose
    @SerializedName("data")
    private StatsSection data;

    public StatsSection getData() {
        return data;
    }

    public static class StatsSection {

        /**
         * Gson leaves this null, not an empty list, when the JSON has no items key, so callers
         * have to handle both cases.
         */
        @Expose
        @SerializedName("items")
        private List<StatRow> items;

        public List<StatRow> getItems() {
            return items;
        }

        /**
         * A player's PlayerStats with the player's id and name and the overs bowled.
         */
        public static class StatRow extends PlayerStats {

            @Expose
            @SerializedName("id")
            private String id;

            @Expose
            @SerializedName("name")
            private String name;

            /**
             * Overs arrive as text, not as a number.
             */
            @Expose
            @SerializedName("overs")
            private String overs;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOvers() {
                return overs;
            }
        }
    }
}
