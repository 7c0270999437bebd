package livescore.online.cricketscores;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.adapters.TabPagerAdapter;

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
        List<String> shown = texts(page);
        System.out.println("ROWS " + shown.subList(0, Math.min(12, shown.size())));
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("start.shot", "start.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("SCREENSHOT " + out.getAbsolutePath());
    }
}
