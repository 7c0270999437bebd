/*
 * One Gson envelope serves two kinds of response. A payload fills only the fields whose keys it
 * contains, and the rest stay null, so callers read polls, banner and config from the poll
 * response and page_info and news from a news page.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parsed from the backend's poll (polls, banner, config) and news/{lang_id}?page= (page_info,
 * news).
 */
public class FeedResponse {

    @Expose
    @SerializedName("polls")
    private List<Poll> polls;

    @Expose
    @SerializedName("banner")
    private AdBanner banner;

    @Expose
    @SerializedName("config")
    private AppConfig config;

    @Expose
    @SerializedName("page_info")
    private PageInfo pageInfo;

    @Expose
    @SerializedName("news")
    private List<NewsDetail> items;

    public List<Poll> getPolls() {
        return polls;
    }

    public AdBanner getBanner() {
        return banner;
    }

    public AppConfig getConfig() {
        return config;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<NewsDetail> getItems() {
        return items;
    }
}
