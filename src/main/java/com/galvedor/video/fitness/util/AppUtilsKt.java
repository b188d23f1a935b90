/*
 * Helpers for common Android actions and calendar trimming: email, store and share intents, the
 * alarm service lookup, and zero-padding for display. openPlayStore is the only one that falls
 * back on failure. It tries the store app first, then the web page, then shows a toast.
 */
package com.galvedor.video.fitness.util;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlarmManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvedor.challenge.squat.R;

import java.util.Calendar;

public final class AppUtilsKt {
    public static final String formatTwoDigits(int number) {
        // Pads only single-digit values: 7 gives "07", while 42 and 100 are returned unchanged.
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    public static final void sendEmail(Context context, String toAddress) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        Intrinsics.checkParameterIsNotNull(toAddress, "toAddress");
        // SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + toAddress));
        context.startActivity(Intent.createChooser(emailIntent, (CharSequence) context.getString(R.string.contact_support)));
    }

    /**
     * Returns false only for ActivityNotFoundException; any other exception thrown by
     * startActivity propagates.
     */
    private static final boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static final void openPlayStore(Context context, String packageName) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=" + packageName));
        if (!startActivitySafely(context, intent)) {
            // The same intent is reused, with only its data swapped to the web address.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            if (!startActivitySafely(context, intent)) {
                ResourceUtils.showLongToast((CharSequence) "Google play app seems not installed");
            }
        }
    }

    public static final void shareApp(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("text/plain");
        // The shared link always points at the package fixed in this string, whatever context is
        // passed.
        sharingIntent.putExtra("android.intent.extra.TEXT", context.getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id=com.galvedor.challenge.squat");
        context.startActivity(Intent.createChooser(sharingIntent, (CharSequence) "Share using"));
    }

    public static final AlarmManager getAlarmManager(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        Object systemService = context.getSystemService("alarm");
        // Anything that is not an AlarmManager, including null, yields null, so callers must check
        // the result.
        if (!(systemService instanceof AlarmManager)) {
            systemService = null;
        }
        return (AlarmManager) systemService;
    }

    public static final void clearSecondAndMillis(Calendar calendar) {
        Intrinsics.checkParameterIsNotNull(calendar, "receiver$0");
        // Mutates the calendar in place; for example, 14:35:20.123 becomes 14:35:00.000.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static final void clearHourAndMinute(Calendar calendar) {
        Intrinsics.checkParameterIsNotNull(calendar, "receiver$0");
        // 14:35:20.123 becomes 00:00:00.000 of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        clearSecondAndMillis(calendar);
    }
}
