/*
 * Opens the top-up hub from the main screen through the route the debt dialog uses, with next
 * payment 4.5 and balance 12.5, and checks what it shows. swipe sends a raw down, move and up
 * sequence across the balance to change page. The tests then click a suggested amount or the
 * voucher entry and follow where each leads.
 */
package topup

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.login.Account
import app.topup.entertopup.EnterTopUpAmountFragment
import app.topup.voucher.EnterVoucherFragment
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The top-up hub shows the balance, the suggested amounts (page 0) and the bonus (page 1).
@RunWith(RobolectricTestRunner::class)
class TopUpTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    /** The hub as the debt dialog opens it: next payment 4,50 and the line's balance 12,50. */
    private fun hub(): Pair<com.selralin.cylatix.ui.activity.MainActivity, TopUpFragment> {
        val activity = Account.signedIn()
        Account.main(activity)
        // 4.5 and 12.5 appear in the hub with a decimal comma, as 4,50 € and 12,50 €.
        return activity to Drive.open(activity, Drive.routes.updateLocation(4.5, 12.5), TopUpFragment::class.java)
    }

    /** A finger fling across the balance, leftwards (to the next page) or rightwards. */
    private fun swipe(hub: TopUpFragment, leftwards: Boolean) {
        val root = hub.requireView()
        val balance = hub.requireView().findViewById<View>(R.id.tvBalance)
        // top is relative to the balance's parent, so y is the balance's centre in root
        // coordinates only when it sits directly in the root.
        val y = balance.top + balance.height / 2f
        // Leftwards runs from x 900 to 100, through 500 at the move event; rightwards runs the
        // reverse.
        val (from, to) = if (leftwards) 900f to 100f else 100f to 900f
        // The three events share one down time and are 20 ms apart, so 800 px of travel in 40 ms
        // is fast enough for a fling.
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, y, 0))
        AppDriver.idle(800)
    }

    @Test
    fun swipesBetweenTheSuggestionsAndTheBonusAndASuggestionOpensItsAmount() {
        val (activity, hub) = hub()
        Account.showing(hub, "12,50 €")
        Account.showing(hub, "Your credit")
        Account.showing(hub, "Next payment: 4,50 €")

        swipe(hub, leftwards = true)
        // Page 1 shows the bonus balance, 0,00 € in the seed data, under its own title.
        Account.showing(hub, "0,00 €")
        Account.showing(hub, "Bonus credit")
        swipe(hub, leftwards = false)
        Account.showing(hub, "12,50 €")

        Account.click(hub, R.id.cv20)
        val amount = AppDriver.waitForScreen(activity, EnterTopUpAmountFragment::class.java)
        // The suggestion cv20 prefills the amount field with 20.
        assertEquals("20", amount.requireView().findViewById<EditText>(R.id.etAmount).text.toString())
    }

    @Test
    fun useVoucherOpensTheVoucherScreenAndCloseGoesBack() {
        val (activity, hub) = hub()
        Account.click(hub, R.id.cvUseVaucher)
        val voucher = AppDriver.waitForScreen(activity, EnterVoucherFragment::class.java)
        Account.click(voucher, R.id.vgBack)
        Account.click(AppDriver.waitForScreen(activity, TopUpFragment::class.java), R.id.vgCloseButton)
        // Close is clicked on the hub found again after back. Drive.next then waits for a resumed
        // screen other than the first hub instance.
        assertEquals("MainFragment", Drive.next(activity, hub).javaClass.simpleName)
    }
}
