/*
 * Handles Firebase Cloud Messaging events. Each data message becomes a notification on
 * "main_channel" that opens MainActivity when tapped, and each new registration token is stored in
 * UserPreferences. The preferences are resolved from the global Koin context when the service is
 * constructed, so Koin must already have been started by App.onCreate.
 */
package com.selralin.firebase

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import api.UserPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.logging.AppLogger
import com.selralin.cylatix.ui.activity.MainActivity
import org.koin.core.context.GlobalContext

class FirebaseCloudMessagingService : FirebaseMessagingService() {

    private val preferences: UserPreferences = GlobalContext.get().get<UserPreferences>()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Only the data payload is read. A missing "title" falls back to a fixed title, and a
        // missing "alert" gives empty text.
        val title = remoteMessage.data["title"] ?: "Firebase Message"
        val content = remoteMessage.data["alert"] ?: ""

        val n = NotificationCompat.Builder(this, "main_channel").apply {
            setSmallIcon(android.R.drawable.stat_notify_sync)
            setContentTitle(title)
            setContentText(content)
            setStyle(NotificationCompat.BigTextStyle().bigText(content))
            priority = NotificationCompat.PRIORITY_DEFAULT
            setAutoCancel(true)
            // A tap opens the app, reusing a running MainActivity.
            setContentIntent(
                PendingIntent.getActivity(
                    this@FirebaseCloudMessagingService, 0,
                    Intent(this@FirebaseCloudMessagingService, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

        // The fixed id 1000 makes each new message replace the previous notification instead of
        // stacking.
        NotificationManagerCompat.from(this).notify(1000, n.build())
    }

    override fun onNewToken(token: String) {
        // Failures while storing or logging the token are caught and logged, not rethrown.
        try {
            preferences._firebaseToken = token
            AppLogger.tag("FCMService")
            AppLogger.d("onNewToken -> $token")
        } catch (e: Exception) {
            AppLogger.tag("FCMService")
            AppLogger.e()
        }
    }
}
