package com.galvedor.video.fitness;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.e_2;

/**
 * Keeps the ad view and its container so the view can be attached once a() fires.
 */
public final class BannerAdListener extends a_2 {
    final e_2 adView;
    final FrameLayout banner;

    @Override
    public void a() {
        super.a();
        // The view joins the banner container only here, so a banner that never fires a() stays
        // out of the layout; a refresh fires a() again for the view already there.
        if (this.adView.getParent() == null) {
            this.banner.addView((View) this.adView);
        }
    }

    @Override
    public void e() {
    }

    @Override
    public void a(int errorCode) {
        super.a(errorCode);
    }

    @Override
    public void c() {
        super.c();
    }

    BannerAdListener(FrameLayout banner, e_2 adView) {
        this.banner = banner;
        this.adView = adView;
    }
}
