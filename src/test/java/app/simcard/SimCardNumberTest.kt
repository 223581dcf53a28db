/*
 * Tests the SIM card number step of an activation order. It also provides enterSim and simScreen,
 * which TelroRexSelectTest uses to reach later steps. simScreen opens an order's steps from the
 * backend's seed data and taps Start; enterSim types a number and presses Continue after asserting
 * it is visible. Tests then wait for the next screen, or read the order back through Drive to see
 * what the backend stored.
 */
package app.simcard

import android.view.View
import android.widget.EditText
import app.activation2.ActivationStatus
import app.login.Account
import app.telrorex.TelroRexSelectFragment
import app.zalvilia.ZalviLiaInfoFragment
import app.zalvilia.enterfiscalcode.fiscalCodeScreen
import app.zalvilia.enterfiscalcode.submit
import app.zalvilia.steps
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
import ui.zalvilia.kyc.KycVerificationFragment

/** Types the SIM card number; Continue, when it shows, sends it. */
fun enterSim(screen: SimCardNumberFragment, iccid: String) {
    // Continue appears only at 19 digits, so an iccid of any other length fails the assertion that
    // follows.
    Account.type(screen.requireView().findViewById<EditText>(R.id.etSimCardNumber), iccid)
    // Asserting Continue is shown gives a clear failure here instead of a click on a hidden view.
    assertTrue(screen.requireView().findViewById<View>(R.id.tvContinue).isShown)
    Account.click(screen, R.id.tvContinue)
}

/** The SIM card number screen of an order, as its activation steps' Start opens it. */
fun simScreen(fiscalCode: String, orderId: Long): Pair<MainActivity, SimCardNumberFragment> {
    // Drive.order looks the order up by fiscal code and id, so that pair must exist in the
    // backend's seed state.
    val (activity, steps) = steps(Drive.order(fiscalCode, orderId))
    Account.click(steps, R.id.tvSelectOffer)
    // The activity is returned so callers can wait for whichever screen the SIM number leads to.
    return activity to AppDriver.waitForScreen(activity, SimCardNumberFragment::class.java)
}

// The backend checks the 19-digit SIM number; a bad one shows its error; a good one reserves
// an MNP order's own number, or goes on to choose a number.
@RunWith(RobolectricTestRunner::class)
class SimCardNumberTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun anMnpOrderReservesItsOwnNumberWithTheSimAndGoesOnToKyc() {
        // This test reaches the SIM screen through the fiscal code flow rather than simScreen, as
        // a user would.
        val (activity, fiscal) = fiscalCodeScreen()
        submit(fiscal, "TSTMNP85M41F205Y")
        val steps = AppDriver.waitForScreen(activity, ZalviLiaInfoFragment::class.java)
        Account.click(steps, R.id.tvSelectOffer)
        // For this fiscal code's order the SIM leads straight to the identity check, with no
        // number to choose.
        enterSim(AppDriver.waitForScreen(activity, SimCardNumberFragment::class.java), "8939010000000000012")
        val kyc = AppDriver.waitForScreen(activity, KycVerificationFragment::class.java)
        Account.showing(kyc, "Your number is reserved: verify your identity to go on")
        // The order is read back only after the identity check screen shows, so sim and status
        // reflect what the reservation stored.
        val order = Drive.order("TSTMNP85M41F205Y", 1003)
        assertEquals("8939010000000000012", order.sim)
        assertEquals(ActivationStatus.WaitingKYCStart, order.statusId)
    }

    @Test
    fun anOrderWithoutNumberGoesOnToChooseOne() {
        val (activity, screen) = simScreen("TSTCYL80A01H501X", 1001)
        enterSim(screen, "8939010000000000011")
        AppDriver.waitForScreen(activity, TelroRexSelectFragment::class.java)
    }

    @Test
    fun aSimInUseShowsItsErrorAndATapClearsIt() {
        val (activity, screen) = simScreen("TSTCYL80A01H501X", 1001)
        // The backend refuses this number, so the screen stays and shows its error.
        enterSim(screen, "8939010000000000016")
        Account.showing(screen, "Invalid SIM card number")
        // Continue hides while the error shows, so the refused number cannot be sent again
        // unchanged.
        assertFalse(screen.requireView().findViewById<View>(R.id.tvContinue).isShown)
        Account.click(screen, R.id.tvError)
        assertEquals("", screen.requireView().findViewById<EditText>(R.id.etSimCardNumber).text.toString())
        // Comparing with the router's current screen proves the tap cleared the field without
        // navigating away.
        assertEquals(screen, AppDriver.screen(activity))
    }

    @Test
    fun aTapOnTheFieldKeepsAPartlyTypedNumber() {
        val (_, screen) = simScreen("TSTCYL80A01H501X", 1001)
        val field = screen.requireView().findViewById<EditText>(R.id.etSimCardNumber)
        Account.type(field, "89390100")
        // A tap on the field itself, unlike a tap on the error, leaves the typed digits as they
        // are.
        Account.click(screen, R.id.etSimCardNumber)
        assertEquals("89390100", field.text.toString())
    }

    // The rule: the number is sent only at 19 digits.
    @Test
    fun continueShowsOnlyAtNineteenDigits() {
        val (_, screen) = simScreen("TSTCYL80A01H501X", 1001)
        val field = screen.requireView().findViewById<EditText>(R.id.etSimCardNumber)
        // Eighteen digits, one short of the rule.
        Account.type(field, "893901000000000001")
        assertFalse(screen.requireView().findViewById<View>(R.id.tvContinue).isShown)
        // One more digit makes nineteen and Continue shows; it could not if typing replaced the
        // field's text, so Account.type appends.
        Account.type(field, "1")
        assertTrue(screen.requireView().findViewById<View>(R.id.tvContinue).isShown)
    }
}
