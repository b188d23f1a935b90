/* Stand-in for the ads library's InterstitialAd: loadAd loads it after a post to the main thread and
   tells the listener; show() shows a loaded ad once (opened, then closed after a main-thread post);
   a shown ad is no longer loaded. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
        this.adUnitId = unitId;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            if (shown) {
                return;
            }
            loaded = true;
            AdListener current = listener;
            if (current != null) {
                current.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether it is loaded and not shown yet. */
    public boolean isLoaded() {
        return loaded && !shown;
    }

    /** Shows it, once: the listener hears onAdOpened and, after a main-thread post, onAdClosed. */
    public void show() {
        if (!isLoaded()) {
            return;
        }
        shown = true;
        loaded = false;
        AdListener opened = listener;
        if (opened != null) {
            opened.onAdOpened();
        }
        mainHandler.post(() -> {
            AdListener current = listener;
            if (current != null) {
                current.onAdClosed();
            }
        });
    }
}
