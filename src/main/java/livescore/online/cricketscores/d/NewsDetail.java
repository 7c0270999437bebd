/*
 * Gson model of a news article: each field is filled from the JSON key named in its
 * @SerializedName, so a Java field can be renamed without changing parsing. As a ViewItem, every
 * article shows as list row type 6.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parsed from news/{lang_id}?page= (under news) and news/{lang_id}/{id} (one article with its
 * content).
 */
public class NewsDetail extends ViewItem {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("date")
    private String date;

    /**
     * The JSON key is image, but the value is stored as imageUrl.
     */
    @Expose
    @SerializedName("image")
    private String imageUrl;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("content")
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLanguage() {
        return language;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getViewType() {
        // The same for every article; the other ViewItems here use 3, 4, 8 (Poll's default) and 9.
        return 6;
    }
}
