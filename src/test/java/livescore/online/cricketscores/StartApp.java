package livescore.online.cricketscores;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.adapters.TabPagerAdapter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: with the replacement server up (AppTestBase), launches the app as the launcher does,
 * waits for the first screen, prints its tab titles and first rows, and writes a screenshot.
 * Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.main_tabLayout);
        waitFor("the tabs", () -> tabs.getTabCount() > 0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("TAB " + tabs.getTabAt(i).getText());
        }
        View page = ((TabPagerAdapter) activity.viewPager.getAdapter()).getItem(activity.viewPager.getCurrentItem()).getView();
        waitFor("the first rows", () -> texts(page).size() > 2);
        // a second on, the pager has scrolled to the live card, which drawing completes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("start.shot", "start.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("SHOWN " + shown(page));
        System.out.println("SCREENSHOT " + out.getAbsolutePath());
    }

    /** The texts on screen under a view (pages beside the current one left out). */
    private static List<String> shown(View view) {
        List<String> out = new ArrayList<>();
        if (!view.getGlobalVisibleRect(new Rect())) return out;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
