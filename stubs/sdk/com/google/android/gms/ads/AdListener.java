// Stand-in for Google Mobile Ads' AdListener (also called a_2): the callbacks an ad reports to.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
