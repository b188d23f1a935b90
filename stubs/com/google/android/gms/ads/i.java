/* Stand-in for the ads library's initializer (short name i): a(Context) records that the ads were
   initialised; nothing else needs setting up. */
package com.google.android.gms.ads;

import android.content.Context;

public final class i {
    private static volatile boolean initialized;

    private i() {
    }

    public static void a(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        initialized = true;
    }
}
