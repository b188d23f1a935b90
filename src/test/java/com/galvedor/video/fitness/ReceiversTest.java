/*
 * Tests the two broadcast receivers against Robolectric's notification and alarm shadows. An
 * explicit broadcast to AlarmReceiver must post the reminder notification, and tapping it must
 * open MainActivity. A boot broadcast must give every reminder saved in ReminderRepository a daily
 * repeating alarm, due within the next day. DeviceBootReceiver, called directly with any other
 * action, must schedule nothing. Each broadcast is followed by idling the main looper, because
 * delivery runs there.
 */
package com.galvedor.video.fitness;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.data.realm.object.ReminderRealmObject;
import com.galvedor.video.fitness.data.realm.repository.ReminderRepository;
import com.galvedor.video.fitness.receivers.AlarmReceiver;
import com.galvedor.video.fitness.receivers.DeviceBootReceiver;
import com.galvedor.video.fitness.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /** The alarm posts the reminder notification, whose tap opens MainActivity. */
    @Test
    public void alarmPostsReminderNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent names AlarmReceiver explicitly, so no intent filter is involved; idle() then
        // delivers it.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The notification is looked up under id 0.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertEquals(app.getString(R.string.msg_reminder), shadowOf(notification).getContentText().toString());
        // The pending intent's saved intent shows where a tap leads, and isActivity confirms it
        // was made to start an activity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(shadowOf(notification.contentIntent).isActivity());
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    /** After boot, every stored reminder gets its daily alarm again, at its next time (a time already past today: tomorrow). */
    @Test
    public void bootSetsAlarmsOfStoredReminders() {
        // One reminder is set a minute in the past, so its next alarm must fall tomorrow. The
        // other, at 20:45, falls today or tomorrow depending on the current time.
        Calendar past = Calendar.getInstance();
        past.add(Calendar.MINUTE, -1);
        ReminderRepository.INSTANCE.save(new ReminderRealmObject(1, past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE)));
        ReminderRepository.INSTANCE.save(new ReminderRealmObject(2, 20, 45));
        Application app = RuntimeEnvironment.getApplication();
        // The boot action is sent without a target, so it reaches DeviceBootReceiver only through
        // its registered intent filter.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms(app);
        Set<String> times = new HashSet<>();
        Calendar at = Calendar.getInstance();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // Each trigger time must lie after now and no more than one day ahead, which rules out
            // an alarm left on a time already past today.
            assertTrue("the alarm is due within a day", alarm.getTriggerAtMs() > System.currentTimeMillis()
                && alarm.getTriggerAtMs() <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Hour and minute are joined without zero padding, for example "20:45" or "6:5".
            times.add(at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        }
        // Exactly two alarms means one per stored reminder, with no duplicates.
        assertEquals(2, alarms.size());
        assertEquals(Set.of(past.get(Calendar.HOUR_OF_DAY) + ":" + past.get(Calendar.MINUTE), "20:45"), times);
    }

    /** The boot receiver itself ignores any other action. */
    @Test
    public void bootReceiverIgnoresOtherActions() {
        ReminderRepository.INSTANCE.save(new ReminderRealmObject(1, 6, 15));
        Application app = RuntimeEnvironment.getApplication();
        // onReceive is called directly with the time-zone action, bypassing the manifest filter,
        // so the receiver's own action check is what keeps the alarm list empty.
        new DeviceBootReceiver().onReceive(app, new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        assertTrue(alarms(app).isEmpty());
    }

    /**
     * Returns every alarm recorded by the shadow AlarmManager.
     */
    private static List<ShadowAlarmManager.ScheduledAlarm> alarms(Application app) {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }
}
