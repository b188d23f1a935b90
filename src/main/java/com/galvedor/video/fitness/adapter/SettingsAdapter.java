/*
 * Shows a fixed eight-row settings list, where positions 0 and 4 are header rows and the other six
 * are option rows. Each option row has an icon, a label and one of six click callbacks given to
 * the constructor. getItemViewType picks the row kind from the position, onCreateViewHolder
 * inflates the matching layout for that kind, and onBindViewHolder fills a holder according to its
 * class and its position. Rows 1 to 3 show the detail arrow, while rows 5 to 7 hide it.
 */
package com.galvedor.video.fitness.adapter;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.util.ResourceUtils;
import com.galvedor.video.fitness.util.ViewUtilsKt;

public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    /**
     * Each callback runs on the UI thread when its row is tapped; the adapter holds them for its
     * whole life.
     */
    private final Function0<Unit> contactListener;
    private final Function0<Unit> favoriteListener;
    private final Function0<Unit> infoListener;
    private final Function0<Unit> policyListener;
    private final Function0<Unit> remindListener;
    private final Function0<Unit> shareListener;

    public SettingsAdapter(Function0<Unit> onClickRemindListener, Function0<Unit> onClickFavoriteListener,
            Function0<Unit> onClickInfoListener, Function0<Unit> onClickContactListener,
            Function0<Unit> onClickShareListener, Function0<Unit> onClickPolicyListener) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(onClickRemindListener, "onClickRemindListener");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(onClickFavoriteListener, "onClickFavoriteListener");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(onClickInfoListener, "onClickInfoListener");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(onClickContactListener, "onClickContactListener");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(onClickShareListener, "onClickShareListener");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(onClickPolicyListener, "onClickPolicyListener");
        this.remindListener = onClickRemindListener;
        this.favoriteListener = onClickFavoriteListener;
        this.infoListener = onClickInfoListener;
        this.contactListener = onClickContactListener;
        this.shareListener = onClickShareListener;
        this.policyListener = onClickPolicyListener;
    }

    @Override
    public int getItemCount() {
        // Fixed row count; it must match the positions handled by getItemViewType and by the
        // switch in onBindViewHolder, which together cover positions 0 to 7.
        return 8;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Any non-zero type gets an option row. Only type 0, a header, gets the list_item_genre
        // layout.
        if (viewType != 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_plan, parent, false);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026item_plan, parent, false)");
            return new PlanViewHolder(inflate);
        }
        View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_genre, parent, false);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(inflate2, "LayoutInflater.from(pare\u2026tem_genre, parent, false)");
        return new GenreViewHolder(inflate2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(holder, "holder");
        if (holder instanceof GenreViewHolder) {
            ((GenreViewHolder) holder).bind();
        } else if (holder instanceof PlanViewHolder) {
            // Positions 0 and 4 always get a GenreViewHolder, so they never reach this switch. The
            // default case is therefore empty.
            switch (position) {
                case 1:
                    // The mask value 8 tells bind$default to replace the false argument with true,
                    // so rows 1 to 3 show the detail arrow.
                    PlanViewHolder.bind$default((PlanViewHolder) holder, R.drawable.ic_remind, ResourceUtils.getString(R.string.remind_me_exercise), this.remindListener, false, 8, (Object) null);
                    return;
                case 2:
                    PlanViewHolder.bind$default((PlanViewHolder) holder, R.drawable.ic_favorite, ResourceUtils.getString(R.string.favorites), this.favoriteListener, false, 8, (Object) null);
                    return;
                case 3:
                    PlanViewHolder.bind$default((PlanViewHolder) holder, R.drawable.ic_info, ResourceUtils.getString(R.string.info), this.infoListener, false, 8, (Object) null);
                    return;
                case 5:
                    ((PlanViewHolder) holder).bind(R.drawable.ic_contact, ResourceUtils.getString(R.string.contact_support), this.contactListener, false);
                    return;
                case 6:
                    ((PlanViewHolder) holder).bind(R.drawable.ic_share, ResourceUtils.getString(R.string.share_this_app), this.shareListener, false);
                    return;
                case 7:
                    ((PlanViewHolder) holder).bind(R.drawable.ic_policy, ResourceUtils.getString(R.string.our_policy), this.policyListener, false);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 4 are section headers, the rest are options.
        return position != 0 && position != 4 ? 1 : 0;
    }

    /**
     * Header row holder; it looks up its text view once, when the holder is created.
     */
    private static final class GenreViewHolder extends RecyclerView.ViewHolder {
        private final TextView genreView = ((TextView) this.itemView.findViewById(R.id.tvGenre));

        public GenreViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }

        public final void bind() {
            // The color is set on every bind rather than in the layout, so a recycled header
            // always gets the settings header color.
            this.genreView.setTextColor(ResourceUtils.getColor(R.color.settings_header));
            TextView textView = this.genreView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "tvGenre");
            textView.setText(ResourceUtils.getString(R.string.help_us_improve));
        }
    }

    /**
     * Option row holder. Its three views are looked up once per holder and then reused each time
     * the row is rebound.
     */
    static final class PlanViewHolder extends RecyclerView.ViewHolder {
        private final ImageView arrowView = ((ImageView) this.itemView.findViewById(R.id.ivViewDetail));
        private final ImageView iconView = ((ImageView) this.itemView.findViewById(R.id.ivDescription));
        private final TextView nameView = ((TextView) this.itemView.findViewById(R.id.tvPlanName));

        /**
         * Adapts a no-argument callback to a View click listener; the clicked view itself is
         * ignored.
         */
        static final class PlanClickListener implements View.OnClickListener {
            private final Function0<Unit> listener;

            PlanClickListener(Function0<Unit> listener) {
                this.listener = listener;
            }

            @Override
            public final void onClick(View view) {
                this.listener.invoke();
            }
        }

        public PlanViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }

        /**
         * Applies the default for showArrow. When bit 8 of mask is set, showArrow becomes true
         * whatever was passed. For example, mask 8 with false gives true, while mask 0 keeps the
         * value passed. The unused argument is not read.
         */
        public static void bind$default(PlanViewHolder planViewHolder, int imageRes, String str, Function0 listener, boolean showArrow, int mask, Object unused) {
            if ((mask & 8) != 0) {
                showArrow = true;
            }
            planViewHolder.bind(imageRes, str, listener, showArrow);
        }

        /**
         * Sets up one option row completely. Every visual property and the click listener are
         * reset on each call, so a recycled row keeps nothing from its last position.
         */
        public final void bind(int imageRes, String str, Function0<Unit> itemClickListener, boolean showArrow) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "name");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(itemClickListener, "itemClickListener");
            ImageView imageView = this.iconView;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The margin step runs only when the icon sits in a RelativeLayout. With any other
            // parameter type it is skipped, but the size and tint below still apply.
            if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
                layoutParams = null;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            if (params != null) {
                // Only the left margin changes; the top, right and bottom margins keep their
                // current values.
                params.setMargins(ResourceUtils.getDimensionPx(R.dimen.padding_normal), params.topMargin, params.rightMargin, params.bottomMargin);
            }
            // Width and height are written into the existing layout parameters, giving the icon a
            // square size of settings_image_size.
            imageView.getLayoutParams().width = ResourceUtils.getDimensionPx(R.dimen.settings_image_size);
            imageView.getLayoutParams().height = ResourceUtils.getDimensionPx(R.dimen.settings_image_size);
            // SRC_IN paints colorPrimary only where the icon is drawn, which tints its shape
            // without filling the background.
            imageView.setColorFilter(ResourceUtils.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            imageView.setImageResource(imageRes);
            TextView textView = this.nameView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
            textView.setText(str);
            // Both branches are needed: a recycled holder could keep the arrow shown or hidden
            // from its last position.
            if (showArrow) {
                ImageView arrow = this.arrowView;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(arrow, "ivViewDetail");
                ViewUtilsKt.show(arrow);
            } else {
                ImageView arrow = this.arrowView;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(arrow, "ivViewDetail");
                ViewUtilsKt.hide(arrow);
            }
            // The listener is replaced on each bind, so a tap always runs the callback for the
            // row's current position.
            this.itemView.setOnClickListener(new PlanClickListener(itemClickListener));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
