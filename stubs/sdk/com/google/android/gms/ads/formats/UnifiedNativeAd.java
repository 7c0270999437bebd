// Stand-in for Google Mobile Ads' UnifiedNativeAd (headline, body, icon, call to action) and its loaded listener.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class UnifiedNativeAd {

    public abstract String a();

    public abstract String c();

    public abstract Image d();

    public abstract String e();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable a();
    }
}
