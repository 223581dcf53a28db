/*
 * Turns each incoming Firebase push message into a system notification that opens MainActivity
 * when tapped. It broadcasts an arrival action, builds and wraps the launch intent, creates the
 * channel on Oreo and later, then posts the notification; new tokens are only logged.
 */
package com.cylatix.device.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.selralin.cylatix.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cylatix.presentation.view.main.MainActivity

class CylaTixMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // This is sent before any notification work, so receivers for this action hear of every
        // message, even one with no notification payload.
        sendBroadcast(Intent().setAction("notification_arrived"))
        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("google.message_id", remoteMessage.messageId)
        }

        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        val notificationBuilder = NotificationCompat.Builder(this, "CylaTix")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "CylaTix",
                "CylaTix channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // The channel id must match the "CylaTix" id given to the builder, or the notification
            // is not shown on Oreo and later.
            notificationManager.createNotificationChannel(channel)
        }
        // The fixed id 0 makes each new notification replace the previous one.
        notificationBuilder.build()?.let { notificationManager.notify(0, it) }
    }
    override fun onNewToken(token: String) {
        Log.d("TEST", "Refreshed token: $token")
    }
}
