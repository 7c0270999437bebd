// Stand-in for OneSignal's notification action: its type (a).
package com.onesignal;

public class ac {

    public a_2 a;

    public ac(a_2 a) {
        this.a = a;
    }

    public enum a_2 {
        Opened
    }
}
