/*
 * Shows a plan's days as a list of numbered circles, built from a list of Day values and one
 * PlanRealmObject. RecyclerView calls onCreateViewHolder, which inflates list_item_day into a
 * DayViewHolder. It then calls onBindViewHolder, which hands the day, the plan and the adapter's
 * one shared Calendar to bindDay and attaches a click listener. Days before the plan's current day
 * get the primary colour, and a calendar date is shown only when the plan has a start date. A tap
 * reports the row's zero-based position to the listener given at construction.
 */
package com.galvedor.video.fitness.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.data.model.Day;
import com.galvedor.video.fitness.data.realm.object.PlanRealmObject;
import com.galvedor.video.fitness.util.ResourceUtils;
import com.galvedor.video.fitness.util.ViewUtilsKt;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The item count is the size of the days list. The plan supplies both the progress threshold and
 * the start date for every row.
 */
public final class DayAdapter extends RecyclerView.Adapter {
    private final List<Day> days;
    private final PlanRealmObject plan;
    /**
     * Invoked with the zero-based position of the row that was tapped.
     */
    private final Function1<Integer, Unit> itemClickListener;
    /**
     * One Calendar shared by every holder and used as scratch space. bindDay resets it from the
     * start date on each call, so earlier binds leave nothing behind.
     */
    private final Calendar calendar;

    public DayAdapter(List<Day> days, PlanRealmObject plan, Function1<? super Integer, Unit> itemClickListener) {
        super();
        Intrinsics.checkParameterIsNotNull(days, "days");
        Intrinsics.checkParameterIsNotNull(plan, "plan");
        Intrinsics.checkParameterIsNotNull(itemClickListener, "itemClickListener");
        this.days = days;
        this.plan = plan;
        // The cast narrows the wildcard type so that invoke can be called with an Integer; the
        // object stays the same.
        this.itemClickListener = (Function1<Integer, Unit>) itemClickListener;
        this.calendar = Calendar.getInstance();
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public DayViewHolder inflateHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // The view is passed attachToRoot false because RecyclerView attaches item views itself;
        // attaching here as well would add the row to the parent twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_day, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…_item_day, parent, false)");
        return new DayViewHolder(view);
    }

    /**
     * Binds a row and replaces any earlier click listener on that row's item view. The listener
     * captures the position it was bound with, so a tap reports that index.
     */
    public void bind(DayViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Day day = (Day) days.get(position);
        PlanRealmObject plan = (PlanRealmObject) this.plan;
        Calendar calendar = this.calendar;
        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        holder.bindDay(position, day, plan, calendar);
        holder.itemView.setOnClickListener((android.view.View.OnClickListener) new android.view.View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                // The listener is reached through the static accessor getItemClickListener rather
                // than the field directly.
                DayAdapter.getItemClickListener(DayAdapter.this).invoke(position);
            }
        });
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) inflateHolder(parent, viewType);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bind((DayViewHolder) viewHolder, position);
    }

    public static final Function1 getItemClickListener(DayAdapter receiver) {
        return receiver.itemClickListener;
    }

    /**
     * The four child views are looked up once, when the holder is built, and reused across every
     * rebind.
     */
    public static final class DayViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout wrapper;
        private final TextView dayText;
        private final View restView;
        private final TextView dateText;

        public DayViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            wrapper = (RelativeLayout) itemView.findViewById(R.id.rlWrapper);
            dayText = (TextView) itemView.findViewById(R.id.tvDay);
            restView = itemView.findViewById(R.id.viewRest);
            dateText = (TextView) itemView.findViewById(R.id.tvDate);
        }

        /**
         * Sets, in order, the day number, the rest marker, the colours for done or to-come days,
         * and the date text. Every branch sets its view both ways, so a recycled row keeps nothing
         * from the day it showed before.
         */
        public final void bindDay(int position, Day day, PlanRealmObject plan, Calendar calendar) {
            Intrinsics.checkParameterIsNotNull(day, "day");
            Intrinsics.checkParameterIsNotNull(plan, "plan");
            Intrinsics.checkParameterIsNotNull(calendar, "calendar");
            TextView dayText = this.dayText;
            Intrinsics.checkExpressionValueIsNotNull(dayText, "tvDay");
            // Numbers start at one, so position 0 shows 1 and position 6 shows 7.
            dayText.setText(String.valueOf(position + 1));
            if (day.isRestFlag()) {
                View restView = this.restView;
                Intrinsics.checkExpressionValueIsNotNull(restView, "viewRest");
                ViewUtilsKt.show(restView);
            } else {
                View restView2 = this.restView;
                Intrinsics.checkExpressionValueIsNotNull(restView2, "viewRest");
                ViewUtilsKt.hide(restView2);
            }
            // Positions below plan.getDay() count as reached. For example, with getDay() returning
            // 3, positions 0 to 2, labelled 1 to 3, get the primary colour and the pink circle,
            // and position 3 onward gets the nobel colour and circle.
            if (position < plan.getDay()) {
                this.dayText.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
                this.dateText.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
                RelativeLayout wrapper = this.wrapper;
                Intrinsics.checkExpressionValueIsNotNull(wrapper, "rlWrapper");
                wrapper.setBackground(ResourceUtils.getDrawable(R.drawable.pink_circle));
            } else {
                this.dayText.setTextColor(ResourceUtils.getColor(R.color.nobel));
                this.dateText.setTextColor(ResourceUtils.getColor(R.color.nobel));
                RelativeLayout wrapper2 = this.wrapper;
                Intrinsics.checkExpressionValueIsNotNull(wrapper2, "rlWrapper");
                wrapper2.setBackground(ResourceUtils.getDrawable(R.drawable.nobel_circle));
            }
            // When the plan has no start date, the date text is hidden and no calendar work is
            // done.
            Date startDate = plan.getStartDate();
            if (startDate != null) {
                TextView dateText = this.dateText;
                Intrinsics.checkExpressionValueIsNotNull(dateText, "tvDate");
                ViewUtilsKt.show((View) dateText);
                // The shared calendar is reset from the start date before each add. Without this,
                // each bind would add its position on top of the previous row's date.
                calendar.setTimeInMillis(startDate.getTime());
                // Adding days rolls the month and year over correctly, e.g. a start of 30 January
                // plus 2 gives 1 February.
                calendar.add(Calendar.DATE, position);
                int value = calendar.get(Calendar.DATE);
                // The first of a month is shown as 1/ followed by the month, and every other day
                // shows only its day number. Calendar.MONTH counts from 0, so 1 is added: a date
                // of 1 March shows 1/3, and 15 March shows 15.
                if (value == 1) {
                    TextView dateText2 = this.dateText;
                    Intrinsics.checkExpressionValueIsNotNull(dateText2, "tvDate");
                    StringBuilder sb = new StringBuilder();
                    sb.append("1/");
                    sb.append(calendar.get(Calendar.MONTH) + 1);
                    dateText2.setText(sb.toString());
                    return;
                }
                TextView dateText3 = this.dateText;
                Intrinsics.checkExpressionValueIsNotNull(dateText3, "tvDate");
                dateText3.setText(String.valueOf(value));
                return;
            }
            TextView dateText4 = this.dateText;
            Intrinsics.checkExpressionValueIsNotNull(dateText4, "tvDate");
            ViewUtilsKt.hide((View) dateText4);
        }
    }
}
