// Stand-in for Crashlytics' core kit and its builder (a_2): keeps the disabled flag it is given.
package com.crashlytics.android.c;

public class l {

    private final boolean disabled;

    private l(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public String toString() {
        return "CrashlyticsCore disabled=" + disabled;
    }

    public static class a_2 {

        private boolean disabled;

        public a_2 a(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public l a() {
            return new l(disabled);
        }
    }
}
