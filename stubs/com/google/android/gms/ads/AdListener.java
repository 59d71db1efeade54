// Stand-in for the Google Mobile Ads SDK (ad host, not served whole): no ad is ever served, so the
// stand-in never calls these.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdClosed() {}
}
