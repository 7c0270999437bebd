// Stand-in for Audience Network's interstitial ad listener.
package com.facebook.ads;

public interface p {

    void a(Ad ad);

    void a(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);
}
