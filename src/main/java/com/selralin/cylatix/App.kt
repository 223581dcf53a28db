/*
 * Prepares the process at startup by starting Koin with the app's modules, initializing Firebase,
 * requesting a messaging token and registering the notification channel that pushed notifications
 * post to. Koin has to start first, because SettingsProvider and the messaging service both
 * resolve UserPreferences from the global Koin context.
 */
package com.selralin.cylatix

import app.actions.FcmTokenCallback
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import api.UserPreferences
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import di.apiModule
import di.appModule
import di.coreModule
import di.dataModule
import di.dataSourceModule
import di.featureModule
import di.preferencesModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

class App : Application() {

    /**
     * Resolves UserPreferences from Koin on first access, so reading it before onCreate has
     * started Koin would fail.
     */
    @JvmField
    val settingsLazy = lazy(SettingsProvider)

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(this@App)
            modules(
                listOf(
                    appModule, preferencesModule,
                    coreModule, apiModule,
                    dataSourceModule,
                    featureModule, dataModule
                )
            )
        }

        // Both Firebase steps swallow exceptions, so startup still finishes if Firebase is
        // unavailable.
        try {
            FirebaseApp.initializeApp(this)
        } catch (e: Exception) {

        }

        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(FcmTokenCallback(this))
        } catch (e: Exception) {

        }

        // Notification channels exist only from API 26. The id "main_channel" must match the one
        // FirebaseCloudMessagingService builds notifications with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "main_channel",
                "Main",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = "no description"

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private object SettingsProvider : () -> UserPreferences {
        override fun invoke(): UserPreferences {
            return GlobalContext.get().get<UserPreferences>()
        }
    }

    private companion object {
        const val ZERO = 0
    }
}
