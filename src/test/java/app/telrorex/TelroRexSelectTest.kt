/*
 * Tests choosing a number after the SIM step. freeNumbers reaches the free-number list through
 * order 1001 and a valid SIM. keepNumberSheet reaches, through order 1002, the sheet asking
 * whether to keep a paid number it already holds. A chosen row opens a confirm sheet whose
 * positive button reserves the number. Tests then wait for the identity check screen and read the
 * order through Drive to see its msisdn, its sim or its released paid number.
 */
package app.telrorex

import app.home.Offers
import app.login.Account
import app.simcard.SimCardNumberFragment
import app.simcard.enterSim
import app.simcard.simScreen
import app.zalvilia.ChooseNumberBottomSheet
import app.zalvilia.ZalviLiaInfoFragment
import app.zalvilia.steps
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import topup.Drive
import ui.zalvilia.kyc.KycVerificationFragment

/**
 * The steps of seed order 1002 (its paid number 3519999999 held, to pay): Proceed asks the SIM
 * number, then the sheet asks whether to keep the number.
 */
fun keepNumberSheet(): Pair<MainActivity, ChooseNumberBottomSheet> {
    // The seed must hold a paid number on order 1002, or the payment text checked next does not
    // show.
    val (activity, screen) = steps(Drive.order("TSTCYL80A01H501X", 1002))
    Account.showing(screen, "Pay 9,99 € for your number +39 3519999999")
    Account.click(screen, R.id.tvSelectOffer)
    enterSim(AppDriver.waitForScreen(activity, SimCardNumberFragment::class.java), "8939010000000000013")
    // After the SIM the router returns to the steps screen, and the sheet shows over it as a
    // dialog.
    AppDriver.waitForScreen(activity, ZalviLiaInfoFragment::class.java)
    // The activity is returned with the sheet because the screens and dialogs after it are looked
    // up through the activity.
    return activity to Account.dialog(activity, ChooseNumberBottomSheet::class.java)
}

// A free number is chosen, confirmed and reserved with the SIM (releasing a paid one held
// before); or a paid one is chosen instead.
@RunWith(RobolectricTestRunner::class)
class TelroRexSelectTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    private fun freeNumbers(): Pair<MainActivity, TelroRexSelectFragment> {
        // Order 1001 has no number yet, so a valid SIM leads to the free list.
        val (activity, sim) = simScreen("TSTCYL80A01H501X", 1001)
        enterSim(sim, "8939010000000000011")
        return activity to AppDriver.waitForScreen(activity, TelroRexSelectFragment::class.java)
    }

    @Test
    fun aConfirmedFreeNumberIsReservedWithTheSim() {
        val (activity, screen) = freeNumbers()
        Account.showing(screen, "Choose your free number")
        // Row 0 is the first free number offered, and the confirm sheet must show that same
        // number.
        Account.click(Offers.row(screen.binding!!.msisdnsRecycler, 0))
        val sheet = Account.dialog(activity, TelroRexConfirmFragment::class.java)
        Account.showing(sheet, "+39 3510000001")
        Account.click(sheet, R.id.tvPositive)
        AppDriver.waitForScreen(activity, KycVerificationFragment::class.java)
        // The order is read only after the identity check screen shows, so the reservation has
        // been stored by then.
        val order = Drive.order("TSTCYL80A01H501X", 1001)
        assertEquals("3510000001", order.msisdn)
        assertEquals("8939010000000000011", order.sim)
    }

    @Test
    fun aPaidNumberCanBeChosenInstead() {
        val (activity, screen) = freeNumbers()
        Account.showing(screen, "Choose a number for 9,99 €")
        Account.click(screen, R.id.tvChooseNumber)
        // The paid selection screen is matched by its simple name, as its class is not imported
        // here.
        assertEquals("AltaZoSelectFragment", Drive.next(activity, screen).javaClass.simpleName)
    }

    @Test
    fun anotherNumberThanTheChosenOneIsAFreeOneAndReleasesIt() {
        val (activity, sheet) = keepNumberSheet()
        Account.showing(sheet, "Keep this number for 9,99 €?")
        Account.showing(sheet, "+39 3519999999")
        // Negative refuses the paid number and leads to the free list instead.
        Account.click(sheet, R.id.tvNegative)
        val screen = AppDriver.waitForScreen(activity, TelroRexSelectFragment::class.java)
        Account.click(Offers.row(screen.binding!!.msisdnsRecycler, 0))
        Account.click(Account.dialog(activity, TelroRexConfirmFragment::class.java), R.id.tvPositive)
        AppDriver.waitForScreen(activity, KycVerificationFragment::class.java)
        // A null pendingAltaZo shows that reserving the free number released the paid one held
        // before.
        assertEquals(null, Drive.order("TSTCYL80A01H501X", 1002).pendingAltaZo)
    }
}
