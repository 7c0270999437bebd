// Stand-in for Answers (analytics): each event it is given goes to the log.
package com.crashlytics.android.a;

import android.util.Log;

public class b_2 {

    private static final b_2 instance = new b_2();

    public static b_2 c() {
        return instance;
    }

    public void a(n event) {
        Log.i("Answers", event.toString());
    }

    public void a(m event) {
        Log.i("Answers", event.toString());
    }
}
