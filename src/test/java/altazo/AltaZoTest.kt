package altazo

import app.home.Offers
import app.login.Account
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

// Four typed digits list the paid numbers that hold them, with their price, or say none
// holds them; the one chosen and confirmed is held for the order and opens its payment page.
@RunWith(RobolectricTestRunner::class)
class AltaZoTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    /** The paid-number search of order 1001. */
    private fun search(): Pair<MainActivity, AltaZoSelectFragment> {
        val (activity, _) = Offers.signedIn()
        val order = Drive.order("TSTCYL80A01H501X", 1001)
        return activity to Drive.open(activity, Drive.routes.confirmPayment(order, "9,99"), AltaZoSelectFragment::class.java)
    }

    @Test
    fun aChosenNumberOpensItsPaymentPage() {
        val (activity, search) = search()
        Account.type(search.binding.etSearch, "3517")
        Account.showing(search, "Each number costs 9,99 €")
        Account.showing(search, "+39 3517777777")

        Account.click(Offers.row(search.binding.msisdnsRecycler, 0))
        val confirmation = Account.dialog(activity, AltaZoConfirmationFragment::class.java)
        Account.showing(confirmation, "Do you want this number for 9,99 €?")
        Account.click(confirmation, R.id.tvPositive)
        assertEquals("PayMsisdnWebViewFragment", Drive.next(activity, search).javaClass.simpleName)
        assertEquals("3517777777", Drive.order("TSTCYL80A01H501X", 1001).pendingAltaZo)
    }

    @Test
    fun aSearchWithoutMatchSaysNoNumberFound() {
        val (_, search) = search()
        Account.type(search.binding.etSearch, "4444")
        Account.showing(search, "No number found")
    }
}
