// Stand-in for outside code (com.zx.LB) defined nowhere whose role the code does not show: does nothing.
package com.zx;

import android.app.Activity;

public final class LB {
    private LB() {}

    public static void init(Activity activity) {
    }
}
