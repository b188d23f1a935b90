/*
 * After the device boots, registers a daily repeating alarm for each stored reminder. Each alarm
 * targets AlarmReceiver through a broadcast PendingIntent whose request code is the reminder id.
 */
package com.galvedor.video.fitness.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.galvedor.video.fitness.data.realm.object.ReminderRealmObject;
import com.galvedor.video.fitness.data.realm.repository.ReminderRepository;
import com.galvedor.video.fitness.util.AppUtilsKt;

import java.util.Calendar;

public final class DeviceBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns without doing anything for a null context or intent, or for any action other
        // than boot completed.
        if (context != null && intent != null && Intrinsics.areEqual((Object) intent.getAction(), (Object) "android.intent.action.BOOT_COMPLETED")) {
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull((Object) instance, "calendar");
            // One Calendar is reused for every reminder, and each pass resets only the hour and
            // minute. Whatever this call sets applies to all reminders.
            AppUtilsKt.clearSecondAndMillis(instance);
            for (ReminderRealmObject reminderRealmObject : ReminderRepository.INSTANCE.getReminders()) {
                instance.set(Calendar.HOUR_OF_DAY, reminderRealmObject.getHour());
                instance.set(Calendar.MINUTE, reminderRealmObject.getMinute());
                // A time already past today is first due tomorrow.
                long triggerAt = instance.getTimeInMillis();
                if (triggerAt < System.currentTimeMillis()) {
                    triggerAt += AlarmManager.INTERVAL_DAY;
                }
                Intent intent2 = new Intent(context, AlarmReceiver.class);
                // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same request code.
                // An alarm set for that PendingIntent replaces the earlier one instead of adding a
                // second.
                PendingIntent broadcast = PendingIntent.getBroadcast(context, reminderRealmObject.getId(), intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = AppUtilsKt.getAlarmManager(context);
                if (alarmManager != null) {
                    // RTC_WAKEUP can wake the device. Inexact repeating lets the system shift each
                    // firing, so a reminder may not ring on the exact minute.
                    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerAt, AlarmManager.INTERVAL_DAY, broadcast);
                }
            }
        }
    }
}
