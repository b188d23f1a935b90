package com.galvedor.video.fitness;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.ui.MainActivity;
import com.galvedor.video.fitness.ui.MainFragment;
import com.galvedor.video.fitness.ui.PlanDetailFragment;
import com.galvedor.video.fitness.ui.PlanSummaryFragment;
import com.galvedor.video.fitness.util.PrefsHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Bottom navigation, back navigation, the banner and the interstitial pacing of AdManager. */
@RunWith(RobolectricTestRunner.class)
public class NavigationAndAdsTest {

    /** The bottom bar switches the pages; every switch but the first exercise-tab visit (rate prompt) is an ad action. */
    @Test
    public void bottomNavigationSwitchesTabsAsAdActions() {
        WorkoutManager.INSTANCE.setRated(false);
        PrefsHelper.INSTANCE.saveBoolean("rated", false);
        MainActivity activity = Screens.startHome();
        BottomNavigationView bar = activity.findViewById(R.id.bottomNavigationView);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pace(0);
        InterstitialAd ad = interstitial();
        int[] items = {R.id.action_exercise, R.id.action_settings, R.id.action_home, R.id.action_exercise, R.id.action_settings};
        int[] pages = {1, 2, 0, 1, 2};
        for (int i = 0; i < items.length; i++) {
            bar.setSelectedItemId(items[i]);
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue("no ad after switch " + (i + 1), ad.isLoaded());
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        bar.setSelectedItemId(R.id.action_home); // the fifth ad action since the last one shown
        assertEquals(0, pager.getCurrentItem());
        assertFalse("the interstitial was shown", ad.isLoaded());
    }

    /** Once loaded, the banner is added to the home screen's ad slot. */
    @Test
    public void bannerFillsTheHomeSlot() {
        MainActivity activity = Screens.startHome();
        ViewGroup slot = ((MainFragment) Screens.top(activity)).getView().findViewById(R.id.fr_ads);
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof AdView);
        // A banner refresh reports "loaded" again for the same view, which stays in the slot once.
        ((AdView) slot.getChildAt(0)).loadAd(new AdRequest.Builder().build());
        Screens.settle();
        assertEquals(1, slot.getChildCount());
    }

    /** The interstitial shows on the first action after it loads, then every fifth action, and is loaded again after it closes. */
    @Test
    public void interstitialPacing() {
        AdManager ads = App.getAdManager();
        InterstitialAd first = interstitial();
        ads.onAction();
        ads.onAction(); // not loaded yet: nothing to show, the count keeps climbing
        Screens.settle();
        assertTrue(first.isLoaded());
        ads.onAction();
        assertFalse("shown on the first action after loading", first.isLoaded());
        Screens.settle();
        InterstitialAd second = interstitial();
        assertNotSame(first, second);
        assertTrue("loaded again after closing", second.isLoaded());
        for (int i = 1; i <= 4; i++) {
            ads.onAction();
            assertTrue("not shown on action " + i, second.isLoaded());
        }
        ads.onAction();
        assertFalse("shown on the fifth action", second.isLoaded());
    }

    /** The toolbar back arrow, up and system back each return to the previous screen. */
    @Test
    public void backReturnsToThePreviousScreen() {
        MainActivity activity = Screens.startHome();
        PlansAndPlanDetailTest.openPlan(activity, 0, 0);
        activity.findViewById(R.id.ivShowDetail).performClick();
        Screens.settle();
        assertTrue(Screens.top(activity) instanceof PlanSummaryFragment);
        Screens.top(activity).getView().findViewById(R.id.ivBack).performClick();
        Screens.settle();
        assertTrue(Screens.top(activity) instanceof PlanDetailFragment);

        activity.findViewById(R.id.ivShowDetail).performClick();
        Screens.settle();
        assertTrue(activity.onSupportNavigateUp());
        Screens.settle();
        assertTrue(Screens.top(activity) instanceof PlanDetailFragment);

        activity.onBackPressed();
        Screens.settle();
        assertTrue(Screens.top(activity) instanceof MainFragment);
        RecyclerView plans = activity.findViewById(R.id.rcvPlans);
        assertTrue("the home tab shows its levels again", plans.getChildCount() > 0);
    }

    /** The interstitial AdManager holds now. */
    static InterstitialAd interstitial() {
        try {
            Field field = AdManager.class.getDeclaredField("interstitialAd");
            field.setAccessible(true);
            return (InterstitialAd) field.get(App.getAdManager());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings AdManager to a known step: an interstitial just shown and loaded again, then the given actions. */
    static void pace(int actions) {
        Screens.settle();
        for (int i = 0; i < 6 && interstitial().isLoaded(); i++) {
            App.getAdManager().onAction();
        }
        assertFalse("no interstitial shown within six actions", interstitial().isLoaded());
        Screens.settle();
        for (int i = 0; i < actions; i++) {
            App.getAdManager().onAction();
        }
        assertTrue(interstitial().isLoaded());
    }
}
