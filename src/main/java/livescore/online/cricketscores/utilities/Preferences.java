/*
 * Typed wrapper over the default SharedPreferences, one instance per process. Each setter writes
 * through the one shared editor and calls apply, which updates memory at once and writes to disk
 * in the background; each getter supplies its own default. init must run before getInstance
 * returns non-null. The ad switches stored here (fbAds, aof, adsOnFail, fbOnFail, the interstitial
 * counter and placement ids) steer AdsManager.
 */
package livescore.online.cricketscores.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

import livescore.online.cricketscores.R;

public class Preferences {

	private static Preferences instance;
	/**
	 * One editor is reused for all writes, and each apply commits whatever it holds.
	 */
	private SharedPreferences.Editor editor;
	private SharedPreferences prefs;
	private Context context;

	private Preferences(Context context){
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
		// Nothing has been put yet, so this apply writes no values.
		editor.apply();
	}

	static void init(Context context){
		if(instance == null){
			instance = new Preferences(context);
		}
	}
	public static Preferences getInstance(){
		return instance;
	}

	public void setSeries(String seriesId){
		editor.putString("series",seriesId).apply();
	}

	public String getSeries(){
		return prefs.getString("series","2810");
	}

	public void setTime(String time){
		// The string must parse as a long; null or non-numeric input throws NumberFormatException.
		editor.putLong("time",Long.parseLong(time)).apply();
	}

	public Long getTime(){
		// Returns 0 when no time has been stored.
		return prefs.getLong("time",0);
	}


	public void setVersion(int version){
		editor.putInt("version",version).apply();
	}

	public void setLiveRate(int liveRate){
		editor.putInt("liverate",liveRate).apply();
	}

	public int getLiveRate(){
		// Seconds; AppController multiplies this by 1000 for refreshIntervalMs.
		return  prefs.getInt("liverate",25);
	}

	public void setPackageName(String packageName){
		editor.putString("packageName",packageName).apply();
	}

	public boolean isAof() {
		return prefs.getBoolean("aof",false);
	}

	public void setAof(boolean aof){
		editor.putBoolean("aof",aof).apply();
	}

	public String getPackageName() {
		// Defaults to the running app's own package name.
		return prefs.getString("packageName",context.getPackageName());
	}

	public void setMatchInfo(boolean isEnabled) {
		editor.putBoolean("matchinfo",isEnabled).apply();
	}

	public boolean isMatchInfo(){
		return prefs.getBoolean("matchinfo",false);
	}

	public boolean isBannerSize(){
		return prefs.getBoolean("bannerSize",false);
	}

	public void setBannerSize(boolean bannerSize){
		editor.putBoolean("bannerSize",bannerSize).apply();
	}

	public void setMessage(String message){
		editor.putString("message",message).apply();
	}

	public boolean isForce(){
		return prefs.getBoolean("isForce",false);
	}

	public void setForce(boolean isForce){
		editor.putBoolean("isForce",isForce).apply();
	}

	public String getMessage(){
		return prefs.getString("message","");
	}

	public boolean isPromo() {
		return prefs.getBoolean("isPromo",false);
	}

	public void setPromo(boolean isPromo) {
		editor.putBoolean("isPromo",isPromo).apply();
	}

	public int getEndIndex() {
		// Returns -1 when unset.
		return prefs.getInt("endIndex",-1);
	}

	public void setEndIndex(int endIndex){
		editor.putInt("endIndex",endIndex).apply();
	}

	public void setLanguage(String language){
		editor.putString("Language",language).apply();
	}

	public String getLanguage(){
		// Defaults to "hindi" when unset.
		return prefs.getString("Language","hindi");
	}

	public Set<String> getPolls() {
		// SharedPreferences does not stay consistent if the returned set is changed in place, so
		// changes belong in a copy passed to setPolls.
		return prefs.getStringSet("polls",new HashSet<>());
	}

	public void setPolls(Set<String> set){
		editor.putStringSet("polls",set).apply();
	}

	public boolean isFbAds(){
		return prefs.getBoolean("fbAds",false);
	}

	public void setFbAds(boolean isFbAds){
		editor.putBoolean("fbAds",isFbAds).apply();
	}

	public boolean isInnerBanner() {
		return prefs.getBoolean("innerBanner",false);
	}

	public void setInnerBanner(boolean isInnerBanner){
		editor.putBoolean("innerBanner",isInnerBanner).apply();
	}

	public boolean isAdsOnFail() {
		return prefs.getBoolean("adsOnFail",false);
	}

	public void setAdsOnFail(boolean isAdsOnFail){
		editor.putBoolean("adsOnFail",isAdsOnFail).apply();
	}

	public boolean isFbOnFail() {
		// Read by the AdsManager Google listeners to decide whether a failed load chains to
		// another ad.
		return prefs.getBoolean("fbOnFail",false);
	}

	public void setFbOnFail(boolean isFbOnFail){
		editor.putBoolean("fbOnFail",isFbOnFail).apply();
	}

	public int getInterstitialCounter() {
		// Defaults to 3, meaning every third reload-on-show request in AdsManager may show an ad.
		return prefs.getInt("interstitialCounter",3);
	}

	public void setInterstitialCounter(int interstitialCounter){
		editor.putInt("interstitialCounter",interstitialCounter).apply();
	}

	public void setFbInterstitial(String intersId) {
		editor.putString("fbInterstitial",intersId).apply();
	}

	public String getFbInterstitial() {
		// The string resources supply the defaults when no id has been stored.
		return prefs.getString("fbInterstitial",context.getString(R.string.fb_interstitial));
	}

	public void setFbBanner(String bannerId){
		// Stored under "setFBBanner", the same key getFbBanner reads.
		editor.putString("setFBBanner",bannerId).apply();
	}

	public String getFbBanner(){
		return prefs.getString("setFBBanner",context.getString(R.string.fb_banner));
	}

	public void setFbNative(String nativeId) {
		editor.putString("fbNative",nativeId).apply();
	}

	public String getFbNative(){
		return prefs.getString("fbNative",context.getString(R.string.fb_native_feed));
	}
}
