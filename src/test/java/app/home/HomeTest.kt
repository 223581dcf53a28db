package app.home

import android.content.ClipboardManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.login.Account
import app.offerdetails.OfferDetailsFragment
import com.selralin.cylatix.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The home tab shows the line; long press copies the number; the tariff opens its details.
// Then the rules the tab rests on: the debt reminder, unlimited allowances and a suspended SIM.
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun homeShowsTheLineCopiesTheNumberAndOpensTheTariff() {
        val (activity, main) = Offers.signedIn()
        val home = Offers.home(main)
        Account.showing(home, "+39 3331234567")
        Account.showing(home, "Cyla 100")
        assertTrue(Account.texts(home).any { "Main credit" in it })
        assertEquals(View.GONE, home.binding!!.tvSimSuspended.visibility)

        val overlay = home.binding!!.touchOverlay
        val number = home.binding!!.tvMsisdn
        val t = SystemClock.uptimeMillis()
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, number.left + 5f, number.top + 5f, 0))
        AppDriver.idle(1_000)
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 1_000, MotionEvent.ACTION_UP, number.left + 5f, number.top + 5f, 0))
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("+393331234567", clipboard.primaryClip!!.getItemAt(0).text.toString())

        val tariff = home.tariffBinding!!.tariffView
        Offers.tap(overlay, 20f, tariff.top + 20f)
        Account.showing(AppDriver.waitForScreen(activity, OfferDetailsFragment::class.java), "Cyla 100")
    }

    @Test
    fun aDebtShowsTheTopUpReminderAndUnlimitedVoiceItsSign() {
        val (_, main) = Offers.signedIn("3337654321", "Secret123!")
        val home = Offers.home(main)
        Account.showing(home, "You have a debt for Cyla 200, Minuti Estero 100")
        Account.showing(home, "Top up 7,98")
        // The title starts at the reminder's top padding: not pushed down to the button's baseline,
        // so its second line is not cut off at the bottom.
        assertEquals(home.reminderBinding!!.vgRoot.paddingTop, home.reminderBinding!!.reminderTitle.top)
        assertEquals(View.VISIBLE, home.tariffBinding!!.ivInfinityVoice.visibility)
        assertEquals(View.GONE, home.tariffBinding!!.tvVoiceLeft.visibility)
        assertEquals(View.GONE, home.tariffBinding!!.ivInfinityData.visibility)
    }

    @Test
    fun aSuspendedLineShowsItsSimAndOfferSuspended() {
        val (_, main) = Offers.signedIn("3332220000", "Sospesa24!")
        val home = Offers.home(main)
        Account.showing(home, "Your SIM is suspended")
        Account.showing(home, "offer suspended")
    }
}
