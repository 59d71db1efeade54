// Stand-in for the Google Mobile Ads SDK (ad host, not served whole): load asks no server and never
// answers, so no interstitial is ever shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {}

    public abstract void show(Activity activity);
}
