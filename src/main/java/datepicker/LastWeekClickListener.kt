/*
 * Selects today and the six days before it, a seven-day span that the fragment's period handler
 * recognises by DAYS.between equal to 6.
 */
package datepicker

import android.view.View
import com.selralin.cylatix.databinding.DatePickerBinding
import java.time.LocalDate

class LastWeekClickListener(private val fragment: DatePickerFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0L
    override fun onClick(view: View) {
        val currentTime: Long = System.currentTimeMillis()
        // Ignore repeated taps within 750 ms
        if (currentTime - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            val binding: DatePickerBinding = fragment.binding!!
            // E.g. on the 10th this selects the 4th through the 10th.
            binding.vCalendar.selectDates(LocalDate.now().minusDays(6L), LocalDate.now())
        }
    }
}
