// Stand-in for OneSignal's notification open result: the notification (a) and the action (b).
package com.onesignal;

public class ad {

    public OSNotification a;
    public ac b;

    public ad(OSNotification a, ac b) {
        this.a = a;
        this.b = b;
    }
}
