/*
 * Gson model of the promoted app: its package name, title, description, icon URL and link, read
 * through getters. As a ViewItem it reports the fixed view type 15, which marks its row apart from
 * the other item types in a mixed list.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parsed from the backend's poll under banner: the promoted app, shown as the first schedule row.
 */
public class AdBanner extends ViewItem {

    @Expose
    @SerializedName("package_name")
    private String packageName;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("icon")
    private String iconUrl;

    @Expose
    @SerializedName("link")
    private String link;

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int getViewType() {
        // This value is the same for every banner and has to stay different from Match's 0 and
        // from Innings' 1 and 17.
        return 15;
    }
}
