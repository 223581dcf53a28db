/*
 * Sets up the main screen. It forces the Italian locale, inflates the layout, colors the status
 * bar and locks portrait orientation. It then passes a new MainFragment with the container id
 * through h(). It also sets a notification flag for launches from a push message.
 */
package com.cylatix.presentation.view.main

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.core.data.local.NotificationState
import app.core.ui.screens.main.MainFragment

import com.selralin.cylatix.R

import java.util.Locale

class MainActivity : AppCompatActivity() {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)

        val locale = Locale.ITALIAN
        resources.configuration.setLocale(locale)
        // The locale is applied before setContentView so the inflated layout resolves Italian
        // resources.
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)

        setContentView(R.layout.activity_main)

        // Status Bar Color
        window.statusBarColor = resources.getColor(R.color.mainBlue, null)
        // Lock orientation
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        h().a()
                .a(R.id.container, MainFragment())
                .a()

        // Any extra keyed "google.message_id" sets the flag to true; this code never resets it to
        // false.
        if (intent?.extras != null) {
            for (key in intent.extras!!.keySet()) {
                if (key == "google.message_id") {
                    NotificationState.isFromNotification = true
                }
            }
        }
        
    }
}
