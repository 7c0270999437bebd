// Stand-in for Audience Network's NativeAd: never loaded, every load fails (no fill) on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void h() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.onError(this, new AdError("No fill"));
        });
    }

    public void z() {
    }

    public boolean k() {
        return false;
    }

    public String o() {
        return null;
    }

    public String q() {
        return null;
    }

    public String r() {
        return null;
    }

    public String s() {
        return null;
    }

    public String t() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}
