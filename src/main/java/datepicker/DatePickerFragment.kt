/*
 * Keeps a date picker's period tabs, period label and Done button in step with the calendar
 * selection. onViewCreated stores the binding, registers a period listener on vCalendar, attaches
 * one click listener per control, and only then selects the range passed in arguments. The
 * listeners read binding back from this fragment, and every restyle scrolls the filter row left
 * through one shared main-thread Handler.
 */
package datepicker

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.q_2
import app.activation2.DateSelection
import app.extensions.DateFormatPattern.DayMonthFormat
import app.loading.InjectedFragment
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.DatePickerBinding
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class DatePickerFragment: InjectedFragment(R.layout.fragment_date_picker) {
    /**
     * Main-looper handler, shared with resetTabStyles, for the delayed scrolls.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Resolved on first access, which is the selectDates call at the end of onViewCreated; a
     * missing or wrongly typed argument throws IllegalArgumentException there.
     */
    private val args by lazy {
        val parameters = arguments?.get("PayWebViewFragment.args_parameters")
        if (parameters !is DatePickerParameters) {
            throw IllegalArgumentException(
                "Extra with key \"PayWebViewFragment.args_parameters\" from type ${DatePickerParameters::class.java.name} was not found"
            )
        }
        parameters
    }

    /**
     * Set in onViewCreated and read with !! by resetTabStyles and the click listeners, so they
     * assume the view exists.
     */
    internal var binding: DatePickerBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(DatePickerBinding.bind(view)) {
        binding = this
        // In every branch exactly one tab gets Tab_Text_Dark and the others get Tab_Text_Light.
        vCalendar.setOnPeriodChangedListener { dateSelected ->
            when(dateSelected) {
                is DateSelection.SingleDate -> {
                    tvPeriodCustom.text = q_2.m(dateSelected.date, DayMonthFormat)
                    resetTabStyles(this@DatePickerFragment)
                    tvDone.isEnabled = true
                }
                is DateSelection.DateRange -> {
                    tvPeriodCustom.text = dataStore.getString(R.string.date_picker_custom_text)

                    // A range that does not end today cannot match a preset, so it shows as custom
                    // with its own start - end label.
                    if(!dateSelected.endDate.isEqual(LocalDate.now())) {
                        resetTabStyles(this@DatePickerFragment)
                        tvPeriodCustom.text =
                            "${q_2.m(dateSelected.startDate, DayMonthFormat)} - ${
                                q_2.m(
                                    dateSelected.endDate,
                                    DayMonthFormat
                                )
                            }"
                    } else {
                        // DAYS.between excludes the end day, so 6 spans seven days, e.g. the 4th
                        // to the 10th, as LastWeekClickListener selects; the label keeps the
                        // custom text set above.
                        if(ChronoUnit.DAYS.between(dateSelected.startDate, dateSelected.endDate) == 6L) {
                            tvPeriodCustom.setTextAppearance(R.style.Tab_Text_Light)
                            tvPeriodLastWeek.setTextAppearance(R.style.Tab_Text_Dark)
                            tvPeriodLastTwoWeeks.setTextAppearance(R.style.Tab_Text_Light)
                            handler.postDelayed({
                                vgTopFilters.fullScroll(View.FOCUS_LEFT)
                            }, 50L)
                        } else if(ChronoUnit.DAYS.between(dateSelected.startDate, dateSelected.endDate) == 13L) {
                            tvPeriodCustom.setTextAppearance(R.style.Tab_Text_Light)
                            tvPeriodLastWeek.setTextAppearance(R.style.Tab_Text_Light)
                            tvPeriodLastTwoWeeks.setTextAppearance(R.style.Tab_Text_Dark)
                            handler.postDelayed({
                                vgTopFilters.fullScroll(View.FOCUS_LEFT)
                            }, 50L)
                        } else {
                            // Any other span ending today falls back to the custom tab showing the
                            // explicit range.
                            resetTabStyles(this@DatePickerFragment)
                            tvPeriodCustom.text =
                                "${q_2.m(dateSelected.startDate, DayMonthFormat)} - ${
                                    q_2.m(
                                        dateSelected.endDate,
                                        DayMonthFormat
                                    )
                                }"
                        }
                    }
                    tvDone.isEnabled = true
                }
                is DateSelection.Unset -> {
                    resetTabStyles(this@DatePickerFragment)
                    tvPeriodCustom.text = dataStore.getString(R.string.date_picker_custom_text)
                    tvDone.isEnabled = false
                }
            }
        }
        vgBack.setOnClickListener(BackClickListener(fragment = this@DatePickerFragment))
        tvPeriodCustom.setOnClickListener(ClearPeriodClickListener(fragment = this@DatePickerFragment))
        tvPeriodLastWeek.setOnClickListener(LastWeekClickListener(fragment = this@DatePickerFragment))
        tvPeriodLastTwoWeeks.setOnClickListener(LastTwoWeeksClickListener(fragment = this@DatePickerFragment))
        tvDone.setOnClickListener(DoneClickListener(fragment = this@DatePickerFragment))
        // Runs after every listener is attached, so any period callback from selecting the
        // argument range reaches the handler above.
        vCalendar.selectDates(args.from, args.to)
    }

    companion object {
        /**
         * Makes the custom tab the only dark one, then scrolls the filter row back to its left
         * edge 50 ms later on the main thread.
         */
        private fun resetTabStyles(fragment: DatePickerFragment) = with(fragment.binding!!) {
            tvPeriodCustom.setTextAppearance(R.style.Tab_Text_Dark)
            tvPeriodLastWeek.setTextAppearance(R.style.Tab_Text_Light)
            tvPeriodLastTwoWeeks.setTextAppearance(R.style.Tab_Text_Light)
            fragment.handler.postDelayed({ vgTopFilters.fullScroll(View.FOCUS_LEFT) }, 50L)
        }
    }
}
