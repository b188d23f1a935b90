/* Stand-in for the ads library's MobileAds: initialize(Context) records that the ads were
   initialised; nothing else needs setting up. */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        initialized = true;
    }
}
