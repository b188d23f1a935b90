package com.galvedor.video.fitness;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.data.realm.object.PlanRealmObject;
import com.galvedor.video.fitness.data.realm.repository.PlanRepository;
import com.galvedor.video.fitness.ui.DayFragment;
import com.galvedor.video.fitness.ui.MainActivity;
import com.galvedor.video.fitness.ui.PlanDetailFragment;
import com.galvedor.video.fitness.ui.dialog.CommonAlertDialog;
import com.galvedor.video.fitness.ui.dialog.ConfirmationDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the squat plans' day screens (category 0), taken through the views as a user does. */
final class DayScreens {
    private DayScreens() {
    }

    /** Sets the in-memory progress of a level's plan, as earlier sessions would have left it. */
    static PlanRealmObject progress(int level, int day, int lesson) {
        WorkoutManager.INSTANCE.setLevel(level);
        PlanRealmObject plan = WorkoutManager.INSTANCE.getCurrentPlan();
        plan.setDay(day);
        plan.setLesson(lesson);
        return plan;
    }

    /** Taps the level's row on the home tab (rows 0, 3 and 6 are separators). */
    static PlanDetailFragment openPlan(MainActivity activity, int level) {
        row(activity.findViewById(R.id.rcvPlans), level + level / 2 + 1).performClick();
        Screens.settle();
        return (PlanDetailFragment) Screens.top(activity);
    }

    /** Taps a day cell on the plan screen. */
    static DayFragment openDay(MainActivity activity, int dayIndex) {
        row(activity.findViewById(R.id.rcvDays), dayIndex).performClick();
        Screens.settle();
        Fragment top = Screens.top(activity);
        assertTrue("day screen expected, got " + top, top instanceof DayFragment);
        return (DayFragment) top;
    }

    /** The lesson row's state icon (ivDescription). */
    static ImageView lessonIcon(DayFragment day, int position) {
        return row(day.getView().findViewById(R.id.rcvLessons), position).findViewById(R.id.ivDescription);
    }

    /** Taps a lesson's state icon, the control that completes it. */
    static void tapLesson(DayFragment day, int position) {
        lessonIcon(day, position).performClick();
        Screens.settle();
    }

    /** The drawable resource an ImageView was given. */
    static int icon(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The plan as the store holds it. */
    static PlanRealmObject stored(int level) {
        int id = PlanRealmObject.Companion.generateId(0, level);
        for (PlanRealmObject plan : PlanRepository.INSTANCE.getPlans()) {
            if (plan.getId() == id) {
                return plan;
            }
        }
        throw new AssertionError("plan " + id + " not stored");
    }

    static DialogFragment alert(Fragment host) {
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(CommonAlertDialog.class.getName());
    }

    static DialogFragment confirmation(Fragment host) {
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(ConfirmationDialog.class.getName());
    }

    static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    static void press(DialogFragment dialog, int buttonId) {
        dialog.getView().findViewById(buttonId).performClick();
        Screens.settle();
    }

    /** The plan screen's "Day N" text. */
    static String planDayText(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvDay)).getText().toString();
    }

    /** Lays the list out around a position and returns that row's view. */
    static android.view.View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.getWidth(), android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(list.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }
}
