// Stand-in for OneSignal's notification: its payload (d).
package com.onesignal;

public class OSNotification {

    public ae d;

    public OSNotification(ae d) {
        this.d = d;
    }
}
