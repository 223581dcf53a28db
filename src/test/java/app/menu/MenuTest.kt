/*
 * Checks the side menu inside the main screen: Account.menu() gives the activity and the menu
 * fragment, and the main fragment hosts the menu in its child fragmentContainer. The first test
 * clicks each entry in turn, checks the class of the screen that opens, goes back and waits for
 * the same main fragment to resume before the next entry. The second test feeds a hand-built touch
 * gesture to the menu's touch overlay and waits for HomeFragment to take that container.
 */
package app.menu

import android.os.SystemClock
import android.view.MotionEvent
import app.home.HomeFragment
import app.login.Account
import app.login.menu
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import topup.Drive

// Each menu entry opens its screen; a left swipe goes back to the home tab.
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun entriesOpenTheirScreens() {
        val (activity, _) = Account.menu()
        // linkedMapOf keeps insertion order, so the entries are visited as listed and a failure
        // names the first screen that broke; screens are matched by simple class name.
        val entries = linkedMapOf(
            R.id.tvOffers to "AvailableOffersFragment",
            R.id.tvExtrasAndServices to "ExtrasAndServicesFragment",
            R.id.tvReferAFriendText to "ReferFriendFragment",
            R.id.vgNotificationCenter to "NotificationCenterFragment",
            R.id.tvUsageHistory to "UsageHistoryTemporaryFragment",
            R.id.tvSettings to "SettingsFragment",
            R.id.tvSimInfo to "SimInfoFragment",
        )
        // The main fragment is taken once and compared by identity after each back press.
        val main = AppDriver.screen(activity)!!
        entries.forEach { (id, screen) ->
            // Back from a screen shows the menu tab again in a new fragment.
            val menu = main.childFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            Account.click(menu.requireView().findViewById(id))
            val opened = Drive.next(activity, main)
            assertEquals(screen, opened.javaClass.simpleName)
            activity.onBackPressedDispatcher.onBackPressed()
            // Waits until the current screen is this same main instance and is resumed, not just
            // any screen.
            AppDriver.waitFor { AppDriver.screen(activity)?.takeIf { it === main && it.isResumed } }
            AppDriver.idle(800)
        }
    }

    @Test
    fun leftSwipeShowsHome() {
        val (activity, menu) = Account.menu()
        val overlay = menu.requireView().findViewById<android.view.View>(R.id.menuTouchOverlay)
        val t = SystemClock.uptimeMillis()
        // All three events share down time t; the finger goes from x 900 to 500 to 100 over 100 ms
        // while y drifts only 10 px, an 800 px drag to the left.
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900f, 500f, 0))
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500f, 505f, 0))
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100f, 510f, 0))
        val main = Account.main(activity)
        AppDriver.waitFor { main.childFragmentManager.findFragmentById(R.id.fragmentContainer) as? HomeFragment }
    }
}
