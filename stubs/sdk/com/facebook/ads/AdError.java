// Stand-in for Audience Network's AdError (also called c_2): b() is its message.
package com.facebook.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
