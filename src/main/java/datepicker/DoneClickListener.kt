/*
 * Confirms the picked dates. A SingleDate or DateRange is delivered as ActivationState.Loaded
 * under the same result key that BackClickListener uses for Loading, and then Router.pushBack is
 * called. With nothing selected, a toast asks for a date and the screen stays.
 */
package datepicker

import android.view.View
import app.activation2.DateSelection
import app.bottomsheet.ActivationState
import com.selralin.cylatix.brandbook.date_picker_view.DatePickerView
import com.selralin.cylatix.databinding.DatePickerBinding
import navigation.Router

class DoneClickListener(private val fragment: DatePickerFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0L
    override fun onClick(view: View) {
        val currentTime: Long = System.currentTimeMillis()
        // Ignore repeated taps within 750 ms
        if (currentTime - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            val binding: DatePickerBinding = fragment.binding!!
            val vCalendar: DatePickerView = binding.vCalendar
            // Read from the calendar at tap time rather than cached, so it reflects any clear or
            // preset selection made earlier.
            val dateSelected: DateSelection = vCalendar.getDateSelected()
            if(dateSelected is DateSelection.SingleDate || dateSelected is DateSelection.DateRange) {
                fragment.sessionStore.deliverResult("DatePickerFragment.key_fragment_result", ActivationState.Loaded(dateSelected))
                Router.pushBack(fragment.sessionStore)
            } else if(dateSelected is DateSelection.Unset) {
                fragment.showToast("Select date first")
            }
        }
    }
}
