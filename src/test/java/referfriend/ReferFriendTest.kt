/*
 * Opens the refer-a-friend screen from the menu against the backend's seed data and checks the
 * list of codes. One test generates a code and follows it through the share chooser and the
 * clipboard. The other keeps generating until the button is hidden.
 */
package referfriend

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.login.Account
import app.login.fromMenu
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The programme and the user's codes; a new code is shared through the chooser and copied on a long press.
@RunWith(RobolectricTestRunner::class)
class ReferFriendTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    private fun open() = Account.fromMenu(R.id.tvReferAFriendText, ReferFriendFragment::class.java)

    @Test
    fun generatesSharesAndCopiesACode() {
        val (activity, screen) = open()
        // CYLAFRND01 is the code the seed account already holds; a generated code must differ from
        // it.
        Account.showing(screen, "CYLAFRND01")
        assertTrue(Account.texts(screen).containsAll(listOf("Activated", "Invite up to 5 friends with your codes until 31.12.30.")))
        Account.click(screen, R.id.cvGenerateCode)
        val list = screen.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        // Generating makes two rows in all. The new code is read from row 0, so new codes are
        // listed ahead of the existing one.
        AppDriver.waitFor { list.takeIf { it.childCount == 2 } }
        val row = list.getChildAt(0)
        val code = row.requireViewById<android.widget.TextView>(R.id.tvReferalCode).text.toString()
        assertTrue(code != "CYLAFRND01")

        row.requireViewById<View>(R.id.cvShareCode).performClick()
        // Sharing starts a chooser whose wrapped intent carries the code as its text.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(code, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        row.requireViewById<View>(R.id.tvReferalCode).performLongClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theGenerateButtonGoesAtTheMaximum() {
        val (_, screen) = open()
        Account.showing(screen, "CYLAFRND01")
        // Four taps on top of the seed code. Tap `it` waits for it + 2 rows, so 2 after the first
        // tap and 5 after the last, the limit the first test reads. Then the button goes.
        repeat(4) {
            Thread.sleep(800) // the button takes one tap in 750 ms of real time
            Account.click(screen, R.id.cvGenerateCode)
            AppDriver.waitFor<Any> { screen.requireView().requireViewById<RecyclerView>(R.id.recyclerView).adapter!!.takeIf { adapter -> adapter.itemCount == it + 2 } }
        }
        AppDriver.waitFor { screen.requireView().requireViewById<View>(R.id.cvGenerateCode).takeIf { it.visibility == View.GONE } }
        Account.showing(screen, "You have used all your codes.")
    }
}
