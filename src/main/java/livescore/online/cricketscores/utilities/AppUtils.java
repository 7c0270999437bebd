/*
 * Static helpers shared by the screens. makeRequest sends GET requests through AppController's
 * Volley queue under a tag, so a screen can cancel its own calls. The other methods map team and
 * player ids to team codes, colours and names, and format times and run rates. They also run a
 * match countdown, read and write the rated flag in the default shared preferences, and start
 * store or share intents.
 */
package livescore.online.cricketscores.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.c.RequestSender;
import livescore.online.cricketscores.c.TimerCallback;
import livescore.online.cricketscores.d.PlayerItem;

public class AppUtils {

    /**
     * Items between two ad rows in the lists. Set from the remote config on every feed load.
     */
    public static int adInterval = 5;

    public static String fallbackAppId;

    /**
     * GET request through the app's queue. The tag lets AppController.cancelRequests drop it.
     */
    public static void makeRequest(String tag, String url, RequestSender sender) {
        // Volley delivers both callbacks on the main thread. Each success gets a new Gson, and any
        // failure, whether network or HTTP status, goes to reset with no error details.
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> sender.send(response, new Gson()),
                error -> sender.reset());
        // The tag must match the one later passed to AppController.cancelRequests, as
        // TodayFragment does with "today".
        AppController.getInstance().addToRequestQueue(request, tag);
    }

    /**
     * The series' teams: team id to team code (the team's short name). A player's id is its
     * team's id times 1000 plus a number, for example 2001 plays for IND.
     */
    public static String getTeamById(int id) {
        // Any id not listed, including 0, gives an empty code.
        switch (id) {
            case 2: return "IND";
            case 3: return "PAK";
            case 4: return "AUS";
            case 5: return "SL";
            case 6: return "BAN";
            case 9: return "ENG";
            case 10: return "WI";
            case 11: return "SA";
            case 12: return "ZIM";
            case 13: return "NZ";
            case 23: return "SCO";
            case 27: return "IRE";
            case 96: return "AFG";
            default: return "";
        }
    }

    public static String getPlayerTeam(int playerId) {
        // Integer division drops the last three digits: 13045 / 1000 = 13, giving NZ, and any id
        // under 1000 gives 0 and so an empty code.
        return getTeamById(playerId / 1000);
    }

    public static String getPlayerName(List<PlayerItem> players, String id) {
        // Linear scan that returns the name of the first player whose id string matches exactly;
        // with no match, or an empty list, the result is an empty string.
        for (PlayerItem player : players) {
            if (player.getId().equals(id))
                return player.getName();
        }
        return "";
    }

    /**
     * Colour team_&lt;code&gt; and background bg_team_&lt;code&gt; for a team code, in either case;
     * team_default and bg_team_default for any other code.
     */
    public static int[] getTeamColors(Context context, String code) {
        // Resources are found by name at run time, so "IND" and "ind" both resolve to team_ind;
        // getIdentifier returns 0 for a name that does not exist.
        String name = code.toLowerCase();
        int color = context.getResources().getIdentifier("team_" + name, "color", context.getPackageName());
        int background = context.getResources().getIdentifier("bg_team_" + name, "drawable", context.getPackageName());
        // If either resource is missing, both fall back to the defaults together, so a team's
        // colour is never paired with the default background.
        if (color == 0 || background == 0)
            return new int[]{getColor(context, R.color.team_default), R.drawable.bg_team_default};
        // The first entry is a resolved colour value and the second a drawable resource id, so
        // callers must use them differently.
        return new int[]{getColor(context, color), background};
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int getBallColor(String ball) {
        // Short and long names share a colour, for example "w" and "wicket"; any other ball, such
        // as "1", gets the default.
        switch (ball) {
            case "wicket":
            case "w":
                return Color.parseColor("#D32F2F");
            case "four":
            case "4":
                return Color.parseColor("#1976D2");
            case "six":
            case "6":
                return Color.parseColor("#388E3C");
            case "fifty":
            case "hundred":
                return Color.parseColor("#F57C00");
            default:
                return Color.parseColor("#757575");
        }
    }

    public static int dpToPx(float dp, Context context) {
        // The cast truncates: 5dp at density 1.5 is 7.5 and becomes 7 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String formatDate(long millis) {
        // Locale.ENGLISH keeps month names and AM/PM in English whatever the device language; hh
        // gives a 12-hour clock.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(millis));
    }

    public static String formatMatchTime(long millis) {
        return new SimpleDateFormat("EEE, dd MMM hh:mm a", Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * Runs per over. Overs are written as overs.balls, so "12.3" is 12 overs and 3 balls.
     */
    public static String getRunRate(String runs, String overs) {
        // The dot is escaped because split takes a regex; "20" has no dot and counts as 120 balls.
        String[] parts = overs.split("\\.");
        int balls = Integer.parseInt(parts[0]) * 6 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        // Example: runs "75" and overs "12.3" give 12 * 6 + 3 = 75 balls, and 75 * 6 / 75 = 6.0.
        // With no balls bowled, the float division gives Infinity, or NaN when runs are also 0.
        // Text that is not a number throws NumberFormatException.
        return String.valueOf(Float.parseFloat(runs) * 6 / balls);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Shows the time left to startMillis every second, and a blank message once the start has
     * passed.
     */
    public static void startCountdown(long startMillis, TimerCallback callback) {
        // The span is measured once, here; a start time already past gives a span that is not
        // positive, and the timer then finishes at once.
        CountDownTimer timer = new CountDownTimer(startMillis - System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 90,061,000 ms left is 90061 s, which the divisions and modulos split
                // into "1d 01h 01m 01s".
                long seconds = millisUntilFinished / 1000;
                callback.showMessage(String.format(Locale.ENGLISH, "%dd %02dh %02dm %02ds",
                        seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                callback.showMessage("");
            }
        }.start();
        callback.setTimer(timer);
    }

    public static int getVersionCode(Context context) {
        try {
            // Returns 0 when the package manager cannot find this app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Once the user has rated the app, the exit flow skips the rate dialog.
     */
    public static boolean isRated(Context context) {
        // Stored under the key "rated"; false until setRated stores true.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("rated", false);
    }

    public static void setRated(Context context, boolean rated) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("rated", rated).apply();
    }

    /**
     * Opens the store page of packageName.
     */
    public static void openUrl(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * Same as openUrl, from a context that is not an activity.
     */
    public static void openExternal(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or the call can throw.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openDeveloperApps(Context context, String developer) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developer)));
    }

    public static void rateApp(Context context, String packageName) {
        openUrl(context, packageName);
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // The link is built from this app's own package name, not from a parameter.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
