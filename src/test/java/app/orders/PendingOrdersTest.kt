/*
 * Signs in and opens the pending orders screen on a route built from the orders of one fiscal
 * code. It checks the heading and an order's offer name, taps the first order's container and
 * checks by simple class name that the next screen is ZalviLiaInfoFragment.
 */
package app.orders

import app.home.Offers
import app.login.Account
import com.selralin.cylatix.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import topup.Drive

// The orders of a fiscal code, each with its offer; a tap opens its activation steps.
@RunWith(RobolectricTestRunner::class)
class PendingOrdersTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun anOrderOpensItsActivationSteps() {
        val (activity, _) = Offers.signedIn()
        val screen = Drive.open(activity, Drive.routes.saveAll(Drive.orders("TSTCYL80A01H501X")), PendingOrdersFragment::class.java)
        Account.showing(screen, "Choose the order to activate")
        Account.showing(screen, "Cyla 200")
        // The click goes to the row's container view rather than to the row itself.
        Account.click(Offers.row(screen.requireView().findViewById(com.selralin.cylatix.R.id.ordersRecycler), 0).findViewById(com.selralin.cylatix.R.id.container))
        assertEquals("ZalviLiaInfoFragment", Drive.next(activity, screen).javaClass.simpleName)
    }
}
