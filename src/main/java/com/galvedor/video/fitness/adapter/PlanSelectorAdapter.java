/*
 * Lays out a fixed nine-row plan picker. Positions 0, 3 and 6 are separator rows, and the other
 * six are plan rows, two each for the easy, medium and hard levels in that order. Each plan row is
 * bound with its level icon, a name string and a click action that reports a plan index from 0 to
 * 5 instead of the adapter position. Separator rows use their own layout and receive nothing on
 * bind.
 */
package com.galvedor.video.fitness.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.util.ResourceUtils;

public final class PlanSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Companion has no members, and this field holds its instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * Receives the plan index, 0 to 5, of a tapped plan row.
     */
    private final Function1<? super Integer, Unit> itemClickListener;

    public PlanSelectorAdapter(final Function1<? super Integer, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count is three separators plus six plans, and it has to match the positions handled
        // in getItemViewType and onBindViewHolder.
        return 9;
    }

    @Override
    public int getItemViewType(final int position) {
        // Type 1 marks the separator ahead of each pair of plans, and every other position is type
        // 0, a plan row.
        if (position == 0 || position == 3 || position == 6) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Any non-zero type gets the separator layout, so only type 0 produces a
        // PlanItemViewHolder.
        if (viewType != 0) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_item_plan_separator,
                    parent,
                    false
            );
            return new SeparatorViewHolder(itemView);
        } else {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_item_plan,
                    parent,
                    false
            );
            return new PlanItemViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Separator holders fail this check and stay as inflated.
        if (holder instanceof PlanItemViewHolder) {
            final PlanItemViewHolder planHolder = ((PlanItemViewHolder) holder);
            // Maps adapter position to plan index: positions 1 and 2 give 0 and 1, 4 and 5 give 2
            // and 3, and 7 and 8 give 4 and 5. For position 5 the row shows medium_plan_2 and a
            // tap reports 3. Positions 0, 3 and 6 have no case, which matches their separator
            // type.
            switch (position) {
                case 1: {
                    final String easy1 = ResourceUtils.getString(R.string.easy_plan_1);
                    planHolder.bind(R.drawable.ic_easy_plan, easy1, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            itemClickListener.invoke(0);
                            return Unit.INSTANCE;
                        }
                    });
                    break;
                }
                case 2: {
                    final String easy2 = ResourceUtils.getString(R.string.easy_plan_2);
                    planHolder.bind(R.drawable.ic_easy_plan, easy2, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            itemClickListener.invoke(1);
                            return Unit.INSTANCE;
                        }
                    });
                    break;
                }
                case 4: {
                    final String medium1 = ResourceUtils.getString(R.string.medium_plan_1);
                    planHolder.bind(R.drawable.ic_medium_plan, medium1, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            itemClickListener.invoke(2);
                            return Unit.INSTANCE;
                        }
                    });
                    break;
                }
                case 5: {
                    final String medium2 = ResourceUtils.getString(R.string.medium_plan_2);
                    planHolder.bind(R.drawable.ic_medium_plan, medium2, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            itemClickListener.invoke(3);
                            return Unit.INSTANCE;
                        }
                    });
                    break;
                }
                case 7: {
                    final String hard1 = ResourceUtils.getString(R.string.hard_plan_1);
                    planHolder.bind(R.drawable.ic_hard_plan, hard1, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            itemClickListener.invoke(4);
                            return Unit.INSTANCE;
                        }
                    });
                    break;
                }
                case 8: {
                    final String hard2 = ResourceUtils.getString(R.string.hard_plan_2);
                    planHolder.bind(R.drawable.ic_hard_plan, hard2, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            itemClickListener.invoke(5);
                            return Unit.INSTANCE;
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Holds the icon and name views of a list_item_plan row. That layout's ivViewDetail view is
     * left as inflated.
     */
    static final class PlanItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconImage;
        private final TextView nameText;

        public PlanItemViewHolder(final View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.ivDescription);
            nameText = itemView.findViewById(R.id.tvPlanName);
        }

        /**
         * Sets the icon and name and makes the whole row clickable. Each bind replaces the
         * previous click listener, so a recycled holder reports the plan of its current position.
         */
        public void bind(final int iconRes, final String planName, final Function0<Unit> itemClickListener) {
            iconImage.setImageResource(iconRes);
            nameText.setText(planName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    itemClickListener.invoke();
                }
            });
        }
    }

    /**
     * Separator rows carry no bound data, so this holder only wraps the inflated view.
     */
    private static final class SeparatorViewHolder extends RecyclerView.ViewHolder {
        public SeparatorViewHolder(final View itemView) {
            super(itemView);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
