/*
 * Shows one row per day of a plan list. Each row has a day label counted from 1 and the day's
 * lessons, one per line, each as its count truncated to an integer followed by its name. The list
 * is kept as given, and its size sets the row count.
 */
package com.galvedor.video.fitness.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.data.model.Day;
import com.galvedor.video.fitness.data.model.Lesson;

import java.util.List;

public final class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.SummaryViewHolder> {
    private final List<Day> days;

    public SummaryAdapter(final List<Day> plan) {
        this.days = plan;
    }

    @Override
    public int getItemCount() {
        // The row count reads the list size on each call, so the list's current length decides how
        // many rows are shown.
        return days.size();
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_plan_summary,
            parent, false);
        return new SummaryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SummaryViewHolder viewHolder, final int position) {
        final Day day = days.get(position);
        viewHolder.bind(position, day);
    }

    public static final class SummaryViewHolder extends RecyclerView.ViewHolder {
        private final TextView dayText;
        private final TextView lessonsText;

        public SummaryViewHolder(final View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tvDay);
            lessonsText = itemView.findViewById(R.id.tvLessons);
        }

        public void bind(final int position, final Day day) {
            // Position 0 shows "DAY 1", and the label is literal text, not a string resource.
            dayText.setText("DAY " + (position + 1));
            // joinToString with limit -1 joins every lesson, so the "..." truncation text never
            // appears, and an empty lesson list gives empty text.
            lessonsText.setText(CollectionsKt.joinToString(day.getLessons(), "\n", "", "", -1, "...", new Function1<Lesson, String>() {
                @Override
                public String invoke(final Lesson lesson) {
                    // A lesson value of 3.9 shows as "3" followed by the name.
                    return ((int) lesson.getValue()) + " " + lesson.getName();
                }
            }));
        }
    }
}
