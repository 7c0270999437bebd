/*
 * Keeps one process-wide set of interstitial ads, three Google Mobile Ads interstitials and one
 * Audience Network interstitial, and decides which to load and which to show. loadAds requests one
 * of two primary ads, chosen by a preference, and each listener's failure handler can then chain
 * to a fallback ad. showInterstitial shows the first loaded ad in a fixed priority order, or calls
 * the DismissListener at once when none is ready, and hands the same callback to every listener so
 * that whichever ad closes reports back. Preferences must be initialized before init runs, because
 * the constructor reads it.
 */
package livescore.online.cricketscores.utilities;

import android.content.Context;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.InterstitialAd;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.c.DismissListener;

public class AdsManager {

	/**
	 * Set to true when the manager is built and cleared by the first reload-on-show display of a
	 * loaded primary or Audience Network ad; after that, reload-on-show calls go through the
	 * frequency counter.
	 */
	public static boolean shownOnce;

	/**
	 * Returns null until init has run.
	 */
	public static AdsManager getInstance(){
        return instance;
    }

    /**
     * Only the first call builds the manager; later calls, even with another context, are ignored.
     */
    public static void init(Context context){
	    if(instance == null)
	        instance = new AdsManager(context);
    }

	private InterstitialListener interstitialListener;
	private AofInterstitialListener aofListener;
	private FacebookListener fbListener;
	private NewInterstitialListener newInterstitialListener;

	private InterstitialAd newInterstitialAd;
	private InterstitialAd interstitialAd;
	private InterstitialAd aofInterstitialAd;
	private com.facebook.ads.InterstitialAd fbInterstitialAd;

	private Context context;
	private Preferences prefs;
	/**
	 * Counts reload-on-show requests since the last one that was allowed through; it goes back to
	 * 0 when it reaches the stored interstitial counter.
	 */
	private int interstitialCount;
	private static AdsManager instance;

	private AdsManager(Context context){

        com.facebook.ads.AdSettings.addTestDevice("6a095df9-64cd-4ab3-8a47-32c1434ead2c");
		prefs = Preferences.getInstance();

		this.context = context;
		AdsManager.shownOnce = true;
		interstitialAd = new InterstitialAd(context);
		aofInterstitialAd = new InterstitialAd(context);
		newInterstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getString(R.string.adMob_interstitial));
		aofInterstitialAd.setAdUnitId(context.getString(R.string.adMob_aof_interstitial));
		newInterstitialAd.setAdUnitId(context.getString(R.string.adMob_interstitial_new));

		// The placement id comes from Preferences, which falls back to a string resource, and is
		// read only here, so a value stored later does not apply until the next process.
		fbInterstitialAd = new com.facebook.ads.InterstitialAd(context, prefs.getFbInterstitial());
		interstitialListener = new InterstitialListener();
		aofListener = new AofInterstitialListener();
		fbListener = new FacebookListener();
		newInterstitialListener = new NewInterstitialListener();

		// Each ad gets its own listener, so each keeps its own callback and reload flag.
		interstitialAd.setAdListener(interstitialListener);
		aofInterstitialAd.setAdListener(aofListener);
		fbInterstitialAd.setAdListener(fbListener);
		newInterstitialAd.setAdListener(newInterstitialListener);

	}

	/**
	 * Returns early while the primary, fallback or Audience Network ad is already loaded, so a
	 * repeated call does not replace a ready ad. Only one primary network is requested; the
	 * fallback Google ad is loaded only from the failure handlers.
	 */
	public void loadAds(){

		if(interstitialAd.isLoaded()) return;
		if(aofInterstitialAd.isLoaded()) return;
		if(fbInterstitialAd.isAdLoaded()) return;

		if(prefs.isFbAds()){
			fbInterstitialAd.loadAd();
		}else{
			interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

		}
	}

	/**
	 * Runs independently of loadAds and the other ads' state.
	 */
	public void loadNewInterstitial(){
		newInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
	}

	/**
	 * If the ad is not ready, the callback runs immediately; otherwise it runs from
	 * NewInterstitialListener when the ad closes.
	 */
	public void showNewInterstitial(DismissListener callback){

		if(newInterstitialAd.isLoaded()){

			newInterstitialAd.show();
		}else{
			callback.onClose();
		}
		newInterstitialListener.setCallback(callback);
	}


	/**
	 * Example with the default counter of 3 and shownOnce false: reload-on-show calls 1 and 2 only
	 * run the callback and return, and call 3 resets the count to 0 and goes on to show an ad.
	 * With reloadOnShow false the counter is left alone. With shownOnce true and a primary or
	 * Audience Network ad loaded, the flag is cleared and the ad shows without counting.
	 */
	public void showInterstitial(boolean reloadOnShow, boolean reloadOnClose, DismissListener callback){

		if(reloadOnShow && !shownOnce){
			interstitialCount++;

			if(interstitialCount != prefs.getInterstitialCounter()){
				callback.onClose();
				return;
			}else
			interstitialCount = 0;

		}else if(reloadOnShow && (interstitialAd.isLoaded() || fbInterstitialAd.isAdLoaded())){
			AdsManager.shownOnce = false;
		}
		// Priority is the primary Google ad, then the fallback Google ad, then Audience Network;
		// with none loaded, the caller continues through the callback.
		if(interstitialAd.isLoaded()){
			interstitialAd.show();
		}else if(!interstitialAd.isLoaded() && aofInterstitialAd.isLoaded()){
			aofInterstitialAd.show();
		}else if(fbInterstitialAd.isAdLoaded()){
			fbInterstitialAd.show();
		}else{
			callback.onClose();
		}

		// All three listeners get the callback whichever ad was shown, so the one that later
		// closes can report.
		interstitialListener.setCallback(reloadOnClose,callback);
		aofListener.setCallback(reloadOnClose,callback);
		fbListener.setCallback(reloadOnClose,callback);
	}


	private class InterstitialListener extends com.google.android.gms.ads.AdListener {

		private boolean reloadOnClose;
		private DismissListener callback;

		void setCallback(boolean reloadOnClose,DismissListener callback){
			this.reloadOnClose = reloadOnClose;
			this.callback = callback;
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			Logger.log("");
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			Logger.log(""+errorCode);

			// Runs only when fbOnFail is set. The aof flag picks the fallback Google ad; otherwise
			// the Audience Network ad is requested.
			if(prefs.isFbOnFail()){
				if(prefs.isAof()){
                    aofInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
				}else {
					fbInterstitialAd.loadAd();
				}
			}

		}

		@Override
		public void onAdClosed() {
			super.onAdClosed();
			Logger.log("");
			// When reloadOnClose is false, loadAds runs before the callback, so the next ad starts
			// loading as soon as this one closes.
			if(!reloadOnClose){
				loadAds();
			}
			callback.onClose();
		}
	}

	/**
	 * Closes the same way as the primary listener, but a failure can chain only to the Audience
	 * Network ad.
	 */
	private class AofInterstitialListener extends com.google.android.gms.ads.AdListener {

		private boolean reloadOnClose;
		private DismissListener callback;

		void setCallback(boolean reloadOnClose,DismissListener callback){
			this.reloadOnClose = reloadOnClose;
			this.callback = callback;
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			Logger.log("");
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			Logger.log(""+errorCode);

			if(prefs.isFbOnFail()){

				fbInterstitialAd.loadAd();
			}

		}

		@Override
		public void onAdClosed() {
			super.onAdClosed();
			Logger.log("");
			if(!reloadOnClose){
				loadAds();
			}
			callback.onClose();
		}
	}

	/**
	 * Dismissal works like onAdClosed in the Google listeners. An error loads the fallback Google
	 * ad only when both fbAds and adsOnFail are set.
	 */
	private class FacebookListener implements InterstitialAdListener {

		private boolean reloadOnClose;
		private DismissListener callback;

		void setCallback(boolean reloadOnClose, DismissListener callback){
			this.reloadOnClose = reloadOnClose;
			this.callback = callback;
		}

		@Override
		public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
			Logger.log("-------------- ");
		}

		@Override
		public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

			Logger.log("-------------- ");

			if(!reloadOnClose){
				loadAds();
			}
			callback.onClose();
		}


		@Override
		public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
			Logger.log("-------------- "+adError.getErrorMessage());

			if(prefs.isFbAds() && prefs.isAdsOnFail()){
                aofInterstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
			}

		}

		@Override
		public void onAdLoaded(com.facebook.ads.Ad ad) {
			Logger.log("-------------- ");
		}

		@Override
		public void onAdClicked(com.facebook.ads.Ad ad) {
			Logger.log("----------- ");
		}

		@Override
		public void onLoggingImpression(com.facebook.ads.Ad ad) {
			Logger.log(" -------------- ");
		}
	}

	/**
	 * Handles only closing; a load failure neither logs nor calls the callback.
	 */
	private class NewInterstitialListener extends com.google.android.gms.ads.AdListener{

		private DismissListener callback;

		void setCallback(DismissListener callback){
			this.callback = callback;
		}

		@Override
		public void onAdClosed() {
			super.onAdClosed();

			callback.onClose();
		}
	}

}
