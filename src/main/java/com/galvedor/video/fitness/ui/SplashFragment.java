/*
 * Shows a progress bar while WorkoutManager loads its data and replaces itself with MainFragment
 * once loading reports completion. onViewCreated tints the bar, drops earlier observers of the
 * shared progress LiveData, resets it to 0, observes it, and only then calls loadData, so every
 * update from this load reaches the observer. Views are cached per id in a map that is emptied in
 * onDestroyView.
 */
package com.galvedor.video.fitness.ui;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.ViewIds;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.util.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

/**
 * Fragment for initial data loading.
 */
public final class SplashFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        ProgressBar progressBar = (ProgressBar) findViewCached(ViewIds.Ids.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");

        Drawable progressDrawable = progressBar.getProgressDrawable();
        // SRC_IN keeps the drawable's shape and alpha but paints it in the primary color.
        progressDrawable.setColorFilter(ResourceUtils.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        LiveData<Integer> progressData = WorkoutManager.INSTANCE.getProgressData();

        // Removing every observer owned by this fragment keeps a recreated view from stacking a
        // second observer on the same LiveData, which outlives the fragment's views.
        progressData.removeObservers((LifecycleOwner) this);
        // A value left from an earlier load in this process would open the home screen twice.
        WorkoutManager.INSTANCE.getProgressData().setValue(0);
        // The observer is bound to the fragment's lifecycle, so values arrive only while it is
        // started, and it is removed when the fragment is destroyed.
        WorkoutManager.INSTANCE.getProgressData().observe((LifecycleOwner) this, (Observer<Integer>) (new Observer<Integer>() {
            @Override
            public final void onChanged(Integer it) {
                ProgressBar progressBar = (ProgressBar) findViewCached(ViewIds.Ids.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
                if(it != null) {
                    progressBar.setProgress(it.intValue());
                    // The switch is decided by WorkoutManager's progress value rather than the
                    // delivered one; at 100 or more the splash is replaced by MainFragment.
                    if(WorkoutManager.INSTANCE.getProgressValue() >= 100) {
                        replaceFragment(new MainFragment());
                    }
                }
            }
        }));
        // Called last so the reset value and the observer are in place before the first progress
        // update.
        WorkoutManager.INSTANCE.loadData();
    }

    private HashMap viewCache;

    @Override public void clearViewCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * Same per-id cache as the other screens: with no root view it returns null and stores
     * nothing.
     */
    @Override
    public View findViewCached(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            View rootView = this.getView();
            if(rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
