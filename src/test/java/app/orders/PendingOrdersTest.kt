package app.orders

import app.home.Offers
import app.login.Account
import app.network.NetworkResponse
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pending orders of a seed fiscal code, as the fiscal code screen receives them. */
fun orders(fiscalCode: String = "TSTCYL80A01H501X"): List<ValidateFiscalCodeResponse.PendingOrders> = runBlocking {
    (Offers.repository.validateFiscalCode(fiscalCode) as NetworkResponse.Success).data.data!!.pendingOrders
}

// Job 7: the orders of a fiscal code, each with its offer; a tap opens its activation steps.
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
        val screen = Offers.open(activity, Offers.routes.saveAll(orders()), PendingOrdersFragment::class.java)
        Account.showing(screen, "Choose the order to activate")
        Account.showing(screen, "Cyla 200")
        Account.click(Offers.row(screen.requireView().findViewById(com.selralin.cylatix.R.id.ordersRecycler), 0).findViewById(com.selralin.cylatix.R.id.container))
        assertEquals("ZalviLiaInfoFragment", AppDriver.waitFor { AppDriver.screen(activity)?.takeIf { it.isResumed && it !== screen } }.javaClass.simpleName)
    }
}
