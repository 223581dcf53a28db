/*
 * Signs in, opens the offer details from the start route, taps the first data row and waits for
 * the units screen with its add-data price. Clicking the first available extra opens a
 * confirmation sheet; after its positive button and the result dialog, backend option 10 must show
 * two activations.
 */
package app.norsavex.details

import app.home.Offers
import app.login.Account
import app.offerdetails.OfferDetailsFragment
import app.resultmessage.ResultMessageDialog
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import ixvelor.IxveLorBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import topup.Drive

// The data row of the offer opens its units with the packs to add; a pack is bought through
// its sheet and the backend counts a second activation of it.
@RunWith(RobolectricTestRunner::class)
class UnitsOfferDetailsTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun aDataPackIsBoughtFromTheDataRow() {
        val (activity, _) = Offers.signedIn()
        val details = Drive.open(activity, Drive.routes.start(), OfferDetailsFragment::class.java)
        Account.showing(details, "Cyla 100")
        // Row 0 of rvTariffDataUnits is the data row that opens UnitsOfferDetailsFragment.
        Account.click(Offers.row(details.binding!!.rvTariffDataUnits, 0))
        val units = AppDriver.waitForScreen(activity, UnitsOfferDetailsFragment::class.java)
        Account.showing(units, "Add data")
        Account.showing(units, "4,99 € per month")

        // The pack view is reached through the binding, so the units screen must already have
        // bound its first available extra.
        Account.click(units.binding!!.vgFirstAvailableExtra)
        val sheet = Account.dialog(activity, IxveLorBottomSheet::class.java)
        Account.click(sheet, R.id.cvPositive)
        Account.showing(Account.dialog(activity, ResultMessageDialog::class.java), "Activated successfully")
        assertEquals(2, Offers.options().single { it.id == 10 }.activationsCount)
    }
}
