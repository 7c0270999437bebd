// Stand-in for OneSignal's notification payload: a() is its JSON data.
package com.onesignal;

import org.json.JSONObject;

public class ae {

    private final JSONObject data;

    public ae(JSONObject data) {
        this.data = data;
    }

    public JSONObject a() {
        return data;
    }
}
