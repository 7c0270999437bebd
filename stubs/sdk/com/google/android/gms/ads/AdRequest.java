// Stand-in for Google Mobile Ads' AdRequest and its Builder (also called c_2.a_2).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder b(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
