package app.topup.voucher

import android.view.View
import android.widget.EditText
import app.login.Account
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

// A valid voucher code credits the balance and says so; an unknown or used one says it is not valid.
@RunWith(RobolectricTestRunner::class)
class EnterVoucherTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    private fun apply(screen: EnterVoucherFragment, code: String) {
        val field = screen.requireView().findViewById<EditText>(R.id.etVoucher)
        field.text.clear()
        Account.type(field, code)
        assertTrue(screen.requireView().findViewById<View>(R.id.tvApply).isShown)
        Account.click(screen, R.id.tvApply)
    }

    private fun voucherScreen(): EnterVoucherFragment {
        val activity = Account.signedIn()
        Account.main(activity)
        return Drive.open(activity, Drive.routes.voucherScreen(), EnterVoucherFragment::class.java)
    }

    // The rule: a code credits the balance once; the second time it is refused like an unknown one.
    @Test
    fun aValidCodeCreditsTheBalanceOnceAndIsRefusedTheSecondTime() {
        val screen = voucherScreen()
        apply(screen, "VCH0000020")
        Account.showing(screen, "Voucher applied: your credit is topped up")
        Thread.sleep(800) // Apply ignores a second tap within 750 ms (wall clock), as a user's next tap comes later
        apply(screen, "VCH0000020")
        Account.showing(screen, "Invalid or already used voucher")
        assertEquals(32.5, Drive.balance(), 0.001)
    }

    // The rule: Apply shows only for a code of ten characters.
    @Test
    fun applyShowsOnlyForTenCharacters() {
        val screen = voucherScreen()
        Account.type(screen.requireView().findViewById<EditText>(R.id.etVoucher), "VCH00000")
        assertFalse(screen.requireView().findViewById<View>(R.id.tvApply).isShown)
    }
}
