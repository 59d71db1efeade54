// Stand-in for the Google Mobile Ads SDK (ad host, not served whole): a rewarded video ad; none is
// ever loaded or shown.
package com.google.android.gms.ads.reward;

import android.content.Context;

public interface RewardedVideoAd {
    void pause(Context context);

    void resume(Context context);

    void destroy(Context context);
}
