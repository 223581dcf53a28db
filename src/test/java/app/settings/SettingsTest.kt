/*
 * Drives the settings screen of a signed-in account under Robolectric. Each test opens it through
 * Account.settings, clicks rows and then checks either the intents Robolectric records for the
 * activity or the screen the router moves to. setUp starts a backend with fresh seed state and
 * tearDown finishes the app, so each test starts from the same data.
 */
package app.settings

import android.content.Intent
import android.provider.Settings
import android.widget.CompoundButton
import app.actions.Constants
import app.login.Account
import app.login.settings
import app.syneto.EnterMsisdnFragment
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import security.SecurityFragment

// Settings show the version and the notification state, open the privacy page, the system
// notification settings and security; logout goes back to the start.
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun entriesOpenWhatTheyName() {
        val (activity, screen) = Account.settings()
        // The expected text is the resource formatted with these two values, so the test changes
        // whenever the app's version values do.
        Account.showing(screen, activity.getString(R.string.settings_version_text, "4.0.7", "88"))
        assertTrue(screen.requireView().findViewById<CompoundButton>(R.id.btnSwitch).isChecked)
        Account.click(screen, R.id.btnSwitch)
        // nextStartedActivity takes the oldest recorded intent off the queue, so each click's
        // intent must be read before the following click.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        Account.click(screen, R.id.tvPrivacy)
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(Constants.PRIVACY_URL, privacy.dataString)
        Account.click(screen, R.id.tvSecuritySettings)
        // Security opens inside the app, so it is awaited as a router screen rather than read as a
        // started intent.
        AppDriver.waitForScreen(activity, SecurityFragment::class.java)
    }

    @Test
    fun logoutAsksThenGoesToTheStart() {
        val (activity, screen) = Account.settings()
        Account.click(screen, R.id.tvLogOut)
        // Logout first shows a bottom sheet; nothing is cleared until its positive button is
        // pressed.
        val sheet = Account.dialog(activity, LogoutBottomSheetFragment::class.java)
        Account.showing(sheet, activity.getString(R.string.bottom_sheet_log_out_text))
        Account.click(sheet, R.id.cvPositive)
        // Reaching the phone number screen shows that navigation finished, but not that the
        // credentials are gone.
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
        // The stored credentials are cleared on a background thread.
        AppDriver.waitFor { Unit.takeIf { runBlocking { Account.repository.getEmail() } == null } }
    }
}
