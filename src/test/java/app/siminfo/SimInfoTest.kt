/*
 * Opens the SIM info screen from the menu of a signed-in account and checks the three texts it
 * builds from the backend's seed subscription. setUp and tearDown give each run a fresh backend
 * and app.
 */
package app.siminfo

import app.login.Account
import app.login.fromMenu
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The SIM's status, its date and its PUK, from the line's subscription.
@RunWith(RobolectricTestRunner::class)
class SimInfoTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun showsStatusDateAndPuk() {
        val (activity, screen) = Account.fromMenu(R.id.tvSimInfo, SimInfoFragment::class.java)
        Account.showing(screen, "Active")
        // The expected expiry is one year after today in UTC, with two digits each for day, month
        // and year, so it must match how the backend seeds the date.
        val date = LocalDate.now(ZoneOffset.UTC).plusYears(1).format(DateTimeFormatter.ofPattern("dd.MM.yy"))
        Account.showing(screen, "Active until $date")
        Account.showing(screen, "PUK1: 12345678")
    }
}
