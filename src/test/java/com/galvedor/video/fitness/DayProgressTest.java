package com.galvedor.video.fitness;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.data.realm.object.PlanRealmObject;
import com.galvedor.video.fitness.ui.DayFragment;
import com.galvedor.video.fitness.ui.MainActivity;
import com.galvedor.video.fitness.ui.PlanDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galvedor.video.fitness.DayScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The day screen and the progress rules of DayFragment. Squat data: days 3, 7, … rest; level 0
 * starts with a "view" day (type 0) then a countdown day; level 1 the other way round.
 */
@RunWith(RobolectricTestRunner.class)
public class DayProgressTest {

    /** The day screen: icons, lessons completed in turn, the last one gives day + 1, lesson -1 and the alert, stored. */
    @Test
    public void dayScreenCompletesLessonsAndRollsOver() {
        MainActivity activity = Screens.startHome();
        progress(0, 0, -1);
        openPlan(activity, 0);
        DayFragment day = openDay(activity, 0);
        for (int i = 0; i < 3; i++) {
            assertEquals(R.drawable.ic_lesson_new, icon(lessonIcon(day, i)));
        }
        ImageView restart = day.getView().findViewById(R.id.ivRightOfToolbar);
        assertEquals(View.VISIBLE, restart.getVisibility());
        assertEquals(R.drawable.ic_restart, icon(restart));

        tapLesson(day, 0);
        assertEquals(R.drawable.ic_lesson_done, icon(lessonIcon(day, 0)));
        assertEquals(R.drawable.ic_lesson_new, icon(lessonIcon(day, 1)));
        assertEquals(0, stored(0).getLesson());

        tapLesson(day, 1);
        tapLesson(day, 2);
        DialogFragment alert = alert(day);
        assertNotNull(alert);
        assertEquals(activity.getString(R.string.congratulations), text(alert, R.id.tvTitle));
        assertEquals(activity.getString(R.string.msg_completed_workout), text(alert, R.id.tvMessage));
        assertEquals(1, stored(0).getDay());
        assertEquals(-1, stored(0).getLesson());

        press(alert, R.id.btnOk);
        assertTrue(Screens.top(activity) instanceof PlanDetailFragment);
        assertEquals("Day 2", planDayText(activity));

        day = openDay(activity, 1);
        assertEquals(R.drawable.ic_lesson_count_down, icon(lessonIcon(day, 0)));
        activity.onBackPressed();
        Screens.settle();
        day = openDay(activity, 0);
        assertEquals(R.drawable.ic_lesson_done, icon(lessonIcon(day, 2)));
    }

    /** Rule: only the lesson right after the last done one completes; done and later ones ignore taps. */
    @Test
    public void onlyTheNextLessonCompletes() {
        MainActivity activity = Screens.startHome();
        PlanRealmObject plan = progress(0, 4, 0);
        openPlan(activity, 0);
        DayFragment day = openDay(activity, 4);
        tapLesson(day, 2);
        tapLesson(day, 0);
        assertEquals(0, plan.getLesson());
        assertEquals(R.drawable.ic_lesson_new, icon(lessonIcon(day, 2)));
        tapLesson(day, 1);
        assertEquals(1, plan.getLesson());
        assertEquals(4, plan.getDay());
        assertEquals(1, stored(0).getLesson());
    }

    /** Rule: opening the current rest day completes it at once: next day, no alert, stored. */
    @Test
    public void restDayCompletesOnOpening() {
        MainActivity activity = Screens.startHome();
        PlanRealmObject plan = progress(0, 3, -1);
        openPlan(activity, 0);
        DayFragment day = openDay(activity, 3);
        assertEquals(View.VISIBLE, day.getView().findViewById(R.id.tvRest).getVisibility());
        assertEquals(View.GONE, day.getView().findViewById(R.id.rcvLessons).getVisibility());
        assertEquals(4, plan.getDay());
        assertEquals(-1, plan.getLesson());
        assertNull(alert(day));
        assertEquals(4, stored(0).getDay());
        activity.onBackPressed();
        Screens.settle();
        assertEquals("Day 5", planDayText(activity));
    }

    /** Rule: resetting today after confirmation clears its lessons (lesson -1) and keeps the day, stored. */
    @Test
    public void resetTodayClearsLessons() {
        MainActivity activity = Screens.startHome();
        PlanRealmObject plan = progress(0, 4, 1);
        openPlan(activity, 0);
        DayFragment day = openDay(activity, 4);
        day.getView().findViewById(R.id.ivRightOfToolbar).performClick();
        Screens.settle();
        DialogFragment confirm = confirmation(day);
        assertEquals(activity.getString(R.string.msg_reset_confirmation), text(confirm, R.id.tvMessage));
        press(confirm, R.id.btnOk);
        assertEquals(4, plan.getDay());
        assertEquals(-1, plan.getLesson());
        assertEquals(-1, stored(0).getLesson());
        assertTrue(Screens.top(activity) instanceof PlanDetailFragment);
    }

    /** Rule: resetting yesterday moves the plan back one day with lesson -1; an older day has no reset icon. */
    @Test
    public void resetYesterdayMovesPlanBack() {
        MainActivity activity = Screens.startHome();
        PlanRealmObject plan = progress(0, 5, 0);
        openPlan(activity, 0);
        DayFragment older = openDay(activity, 2);
        assertEquals(View.INVISIBLE, older.getView().findViewById(R.id.ivRightOfToolbar).getVisibility());
        activity.onBackPressed();
        Screens.settle();

        DayFragment day = openDay(activity, 4);
        day.getView().findViewById(R.id.ivRightOfToolbar).performClick();
        Screens.settle();
        press(confirmation(day), R.id.btnOk);
        assertEquals(4, plan.getDay());
        assertEquals(-1, plan.getLesson());
        assertEquals(4, stored(0).getDay());
        assertEquals("Day 5", planDayText(activity));
    }

    /** Rule: the day never passes 30: the last lesson of day 30 gives plan day 30, and then nothing moves. */
    @Test
    public void progressStopsAtDayThirty() {
        MainActivity activity = Screens.startHome();
        PlanRealmObject plan = progress(1, 29, 1);
        openPlan(activity, 1);
        DayFragment day = openDay(activity, 29);
        tapLesson(day, 2);
        assertEquals(30, plan.getDay());
        assertEquals(-1, plan.getLesson());
        assertEquals(30, stored(1).getDay());
        press(alert(day), R.id.btnOk);
        assertEquals("Day 30", planDayText(activity));

        day = openDay(activity, 29);
        assertEquals(R.drawable.ic_lesson_done, icon(lessonIcon(day, 0)));
        tapLesson(day, 0);
        assertEquals(30, plan.getDay());
        assertEquals(-1, plan.getLesson());
        assertNull(alert(day));
    }

    /** Rule: only the plan's current day moves progress: an earlier day's lessons and an earlier rest day change nothing. */
    @Test
    public void earlierDaysDoNotMoveProgress() {
        MainActivity activity = Screens.startHome();
        PlanRealmObject plan = progress(0, 5, 0);
        openPlan(activity, 0);
        DayFragment day = openDay(activity, 2);
        assertEquals(R.drawable.ic_lesson_done, icon(lessonIcon(day, 1)));
        tapLesson(day, 1);
        activity.onBackPressed();
        Screens.settle();
        openDay(activity, 3);
        assertEquals(5, plan.getDay());
        assertEquals(0, plan.getLesson());
        assertEquals(0, stored(0).getDay());
    }
}
