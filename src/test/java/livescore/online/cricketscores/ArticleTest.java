/*
 * Drives the app from launch to a news article: it waits for the News tab's list and lays it out,
 * taps a headline, and then checks the opened article screen. The checks are the headline as the
 * screen's title, the published line and the body text.
 */
package livescore.online.cricketscores;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import livescore.online.cricketscores.activities.FullNewsActivity;
import livescore.online.cricketscores.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A news item tapped in the News tab opens the article. */
public class ArticleTest extends AppTestBase {

    @Test
    public void aNewsItemOpensTheWholeArticle() {
        MainActivity main = launch().get();
        RecyclerView news = tab(main, 3).findViewById(R.id.recyclerView);
        // Advances the main looper by a second so that delayed work posted by the tab runs before
        // the list is polled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the news", () -> news.getAdapter().getItemCount() > 0);
        // Rows exist as views only after layout, so tapping by text needs this step first.
        layout(news);
        tap(news, "कोहली का शानदार शतक");
        FullNewsActivity article = opened(main, FullNewsActivity.class);
        waitFor("the article", () -> ((TextView) article.findViewById(R.id.tv_news_title)).getText().length() > 0);
        assertEquals("कोहली का शानदार शतक", article.getTitle());
        assertEquals("Published: Dec 14, 2026 18:05 IST", ((TextView) article.findViewById(R.id.tv_news_date)).getText().toString());
        assertEquals("कोहली का शानदार शतक. Full story of the day from the ground.",
                ((TextView) article.findViewById(R.id.tv_news_content)).getText().toString());
    }
}
