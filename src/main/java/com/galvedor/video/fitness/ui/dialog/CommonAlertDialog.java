/*
 * Shows a one-button alert whose title, message, cancellability and OK callback are set through
 * Companion.show. show creates a dialog only when the fragment manager holds no fragment under
 * this class's tag, so calls made while one is registered are ignored. onViewCreated copies the
 * stored title and message into the views and wires the OK button to dismiss and then run the
 * callback, if one was given.
 */
package com.galvedor.video.fitness.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.ViewIds;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

/**
 * Alert dialog with a title, a message and an OK button.
 */
public final class CommonAlertDialog extends BaseDialogFragment {
    /**
     * Empty defaults leave the text views blank when the dialog is built without going through
     * show.
     */
    private String title = "";
    private String message = "";
    /**
     * Optional; when null, OK only dismisses.
     */
    private Function0 onOkListener = (Function0)null;
    public static final CommonAlertDialog.Companion Companion = new CommonAlertDialog.Companion((DefaultConstructorMarker)null);
    /**
     * The class name serves as the fragment tag, both when showing and for the duplicate check.
     */
    private static final String TAG = CommonAlertDialog.class.getName();

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextView textView = (TextView)this.findCachedView(ViewIds.Ids.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
        textView.setText((CharSequence)this.title);
        textView = (TextView)this.findCachedView(ViewIds.Ids.tvMessage);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvMessage");
        textView.setText((CharSequence)this.message);
        ((Button)this.findCachedView(ViewIds.Ids.btnOk)).setOnClickListener((Button.OnClickListener)(new Button.OnClickListener() {
            public final void onClick(View it) {
                // The dialog is dismissed before the listener runs.
                dismiss();
                Function0 listener = onOkListener;
                if(listener != null) {
                    listener.invoke();
                }

            }
        }));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_common_alert;
    }

    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * This overrides the base lookup, so views are cached in this class's own map and the base
     * class's map stays unused.
     */
    @Override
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final class Companion {
        public final void show(@NotNull FragmentManager fragmentManager, @NotNull String title, @NotNull String message, boolean cancellable, @Nullable Function0 onOkListener) {
            Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(message, "message");
            // If a fragment is already registered under TAG, this call does nothing and its title,
            // message and listener are dropped.
            if(fragmentManager.findFragmentByTag(TAG) == null) {
                CommonAlertDialog dialog = new CommonAlertDialog();
                dialog.title = title;
                dialog.message = message;
                dialog.setCancelable(cancellable);
                dialog.onOkListener = onOkListener;
                // The fields are set before show because onViewCreated reads them when the view is
                // built.
                dialog.show(fragmentManager, TAG);
            }

        }

        private Companion() {
        }

        /**
         * The marker is ignored; this public constructor lets the static Companion field be built
         * while the no-argument constructor stays private.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
