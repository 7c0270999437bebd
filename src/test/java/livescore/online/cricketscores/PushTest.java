/*
 * Tests push handling by calling OneSignal's static notificationOpenedHandler directly, with
 * payloads built from JSON strings. Each resulting start is read from the application shadow. A
 * data id of "205" opens FullNewsActivity on that article, and leaving it returns to MainActivity.
 * A package name as the id starts a market intent with FLAG_ACTIVITY_NEW_TASK. An empty payload
 * opens MainActivity.
 */
package livescore.online.cricketscores;

import android.content.Intent;
import android.widget.TextView;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import livescore.online.cricketscores.activities.FullNewsActivity;
import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.utilities.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: an opened notification opens the article, another app's store page or the main screen. */
public class PushTest extends AppTestBase {

    /** Hands AppController's handler an opened notification with this data; returns what it started. */
    private static Intent open(String json) throws Exception {
        // Wraps the JSON in a payload and pairs it with an Opened action, the shape the handler
        // receives when a user taps a notification.
        OneSignal.notificationOpenedHandler.notificationOpened(new OSNotificationOpenResult(
                new OSNotification(new OSNotificationPayload(new JSONObject(json))),
                new OSNotificationAction(OSNotificationAction.ActionType.Opened)));
        // The start is read from the application, not from an activity, because the handler runs
        // with no activity in front.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void openedNotificationOpensArticleStorePageOrMainScreen() throws Exception {
        // The language is set to English first, so the article is fetched in English.
        Preferences.getInstance().setLanguage("english");
        Intent article = open("{\"data\":{\"id\":\"205\"}}");
        FullNewsActivity news = Robolectric.buildActivity(FullNewsActivity.class, article).setup().get();
        TextView title = news.findViewById(R.id.tv_news_title);
        waitFor("the article", () -> title.getText().length() > 0);
        assertEquals("Rain threat in Mumbai", title.getText().toString());
        // Backing out of an article opened from a push starts MainActivity.
        news.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());

        Intent store = open("{\"data\":{\"id\":\"com.example.quiz\"}}");
        assertEquals("market://details?id=com.example.quiz", store.getDataString());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent main = open("{}");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
