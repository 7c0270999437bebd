// Stand-in for the Crashlytics kit and its builder (a_3): keeps the core kit it is given.
package com.crashlytics.android;

import com.crashlytics.android.c.l;

public class a_2 {

    private final l core;

    private a_2(l core) {
        this.core = core;
    }

    @Override
    public String toString() {
        return "Crashlytics " + core;
    }

    public static class a_3 {

        private l core;

        public a_3 a(l core) {
            this.core = core;
            return this;
        }

        public a_2 a() {
            return new a_2(core);
        }
    }
}
