/*
 * Gson model of a ground's name and location, both kept as Strings.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Venue implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("location")
    private String location;

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }
}
