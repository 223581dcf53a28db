/*
 * Tests the phone number screen. Account.submitNumber types a number, submits it and returns the
 * activity. Each test then waits for the screen the backend's answer leads to: a line not yet
 * registered, an account with a password, or a number the backend does not know.
 */
package app.syneto

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.login.Account
import app.login.password.PasswordFragment
import app.otp.viewmodel.EnterOtpFragment
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import topup.Drive

// The phone number decides the next screen: OTP for a new line, password for an account.
@RunWith(RobolectricTestRunner::class)
class EnterMsisdnTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun newLineGoesToOtp() {
        // waitForScreen fails after its timeout if the OTP screen never becomes resumed.
        AppDriver.waitForScreen(Account.submitNumber("3339990000"), EnterOtpFragment::class.java)
    }

    @Test
    fun accountGoesToPassword() {
        AppDriver.waitForScreen(Account.submitNumber("3331234567"), PasswordFragment::class.java)
    }

    @Test
    fun unknownNumberShowsItsError() {
        val activity = Account.submitNumber("3330000000")
        // The same screen is awaited because the check answers asynchronously and an error keeps
        // the user here.
        val screen = AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
        Account.showing(screen, activity.getString(R.string.msisdn_check_error))
        // Next hides while the error shows.
        assertFalse(screen.requireView().findViewById<View>(R.id.tvNext).isShown)
    }

    @Test
    fun partialNumberHidesNextAndLinkOpensFiscalCode() {
        val (activity, screen) = Account.phoneNumberScreen()
        val field = screen.requireView().findViewById<EditText>(R.id.etUsername)
        // Three digits are too few for Next to show.
        Account.type(field, "333")
        assertFalse(screen.requireView().findViewById<View>(R.id.tvNext).isShown)
        field.text.clear()
        val link = screen.requireView().findViewById<TextView>(R.id.tvZalviLia)
        assertTrue(link.isShown)
        Account.click(link)
        // Drive.next returns the screen that follows this one; the fiscal code class is matched by
        // its simple name, as it is not imported here.
        val next = Drive.next(activity, screen)
        assertEquals("EnterFiscalCodeFragment", next.javaClass.simpleName)
    }
}
