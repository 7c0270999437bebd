package livescore.online.cricketscores.utilities;

import android.content.Context;

import com.facebook.ads.m;
import com.facebook.ads.p;
import com.google.android.gms.ads.h;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.c.DismissListener;

public class AdsManager {

	public static boolean shownOnce;

	public static AdsManager getInstance(){
        return instance;
    }

    public static void init(Context context){
	    if(instance == null)
	        instance = new AdsManager(context);
    }

	private InterstitialListener interstitialListener;
	private AofInterstitialListener aofListener;
	private FacebookListener fbListener;
	private NewInterstitialListener newInterstitialListener;

	private h newInterstitialAd;
	private h interstitialAd;
	private h aofInterstitialAd;
	private m fbInterstitialAd;

	private Context context;
	private Preferences prefs;
	private int interstitialCount;
	private static AdsManager instance;

	private AdsManager(Context context){

        com.facebook.ads.f.a("6a095df9-64cd-4ab3-8a47-32c1434ead2c");
		prefs = Preferences.getInstance();

		this.context = context;
		AdsManager.shownOnce = true;
		interstitialAd = new h(context);
		aofInterstitialAd = new h(context);
		newInterstitialAd = new h(context);
		interstitialAd.a(context.getString(R.string.adMob_interstitial));
		aofInterstitialAd.a(context.getString(R.string.adMob_aof_interstitial));
		newInterstitialAd.a(context.getString(R.string.adMob_interstitial_new));

		fbInterstitialAd = new m(context, prefs.getFbInterstitial());
		interstitialListener = new InterstitialListener();
		aofListener = new AofInterstitialListener();
		fbListener = new FacebookListener();
		newInterstitialListener = new NewInterstitialListener();

		interstitialAd.a(interstitialListener);
		aofInterstitialAd.a(aofListener);
		fbInterstitialAd.a(fbListener);
		newInterstitialAd.a(newInterstitialListener);

	}

	public void loadAds(){

		if(interstitialAd.a()) return;
		if(aofInterstitialAd.a()) return;
		if(fbInterstitialAd.c()) return;

		if(prefs.isFbAds()){
			fbInterstitialAd.a();
		}else{
			interstitialAd.a(new com.google.android.gms.ads.AdRequest.Builder().b("B3EEABB8EE11C2BE770B684D95219ECB").build());

		}
	}

	public void loadNewInterstitial(){
		newInterstitialAd.a(new com.google.android.gms.ads.AdRequest.Builder().b("B3EEABB8EE11C2BE770B684D95219ECB").build());
	}

	public void showNewInterstitial(DismissListener callback){

		if(newInterstitialAd.a()){

			newInterstitialAd.b();
		}else{
			callback.onClose();
		}
		newInterstitialListener.setCallback(callback);
	}


	public void showInterstitial(boolean reloadOnShow, boolean reloadOnClose, DismissListener callback){

		if(reloadOnShow && !shownOnce){
			interstitialCount++;

			if(interstitialCount != prefs.getInterstitialCounter()){
				callback.onClose();
				return;
			}else
			interstitialCount = 0;

		}else if(reloadOnShow && (interstitialAd.a() || fbInterstitialAd.c())){
			AdsManager.shownOnce = false;
		}
		if(interstitialAd.a()){
			interstitialAd.b();
		}else if(!interstitialAd.a() && aofInterstitialAd.a()){
			aofInterstitialAd.b();
		}else if(fbInterstitialAd.c()){
			fbInterstitialAd.d();
		}else{
			callback.onClose();
		}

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
		public void a() {
			super.a();
			Logger.log("");
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			Logger.log(""+errorCode);

			if(prefs.isFbOnFail()){
				if(prefs.isAof()){
                    aofInterstitialAd.a(new com.google.android.gms.ads.AdRequest.Builder().b("B3EEABB8EE11C2BE770B684D95219ECB").build());
				}else {
					fbInterstitialAd.a();
				}
			}

		}

		@Override
		public void c() {
			super.c();
			Logger.log("");
			if(!reloadOnClose){
				loadAds();
			}
			callback.onClose();
		}
	}

	private class AofInterstitialListener extends com.google.android.gms.ads.AdListener {

		private boolean reloadOnClose;
		private DismissListener callback;

		void setCallback(boolean reloadOnClose,DismissListener callback){
			this.reloadOnClose = reloadOnClose;
			this.callback = callback;
		}

		@Override
		public void a() {
			super.a();
			Logger.log("");
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			Logger.log(""+errorCode);

			if(prefs.isFbOnFail()){

				fbInterstitialAd.a();
			}

		}

		@Override
		public void c() {
			super.c();
			Logger.log("");
			if(!reloadOnClose){
				loadAds();
			}
			callback.onClose();
		}
	}

	private class FacebookListener implements p {

		private boolean reloadOnClose;
		private DismissListener callback;

		void setCallback(boolean reloadOnClose, DismissListener callback){
			this.reloadOnClose = reloadOnClose;
			this.callback = callback;
		}

		@Override
		public void d(com.facebook.ads.Ad ad) {
			Logger.log("-------------- ");
		}

		@Override
		public void e(com.facebook.ads.Ad ad) {

			Logger.log("-------------- ");

			if(!reloadOnClose){
				loadAds();
			}
			callback.onClose();
		}


		@Override
		public void a(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
			Logger.log("-------------- "+adError.b());

			if(prefs.isFbAds() && prefs.isAdsOnFail()){
                aofInterstitialAd.a(new com.google.android.gms.ads.AdRequest.Builder().b("B3EEABB8EE11C2BE770B684D95219ECB").build());
			}

		}

		@Override
		public void a(com.facebook.ads.Ad ad) {
			Logger.log("-------------- ");
		}

		@Override
		public void b(com.facebook.ads.Ad ad) {
			Logger.log("----------- ");
		}

		@Override
		public void c(com.facebook.ads.Ad ad) {
			Logger.log(" -------------- ");
		}
	}

	private class NewInterstitialListener extends com.google.android.gms.ads.AdListener{

		private DismissListener callback;

		void setCallback(DismissListener callback){
			this.callback = callback;
		}

		@Override
		public void c() {
			super.c();

			callback.onClose();
		}
	}

}
