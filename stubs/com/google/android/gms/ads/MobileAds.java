/*
 * Stand-in for the Google Mobile Ads SDK (ad host, not served whole): initialising only records
 * the app id; no ad is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static volatile String appId;

    private MobileAds() {}

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    public static boolean isInitialized() {
        return appId != null;
    }
}
