/*
 * Tests the fiscal code screen and provides fiscalCodeScreen and submit, which SimCardNumberTest
 * also uses. fiscalCodeScreen starts from the phone number screen and follows its link; submit
 * types a code, checks that Continue shows and presses it. Each test then waits for what the
 * backend's answer leads to: one order's steps, the list of several orders, an error under the
 * field, or an error dialog.
 */
package app.zalvilia.enterfiscalcode

import android.view.View
import android.widget.EditText
import app.login.Account
import app.resultmessage.ResultMessageDialog
import app.zalvilia.ZalviLiaInfoFragment
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import topup.Drive

/** From a fresh start: the phone number screen's link to the SIM activation, the fiscal code. */
fun fiscalCodeScreen(): Pair<MainActivity, EnterFiscalCodeFragment> {
    val (activity, phone) = Account.phoneNumberScreen()
    // The fiscal code screen is reached from the phone number screen, so each test starts there.
    Account.click(phone, R.id.tvZalviLia)
    return activity to AppDriver.waitForScreen(activity, EnterFiscalCodeFragment::class.java)
}

/** Types the fiscal code and continues. */
fun submit(screen: EnterFiscalCodeFragment, code: String) {
    Account.type(screen.requireView().findViewById<EditText>(R.id.etFiscalCode), code)
    // Continue shows only for sixteen characters, so submit fails here for a code of any other
    // length.
    assertTrue(screen.requireView().findViewById<View>(R.id.tvContinue).isShown)
    Account.click(screen, R.id.tvContinue)
}

// The fiscal code finds the pending activation orders: one opens its steps, several the
// list, none says so under the code.
@RunWith(RobolectricTestRunner::class)
class EnterFiscalCodeTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun oneOrderOpensItsActivationSteps() {
        val (activity, screen) = fiscalCodeScreen()
        // This code has a single pending order, so its steps open directly without the list.
        submit(screen, "TSTMNP85M41F205Y")
        val steps = AppDriver.waitForScreen(activity, ZalviLiaInfoFragment::class.java)
        Account.showing(steps, "Activate your SIM")
    }

    @Test
    fun severalOrdersOpenTheList() {
        val (activity, screen) = fiscalCodeScreen()
        submit(screen, "TSTCYL80A01H501X")
        // Several orders open a list, matched by class name through Drive.next.
        assertEquals("PendingOrdersFragment", Drive.next(activity, screen).javaClass.simpleName)
    }

    @Test
    fun noOrderShowsTheErrorUntilTheCodeChanges() {
        val (_, screen) = fiscalCodeScreen()
        // A well-formed code with no orders gives the inline error, not a dialog.
        submit(screen, "RSSMRA80A01H501U")
        Account.showing(screen, "No pending activation for this fiscal code")
        // Any edit of the code hides the error.
        Account.type(screen.requireView().findViewById<EditText>(R.id.etFiscalCode), "X")
        assertFalse(screen.requireView().findViewById<View>(R.id.tvError).isShown)
    }

    @Test
    fun aCodeTheBackendRefusesShowsTheError() {
        val (activity, screen) = fiscalCodeScreen()
        // A space in place of a letter still makes sixteen characters, so Continue shows, the
        // request is sent, and the backend's refusal appears as the default error dialog.
        submit(screen, "TSTMNP85 41F205Y")
        Account.showing(Account.dialog(activity, ResultMessageDialog::class.java), activity.getString(R.string.default_error_text))
    }

    // The rule: Continue shows only for sixteen characters, typed in capitals.
    @Test
    fun continueShowsForSixteenCapitals() {
        val (_, screen) = fiscalCodeScreen()
        val field = screen.requireView().findViewById<EditText>(R.id.etFiscalCode)
        // Fifteen lower-case characters: the field turns them into capitals, but Continue stays
        // hidden.
        Account.type(field, "tstmnp85m41f205")
        assertFalse(screen.requireView().findViewById<View>(R.id.tvContinue).isShown)
        // The sixteenth character is appended, completing the code, which reads back in capitals.
        Account.type(field, "y")
        assertEquals("TSTMNP85M41F205Y", field.text.toString())
        assertTrue(screen.requireView().findViewById<View>(R.id.tvContinue).isShown)
    }
}
