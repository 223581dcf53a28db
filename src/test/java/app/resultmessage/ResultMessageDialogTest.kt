/*
 * Checks ResultMessageDialog on its own, in a bare FragmentActivity under a plain Application.
 * Each test builds a dialog, shows it on the activity's fragment manager, clicks one button
 * container and checks which actions ran and that the dialog is gone. shown() runs pending
 * main-looper work before each lookup, so a show or a dismiss has taken effect before it is
 * checked.
 */
package app.resultmessage

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selralin.cylatix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultMessageDialogTest {

    /**
     * setup() takes the activity through create, start and resume, so fragment transactions can
     * commit on it.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun shown(): ResultMessageDialog? {
        shadowOf(Looper.getMainLooper()).idle()
        // Returns null once the dialog has been dismissed and removed.
        return activity.supportFragmentManager.findFragmentByTag("") as ResultMessageDialog?
    }

    @Test
    fun positiveButtonRunsItsActionAndTheDialogCloses() {
        var pressed = false
        ResultMessageDialog.Builder(ResultMessageDialog.Type.FAILURE, R.string.network_error_text)
            .setPositiveButton(R.string.unsuccessful_payment_try_again_text) {
                pressed = true
                it.dismiss()
            }
            .show(activity.supportFragmentManager)

        val view = shown()!!.requireView()
        assertEquals(activity.getString(R.string.network_error_text), view.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals(
            activity.getString(R.string.unsuccessful_payment_try_again_text),
            view.findViewById<TextView>(R.id.tvPositiveButton)!!.text.toString()
        )
        // A button with neither text nor action is not shown.
        assertEquals(View.GONE, view.findViewById<View>(R.id.containerNegativeButton)!!.visibility)
        // The dialog must not be cancelable, so only its buttons close it.
        assertFalse(shown()!!.isCancelable)

        // The click goes to the button's container, not its text view, and that is what runs the
        // action.
        view.findViewById<View>(R.id.containerPositiveButton)!!.performClick()

        assertTrue(pressed)
        assertNull(shown())
    }

    @Test
    fun negativeButtonRunsOnlyItsOwnAction() {
        val pressed = mutableListOf<String>()
        ResultMessageDialog.builder(ResultType.SUCCESSFUL, R.string.default_error_text)
            .setPositiveButton(R.string.bottom_sheet_ok_text) { pressed += "positive" }
            .setNegativeButton(R.string.bottom_sheet_cancel_text) { pressed += "negative"; it.dismiss() }
            .show(activity.supportFragmentManager)

        shown()!!.requireView().findViewById<View>(R.id.containerNegativeButton)!!.performClick()

        // Only the negative action ran; clicking the negative button did not trigger the positive
        // action.
        assertEquals(listOf("negative"), pressed)
        assertNull(shown())
    }
}
