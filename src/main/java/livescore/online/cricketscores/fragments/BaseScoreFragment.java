/*
 * Base for the score screens: onCreateView inflates the layout that a subclass names in
 * getLayoutResId and passes it to bindViews, which looks up the shared widgets (swipe refresh,
 * loader, error, not-found, no-live, timer). onViewCreated then stores the Preferences singleton
 * in settings, so anything reading settings must run after it; both subclasses here call super
 * first. showLoading and hideLoading switch those containers on and off and depend on bindViews
 * having run.
 */
package livescore.online.cricketscores.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.c.Refresher;
import livescore.online.cricketscores.utilities.AppUtils;
import livescore.online.cricketscores.utilities.Preferences;

public abstract class BaseScoreFragment extends Fragment {

	public CountDownTimer refreshTimer;

	AVLoadingIndicatorView loader;

	RelativeLayout loaderContainer;

	public LinearLayout errorContainer;

	public LinearLayout noFoundContainer;

	public TextView noFoundText;

	LinearLayout noLiveContainer;

	TextView matchTimer;

	public SwipeRefreshLayout swipeRefresh;

	public Refresher dataSource;

	Preferences settings;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View contentView = inflater.inflate(getLayoutResId(), container, false);
		bindViews(contentView);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		settings = Preferences.getInstance();
	}

	public abstract int getLayoutResId();

	public void bindViews(View view) {
		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe2refresh);
		loaderContainer = (RelativeLayout) view.findViewById(R.id.rl_loader_container);
		loader = (AVLoadingIndicatorView) view.findViewById(R.id.loader);
		errorContainer = (LinearLayout) view.findViewById(R.id.ll_error_container);
		noFoundContainer = (LinearLayout) view.findViewById(R.id.ll_noFound);
		noFoundText = (TextView) view.findViewById(R.id.tv_noFound);
		noLiveContainer = (LinearLayout) view.findViewById(R.id.ll_noLive);
		matchTimer = (TextView) view.findViewById(R.id.match_timer);
	}

	/**
	 * Resolves through getActivity(), so call it only while the fragment is attached to an
	 * activity.
	 */
	public int resolveColor(int colorResId) {
		return AppUtils.getColor(getActivity(), colorResId);
	}

	/**
	 * Only noLiveContainer is null-checked, because a layout without ll_noLive leaves it null;
	 * loader, loaderContainer and errorContainer are used unchecked and must exist in every
	 * layout.
	 */
	public void showLoading() {
		loader.smoothToShow();
		loaderContainer.setVisibility(View.VISIBLE);
		errorContainer.setVisibility(View.GONE);
		if(noLiveContainer!=null)
			noLiveContainer.setVisibility(View.GONE);
	}

	/**
	 * Unlike showLoading, this also hides the not-found container, guarded because a layout may
	 * lack ll_noFound.
	 */
	public void hideLoading() {
		loader.smoothToHide();
		loaderContainer.setVisibility(View.GONE);
		errorContainer.setVisibility(View.GONE);
		if(noLiveContainer!=null)
			noLiveContainer.setVisibility(View.GONE);
		if(noFoundContainer!=null)
			noFoundContainer.setVisibility(View.GONE);
	}

}
