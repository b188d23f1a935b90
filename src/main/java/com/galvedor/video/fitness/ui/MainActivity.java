package com.galvedor.video.fitness.ui;

import android.os.Bundle;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.App;
import com.galvedor.video.fitness.util.ViewUtilsKt;

public final class MainActivity extends android.support.v7.app.c {
    public final void addFragment(BaseFragment baseFragment) {
        a.c.b.i.b(baseFragment, "fragment");
        // Does nothing when the layout has no container view.
        if (ViewUtilsKt.findViewOrNull(this, R.id.container) != null) {
            f().a().a(R.id.container, (android.support.v4.app.i) baseFragment).d();
        }
    }

    public final void replaceFragment(BaseFragment baseFragment) {
        a.c.b.i.b(baseFragment, "fragment");
        f().a().a(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).a(R.id.container, (android.support.v4.app.i) baseFragment, baseFragment.getClass().getClass().getName()).a(baseFragment.getClass().getClass().getName()).d();
        App.Companion.getAdManager().onNavigation();
    }

    @Override
    public boolean h() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_main);
        // Adds the splash only when the container lookup returns null, so it isn't stacked over a
        // fragment already there.
        if (f().a((int) R.id.container) == null) {
            addFragment((BaseFragment) new SplashFragment());
        }
        // The ad manager hears of navigation here and on every replaceFragment.
        App.Companion.getAdManager().onNavigation();
    }
}
