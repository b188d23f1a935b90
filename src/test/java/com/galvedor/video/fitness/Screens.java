package com.galvedor.video.fitness;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.ui.MainActivity;
import com.galvedor.video.fitness.ui.MainFragment;
import com.galvedor.video.fitness.util.AsyncRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: start the app as the host does, and let its two threads settle. */
public final class Screens {
    private Screens() {
    }

    /** Launches MainActivity and lets the splash load the data until the home screen shows. */
    public static MainActivity startHome() {
        MainActivity activity = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 200 && !(top(activity) instanceof MainFragment); i++) {
            settle();
        }
        if (!(top(activity) instanceof MainFragment)) {
            throw new AssertionError("the home screen did not show");
        }
        return activity;
    }

    /** The fragment on top of the activity's container. */
    public static Fragment top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for the work handed to AsyncRunner, then runs what it posted to the main thread. */
    public static void settle() {
        for (int round = 0; round < 3; round++) {
            CountDownLatch done = new CountDownLatch(1);
            AsyncRunner.runAsync(() -> {
                done.countDown();
                return Unit.INSTANCE;
            });
            try {
                if (!done.await(10, TimeUnit.SECONDS)) {
                    throw new AssertionError("AsyncRunner did not finish");
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
