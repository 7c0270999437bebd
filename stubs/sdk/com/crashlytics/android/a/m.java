// Stand-in for Answers' content view event: the content name.
package com.crashlytics.android.a;

public class m {

    private String contentName;

    public m a(String contentName) {
        this.contentName = contentName;
        return this;
    }

    @Override
    public String toString() {
        return "ContentViewEvent " + contentName;
    }
}
