package com.galvedor.video.fitness;

import android.os.Looper;
import android.widget.TextView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.data.realm.object.PlanRealmObject;
import com.galvedor.video.fitness.ui.CountDownFragment;
import com.galvedor.video.fitness.ui.DayFragment;
import com.galvedor.video.fitness.ui.MainActivity;
import com.galvedor.video.fitness.ui.PlanDetailFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.galvedor.video.fitness.DayScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The countdown of a timed lesson (level 0, day 2: three 10-second lessons). */
@RunWith(RobolectricTestRunner.class)
public class CountDownTest {
    private MainActivity activity;
    private PlanRealmObject plan;

    /** Opens day 2 of level 0 with `lesson` done and taps the next lesson, which starts its countdown. */
    private CountDownFragment startCountDown(int lesson) {
        activity = Screens.startHome();
        plan = progress(0, 1, lesson);
        openPlan(activity, 0);
        DayFragment day = openDay(activity, 1);
        tapLesson(day, lesson + 1);
        assertTrue(Screens.top(activity) instanceof CountDownFragment);
        return (CountDownFragment) Screens.top(activity);
    }

    /** The whole seconds shown; the opening slide animation takes part of the first second. */
    private static int seconds(CountDownFragment countDown) {
        return Integer.parseInt(text(countDown, R.id.tvTime));
    }

    private static String text(CountDownFragment countDown, int id) {
        return ((TextView) countDown.getView().findViewById(id)).getText().toString();
    }

    private static void elapse(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Screens.settle();
    }

    /** The time counts down each second; at zero the screen closes and the lesson is done, stored. */
    @Test
    public void countsDownAndCompletesAtZero() {
        CountDownFragment countDown = startCountDown(-1);
        int start = seconds(countDown);
        assertTrue("starts near 10 s: " + start, start == 10 || start == 9);
        elapse(3);
        assertEquals(start - 3, seconds(countDown));
        assertEquals(-1, plan.getLesson());
        elapse(start - 2);
        assertTrue(Screens.top(activity) instanceof DayFragment);
        assertEquals(0, plan.getLesson());
        assertEquals(0, stored(0).getLesson());
        assertEquals(R.drawable.ic_lesson_done, icon(lessonIcon((DayFragment) Screens.top(activity), 0)));
    }

    /** Pause stops the timer and shows "Resume"; resume goes on from the paused time. */
    @Test
    public void pauseStopsAndResumeContinues() {
        CountDownFragment countDown = startCountDown(-1);
        elapse(2);
        int paused = seconds(countDown);
        countDown.getView().findViewById(R.id.tvPauseOrResume).performClick();
        assertEquals(activity.getString(R.string.resume), text(countDown, R.id.tvPauseOrResume));
        elapse(30);
        assertEquals(paused, seconds(countDown));
        assertEquals(-1, plan.getLesson());

        countDown.getView().findViewById(R.id.tvPauseOrResume).performClick();
        assertEquals(activity.getString(R.string.pause), text(countDown, R.id.tvPauseOrResume));
        elapse(3);
        assertEquals(paused - 3, seconds(countDown));

        // The app sent to the background and back: the running countdown goes on.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        elapse(2);
        assertEquals(paused - 5, seconds(countDown));
    }

    /** Skip completes at once; on the day's last lesson that rolls the day over with the alert. */
    @Test
    public void skipCompletesTheLesson() {
        startCountDown(1);
        activity.findViewById(R.id.tvSkipAndFinish).performClick();
        Screens.settle();
        DayFragment day = (DayFragment) Screens.top(activity);
        assertEquals(2, plan.getDay());
        assertEquals(-1, plan.getLesson());
        assertEquals(2, stored(0).getDay());
        assertNotNull(alert(day));
        press(alert(day), R.id.btnOk);
        assertTrue(Screens.top(activity) instanceof PlanDetailFragment);
        assertEquals("Day 3", planDayText(activity));
    }

    /** Cancel leaves without completing, and the stopped timer never completes later. */
    @Test
    public void cancelLeavesWithoutCompleting() {
        startCountDown(-1);
        activity.findViewById(R.id.tvCancel).performClick();
        Screens.settle();
        assertTrue(Screens.top(activity) instanceof DayFragment);
        elapse(15);
        assertEquals(-1, plan.getLesson());
        assertEquals(-1, stored(0).getLesson());
        assertEquals(R.drawable.ic_lesson_count_down, icon(lessonIcon((DayFragment) Screens.top(activity), 0)));
    }
}
