/*
 * Hands a loaded native ad back to FeedAdapter. The constructor captures an ad view, its child
 * views and an animation flag. When the ad SDK reports a loaded UnifiedNativeAd, the callback
 * passes all of that state, together with the ad, to feedAdapter.populateAdMobAd. The listener
 * holds no logic of its own, so each instance serves the single ad slot whose views it was given
 * at creation.
 */
package livescore.online.cricketscores.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final FeedAdapter feedAdapter;
    /**
     * Passed through unchanged to populateAdMobAd; this class never reads it.
     */
    private final boolean shouldAnimate;
    private final UnifiedNativeAdView adView;
    private final MediaView mediaView;
    private final TextView headlineView;
    private final TextView bodyView;
    private final Button callToActionButton;
    private final ImageView iconView;
    private final TextView advertiserView;

    public AdLoadedListener(FeedAdapter feedAdapter, boolean shouldAnimate, UnifiedNativeAdView adView, MediaView mediaView, TextView headlineView, TextView bodyView, Button callToActionButton, ImageView iconView, TextView advertiserView) {
        this.feedAdapter = feedAdapter;
        this.shouldAnimate = shouldAnimate;
        this.adView = adView;
        this.mediaView = mediaView;
        this.headlineView = headlineView;
        this.bodyView = bodyView;
        this.callToActionButton = callToActionButton;
        this.iconView = iconView;
        this.advertiserView = advertiserView;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

       // All binding is handed to feedAdapter.populateAdMobAd, with the views in constructor order
       // and the loaded ad last.
       feedAdapter.populateAdMobAd(shouldAnimate, adView, mediaView, headlineView, bodyView, callToActionButton, iconView, advertiserView, nativeAd);
    }
}
