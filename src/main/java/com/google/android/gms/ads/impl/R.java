package com.google.android.gms.ads.impl;

public final class R {

    public static final class string {

        /**
         * Seven int constants, s1 to s7; each value is exactly one more than the one before.
         */
        public static final int s1 = 2131558501;
        public static final int s2 = 2131558502;
        public static final int s3 = 2131558503;
        public static final int s4 = 2131558504;
        public static final int s5 = 2131558505;
        public static final int s6 = 2131558506;
        public static final int s7 = 2131558507;
    }

}
