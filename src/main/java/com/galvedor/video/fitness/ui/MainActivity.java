/*
 * The single activity that hosts every BaseFragment screen in R.id.container. replaceFragment
 * swaps the screen without history. addFragment swaps it with slide animations and a back-stack
 * entry named by the fragment's class, so back returns to the previous screen.
 */
package com.galvedor.video.fitness.ui;

import android.os.Bundle;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.App;
import com.galvedor.video.fitness.util.ViewUtilsKt;

public final class MainActivity extends android.support.v7.app.AppCompatActivity {
    public final void replaceFragment(BaseFragment baseFragment) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(baseFragment, "fragment");
        // Does nothing when the container view is not present in the current layout.
        if (ViewUtilsKt.findViewOrNull(this, R.id.container) != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, (android.support.v4.app.Fragment) baseFragment).commit();
        }
    }

    public final void addFragment(BaseFragment baseFragment) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(baseFragment, "fragment");
        // The four animations cover enter, exit, pop-enter and pop-exit, so going back slides the
        // opposite way.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.container, (android.support.v4.app.Fragment) baseFragment, baseFragment.getClass().getName()).addToBackStack(baseFragment.getClass().getName()).commit();
        App.Companion.getAdManager().onAction();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow follows the same path as the back key.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_main);
        // After recreation the fragment manager restores the container's fragment, so the splash
        // screen is added only on a fresh start.
        if (getSupportFragmentManager().findFragmentById((int) R.id.container) == null) {
            replaceFragment(new SplashFragment());
        }
        // The ad manager hears of navigation here and on every addFragment.
        App.Companion.getAdManager().onAction();
    }
}
