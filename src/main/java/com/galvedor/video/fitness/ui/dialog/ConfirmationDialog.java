/*
 * Asks the user to confirm with an OK and a Cancel button and sends each tap to its own callback.
 * Companion.show stores an optional title, a message, cancellability and the two listeners on a
 * new dialog and shows it only when no fragment with this class's tag exists. The title view is
 * filled only when a title was given; otherwise it keeps the text its layout defines. Both buttons
 * dismiss the dialog before calling their listener, and show$default fills in omitted arguments.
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
 * A confirmation dialog.
 */
public final class ConfirmationDialog extends BaseDialogFragment {
    /**
     * Null means no title was passed; the title view is then left untouched.
     */
    private String title;
    private String message = "";
    /**
     * Required by show, so it is non-null whenever show created the dialog.
     */
    private Function0 onConfirmListener;
    /**
     * Optional; when null, Cancel only dismisses.
     */
    private Function0 onCancelListener;
    public static final ConfirmationDialog.Companion Companion = new ConfirmationDialog.Companion((DefaultConstructorMarker)null);
    /**
     * The class name serves as the fragment tag for showing and for the duplicate check.
     */
    private static final String TAG = ConfirmationDialog.class.getName();

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        String title = this.title;
        if(title != null) {
            TextView titleView = (TextView)this.findCachedView(ViewIds.Ids.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tvTitle");
            titleView.setText((CharSequence)title);
        }

        TextView messageView = (TextView)this.findCachedView(ViewIds.Ids.tvMessage);
        Intrinsics.checkExpressionValueIsNotNull(messageView, "tvMessage");
        messageView.setText((CharSequence)this.message);
        ((Button)this.findCachedView(ViewIds.Ids.btnCancel)).setOnClickListener((Button.OnClickListener)(new Button.OnClickListener() {
            public final void onClick(View it) {
                // Closing by back press or outside touch on a cancellable dialog does not pass
                // through this handler, so onCancelListener runs only for the Cancel button.
                dismiss();
                Function0 listener = onCancelListener;
                if(listener != null) {
                    listener.invoke();
                }

            }
        }));
        ((Button)this.findCachedView(ViewIds.Ids.btnOk)).setOnClickListener((Button.OnClickListener)(new Button.OnClickListener() {
            public final void onClick(View it) {
                // OK dismisses and then runs onConfirmListener when it is set.
                dismiss();
                Function0 listener = onConfirmListener;
                if(listener != null) {
                    listener.invoke();
                }

            }
        }));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_confirmation;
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
     * Views are cached in this class's own map. Lookups before the view exists or after it is
     * destroyed return null uncached.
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
        /**
         * The cancellable flag comes before message here, unlike the argument order of
         * CommonAlertDialog's show.
         */
        public final void show(@NotNull FragmentManager fragmentManager, @Nullable String title, boolean cancellable, @NotNull String message, @NotNull Function0 onConfirmListener, @Nullable Function0 onCancelListener) {
            Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
            Intrinsics.checkParameterIsNotNull(message, "message");
            Intrinsics.checkParameterIsNotNull(onConfirmListener, "onConfirmListener");
            // If a fragment is already registered under TAG, the call does nothing and its
            // arguments are dropped.
            if(fragmentManager.findFragmentByTag(TAG) == null) {
                ConfirmationDialog dialog = new ConfirmationDialog();
                dialog.title = title;
                dialog.message = message;
                dialog.setCancelable(cancellable);
                dialog.onConfirmListener = onConfirmListener;
                dialog.onCancelListener = onCancelListener;
                dialog.show(fragmentManager, TAG);
            }

        }

        // Default-argument bridge: bit 4 of the mask makes the dialog cancellable and bit 32 leaves it
        // without a cancel listener.
        public static void show$default(Companion companion, FragmentManager fragmentManager, String title, boolean cancellable, String message, Function0 onConfirmListener, Function0 onCancelListener, int mask, Object marker) {
            // With mask 36 (4 + 32) the dialog is cancellable and has no cancel listener whatever
            // was passed for those two; with mask 0 both stay as passed.
            if ((mask & 4) != 0) {
                cancellable = true;
            }
            if ((mask & 32) != 0) {
                onCancelListener = null;
            }
            // The marker argument is not used.
            companion.show(fragmentManager, title, cancellable, message, onConfirmListener, onCancelListener);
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
