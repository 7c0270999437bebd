package livescore.online.cricketscores.utilities;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.crashlytics.android.c.l;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.ac;
import com.onesignal.ad;
import com.onesignal.ae;
import com.onesignal.ak;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.activities.FullNewsActivity;
import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.models.PushData;
import livescore.online.cricketscores.d.TeamRef;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AppController extends android.support.multidex.MultiDexApplication implements ak.j{

	public static int refreshIntervalMs; //in milliseconds.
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
		com.facebook.ads.i.a(this);

		l crashlyticsKit = new l
				.a_2()
				.a(false)
				.a();

		a.a.a.a.c_2.a(this, new com.crashlytics.android.a_2.a_3().a(crashlyticsKit).a());

		VolleyLog.DEBUG = false;


		Preferences.init(this);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/kingthings.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

		ak.b(this).a(this).a();

		refreshIntervalMs = Preferences.getInstance().getLiveRate()*1000;

		AppConfig.init(this);
		ApiClient.init();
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

		request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(2500,3,1.0f));
		request.setTag(TextUtils.isEmpty(tag) ? "default" : (Object)tag);	// adding tag to the request incase we need to 
																												// remove the request before it's complete.
		getRequestQueue().add(request);
	}

	public void cancelRequests(Object tag){
		Logger.log(tag.toString());
		if(requestQueue != null){
		 	requestQueue.cancelAll(tag);	
		}
	}
	
	public RequestQueue getRequestQueue(){

		if(requestQueue == null){

			requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getApplicationContext());
		}

		return requestQueue;
	}

	@Override
	public void a(ad result) {

		ac.a_2 status = result.b.a;
		ae data = result.a.d;
		if(data != null){
			TeamRef teamRef = new com.google.gson.Gson().fromJson(data.a().toString(), PushData.class).getTeamRef();

			if(status == ac.a_2.Opened){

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
