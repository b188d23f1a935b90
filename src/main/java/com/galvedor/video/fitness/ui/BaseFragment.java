/*
 * Base for screens hosted by MainActivity. onCreateView nests the subclass layout from getLayoutId
 * inside a shared frame with a toolbar. It sets up the toolbar from overridable hooks:
 * shouldShowToolbar, showBackButton, getRightIconRes and getRightAction. It then passes the root
 * view to onContentViewCreated. The navigation helpers forward to MainActivity when that is the
 * host and do nothing otherwise. A map of findViewById results is filled lazily and emptied in
 * onDestroyView, so cached views never outlive their hierarchy.
 */
package com.galvedor.video.fitness.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.ViewIds;
import com.galvedor.video.fitness.util.ViewUtilsKt;

import java.util.HashMap;

public abstract class BaseFragment extends android.support.v4.app.Fragment {
    /**
     * Nothing in this class assigns this field or rightIconRes, so both stay null unless a
     * subclass overrides the getters.
     */
    private Function0<Unit> rightAction;
    private Integer rightIconRes;
    /**
     * Always true, so hiding the toolbar needs an override of shouldShowToolbar.
     */
    private final boolean showToolbar = true;
    /**
     * Maps Integer view ids to views. It is created on the first lookup and may hold null values.
     */
    private HashMap viewCache;

    /**
     * MainActivity.addFragment puts the new screen on the back stack. When the host is not a
     * MainActivity, this call does nothing.
     */
    protected final void addFragment(BaseFragment baseFragment) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(baseFragment, "fragment");
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.addFragment(baseFragment);
        }
    }

    protected Integer getRightIconRes() {
        return this.rightIconRes;
    }

    protected Function0<Unit> getRightAction() {
        return this.rightAction;
    }

    protected abstract int getLayoutId();

    protected final MainActivity getMainActivity() {
        android.support.v4.app.FragmentActivity n = getActivity();
        // Null when the fragment is detached or hosted by another activity type.
        return (MainActivity) (!(n instanceof MainActivity) ? null : n);
    }

    /**
     * Behaves the same as the system back key, including popping a screen that addFragment pushed.
     */
    protected final void onToolbarBackClicked() {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.onBackPressed();
        }
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            HashMap hashMap = this.viewCache;
            if (hashMap != null) {
                hashMap.clear();
            }
        }
    }

    /**
     * Runs at the end of onCreateView, after the toolbar is set up. getView() is still null at
     * that point, so findViewCached and setTitle do nothing inside this hook.
     */
    protected void onContentViewCreated(View view) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "rootView");
    }

    /**
     * Unlike addFragment, the replacement gets no back-stack entry.
     */
    protected final void replaceFragment(BaseFragment baseFragment) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(baseFragment, "fragment");
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.replaceFragment(baseFragment);
        }
    }

    /**
     * Before the view exists, or after it is destroyed, the lookup returns null and the title is
     * not set.
     */
    public final void setTitle(String title) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(title, "title");
        TextView textView = (TextView) findViewCached(ViewIds.Ids.tvToolbarTitle);
        if (textView != null) {
            textView.setText(title);
        }
    }

    protected boolean shouldShowToolbar() {
        return this.showToolbar;
    }

    /**
     * Views are cached by id. A null from findViewById is stored but still counts as a miss, so it
     * is looked up again next time. When getView() gives null, nothing is cached and null is returned.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View v = getView();
        if (v == null) {
            return null;
        }
        view = v.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    protected boolean showBackButton() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflated with attachToRoot false, so the fragment manager attaches the returned root
        // itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_base, viewGroup, false);
        // The subclass layout is inflated separately and placed inside the content frame of the
        // shared layout.
        View inflate2 = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "rootView");
        ((FrameLayout) inflate.findViewById(ViewIds.Ids.content)).addView(inflate2);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(ViewIds.Ids.toolbar);
        // With the toolbar shown, the back icon and the right icon are each either enabled or made
        // invisible. Without the toolbar, the whole bar is hidden.
        if (shouldShowToolbar()) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) relativeLayout, "toolbar");
            ViewUtilsKt.show((View) relativeLayout);
            ImageView imageView = (ImageView) inflate.findViewById(ViewIds.Ids.ivBack);
            if (showBackButton()) {
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "ivBack");
                ViewUtilsKt.show((View) imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        BaseFragment.this.onToolbarBackClicked();
                    }
                });
            } else {
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "ivBack");
                ViewUtilsKt.invisible((View) imageView);
            }
            final ImageView imageView2 = (ImageView) inflate.findViewById(ViewIds.Ids.ivRightOfToolbar);
            // The icon is shown only when the getter returns non-null. The throwNpe branch runs
            // only if a second call to the getter returns null.
            if (getRightIconRes() != null) {
                Integer rightIconRes = getRightIconRes();
                if (rightIconRes == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                }
                imageView2.setImageResource(rightIconRes.intValue());
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) imageView2, "ivRightOfToolbar");
                ViewUtilsKt.show((View) imageView2);
                imageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The action is read at click time, so an override that returns a
                        // different function takes effect without rebuilding the view.
                        Function0<Unit> rightAction = BaseFragment.this.getRightAction();
                        if (rightAction != null) {
                            rightAction.invoke();
                        }
                    }
                });
            } else {
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) imageView2, "ivRightOfToolbar");
                ViewUtilsKt.invisible((View) imageView2);
            }
        } else {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) relativeLayout, "toolbar");
            ViewUtilsKt.hide((View) relativeLayout);
        }
        onContentViewCreated(inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed stops a recreated view from getting views
        // of the old hierarchy.
        clearViewCache();
    }
}
