/*
 * Application subclass that, at process start, sets up the ad SDKs, crash reporting, the default
 * font, push notifications and the app's singletons. It keeps a lazily created Volley queue for
 * tagged requests and routes opened push notifications to an external target, a news screen or the
 * main screen. Order in onCreate matters: Preferences comes before the refresh rate and AdsManager
 * read it, and AppConfig comes before ApiClient, whose static URLs call normalize.
 */
package livescore.online.cricketscores.utilities;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.activities.FullNewsActivity;
import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.models.PushData;
import livescore.online.cricketscores.d.TeamRef;

import io.fabric.sdk.android.Fabric;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AppController extends android.support.multidex.MultiDexApplication implements OneSignal.NotificationOpenedHandler{

	/**
	 * Derived from the stored live rate in seconds; the default of 25 gives 25000.
	 */
	public static int refreshIntervalMs; //in milliseconds.
	/**
	 * Returns null until onCreate has stored the instance.
	 */
	public static synchronized AppController getInstance(){
		return instance;
	}

	private static AppController instance;
	private RequestQueue requestQueue;

	@Override
	public void onCreate(){
		super.onCreate();
		instance = this;

		VolleyLog.TAG = null;

		MobileAds.initialize(this,getString(R.string.app_ads_id));
		com.facebook.ads.AudienceNetworkAds.initialize(this);

		CrashlyticsCore crashlyticsKit = new CrashlyticsCore
				.Builder()
				.disabled(false)
				.build();

		Fabric.with(this, new Crashlytics.Builder().core(crashlyticsKit).build());

		VolleyLog.DEBUG = false;


		Preferences.init(this);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/kingthings.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

		OneSignal.startInit(this).setNotificationOpenedHandler(this).init();

		refreshIntervalMs = Preferences.getInstance().getLiveRate()*1000;

		// Must precede ApiClient.init, because the ApiClient static fields call
		// AppConfig.getInstance().normalize.
		AppConfig.init(this);
		ApiClient.init();
		// Runs after Preferences.init, since the AdsManager constructor reads Preferences.
		AdsManager.init(this);




		Logger.log(ApiClient.baseUrl);
		Logger.log(ApiClient.seriesMatchesUrl);
		Logger.log(ApiClient.matchDetailUrl);
		Logger.log(ApiClient.pointTableUrl);
		Logger.log(ApiClient.flagImageUrl);
		Logger.log(ApiClient.seriesTeamsUrl);
		Logger.log(ApiClient.playerStatsUrl);
		Logger.log(ApiClient.statsTypeUrl);
		Logger.log(ApiClient.faceImageUrl);
	}


	public <T> void addToRequestQueue(Request<T> request, String tag){

		// 2500 ms first timeout and up to 3 retries; with a multiplier of 1.0, Volley adds the
		// whole current timeout on each retry, giving 2500, 5000, 10000 and 20000 ms.
		request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(2500,3,1.0f));
		// A null or empty tag becomes "default", so cancelRequests("default") cancels all such
		// requests together.
		request.setTag(TextUtils.isEmpty(tag) ? "default" : tag);	// adding tag to the request incase we need to 
																												// remove the request before it's complete.
		getRequestQueue().add(request);
	}

	/**
	 * Does nothing when no request has been queued yet, since the queue is not created here.
	 */
	public void cancelRequests(Object tag){
		Logger.log(tag.toString());
		if(requestQueue != null){
		 	requestQueue.cancelAll(tag);	
		}
	}
	
	/**
	 * Built on the application context on first use, then reused.
	 */
	public RequestQueue getRequestQueue(){

		if(requestQueue == null){

			requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getApplicationContext());
		}

		return requestQueue;
	}

	/**
	 * Parses the payload's additional data as PushData and acts only on a plain Opened action. Ids
	 * containing "com.", "fast." or "watch." go to AppUtils.openExternal; other ids open
	 * FullNewsActivity with the id and flag true; no team ref brings MainActivity to the front.
	 * FLAG_ACTIVITY_NEW_TASK is required because the activities start from the application
	 * context, not from an activity.
	 */
	@Override
	public void notificationOpened(OSNotificationOpenResult result) {

		OSNotificationAction.ActionType status = result.action.type;
		OSNotificationPayload data = result.notification.payload;
		if(data != null){
			TeamRef teamRef = new com.google.gson.Gson().fromJson(data.additionalData.toString(), PushData.class).getTeamRef();

			if(status == OSNotificationAction.ActionType.Opened){

				if(teamRef != null){

					if(teamRef.getId().contains("com.") || teamRef.getId().contains("fast.") || teamRef.getId().contains("watch.")){
						AppUtils.openExternal(getApplicationContext(),teamRef.getId());
					}else {

						Intent intent = new Intent(getApplicationContext(), FullNewsActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("id", teamRef.getId());
						intent.putExtra("flag", true);
						startActivity(intent);

					}
				}else{
					Intent intent = new Intent(getApplicationContext(), MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				}
			}
		}
	}
}
