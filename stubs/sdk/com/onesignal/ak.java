// Stand-in for OneSignal: init keeps the notification opened handler (j) in notificationOpenedHandler.
package com.onesignal;

import android.content.Context;

public class ak {

    public static j notificationOpenedHandler;

    public static Builder b(Context context) {
        return new Builder();
    }

    public interface j {
        void a(ad result);
    }

    public static class Builder {

        private j handler;

        public Builder a(j handler) {
            this.handler = handler;
            return this;
        }

        public void a() {
            notificationOpenedHandler = handler;
        }
    }
}
