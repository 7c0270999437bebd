package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parsed from news/{lang_id}?page= under page_info. The last page is reached when current_page
 * equals last_page.
 */
public class PageInfo {

    @Expose
    @SerializedName("current_page")
    private Integer currentPage;

    @Expose
    @SerializedName("last_page")
    private Integer lastPage;

    @Expose
    @SerializedName("per_page")
    private int perPage;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public int getPerPage() {
        return perPage;
    }
}
