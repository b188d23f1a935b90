/*
 * The start run polls the app for up to 30 seconds of wall-clock time. It sleeps 50 ms, idles the
 * main looper, and then rebuilds a one-line summary of the visible texts in the container's
 * fragment. print compares each summary with the previous one and only prints it when it has
 * changed. The loop stops early once MainFragment fills the container and its texts include the
 * settings label.
 */
package com.galvedor.video.fitness;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvedor.video.fitness.ui.MainActivity;
import com.galvedor.video.fitness.ui.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app under Robolectric: Robolectric creates App, this builds the
 * launcher activity, lets the splash load the data until the home screen shows, and prints the
 * visible texts of the screen on top each time they change. The normal test run skips it; the README's
 * start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Nothing is asserted, so the run passes even if the home screen never appears before the
     * deadline.
     */
    @Test
    public void start() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity activity = controller.get();
        // The summary is taken before resume, so the screen is printed as soon as the container
        // holds a fragment with a view.
        String shown = print(activity, "");
        controller.resume().visible();
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // Running the main looper's due tasks delivers whatever was posted to the main thread
            // since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            shown = print(activity, shown);
            // Both checks are needed: MainFragment may fill the container before the settings
            // label is among its visible texts.
            if (activity.getSupportFragmentManager().findFragmentById(com.galvedor.challenge.squat.R.id.container) instanceof MainFragment
                    && shown.contains(activity.getString(com.galvedor.challenge.squat.R.string.settings))) {
                break;
            }
        }
    }

    private static String print(MainActivity activity, String before) {
        List<String> texts = new ArrayList<>();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(com.galvedor.challenge.squat.R.id.container);
        // With no fragment or view yet, the previous summary is kept, so nothing is printed and
        // the next comparison is unchanged.
        if (screen == null || screen.getView() == null) {
            return before;
        }
        collect(screen.getView(), texts);
        // A summary looks like "MainFragment: A | B | [progress 40%]": the fragment's class name,
        // then the texts in view order.
        String now = screen.getClass().getSimpleName() + ": " + String.join(" | ", texts);
        if (!now.equals(before)) {
            System.out.println("SCREEN: " + now);
        }
        // The new summary is returned even when nothing was printed, so the caller always compares
        // against the latest one.
        return now;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ProgressBar) {
            texts.add("[progress " + ((ProgressBar) view).getProgress() + "%]");
        }
        // Any TextView subclass counts, buttons included; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are walked depth-first in child order, which fixes the order of the texts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
