// Stand-in for the Crashlytics crash reporting service, which no registry here serves: only the
// member that the app calls, writing what it is given to Logcat.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "Logged exception", throwable);
    }
}
