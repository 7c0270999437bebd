/*
 * Builds the single Retrofit service for the JSON API and holds the fixed endpoint URL strings.
 * Every URL goes through AppConfig.normalize in a static initializer, so AppConfig.init must have
 * run before this class is first touched. Each request passes through authInterceptor, which adds
 * token and access headers. getApiService returns null until init has run.
 */
package livescore.online.cricketscores.utilities;

import retrofit2.Retrofit;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import livescore.online.cricketscores.c.ScoreApi;

public class ApiClient {

    public static final String baseUrl = AppConfig.getInstance().normalize("https://api.cricket-scores-backend.example/icc/v3/");

    /**
     * The upper-case words MATCHID, TEAMID, SID and TYPE stay literally in these strings; nothing
     * here replaces them.
     */
    public static final String seriesMatchesUrl = AppConfig.getInstance().normalize("https://m.cricbuzz.com/cbzios/series/MATCHID/matches");
    public static final String matchDetailUrl = AppConfig.getInstance().normalize("https://m.cricbuzz.com/cbzios/match/MATCHID");

    public static final String pointTableUrl = AppConfig.getInstance().normalize("https://m.cricbuzz.com/cbzios/pointtable/");
	public static final String flagImageUrl = AppConfig.getInstance().normalize("http://api.cricbuzz.com/a/legacy/images/flags/team_TEAMID.jpg");
	public static final String seriesTeamsUrl = AppConfig.getInstance().normalize("https://m.cricbuzz.com/cbzios/series/SID/teams");
    public static final String playerStatsUrl = AppConfig.getInstance().normalize("https://m.cricbuzz.com/cbzios/stats/player/");
    public static final String statsTypeUrl = AppConfig.getInstance().normalize("https://m.cricbuzz.com/cbzios/statistics/TYPE/");
	public static final String faceImageUrl = AppConfig.getInstance().normalize("http://i.cricketcb.com/stats/img/faceImages/");

    private static ScoreApi apiService;
    private static ApiClient instance;
    private static Retrofit retrofit;

	/**
	 * The token header is read from AppConfig on every request, so a later setAppId affects the
	 * calls that follow it.
	 */
	private static Response authInterceptor(Interceptor.Chain chain) throws IOException{
		Request original = chain.request();

		Request request = original.newBuilder().addHeader("token",AppConfig.getInstance().getAppId()).addHeader("access","livescore.online.cricketscores").build();
		Logger.log(request.url().toString());
		return chain.proceed(request);
	}


	public static void init(){
        if(instance == null){
            instance = new ApiClient();
        }
    }

    private ApiClient(){

        // Lenient parsing lets Gson accept JSON that is not strictly well formed instead of
        // failing the call.
        com.google.gson.Gson gson =
                new com.google.gson.GsonBuilder()
                        .setLenient()
                        .create();

		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		clientBuilder.addInterceptor(chain -> authInterceptor(chain));

        // Because retrofit is static, the service is built once even if the constructor were
        // reached again.
        if(retrofit == null){
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
					.client(clientBuilder.build())
                    .build();

            apiService = retrofit.create(ScoreApi.class);
        }
    }

    public static ScoreApi getApiService(){
        return apiService;
    }
}
