/*
 * Remote settings object filled by Gson from a JSON document. It has no setters, so its values are
 * fixed once parsed. The Expose annotations only take effect when the Gson instance excludes
 * unannotated fields; otherwise every field is read regardless. Boolean and Integer fields stay
 * null when their key is missing, while primitive fields fall back to false or 0.
 */
package livescore.online.cricketscores.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfig {

    @Expose
    @SerializedName("series")
    private String series;

    @Expose
    @SerializedName("time")
    private String time;

    /**
     * Boxed Boolean, so a missing "matchinfo" key leaves this null rather than false.
     */
    @Expose
    @SerializedName("matchinfo")
    private Boolean matchInfo;

    /**
     * Boxed Integer; stays null if "liverate" is absent or JSON null.
     */
    @Expose
    @SerializedName("liverate")
    private Integer liveRate;

    /**
     * Boxed Integer; stays null when "version" is missing.
     */
    @Expose
    @SerializedName("version")
    private Integer version;
    @Expose
    @SerializedName("packageName")
    private String packageName;

    @Expose
    @SerializedName("adsOnFail")
    private boolean adsOnFail;

    @Expose
    @SerializedName("bannerSize")
    private boolean bannerSize;

    @Expose
    @SerializedName("innerBanner")
    private boolean innerBanner;

    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("adsColor")
    private String adsColor;

    @Expose
    @SerializedName("border")
    private boolean border;

    @Expose
    @SerializedName("fbAds")
    private boolean fbAds;

    @Expose
    @SerializedName("fbOnFail")
    private boolean fbOnFail;

    @Expose
    @SerializedName("fbBanner")
    private String fbBanner;

    @Expose
    @SerializedName("fbInterstitial")
    private String fbInterstitial;

    /**
     * Primitive int, so an absent key reads as 0.
     */
    @Expose
    @SerializedName("interstitialCounter")
    private int interstitialCounter;


    @Expose
    @SerializedName("adsInterval")
    private int adsInterval;

    @Expose
    @SerializedName("isPromo")
    private boolean isPromo;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Primitive int; reads as 0 when the key is missing.
     */
    @Expose
    @SerializedName("ignoreVersion")
    private int ignoreVersion;

    /**
     * The JSON key is the short "aof", not the field name.
     */
    @Expose
    @SerializedName("aof")
    private boolean adsOnFirstLoad;

    /**
     * Read from the JSON key "back".
     */
    @Expose
    @SerializedName("back")
    private boolean backPress;

    @Expose
    @SerializedName("fbNative")
    private String fbNative;


    public String getFbBanner() {
        return fbBanner;
    }

    public String getFbInterstitial() {
        return fbInterstitial;
    }

    public String getFbNative() {
        return fbNative;
    }

    public String getMessage() {
        return message;
    }

    public int getIgnoreVersion() {
        return ignoreVersion;
    }

    public boolean isAdsOnFirstLoad() {
        return adsOnFirstLoad;
    }

    /**
     * Getter named like the field itself; Gson maps the field through the "isPromo" key.
     */
    public boolean isPromo() {
        return isPromo;
    }

    public int getAdsInterval() {
        return adsInterval;
    }

    public String getSeries() {
        return series;
    }

    public String getTime() {
        return time;
    }

    /**
     * May return null; unboxing the result straight into a boolean throws NullPointerException
     * when the key was absent.
     */
    public Boolean getMatchInfo() {
        return matchInfo;
    }

    /**
     * May return null; unboxing into an int throws NullPointerException in that case.
     */
    public Integer getLiveRate() {
        return liveRate;
    }

    /**
     * Same null rule as the other boxed getters.
     */
    public Integer getVersion() {
        return version;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean getFbAds() {
        return fbAds;
    }

    public boolean getFbOnFail() {
        return fbOnFail;
    }

    public int getInterstitialCounter() {
        return interstitialCounter;
    }

    public boolean getAdsOnFail() {
        return adsOnFail;
    }

    public boolean getBannerSize() {
        return bannerSize;
    }

    public String getColor() {
        return color;
    }

    public String getAdsColor() {
        return adsColor;
    }

    public boolean getBorder() {
        return border;
    }

    public boolean getBackPress() {
        return backPress;
    }

    public boolean getInnerBanner() {
        return innerBanner;
    }
}
