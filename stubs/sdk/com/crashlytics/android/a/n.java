// Stand-in for Answers' custom event: a name and its attributes.
package com.crashlytics.android.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class n {

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public n(String name) {
        this.name = name;
    }

    public n a(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "CustomEvent " + name + " " + attributes;
    }
}
