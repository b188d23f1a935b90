/*
 * Builds the settings screen: it sets the title, adds a divider decoration to the settings list
 * and hands SettingsAdapter six callbacks, four of which push another fragment and two of which
 * start an email or share action through the app utilities. Views are looked up through a map from
 * view id to View that fills on first lookup and is emptied when the view is destroyed, so cached
 * references never outlive the view they came from.
 */
package com.galvedor.video.fitness.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.ViewIds;
import com.galvedor.video.fitness.adapter.SettingsAdapter;
import com.galvedor.video.fitness.customviews.DividerItemDecoration;
import com.galvedor.video.fitness.util.AppUtilsKt;
import com.galvedor.video.fitness.util.ResourceUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.HashMap;

/**
 * Fragment displaying settings of the app.
 */
public final class SettingsFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String string = getString(R.string.settings);
        // The check throws, naming the expression, if the string is null, so setTitle never
        // receives null.
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.settings)");
        setTitle(string);

        ((RecyclerView) findViewCached(ViewIds.Ids.rcvSettings))
                .addItemDecoration(new DividerItemDecoration(getContext(), ResourceUtils.getColor(R.color.athens_gray)));

        // The six callbacks are passed by position (reminders, favorites, info, support email,
        // share app, policy), so their order must match SettingsAdapter's constructor; swapping
        // two would send a tap to the wrong action.
        SettingsAdapter settingsAdapter = new SettingsAdapter(new Function0<Unit>() {
            public final void perform(){
                addFragment(new RemindersFragment());
            }
            public Unit invoke() {
                // Function0 must return a value, so invoke runs the action and returns
                // Unit.INSTANCE.
                perform();return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            public final void perform(){
                addFragment(new FavoritesFragment());
            }
            public Unit invoke() {
                perform();return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            public final void perform(){
                addFragment(new InfoFragment());
            }
            public Unit invoke() {
                perform();return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            public final void perform(){
                // getContext is null once the fragment is detached, so a tap arriving then does
                // nothing instead of failing.
                Context context = getContext();
                if (context != null) AppUtilsKt.sendEmail(context, "support@mail.example");
            }
            public Unit invoke() {
                perform();return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            public final void perform(){
                Context context = getContext();
                if (context != null) AppUtilsKt.shareApp(context);
            }
            public Unit invoke() {
                perform();return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            public final void perform(){
                addFragment(new PolicyFragment());
            }
            public Unit invoke() {
                perform();return Unit.INSTANCE;
            }
        });

        // This second lookup of the same id is served from viewCache.
        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.Ids.rcvSettings);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcvSettings");
        recyclerView.setAdapter(settingsAdapter);
    }

    /**
     * Maps an Integer view id to its View; created on the first lookup and emptied, not discarded,
     * in clearViewCache.
     */
    private HashMap viewCache;

    @Override public void clearViewCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    @Override
    public View findViewCached(int id) {
        // Returns null without caching when the fragment has no root view; an id absent from the
        // layout is stored as null and so is looked up again on every call.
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
        // Emptied after the base teardown so the next view built for this fragment is looked up
        // fresh instead of returning views from the destroyed one.
        this.clearViewCache();
    }
}
