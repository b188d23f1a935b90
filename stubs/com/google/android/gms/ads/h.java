/* Stand-in for the ads library's interstitial ad (short name h): a(AdRequest) loads it after a post
   to the main thread and tells the listener; b() shows a loaded ad once (opened, then closed after a
   main-thread post); a shown ad is no longer loaded. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class h {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;
    private boolean shown;

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
        this.adUnitId = unitId;
    }

    /** Loads the ad: after a main-thread post it is loaded and the listener hears a(). */
    public void a(AdRequest request) {
        mainHandler.post(() -> {
            if (shown) {
                return;
            }
            loaded = true;
            a_2 current = listener;
            if (current != null) {
                current.a();
            }
        });
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Whether it is loaded and not shown yet. */
    public boolean a() {
        return loaded && !shown;
    }

    /** Shows it, once: the listener hears b() (opened) and, after a main-thread post, c() (closed). */
    public void b() {
        if (!a()) {
            return;
        }
        shown = true;
        loaded = false;
        a_2 opened = listener;
        if (opened != null) {
            opened.b();
        }
        mainHandler.post(() -> {
            a_2 current = listener;
            if (current != null) {
                current.c();
            }
        });
    }
}
