/*
 * Gson model of one squad player. Being Serializable, it can be put in a Bundle or Intent extra,
 * and as a ViewItem it shows as list row type 3.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Parsed from series/{sid}/teams/{tid}/squads (an array) and a match's players, which
 * AppUtils.getPlayerName searches by id.
 */
public class PlayerItem extends ViewItem implements Serializable {

    /**
     * Kept as a string, so AppUtils.getPlayerName matches it with equals, while
     * AppUtils.getPlayerTeam needs it parsed to an int first.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("role")
    private String role;

    /**
     * The JSON key is bat_style.
     */
    @Expose
    @SerializedName("bat_style")
    private String battingStyle;

    @Expose
    @SerializedName("image_id")
    private String imageId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getBattingStyle() {
        return battingStyle;
    }

    public String getImageId() {
        return imageId;
    }

    @Override
    public int getViewType() {
        return 3;
    }
}
