package com.galvedor.video.fitness;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Keeps the ad view and its container so the view can be attached once onAdLoaded() fires.
 */
public final class BannerAdListener extends AdListener {
    final AdView adView;
    final FrameLayout banner;

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The view joins the banner container only here, so a banner that never loads stays out
        // of the layout; a refresh fires onAdLoaded() again for the view already there.
        if (this.adView.getParent() == null) {
            this.banner.addView(this.adView);
        }
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    BannerAdListener(FrameLayout banner, AdView adView) {
        this.banner = banner;
        this.adView = adView;
    }
}
