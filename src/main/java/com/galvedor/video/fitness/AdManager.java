/*
 * Serves AdMob ads for the app. showBanner builds a new smart banner on each call and leaves
 * attaching it to a BannerAdListener. The constructor initializes MobileAds and loads the first
 * interstitial. onAction counts user actions and shows the interstitial once it has loaded and the
 * count passes reloadLimit. Closing a shown interstitial reaches onInterstitialClosed, which loads
 * a fresh InterstitialAd into the same field. Both paths take their context from
 * App.getInstance(), so that must be set before the constructor runs.
 */
package com.galvedor.video.fitness;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public final class AdManager {
   private final String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
   private final String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
   private InterstitialAd interstitialAd;
   private final int reloadLimit = 5;
   private int shownCount;

   public final void showBanner(FrameLayout banner) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(banner, "banner");
      final AdView adView = new AdView(App.Companion.getInstance());
      adView.setAdSize(AdSize.SMART_BANNER);
      adView.setAdUnitId(this.bannerAdUnitId);
      AdRequest request = (new AdRequest.Builder()).build();
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(request, "AdRequest.Builder().build()");
      adView.loadAd(request);
      // The listener adds the view to banner only when the ad loads, so a failed request leaves
      // the container empty.
      adView.setAdListener(new BannerAdListener(banner, adView));
   }

   public final void onAction() {
      ++this.shownCount;
      // If no interstitial has loaded yet, the counter keeps rising, and the ad shows on the first
      // action after loading finishes.
      if (this.isInterstitialLoaded() && this.shownCount > this.reloadLimit) {
         // Resetting to 1 rather than 0 puts five actions between shows: the next four actions
         // bring the count to 2, 3, 4 and 5 without a show, and the fifth makes it 6 > 5.
         this.shownCount = 1;
         InterstitialAd ad = this.interstitialAd;
         if (ad == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
         }

         ad.show();
      }

   }

   private final void loadInterstitial() {
      // Each reload puts a new object in the field, so onAction and isInterstitialLoaded act on
      // the latest request.
      this.interstitialAd = new InterstitialAd(App.Companion.getInstance());
      InterstitialAd ad = this.interstitialAd;
      if (ad == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
      }

      ad.setAdUnitId(this.interstitialAdUnitId);
      ad = this.interstitialAd;
      if (ad == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
      }

      AdRequest request = (new AdRequest.Builder()).build();
      ad.loadAd(request);
      ad = this.interstitialAd;
      if (ad == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
      }

      ad.setAdListener(new AdListener() {
         @Override
         public void onAdLoaded() {
         }

         @Override
         public void onAdClicked() {
         }

         @Override
         public void onAdFailedToLoad(int errorCode) {
         }

         @Override
         public void onAdOpened() {
         }

         // Reload the interstitial once it has been closed
         @Override
         public void onAdClosed() {
            AdManager.onInterstitialClosed(AdManager.this);
         }

         @Override
         public void onAdLeftApplication() {
         }
      });
   }

   private final boolean isInterstitialLoaded() {
      InterstitialAd ad = this.interstitialAd;
      if (ad == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
      }

      return ad.isLoaded();
   }

   public static final void onInterstitialClosed(AdManager manager) {
      manager.loadInterstitial();
   }

   public AdManager() {
      // MobileAds receives the application context before the first interstitial is created.
      MobileAds.initialize(App.Companion.getInstance());
      this.loadInterstitial();
      // Starting at the limit lets the very first action show the interstitial if it has already
      // loaded.
      this.shownCount = this.reloadLimit;
   }
}
