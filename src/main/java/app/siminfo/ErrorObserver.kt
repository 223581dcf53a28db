/*
 * Shows an error dialog for each unhandled SimInfoError event. A network error offers a retry
 * button, and any other error offers an OK button that closes the dialog and leaves the screen.
 */
package app.siminfo

import androidx.lifecycle.Observer
import app.event.Event
import app.resultmessage.ResultMessageDialog
import com.selralin.cylatix.R

internal class ErrorObserver<T>(

    private val fragment: SimInfoFragment,

    ) : Observer<T> {

    override fun onChanged(t: T) {
        // The Event cast is checked at run time, but its type argument is not, so the LiveData
        // must carry Event<SimInfoError>.
        val event = t as Event<SimInfoViewModel.SimInfoError>

        // When this returns null, no dialog is shown.
        event.getContentIfNotHandled()?.let { error ->

            when (error) {

                is SimInfoViewModel.SimInfoError.NetworkError -> {
                    // The positive button goes to RetryDialogAction, which acts only when a
                    // connection is present.
                    val dialogBuilder = ResultMessageDialog.builder(2, R.string.network_error_text)
                    dialogBuilder.setPositiveButton(R.string.unsuccessful_payment_try_again_text, RetryDialogAction(fragment))
                    dialogBuilder.show(fragment.childFragmentManager)
                }

                else -> {

                    val dialogBuilder = ResultMessageDialog.builder(2, R.string.default_error_text)
                    dialogBuilder.setPositiveButton(R.string.enter_phone_number_ok_text, DismissDialogAction(fragment))
                    dialogBuilder.show(fragment.childFragmentManager)
                }
            }
        }
    }
}
