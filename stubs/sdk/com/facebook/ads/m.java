// Stand-in for Audience Network's interstitial ad: never loaded, every load fails (no fill) on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class m implements Ad {

    private p listener;

    public m(Context context, String placementId) {
    }

    public void a(p listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.a(this, new AdError("No fill"));
        });
    }

    public boolean c() {
        return false;
    }

    public void d() {
    }
}
