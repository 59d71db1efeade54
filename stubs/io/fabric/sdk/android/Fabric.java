/*
 * Stand-in for Fabric (crash reporting host, not served): keeps the kits it is started with and
 * reports nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Fabric {
    private static volatile List<Object> kits = Collections.emptyList();

    private Fabric() {}

    /**
     * Returns void and takes any objects; Fabric's own with takes Kit objects and returns a
     * Fabric.
     */
    public static void with(Context context, Object... kits) {
        Fabric.kits = Collections.unmodifiableList(Arrays.asList(kits));
    }

    public static List<Object> getKits() {
        return kits;
    }
}
