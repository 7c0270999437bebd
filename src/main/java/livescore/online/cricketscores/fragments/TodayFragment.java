package livescore.online.cricketscores.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;

import java.util.List;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.adapters.LiveMatchPagerAdapter;
import livescore.online.cricketscores.c.RequestSender;
import livescore.online.cricketscores.d.CommentaryResponse;
import livescore.online.cricketscores.d.Match;
import livescore.online.cricketscores.utilities.ApiClient;
import livescore.online.cricketscores.utilities.AppController;
import livescore.online.cricketscores.utilities.AppUtils;

/**
 * Today tab: a pager of the saved series' matches, opened at initialPage.
 */
public class TodayFragment extends BaseScoreFragment {

    /**
     * The live match, or else the next one (the first that is not complete). LiveMatchPagerAdapter
     * labels only this page live.
     */
    public static int initialPage;

    ViewPager viewPager;
    LiveMatchPagerAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_today;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        adapter = new LiveMatchPagerAdapter(getActivity());
        viewPager.setAdapter(adapter);
        errorContainer.setOnClickListener(this::onRetryClick);
        showLoading();
        loadMatches();
    }

    private void onRetryClick(View view) {
        showLoading();
        loadMatches();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        viewPager = (ViewPager) view.findViewById(R.id.vp_today);
    }

    private void loadMatches() {
        AppUtils.makeRequest("today", ApiClient.seriesMatchesUrl.replace("MATCHID", settings.getSeries()), new RequestSender() {
            @Override
            public void send(String response, Gson gson) {
                if (getView() == null)
                    return;
                hideLoading();
                List<Match> matches = gson.fromJson(response, CommentaryResponse.class).getItems();
                // Set before the pages are built, because each page reads it.
                initialPage = findInitialPage(matches);
                adapter.setMatches(matches);
                viewPager.setCurrentItem(initialPage);
            }

            @Override
            public void reset() {
                if (getView() == null)
                    return;
                hideLoading();
                errorContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The first match in progress, else the first that is not complete, else 0. A match without
     * match info is neither.
     */
    private static int findInitialPage(List<Match> matches) {
        for (int i = 0; i < matches.size(); i++) {
            if (matches.get(i).getMatchInfo() != null && "inprogress".equals(matches.get(i).getMatchInfo().getState()))
                return i;
        }
        for (int i = 0; i < matches.size(); i++) {
            if (matches.get(i).getMatchInfo() != null && !"complete".equals(matches.get(i).getMatchInfo().getState()))
                return i;
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        AppController.getInstance().cancelRequests("today");
        super.onDestroyView();
    }
}
