/*
 * Holds the app id sent as the request token, read from manifest metadata when init runs, and
 * rewrites URL origins for testing. The metadata scan sets the id from every key containing "_id",
 * so when several match, the last one visited wins. getInstance fills a still-missing id from
 * AppUtils.fallbackAppId in upper case.
 */
package livescore.online.cricketscores.utilities;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Set;

public class AppConfig {

    private static String appId;
    private static AppConfig instance;

    private Context context;

    private AppConfig(Context context){
        this.context = context;
        loadAppIdFromMetadata(context);
    }

    /**
     * Package-private, and only the first call builds the instance.
     */
    static void init(Context context){
        if(instance == null)
            instance = new AppConfig(context);
    }

    public void setAppId(String appId){
        Logger.log(appId);
        AppConfig.appId = appId;
    }

    public String getAppId(){
        return appId;
    }

    /**
     * Example: a matching value "abc-def" stores "abc", its text before the first hyphen. If the
     * package lookup fails, the stack trace is printed and the id is left as it was.
     */
    public void loadAppIdFromMetadata(Context context) {

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;

            Set<String> keySet = aBundle.keySet();


            for(String key : keySet){

                Object value = aBundle.get(key);

                if(key.contains("_id"))
                setAppId(value.toString().split("-")[0]);
            }


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills the id only while it is null, so an id already loaded or set is never overwritten.
     */
    public static AppConfig getInstance(){

        if(AppUtils.fallbackAppId != null){
            appId = appId == null ? AppUtils.fallbackAppId.toUpperCase() : appId;
        }

        return instance;
    }

    /**
     * The system property api.origin (for example http://127.0.0.1:8080) replaces the scheme and
     * host of every URL; unset, the URL stays as written.
     */
    public String normalize(String url){
        String origin = System.getProperty("api.origin");
        return origin == null ? url : url.replaceFirst("^[a-z]+://[^/]+", origin);
    }




}
