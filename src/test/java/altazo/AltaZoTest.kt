package altazo

import app.home.Offers
import app.login.Account
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import topup.Drive

// Job 8: four typed digits list the paid numbers that hold them, with their price; the one chosen
// and confirmed is held for the order and opens its payment page.
@RunWith(RobolectricTestRunner::class)
class AltaZoTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun aChosenNumberOpensItsPaymentPage() {
        val (activity, _) = Offers.signedIn()
        val order = Drive.order("TSTCYL80A01H501X", 1001)
        val search = Drive.open(activity, Drive.routes.confirmPayment(order, "9,99"), AltaZoSelectFragment::class.java)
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
}
