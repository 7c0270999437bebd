package livescore.online.cricketscores.utilities;

import android.content.Intent;
import android.text.TextUtils;

import com.a.a.m;
import com.a.a.n;
import com.a.a.u;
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

public class AppController extends android.support.e.b_2 implements ak.j{

	public static int refreshIntervalMs; //in milliseconds.
	public static synchronized AppController getInstance(){
		return instance;
	}

	private static AppController instance;
	private n requestQueue;

	@Override
	public void onCreate(){
		super.onCreate();
		instance = this;

		u.a = null;

		MobileAds.initialize(this,getString(R.string.app_ads_id));
		com.facebook.ads.i.a(this);

		l crashlyticsKit = new l
				.a_2()
				.a(false)
				.a();

		a.a.a.a.c_2.a(this, new com.crashlytics.android.a_2.a_3().a(crashlyticsKit).a());

		u.b = false;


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


	public <T> void addToRequestQueue(m<T> request, String tag){

		request.a(new com.a.a.e(2500,3,1.0f));
		request.a(TextUtils.isEmpty(tag) ? "default" : (Object)tag);	// adding tag to the request incase we need to 
																												// remove the request before it's complete.
		getRequestQueue().a(request);
	}

	public void cancelRequests(Object tag){
		Logger.log(tag.toString());
		if(requestQueue != null){
		 	requestQueue.a(tag);	
		}
	}
	
	public n getRequestQueue(){

		if(requestQueue == null){

			requestQueue = com.a.a.a.m.a(getApplicationContext());
		}

		return requestQueue;
	}

	@Override
	public void a(ad result) {

		ac.a_2 status = result.b.a;
		ae data = result.a.d;
		if(data != null){
			TeamRef teamRef = new com.google.gson.e().a(data.a().toString(), PushData.class).getTeamRef();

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
