// Stand-in for Audience Network's ad settings: adding a test device does nothing.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceHash) {
    }
}
