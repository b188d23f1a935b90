/*
 * Tests the home tab's level list and the plan screen it opens. openPlan sets the current level's
 * plan to a day and then clicks that level's row. It maps level to list position as level + level
 * / 2 + 1, which skips the non-plan rows between the groups. The tests check plan names, the "Day
 * N" label, the progress bar width, the day grid's colours and locks, the start-date picker,
 * restart and the 30-day summary. Where state is stored, each assertion reads both
 * WorkoutManager's object and a copy looked up in PlanRepository.
 */
package com.galvedor.video.fitness;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.data.realm.object.PlanRealmObject;
import com.galvedor.video.fitness.data.realm.repository.PlanRepository;
import com.galvedor.video.fitness.ui.DayFragment;
import com.galvedor.video.fitness.ui.MainActivity;
import com.galvedor.video.fitness.ui.PlanDetailFragment;
import com.galvedor.video.fitness.ui.PlanSummaryFragment;
import com.galvedor.video.fitness.ui.dialog.CommonAlertDialog;
import com.galvedor.video.fitness.ui.dialog.ConfirmationDialog;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The home tab's level list and the plan screen: names, progress, day grid, start date, restart, summary. */
@RunWith(RobolectricTestRunner.class)
public class PlansAndPlanDetailTest {

    /** The home tab lists the six levels; picking one sets the level, opens the plan screen and is an ad action. */
    @Test
    public void pickingALevelOpensItsPlan() {
        MainActivity activity = Screens.startHome();
        RecyclerView plans = activity.findViewById(R.id.rcvPlans);
        List<String> names = new ArrayList<>();
        // Each position is scrolled into view first so that a view holder exists. Rows without
        // tvPlanName return null and are skipped, which leaves only the six plan names.
        for (int i = 0; i < plans.getAdapter().getItemCount(); i++) {
            plans.scrollToPosition(i);
            Screens.settle();
            TextView name = plans.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvPlanName);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        // The list is scrolled back to the top so that the holder at position 5, clicked below, is
        // bound.
        plans.scrollToPosition(0);
        Screens.settle();
        assertEquals(List.of("Easy 1", "Easy 2", "Medium 1", "Medium 2", "Hard 1", "Hard 2"), names);

        // pace(4) leaves four ad actions counted since the last interstitial, so the level click
        // is the fifth and must show it.
        NavigationAndAdsTest.pace(4); // the next ad action shows the interstitial
        InterstitialAd ad = NavigationAndAdsTest.interstitial();
        // Position 5 maps to level 3, since 3 + 3 / 2 + 1 = 5. That row is "Medium 2", and the
        // level assertion confirms it.
        plans.findViewHolderForAdapterPosition(5).itemView.performClick();
        Screens.settle();
        assertEquals(3, WorkoutManager.INSTANCE.getLevel());
        assertTrue(Screens.top(activity) instanceof PlanDetailFragment);
        assertFalse("the interstitial was shown", ad.isLoaded());
    }

    /** The plan screen shows the names, "Day N", the progress bar and the done days; an open day opens the day screen. */
    @Test
    public void planScreenShowsProgressAndOpensAnOpenDay() {
        MainActivity activity = Screens.startHome();
        Fragment detail = openPlan(activity, 2, 2);
        View view = detail.getView();
        assertEquals("Squat", text(view, R.id.tvCategory));
        assertEquals("Medium 1", text(view, R.id.tvPlanName));
        // The day is zero-based: day 2 is shown as "Day 3".
        assertEquals("Day 3", text(view, R.id.tvDay));
        View wrapper = view.findViewById(R.id.flProgressWrapper);
        // The inner width is the wrapper's width minus the tiny padding on both sides. The bar is
        // that width times the day over 30. For example, a 300 px wrapper with 2 px padding gives
        // 296, and 296 * 2 / 30 = 19 after integer division.
        int inner = wrapper.getWidth() - 2 * activity.getResources().getDimensionPixelSize(R.dimen.padding_super_tiny);
        // A zero width would make the bar-width check pass trivially, so the wrapper must have
        // been laid out.
        assertTrue(wrapper.getWidth() > 0);
        assertEquals(inner * 2 / 30, view.findViewById(R.id.viewProgress).getLayoutParams().width);

        RecyclerView days = view.findViewById(R.id.rcvDays);
        int pink = activity.getResources().getColor(R.color.light_pink, null);
        for (int i = 0; i < 5; i++) {
            View cell = days.findViewHolderForAdapterPosition(i).itemView;
            GradientDrawable circle = (GradientDrawable) cell.findViewById(R.id.rlWrapper).getBackground();
            // Only the cells before the plan's day (0 and 1 for day 2) have the pink circle, and
            // each cell shows its one-based day number.
            assertEquals("cell " + i, i < 2, circle.getColor().getDefaultColor() == pink);
            assertEquals(String.valueOf(i + 1), text(cell, R.id.tvDay));
        }

        // Position 2 is the plan's current day, so it opens, and WorkoutManager's day index
        // becomes 2.
        days.findViewHolderForAdapterPosition(2).itemView.performClick(); // the plan's day: open
        Screens.settle();
        assertTrue(Screens.top(activity) instanceof DayFragment);
        assertEquals(2, WorkoutManager.INSTANCE.getDayIndex());
    }

    /** A day after the plan's current day is locked: the error alert shows and the plan screen stays. */
    @Test
    public void lockedDayShowsTheErrorAlert() {
        MainActivity activity = Screens.startHome();
        Fragment detail = openPlan(activity, 0, 2);
        RecyclerView days = detail.getView().findViewById(R.id.rcvDays);
        // With the plan on day 2, the cell at position 3 lies past the current day, so it is
        // locked.
        days.findViewHolderForAdapterPosition(3).itemView.performClick();
        Screens.settle();
        // The alert is found by its class name as the tag, in the plan screen's child fragment
        // manager.
        DialogFragment alert = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag(CommonAlertDialog.class.getName());
        assertEquals("Error", text(alert.getView(), R.id.tvTitle));
        assertEquals(activity.getString(R.string.msg_lessons_not_ready), text(alert.getView(), R.id.tvMessage));
        assertSame(detail, Screens.top(activity));
    }

    /** The date picker stores the start date, in memory and in the database; the cells show the dates, "1/2" on the 1st. */
    @Test
    public void startDatePickerStoresTheDateAndLabelsTheDays() {
        MainActivity activity = Screens.startHome();
        Fragment detail = openPlan(activity, 1, 0);
        detail.getView().findViewById(R.id.ivSelectStartDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // January 30 is picked so the labels cross a month end. The cells read 30 and 31, then
        // "1/2" for the first of the next month (day/one-based month), then plain 2.
        picker.updateDate(2024, Calendar.JANUARY, 30);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        Screens.settle();

        // clear() zeroes every field, time of day included, so the stored start date must be
        // midnight of the picked day to be equal.
        Calendar expected = Calendar.getInstance();
        expected.clear();
        expected.set(2024, Calendar.JANUARY, 30);
        assertEquals(expected.getTime(), WorkoutManager.INSTANCE.getCurrentPlan().getStartDate());
        // The saved copy is looked up by id, so the date must have reached the database as well as
        // memory.
        assertEquals(expected.getTime(), stored(WorkoutManager.INSTANCE.getCurrentPlan().getId()).getStartDate());
        RecyclerView days = detail.getView().findViewById(R.id.rcvDays);
        String[] labels = {"30", "31", "1/2", "2"};
        for (int i = 0; i < labels.length; i++) {
            TextView date = days.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvDate);
            assertEquals(View.VISIBLE, date.getVisibility());
            assertEquals(labels[i], date.getText().toString());
        }
    }

    /** Restart asks first, then sets day 0, lesson -1 and no start date, in memory and stored. */
    @Test
    public void restartClearsTheProgressAfterConfirmation() {
        MainActivity activity = Screens.startHome();
        // A lesson and a start date are saved first, so restart has all three fields to reset.
        PlanRealmObject plan = planAt(4, 6);
        plan.setLesson(2);
        plan.setStartDate(new Date());
        PlanRepository.INSTANCE.save(plan);
        Fragment detail = openPlan(activity, 4, 6);

        detail.getView().findViewById(R.id.ivReset).performClick();
        Screens.settle();
        DialogFragment confirm = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag(ConfirmationDialog.class.getName());
        // The plan is still on day 6 while the dialog is open; only OK applies the reset.
        assertEquals(6, plan.getDay()); // nothing changes before the confirmation
        confirm.getView().findViewById(R.id.btnOk).performClick();
        Screens.settle();

        PlanRealmObject saved = stored(plan.getId());
        // The same three checks run on the in-memory plan and on the copy read back from the
        // repository.
        for (PlanRealmObject p : new PlanRealmObject[] {plan, saved}) {
            assertEquals(0, p.getDay());
            assertEquals(-1, p.getLesson());
            assertNull(p.getStartDate());
        }
        // The reset day 0 is shown as "Day 1".
        assertEquals("Day 1", text(detail.getView(), R.id.tvDay));
    }

    /** The summary lists all 30 days of the plan with their lessons as "<value> <name>" lines. */
    @Test
    public void summaryListsAllDaysWithTheirLessons() {
        MainActivity activity = Screens.startHome();
        Fragment detail = openPlan(activity, 0, 0);
        detail.getView().findViewById(R.id.ivShowDetail).performClick();
        Screens.settle();
        Fragment summary = Screens.top(activity);
        assertTrue(summary instanceof PlanSummaryFragment);
        assertEquals("All 30 days", text(summary.getView(), R.id.tvToolbarTitle));
        RecyclerView rows = summary.getView().findViewById(R.id.recyclerView);
        assertEquals(30, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("DAY 1", text(first, R.id.tvDay));
        // Day 1 lists three lessons with the value 10; the last day below lists three with 19.
        assertEquals("10 Squat\n10 Sumo Squat\n10 Jump Squat", text(first, R.id.tvLessons));
        rows.scrollToPosition(29);
        Screens.settle();
        View last = rows.findViewHolderForAdapterPosition(29).itemView;
        assertEquals("DAY 30", text(last, R.id.tvDay));
        assertEquals("19 Pulse Squat\n19 Wall Sit\n19 Squat Hold", text(last, R.id.tvLessons));
    }

    /** Sets the level's plan to the given day and opens the plan screen through the home tab's list. */
    static Fragment openPlan(MainActivity activity, int level, int day) {
        // The day is set on WorkoutManager's current plan object without saving it here. The row
        // position is then computed: level 0 is 1, level 2 is 4, level 4 is 7.
        planAt(level, day);
        RecyclerView plans = activity.findViewById(R.id.rcvPlans);
        plans.findViewHolderForAdapterPosition(level + level / 2 + 1).itemView.performClick();
        Screens.settle();
        return Screens.top(activity);
    }

    /**
     * The level must be set before getCurrentPlan, because that call returns the plan of the level
     * just set.
     */
    private static PlanRealmObject planAt(int level, int day) {
        WorkoutManager.INSTANCE.setLevel(level);
        PlanRealmObject plan = WorkoutManager.INSTANCE.getCurrentPlan();
        plan.setDay(day);
        return plan;
    }

    /**
     * This is a linear search over all stored plans. A missing id throws AssertionError, so it
     * fails the test and not the lookup.
     */
    private static PlanRealmObject stored(int id) {
        for (PlanRealmObject plan : PlanRepository.INSTANCE.getPlans()) {
            if (plan.getId() == id) {
                return plan;
            }
        }
        throw new AssertionError("plan " + id + " not stored");
    }

    /**
     * The view at the given id is cast to TextView, so an id of another view type throws
     * ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
