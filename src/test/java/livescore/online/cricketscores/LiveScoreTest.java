/*
 * Opens the live score screen from a card on the Today tab and checks its four pages, the team and
 * player links, the pull and timed refreshes, and the countdown shown before a match begins. The
 * later tests build each adapter on a bare host activity with hand-written JSON and check how rows
 * render. Those checks cover event badges, strike rate, economy, run rate, yet-to-bat and fall of
 * wickets. Several assertions read static fields of LiveScroreActivity, which the screen fills as
 * data arrives and which one test sets directly.
 */
package livescore.online.cricketscores;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import livescore.online.cricketscores.activities.LiveScroreActivity;
import livescore.online.cricketscores.activities.MainActivity;
import livescore.online.cricketscores.adapters.CommentaryAdapter;
import livescore.online.cricketscores.adapters.PlayerListAdapter;
import livescore.online.cricketscores.adapters.ScorecardAdapter;
import livescore.online.cricketscores.adapters.TabPagerAdapter;
import livescore.online.cricketscores.d.Match;
import livescore.online.cricketscores.d.OverSummary;
import livescore.online.cricketscores.fragments.BaseScoreFragment;
import livescore.online.cricketscores.utilities.AppController;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live score screen opened from a Today card: its pages, refreshes and the countdown
 * before the start; then the rules of its adapters.
 */
public class LiveScoreTest extends AppTestBase {

    private static final Gson GSON = new Gson();
    /**
     * A shared roster mapping ids 1 to 4 to names. As the expected rows show, the adapters resolve
     * the ids in innings and commentary JSON to these names.
     */
    private static final Match PLAYERS = GSON.fromJson("{'players':[{'id':'1','name':'Ann'},{'id':'2','name':'Bob'},"
            + "{'id':'3','name':'Cid'},{'id':'4','name':'Dan'}]}", Match.class);

    /**
     * Launches the main screen, waits for the Today cards, taps the card showing the given match
     * number and returns the live screen it started.
     */
    private static LiveScroreActivity fromToday(String matchNumber) {
        MainActivity main = launch().get();
        ViewPager cards = tab(main, 0).findViewById(R.id.vp_today);
        waitFor("the cards", () -> cards.getAdapter().getCount() > 0);
        tap(cards, matchNumber);
        return opened(main, LiveScroreActivity.class);
    }

    private static BaseScoreFragment page(LiveScroreActivity live, int index) {
        // Pages come from the pager's adapter by index: 0 is info, 1 commentary, 2 scorecard and 3
        // overs, as the assertions use them.
        return (BaseScoreFragment) ((TabPagerAdapter) ((ViewPager) live.findViewById(R.id.pager)).getAdapter()).getItem(index);
    }

    @Test
    public void showsInfoCommentaryScorecardAndOversAndOpensTeamsAndPlayers() {
        LiveScroreActivity live = fromToday("3rd Match");
        assertEquals("IND vs ENG", live.getTitle());
        // begun: it opens on the commentary
        assertEquals(1, ((ViewPager) live.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView commentary = page(live, 1).getView().findViewById(R.id.recyclerView);
        RecyclerView scorecard = page(live, 2).getView().findViewById(R.id.rv_scorecard);
        RecyclerView overs = page(live, 3).getView().findViewById(R.id.rv_overs);
        // All three lists fill after loading, so the test waits until each has rows before laying
        // them out.
        waitFor("the pages", () -> commentary.getAdapter().getItemCount() > 0
                && scorecard.getAdapter().getItemCount() > 0 && overs.getAdapter().getItemCount() > 0);
        assertTrue(texts(page(live, 0).getView()).containsAll(Arrays.asList("India", "England", "3rd Match",
                "World Cup 2026", "India won the toss and opted to bat", "Wankhede Stadium", "Mumbai")));
        layout(commentary);
        layout(scorecard);
        layout(overs);
        assertTrue(texts(commentary).containsAll(Arrays.asList("1.2", "6", "Short and pulled away for SIX!", "OVER 1",
                "England Innings", "Ravindra Jadeja", "Welcome to the live coverage.")));
        assertTrue(texts(scorecard).containsAll(Arrays.asList("India Innings", "310 / 6 (50)", "c Wood b Stokes",
                "Virat Kohli*", "Total:12 B:1 LB:3 WD:6 NB:2", "CRR : 6.20", "Jasprit Bumrah , Ravindra Jadeja",
                "Ben Stokes", "120-1", "England Innings")));
        // Overs appear newest first, over 2 before over 1, each followed by its ball-by-ball
        // entries.
        assertEquals("[OVER - 2, RUNS - 8, Jos Buttler, Joe Root, Jasprit Bumrah, 1, 4, 0, w, 2, 1, "
                + "OVER - 1, RUNS - 6, Jos Buttler, Ravindra Jadeja, 0, 6, 0, 0, 0, 0]", texts(overs).toString());

        tap(page(live, 0).getView(), "India");
        // The team tap passes the squad address as an extra; only the ending of its path is
        // checked.
        assertTrue(shadowOf(live).getNextStartedActivity().getStringExtra("squad").endsWith("/series/2810/teams/2/squads"));
        tap(scorecard, "Virat Kohli*");
        // Tapping a batsman opens the player screen with that player's id as an extra.
        assertEquals("2002", shadowOf(live).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void refreshesOnPullAndOnTheTimerAndThePagesRedraw() throws Exception {
        LiveScroreActivity live = fromToday("3rd Match");
        waitFor("the first load", () -> LiveScroreActivity.miniCommentary != null);
        Match first = LiveScroreActivity.commentary;
        // Read by reflection from SwipeRefreshLayout's private listener field, so a pull can be
        // simulated by calling onRefresh without a drag gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page(live, 1).swipeRefresh)).onRefresh();
        // Compared by reference: the reload replaces the static commentary object, so a new
        // instance means it has finished.
        waitFor("the pulled reload", () -> LiveScroreActivity.commentary != first);

        // With the server failing, the next timed reload errors, which should reveal the scorecard
        // page's error container.
        BackendServer.down = true;
        assertEquals(View.GONE, page(live, 2).errorContainer.getVisibility());
        // Advancing the main looper by the refresh interval fires the periodic reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppController.refreshIntervalMs));
        waitFor("the timed reload", () -> page(live, 2).errorContainer.getVisibility() == View.VISIBLE);
    }

    @Test
    public void beforeTheStartTheScorecardAndOversCountDownToIt() {
        LiveScroreActivity live = fromToday("4th Match");
        ((TabLayout) live.findViewById(R.id.tabs)).getTabAt(3).select();
        TextView scoreTimer = page(live, 2).getView().findViewById(R.id.match_timer);
        TextView oversTimer = page(live, 3).getView().findViewById(R.id.match_timer);
        // Matches a countdown such as 3d 04h 05m 06s: days are unpadded, while hours, minutes and
        // seconds have two digits each.
        String format = "\\d+d \\d\\dh \\d\\dm \\d\\ds";
        waitFor("the countdown", () -> scoreTimer.getText().toString().matches(format));
        assertEquals(View.VISIBLE, page(live, 2).getView().findViewById(R.id.ll_noLive).getVisibility());
        String before = oversTimer.getText().toString();
        assertTrue(before.matches(format));
        // Two seconds later the overs timer text must differ, showing that it ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(before, oversTimer.getText().toString());

        // at the start the scorecard's timer hides (the server down: the refresh starts no new countdown)
        BackendServer.down = true;
        // Advances the clock by that epoch-millisecond instant minus now, plus one day. The clock
        // therefore lands a day past the instant whatever the current time is.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1893456000000L - System.currentTimeMillis()).plusDays(1));
        waitFor("the start", () -> scoreTimer.getVisibility() == View.INVISIBLE);
    }

    /** A phone-sized list showing the adapter's rows. */
    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        // The shared host activity is the context here, so the @Before method must have set it
        // first.
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        layout(list);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Throws a NullPointerException if that position has no laid-out holder, so callers lay
        // out first through show.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Static so that the static helper show can reach it; it is replaced before each test.
     */
    private static AppCompatActivity host;

    @org.junit.Before
    public void host() {
        // A bare AppCompatActivity, created and resumed by setup(), serves as the context for
        // adapters built outside the app's screens.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void commentaryBadgesAndOverBreaksRoundedUp() {
        // The commentary adapter takes the innings name from this static field, which appears as B
        // Innings in the over-break row.
        LiveScroreActivity.commentary = GSON.fromJson("{'current_innings':{'name':'B Innings'}}", Match.class);
        CommentaryAdapter adapter = new CommentaryAdapter(host, PLAYERS);
        adapter.setCommentaries(GSON.fromJson("[{'o_no':'19.6','comm':'a','evt':'WICKET'},{'o_no':'19.5','comm':'b','evt':'four'},"
                + "{'o_no':'19.4','comm':'c','evt':'fifty'},{'o_no':'19.3','comm':'d','evt':'hundred'},"
                + "{'o_no':'19.2','comm':'e','evt':'dot'},{'o_no':'19.1','comm':'<b>f</b>'},{'comm':'g'},"
                + "{'o_no':'18.6','o_summary':'1 4 W 0','score':'145','wkts':'3','runs':'5'}]",
                new TypeToken<List<OverSummary>>() { }.getType()));
        RecyclerView list = show(adapter);
        // Event codes become badges: WICKET shows W, four shows 4, fifty 50, hundred H and dot N.
        // A row without an event shows only its over and text, and its bold markup is reduced to a
        // plain f.
        String[] shown = {"[19.6, W, a]", "[19.5, 4, b]", "[19.4, 50, c]", "[19.3, H, d]", "[19.2, N, e]", "[19.1, f]"};
        for (int i = 0; i < shown.length; i++) assertEquals(shown[i], texts(row(list, i)).toString());
        // The entry with neither an over number nor an event is row 6, and its message container
        // is expected to be hidden.
        assertEquals(View.GONE, row(list, 6).findViewById(R.id.ll_isMessage).getVisibility());
        // The summary at 18.6 closes the nineteenth over, so it is labelled OVER 19. Its ball list
        // is followed by the runs, the innings name and score-wickets.
        assertEquals("[OVER 19, 1, 4, W, 0, ( 5 Runs ), B Innings, 145-3]", texts(row(list, 7)).subList(0, 8).toString());
    }

    @Test
    public void battingStrikeRateAndBowlingEconomy() {
        Match.Innings innings = GSON.fromJson("{'batsmen':[{'id':'1','strike':'1','r':'45','b':'30','4s':'5','6s':'1'},"
                + "{'id':'2','r':'7','b':'9','4s':'1','6s':'0','out_desc':'b Cid'},{'id':'3','r':'0','b':'0','4s':'0','6s':'0'}],"
                + "'bowlers':[{'id':'3','o':'3.4','m':'0','r':'22','w':'1'},{'id':'4','o':'4','m':'1','r':'30','w':'0'}]}", Match.Innings.class);
        PlayerListAdapter batting = new PlayerListAdapter(host, PLAYERS, 0);
        batting.setBatsmen(innings.getBatsmen());
        PlayerListAdapter bowling = new PlayerListAdapter(host, PLAYERS, 1);
        bowling.setBowlers(innings.getBowlers());
        // a batsman yet to face a ball strikes at 0.0
        assertEquals("[Ann*, 45, 30, 5, 1, 150.0, Bob, b Cid, 7, 9, 1, 0, 77.8, Cid, 0, 0, 0, 0, 0.0]", texts(show(batting)).toString());
        // 3.4 overs are 3 overs and 4 balls
        assertEquals("[Cid, 3.4, 0, 22, 1, 6.00, Dan, 4, 1, 30, 0, 7.50]", texts(show(bowling)).toString());
    }

    @Test
    public void yetToBatAndFallOfWicketsShowOnlyWhenGiven() {
        ScorecardAdapter adapter = new ScorecardAdapter(host, PLAYERS);
        String extras = "'extras':{'t':'2','b':'0','lb':'1','wd':'1','nb':'0'}";
        adapter.setInnings(GSON.fromJson("[{'name':'A Innings','score':'45','wickets':'0','over':'7.3','batsmen':[],'bowlers':[],"
                + "'yet_to_bat':'3,4'," + extras + "},{'name':'B Innings','score':'130','wickets':'10','over':'20','batsmen':[],"
                + "'bowlers':[],'fow':[{'id':'1','score':'20-1','over':'3.2'}]," + extras + "}]",
                new TypeToken<List<Match.Innings>>() { }.getType()));
        RecyclerView list = show(adapter);
        View unbeaten = row(list, 0);
        View allOut = row(list, 1);
        assertEquals(View.GONE, unbeaten.findViewById(R.id.ll_fow).getVisibility());
        // The yet-to-bat ids 3,4 resolve through the roster to Cid and Dan, joined by a space,
        // comma and space.
        assertEquals("Cid , Dan", ((TextView) unbeaten.findViewById(R.id.tv_score_nextUser)).getText().toString());
        // 45 runs from 7.3 overs: 45 balls
        assertEquals("CRR : 6.00", ((TextView) unbeaten.findViewById(R.id.tv_score_point)).getText().toString());
        assertEquals(View.VISIBLE, allOut.findViewById(R.id.ll_fow).getVisibility());
        // The fall-of-wicket entry shows the name for id 1, then the score and the over.
        assertEquals("[Ann, 20-1, 3.2]", texts(allOut.findViewById(R.id.rv_fow)).toString());
        // The all-out innings has no yet_to_bat field, so both its header and its names are
        // hidden.
        assertEquals(View.GONE, allOut.findViewById(R.id.tv_next_header).getVisibility());
        assertEquals(View.GONE, allOut.findViewById(R.id.tv_score_nextUser).getVisibility());
    }
}
