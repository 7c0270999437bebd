package livescore.online.cricketscores.utilities;

import c.s;

import java.io.IOException;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.u;
import okhttp3.x;

import livescore.online.cricketscores.c.ScoreApi;

public class ApiClient {

    public static final String baseUrl = AppConfig.getInstance().normalize("http://api.cricket-scores-backend.example/icc/v3/");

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
    private static s retrofit;

	private static ac authInterceptor(u.a_2 chain) throws IOException{
		aa original = chain.a();

		aa request = original.e().b("token",AppConfig.getInstance().getAppId()).b("access","livescore.online.cricketscores").a();
		Logger.log(request.a().toString());
		return chain.a(request);
	}


	public static void init(){
        if(instance == null){
            instance = new ApiClient();
        }
    }

    private ApiClient(){

        com.google.gson.e gson =
                new com.google.gson.f()
                        .b()
                        .c();

		x.a_2 clientBuilder = new x.a_2();
		clientBuilder.a(chain -> authInterceptor(chain));

        if(retrofit == null){
            retrofit = new s.a_2()
                    .a(baseUrl)
                    .a(c.a.a.a_2.a(gson))
					.a(clientBuilder.a())
                    .a();

            apiService = retrofit.a(ScoreApi.class);
        }
    }

    public static ScoreApi getApiService(){
        return apiService;
    }
}
