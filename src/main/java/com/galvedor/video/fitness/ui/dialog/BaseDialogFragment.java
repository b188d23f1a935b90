/*
 * Supplies the shared frame, window setup and view cache for the app's dialogs. onCreateView wraps
 * a subclass's content layout inside a common outer layout, onCreate retains the instance and
 * picks a titleless dialog style, onViewCreated clears the window background, and onStart sizes
 * and centers the window before the dialog is shown. The keyboard is hidden on start and stop, and
 * the view cache is emptied when the view is destroyed.
 */
package com.galvedor.video.fitness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.util.ViewUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

/**
 * Base custom dialog for ALL dialogs in the app.
 *
 * Derived classes must override:
 * getContentLayoutId().
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated without attaching to container; the dialog takes the returned view as its
        // content.
        View rootView =  inflater.inflate(R.layout.dialog_base, container, false);
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.content);

        if (frameLayout != null) {
            // The content is inflated against frameLayout for its layout params but attached
            // through addView; if the outer layout has no content container, the subclass layout
            // is not shown.
            frameLayout.addView(inflater.inflate(this.getContentLayoutId(), frameLayout, false));
        }

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps plain fields such as a subclass's title, message and
        // listeners across configuration changes, since they are not stored in arguments.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        Window window = dialog.getWindow();
        // A transparent window background leaves only the inflated layout drawn, without the
        // theme's dialog background behind it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onStart() {
        ViewUtilsKt.hideKeyboard(this);

        Dialog dialog = getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        Window window = dialog.getWindow();
        Point size = new Point();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        WindowManager windowManager = window.getWindowManager();
        Intrinsics.checkExpressionValueIsNotNull(windowManager, "window.windowManager");
        Display display = windowManager.getDefaultDisplay();
        display.getSize(size);

        Context context = getContext();
        if(context == null) {
            // Throws NullPointerException when the fragment has no context.
            Intrinsics.throwNpe();
        }
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context!!.resources");
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Calculate the window width based on the screen width.
        int width = (int) (size.x > 400 * metrics.density / 0.85 ? 400.0 * metrics.density : 0.85 * size.x);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // Layout and gravity are set before super.onStart, which shows the dialog, so it appears
        // at its final size and position.
        super.onStart();
    }

    @Override
    public void onStop() {
        ViewUtilsKt.hideKeyboard(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if(getDialog() != null && getRetainInstance()) {
            // With the instance retained, clearing the dismiss message stops the dismissal done
            // during view teardown from reaching the fragment's dismiss handling, so a
            // configuration change does not close the retained dialog.
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
        // Dispatches to a subclass's clearViewCache when one overrides it.
        this.clearViewCache();
    }

    /**
     * Comprise the content area of this dialog.
     *
     * @return ID of content layout
     */
    @LayoutRes
    protected abstract int getContentLayoutId();

    private HashMap viewCache;

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * Caches each looked-up view by id; with no root view it returns null and stores nothing, and
     * an id not in the layout is cached as null and looked up again next time.
     */
    public View findCachedView(int id) {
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
}
