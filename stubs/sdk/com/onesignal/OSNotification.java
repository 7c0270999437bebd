// Stand-in for OneSignal's notification: its payload.
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload;

    public OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
