package com.galvedor.video.fitness;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;

/**
 * Interstitial pacing: shownCount starts at reloadLimit (5). The first onAction makes it 6 > 5, so
 * a loaded ad shows and the count resets to 1. The next show needs five more calls, which bring
 * the count to 6 again.
 */
public final class AdManager {
   private final String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
   private final String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
   private h interstitialAd;
   private final int reloadLimit = 5;
   private int shownCount;

   public final void showBanner(FrameLayout banner) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(banner, "banner");
      final e_2 adView = new e_2((Context)App.Companion.getInstance());
      adView.setAdSize(d_2.g);
      adView.setAdUnitId(this.bannerAdUnitId);
      AdRequest request = (new AdRequest.Builder()).build();
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(request, "AdRequest.Builder().build()");
      adView.a(request);
      adView.setAdListener((a_2)(new BannerAdListener(banner, adView)));
   }

   public final void onAction() {
      ++this.shownCount;
      // If the ad is not loaded, the count keeps climbing. The first call after loading then shows
      // it.
      if (this.isInterstitialLoaded() && this.shownCount > this.reloadLimit) {
         this.shownCount = 1;
         h ad = this.interstitialAd;
         if (ad == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
         }

         ad.b();
      }

   }

   private final void loadInterstitial() {
      // Each load replaces the previous ad object. Closing an ad calls back into this method, so a
      // fresh one is always requested.
      this.interstitialAd = new h((Context)App.Companion.getInstance());
      h ad = this.interstitialAd;
      if (ad == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
      }

      ad.a(this.interstitialAdUnitId);
      ad = this.interstitialAd;
      if (ad == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
      }

      AdRequest request = (new AdRequest.Builder()).build();
      ad.a(request);
      ad = this.interstitialAd;
      if (ad == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
      }

      ad.a((a_2)(new a_2() {
         @Override
         public void a() {
         }

         @Override
         public void e() {
         }

         @Override
         public void a(int errorCode) {
         }

         @Override
         public void b() {
         }

         // Reload the interstitial once it has been closed
         @Override
         public void c() {
            AdManager.onInterstitialClosed(AdManager.this);
         }

         @Override
         public void d() {
         }
      }));
   }

   private final boolean isInterstitialLoaded() {
      h ad = this.interstitialAd;
      if (ad == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
      }

      return ad.a();
   }

   public static final void onInterstitialClosed(AdManager manager) {
      manager.loadInterstitial();
   }

   public AdManager() {
      // i.a receives the application context before the first interstitial is created.
      i.a((Context)App.Companion.getInstance());
      this.loadInterstitial();
      // Starting at the limit lets the first onAction show an ad as soon as one is loaded.
      this.shownCount = this.reloadLimit;
   }
}
