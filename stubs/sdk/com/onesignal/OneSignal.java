// Stand-in for OneSignal: init keeps the notification opened handler in notificationOpenedHandler.
package com.onesignal;

import android.content.Context;

/**
 * init stores the handler statically; unlike OneSignal, nothing registers or delivers
 * notifications.
 */
public class OneSignal {

    public static NotificationOpenedHandler notificationOpenedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {

        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = handler;
        }
    }
}
