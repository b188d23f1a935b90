/*
 * Turns any broadcast it receives into a reminder notification that opens MainActivity when
 * tapped. onReceive builds the notification and, on Android O and later, registers its channel. It
 * then posts the notification under a fixed id, so a newer reminder replaces one still showing.
 */
package com.galvedor.video.fitness.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.galvedor.challenge.squat.R
import com.galvedor.video.fitness.ui.MainActivity

class AlarmReceiver : BroadcastReceiver() {

    /**
     * The intent's action and extras are never read. Only the context is needed, and without it
     * nothing is posted.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            return
        }
        val subText = context.getString(R.string.msg_reminder)
        val title = context.getString(R.string.app_name)
        val notificationIntent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already in the task rather than
        // stacking a new copy on top of it.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP

        // FLAG_ONE_SHOT means this pending intent can be sent only once.
        val contentIntent =
            PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT)
        val channelId = context.getString(R.string.default_notification_channel_id)
        val builder = NotificationCompat.Builder(context, channelId)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setSmallIcon(R.drawable.ic_remind)
            .setContentTitle(title)
            .setContentText(subText)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setWhen(System.currentTimeMillis())
            .setContentIntent(contentIntent)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Before that, the builder's priority and sound apply
        // directly. Creating a channel whose id already exists keeps the settings the user changed
        // on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = subText
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }


        // The id is always 0, so each new reminder replaces the previous one instead of adding
        // another.
        notificationManager.notify(0, builder.build())
    }
}
