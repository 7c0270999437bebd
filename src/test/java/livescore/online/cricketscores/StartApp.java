package livescore.online.cricketscores;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import livescore.online.cricketscores.activities.MainActivity;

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
        waitFor("the first rows", () -> firstList(activity.viewPager) != null
                && firstList(activity.viewPager).getAdapter().getItemCount() > 0);
        RecyclerView list = firstList(activity.viewPager);
        for (int i = 0; i < Math.min(3, list.getChildCount()); i++) {
            System.out.println("ROW " + texts(list.getChildAt(i)));
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("start.shot", "start.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("SCREENSHOT " + out.getAbsolutePath());
    }

    /** The list of the first page that has one (Today shows a pager of cards instead). */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
