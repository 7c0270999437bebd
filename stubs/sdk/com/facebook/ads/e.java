// Stand-in for Audience Network's ad choices view: a plain View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class e extends View {

    public e(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
