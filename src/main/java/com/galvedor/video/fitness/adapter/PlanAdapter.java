/*
 * Shows one plan's lessons as a diffed list in which each row holds the lesson's count and name, a
 * state icon and a detail button. A row's state comes from comparing WorkoutManager's current day
 * index with the plan's stored day and lesson index. The state icon calls the finish callback only
 * for the day's next pending lesson, while the detail button passes the row position to the click
 * callback. The plan and both callbacks are fixed at construction and handed to each row on bind.
 */
package com.galvedor.video.fitness.adapter;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.data.model.Lesson;
import com.galvedor.video.fitness.data.realm.object.PlanRealmObject;
import com.galvedor.video.fitness.util.ResourceUtils;

public final class PlanAdapter extends ListAdapter<Lesson, PlanAdapter.PlanViewHolder> {
    /**
     * Its getDay() and getLesson() are read on every bind, so a change shows only in rows bound
     * after it.
     */
    private final PlanRealmObject plan;
    /**
     * Receives the adapter position of a row whose detail button was tapped.
     */
    private final Function1<? super Integer, Unit> itemClickListener;
    /**
     * Receives the lesson whose state icon was tapped while it was the next one to finish.
     */
    private final Function1<? super Lesson, Unit> onFinishLessonListener;

    public PlanAdapter(final PlanRealmObject plan, final Function1<? super Integer, Unit> itemClickListener,
                       final Function1<? super Lesson, Unit> onFinishLessonListener) {
        // ListAdapter uses this DiffCallback to work out which rows change when a new lesson list
        // is submitted.
        super(new DiffCallback<>());
        this.plan = plan;
        this.itemClickListener = itemClickListener;
        this.onFinishLessonListener = onFinishLessonListener;
    }

    @Override
    public PlanViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_plan,
            parent, false);
        return new PlanViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PlanViewHolder viewHolder, final int position) {
        final Lesson item = getItem(position);
        // The position, not the lesson, decides the done state and is the value the detail
        // callback receives.
        viewHolder.bind(position, item, plan, onFinishLessonListener, itemClickListener);
    }

    public static final class PlanViewHolder extends RecyclerView.ViewHolder {
        private final ImageView descriptionImage;
        private final TextView planNameText;
        private final ImageView viewDetailImage;

        public PlanViewHolder(final View itemView) {
            super(itemView);
            descriptionImage = itemView.findViewById(R.id.ivDescription);
            planNameText = itemView.findViewById(R.id.tvPlanName);
            viewDetailImage = itemView.findViewById(R.id.ivViewDetail);
        }

        public void bind(final int position, final Lesson lesson, final PlanRealmObject plan,
                         final Function1<? super Lesson, Unit> onFinishLessonListener,
                         final Function1<? super Integer, Unit> itemClickListener) {
            // getValue() is truncated to int, so a value of 12.7 shows as "12" before the name.
            planNameText.setText(((int) lesson.getValue()) + " " + lesson.getName());
            // Every lesson counts as done once the current day index is below plan.getDay().
            // On the plan's day a lesson is done when its position is at or below the stored
            // lesson index: with getLesson() == 2, positions 0 to 2 are done. A later day has none.
            final boolean today = WorkoutManager.INSTANCE.getDayIndex() == plan.getDay();
            final boolean done = WorkoutManager.INSTANCE.getDayIndex() < plan.getDay()
                || today && position <= plan.getLesson();
            if (done) {
                descriptionImage.setImageResource(R.drawable.ic_lesson_done);
            } else {
                // Pending rows show the countdown icon for COUNTDOWN lessons and the new-lesson
                // icon for every other type.
                if (lesson.getType() == Lesson.Type.COUNTDOWN) {
                    descriptionImage.setImageResource(R.drawable.ic_lesson_count_down);
                } else {
                    descriptionImage.setImageResource(R.drawable.ic_lesson_new);
                }
            }
            // The listener captures done, today and position from this bind, and a recycled holder
            // gets a new listener on its next bind.
            descriptionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Only the plan day's lesson right after the last stored one can be finished from
                    // here. With getLesson() == 2, only position 3 reacts and other taps do nothing.
                    if (!done && today && position == plan.getLesson() + 1) {
                        onFinishLessonListener.invoke(lesson);
                    }
                }
            });
            // Width and height both get the padding_extra size in pixels, so the detail icon is
            // square.
            final ViewGroup.LayoutParams params = viewDetailImage.getLayoutParams();
            params.width = ResourceUtils.getDimensionPx(R.dimen.padding_extra);
            params.height = ResourceUtils.getDimensionPx(R.dimen.padding_extra);
            viewDetailImage.setImageResource(R.drawable.ic_view_detail);
            viewDetailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Passes the position captured when this row was bound.
                    itemClickListener.invoke(position);
                }
            });
        }
    }
}
