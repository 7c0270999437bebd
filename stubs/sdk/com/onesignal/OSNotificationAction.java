// Stand-in for OneSignal's notification action: its type.
package com.onesignal;

public class OSNotificationAction {

    public ActionType type;

    public OSNotificationAction(ActionType type) {
        this.type = type;
    }

    public enum ActionType {
        Opened
    }
}
