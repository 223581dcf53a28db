/*
 * Opens the notification center from the menu, waits for the welcome message, and checks that the
 * backend's two messages appear newest first. The main view model is taken in the activity's
 * scope, so it is the activity's own instance, whose hasNotifications must be false once the list
 * is shown.
 */
package notificationcenter

import app.login.Account
import app.login.fromMenu
import app.main2.MainViewModel
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner

// The notifications, newest first, and the menu's dot cleared once they are shown.
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun showsTheNotificationsNewestFirstAndClearsTheDot() {
        val (activity, screen) = Account.fromMenu(R.id.vgNotificationCenter, NotificationCenterFragment::class.java)
        Account.showing(screen, "Benvenuto in CylaTix!")
        // Other texts on the screen are filtered out, leaving only the two messages in screen
        // order.
        val messages = Account.texts(screen).filter { it == "Benvenuto in CylaTix!" || it.startsWith("La tua offerta") }
        assertEquals(listOf("La tua offerta si rinnova tra 12 giorni.", "Benvenuto in CylaTix!"), messages)
        assertEquals(false, activity.getViewModel<MainViewModel>().hasNotifications.value)
    }
}
