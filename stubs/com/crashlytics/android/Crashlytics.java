/*
 * Stand-in for Fabric Crashlytics (crash reporting host, not served): logs exceptions to the
 * device log instead of sending them.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "exception", throwable);
    }
}
