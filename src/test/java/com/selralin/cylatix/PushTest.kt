/*
 * Tests of the app's Firebase messaging service, built by Robolectric without a running Firebase.
 * The first test feeds the service a message made from a Bundle and reads the posted notification
 * back from the shadow NotificationManager. The second test passes a new token to the service and
 * checks it both in UserPreferences and at the backend after a login.
 */
package com.selralin.cylatix

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import api.UnoRepository
import api.UserPreferences
import com.google.firebase.messaging.RemoteMessage
import com.selralin.firebase.FirebaseCloudMessagingService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Push: a message shows on the main channel; a new token is kept for the next login.
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun messageShowsItsTitleAndTextOnTheMainChannel() {
        val service = Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get()
        // The service reads the title from the "title" key and the text from the "alert" key, as
        // the assertions below show.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Top up done")
            putString("alert", "Your balance is 10.00")
        }))
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 1000 is the id this service's notification is posted under; if nothing was posted, the
        // lookup gives null and the next line fails.
        val notification = shadowOf(manager).getNotification(1000)
        assertEquals("main_channel", notification.channelId)
        assertEquals("Top up done", shadowOf(notification).contentTitle)
        assertEquals("Your balance is 10.00", shadowOf(notification).contentText)
    }

    @Test
    fun newTokenIsStoredAndReachesTheBackendAtLogin() {
        val backend = AppDriver.backend()
        val service = Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get()
        service.onNewToken("token-1")
        // The token is kept in preferences right away, while there is no session yet.
        assertEquals("token-1", GlobalContext.get().get<UserPreferences>()._firebaseToken)
        runBlocking { GlobalContext.get().get<UnoRepository>().login("3331234567", "Cyla2024!") }
        assertEquals("token-1", backend.fcmToken("3331234567"))
    }
}
