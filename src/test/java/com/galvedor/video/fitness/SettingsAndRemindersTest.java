/*
 * Robolectric tests that drive the home screen's settings tab by tapping rows of its list and
 * checking the screen, intent or reminder each row leads to. Every tap goes through openRow, which
 * selects the settings tab with ExercisesTabTest.select, scrolls so the row's holder exists,
 * clicks it and calls Screens.settle before Screens.top reads the result. The reminder test
 * follows one time from the picker dialog to the list row, the ReminderRepository entry and the
 * scheduled alarm, and then through its removal.
 */
package com.galvedor.video.fitness;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.data.realm.object.ReminderRealmObject;
import com.galvedor.video.fitness.data.realm.repository.ReminderRepository;
import com.galvedor.video.fitness.ui.FavoritesFragment;
import com.galvedor.video.fitness.ui.InfoFragment;
import com.galvedor.video.fitness.ui.MainActivity;
import com.galvedor.video.fitness.ui.PolicyFragment;
import com.galvedor.video.fitness.ui.RemindersFragment;
import com.galvedor.video.fitness.ui.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndRemindersTest {
    /** Eight rows; remind, favourites, info (info.txt) and policy (policy.txt) open their screens. */
    @Test
    public void settingsRowsOpenTheirScreens() {
        MainActivity activity = Screens.startHome();
        // The rows are zero-based adapter positions; the tests here open positions 1, 2, 3, 5, 6
        // and 7.
        assertEquals(8, settings(activity).getAdapter().getItemCount());
        assertTrue(openRow(activity, 1) instanceof RemindersFragment);
        // Popping the opened screen before the next tap lets openRow find the settings tab again.
        back(activity);
        assertTrue(openRow(activity, 2) instanceof FavoritesFragment);
        back(activity);
        Fragment info = openRow(activity, 3);
        assertTrue(info instanceof InfoFragment);
        // shownText reads the R.id.textView view, which both the info and the policy screens use;
        // only the text's start is checked.
        assertTrue(shownText(info).startsWith("This app gives you 30-day squat workout plans"));
        back(activity);
        Fragment policy = openRow(activity, 7);
        assertTrue(policy instanceof PolicyFragment);
        assertTrue(shownText(policy).contains("Questions: support@mail.example"));
    }

    /** Contact opens an e-mail chooser to the support address, share a chooser for a text with the store link. */
    @Test
    public void contactAndShareOpenChoosers() {
        MainActivity activity = Screens.startHome();
        // Contact starts an activity rather than a screen, so the returned fragment is ignored and
        // the check goes through chosen.
        openRow(activity, 5);
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so the
        // call at the share check reads the share chooser and not this one again.
        Intent mail = chosen(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        openRow(activity, 6);
        Intent share = chosen(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.galvedor.challenge.squat"));
    }

    /** A time picked from the toolbar is listed, stored and set as a daily alarm; removing it cancels the alarm and deletes it; "no alarm" shows when empty. */
    @Test
    public void addAndRemoveReminder() {
        MainActivity activity = Screens.startHome();
        // Row 1 is the reminders screen; its root view holds both the empty label and the list.
        View screen = openRow(activity, 1).getView();
        TextView noAlarm = screen.findViewById(R.id.tvNoAlarm);
        // The test relies on no reminder being stored when it starts, or this label would already
        // be hidden.
        assertEquals(View.VISIBLE, noAlarm.getVisibility());

        screen.findViewById(R.id.ivRightOfToolbar).performClick();
        // The toolbar's right icon opens a time picker, which getLatestDialog returns.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // A time earlier today: the alarm is due tomorrow at that time.
        Calendar past = Calendar.getInstance();
        // Example: at 09:30 the picked time is 09:29, already past today, so the alarm falls
        // tomorrow at 09:29. At 00:00 the picked time is 23:59, which is later today and still
        // within a day.
        past.add(Calendar.MINUTE, -1);
        int hour = past.get(Calendar.HOUR_OF_DAY);
        int minute = past.get(Calendar.MINUTE);
        picker.updateTime(hour, minute);
        // updateTime alone notifies nobody; the positive-button click hands the set time to the
        // dialog's listener as tapping OK would.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        Screens.settle();
        RecyclerView list = screen.findViewById(R.id.rcvReminders);
        assertEquals(View.GONE, noAlarm.getVisibility());
        // Rows show the time zero-padded as HH:mm, so 7 and 5 read "07:05".
        assertEquals(String.format("%02d:%02d", hour, minute), ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPlanName)).getText().toString());
        List<ReminderRealmObject> stored = ReminderRepository.INSTANCE.getReminders();
        assertEquals(1, stored.size());
        assertEquals(hour, stored.get(0).getHour());
        assertEquals(minute, stored.get(0).getMinute());
        // The shadow lists the alarms set through this AlarmManager during the test.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // A repeating alarm with a one-day interval, so it fires every day at the picked time.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue("the alarm is due within a day", alarm.getTriggerAtMs() > System.currentTimeMillis()
            && alarm.getTriggerAtMs() <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Both Calendars use the default time zone, so the hour and minute match what was picked.
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));

        // In a reminder row, the ivViewDetail icon deletes the reminder.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivViewDetail).performClick();
        // The toast is checked before settling, so it must be shown during the click itself.
        assertEquals(activity.getString(R.string.deleted_successfully), ShadowToast.getTextOfLatestToast());
        Screens.settle();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(ReminderRepository.INSTANCE.getReminders().isEmpty());
        assertEquals(View.VISIBLE, noAlarm.getVisibility());
    }

    private static RecyclerView settings(MainActivity activity) {
        // Selects the settings tab anew on each call, so openRow works from whatever screen the
        // tab was left on.
        SettingsFragment tab = (SettingsFragment) ExercisesTabTest.select(activity, R.id.action_settings);
        return tab.getView().findViewById(R.id.rcvSettings);
    }

    /** Opens the settings tab, taps the row at that position and returns the screen on top. */
    private static Fragment openRow(MainActivity activity, int row) {
        RecyclerView rows = settings(activity);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // scrolls and settles first.
        rows.scrollToPosition(row);
        Screens.settle();
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Settling lets the click's screen change run before Screens.top reads the top screen.
        Screens.settle();
        return Screens.top(activity);
    }

    private static void back(MainActivity activity) {
        activity.onBackPressed();
        Screens.settle();
    }

    private static String shownText(Fragment screen) {
        return ((TextView) screen.getView().findViewById(R.id.textView)).getText().toString();
    }

    /** The intent wrapped in the chooser the activity started last. */
    private static Intent chosen(MainActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Intent.createChooser puts the target intent in EXTRA_INTENT, which is what gets
        // returned.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
