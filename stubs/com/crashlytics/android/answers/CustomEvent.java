// Stand-in for an Answers analytics event: its name and attributes, for Logcat.
package com.crashlytics.android.answers;

public class CustomEvent {
    private String text;

    public CustomEvent(String name) {
        text = name;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        text += " " + key + "=" + value;
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}
