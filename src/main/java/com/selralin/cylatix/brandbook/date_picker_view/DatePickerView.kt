/*
 * Renders a scrollable calendar covering the six months up to the current one, and highlights a
 * start date, an optional end date and the days between them. The mutable startDate and endDate
 * are shared with DayClickAction, which changes them on taps; selectDates changes them from code.
 * After either path changes them, the calendar is asked to rebind. The day binder then reads both
 * fields again for every visible cell to pick its text colour and backgrounds. The period listener
 * receives the DateSelection built by getDateSelected after each change.
 */
package com.selralin.cylatix.brandbook.date_picker_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.q_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.selralin.cylatix.databinding.MonthHeaderBinding
import calendarcontainer.DayClickListener
import calendarcontainer.DayViewContainer
import calendarcontainer.MonthViewContainer
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.selralin.cylatix.R
import app.activation2.DateSelection
import com.selralin.cylatix.databinding.DayBinding
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale
import com.selralin.cylatix.databinding.ViewDatePickerBinding as DatePickerBinding

class DatePickerView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Assigned once in init from the inflated layout; DayClickAction reaches the calendar through
     * it to request a rebind.
     */
    internal lateinit var binding: DatePickerBinding
    /**
     * Captured once at construction; it is the last month the calendar can show.
     */
    private val currentMonth = YearMonth.now()
    /**
     * Also captured once, so a view kept past midnight still greys out and blocks days after the
     * day it was created on.
     */
    private val today = LocalDate.now()

    /**
     * Null until a day is picked; when set without endDate it forms a single-date selection.
     */
    internal var startDate: LocalDate? = null
    /**
     * DayClickAction and selectDates each leave this either null or strictly after startDate.
     */
    internal var endDate: LocalDate? = null

    /**
     * Holds at most one callback; it fires after every tap and every selectDates call.
     */
    internal var periodChangedListener: ((dateSelection: DateSelection) -> Unit)? = null

    init {
        // Inflated with attachToRoot false and then added explicitly, so the binding wraps the
        // inflated root.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_date_picker, this, false)
        binding = DatePickerBinding.bind(rootView)
        addView(binding.root)

        // The locale's first weekday decides both the legend order and the calendar's week layout
        // below.
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // Rotates the Monday-first enum array so it starts at that day; e.g. SUNDAY has ordinal 6,
        // giving [SUNDAY] + [MONDAY..SATURDAY].
        val daysOfWeek = DayOfWeek.values().let { daysOfWeek ->
            if (firstDayOfWeek != DayOfWeek.MONDAY) {
                val idx = firstDayOfWeek.ordinal
                daysOfWeek.sliceArray(idx..daysOfWeek.lastIndex) +
                        daysOfWeek.sliceArray(0 until idx)
            } else daysOfWeek
        }

        // Labels each legend cell with the first letter of the matching enum name; the legend must
        // have no more than seven children or the index runs past the array.
        binding.legendLayout.root.children.forEachIndexed { index, view ->
            (view as TextView).text = daysOfWeek[index].name.first().toString().uppercase()
        }

        // The range runs from six months back to currentMonth, so future months cannot be scrolled
        // to.
        binding.vCalendar.setup(
            YearMonth.now().minusMonths(6),
            currentMonth,
            WeekFields.of(Locale.getDefault()).firstDayOfWeek
        )
        // Opens on the newest month rather than the first one in the range.
        binding.vCalendar.scrollToMonth(currentMonth)

        // Each bind reads the picker fields, so selection changes show only after
        // notifyCalendarChanged.
        binding.vCalendar.dayBinder = getDayBinder()
        binding.vCalendar.monthHeaderBinder = getMonthHeaderBinder()
    }

    /**
     * Chooses per cell the click behaviour, the text colour and three backgrounds: the day text
     * plus two side strips that join neighbouring selected days into a band.
     */
    private fun getDayBinder() = object : DayBinder<DayViewContainer> {
        // Called only when a new container is needed.
        override fun create(view: View) = DayViewContainer(DayBinding.bind(view))

        // Called every time we need to reuse a container.
        override fun bind(container: DayViewContainer, day: CalendarDay) {
            // Snapshots the picker fields so every branch below compares against the same values.
            val today = this@DatePickerView.today
            val startDate = this@DatePickerView.startDate
            val endDate = this@DatePickerView.endDate

            // A new action is built on every bind, capturing this day and the picker.
            val dayClickAction = DayClickAction(
                picker = this@DatePickerView,
                day = day
            )

            val binding = container.binding
            binding.tvDay.text = day.date.dayOfMonth.toString()
            // Set onClick only for days that are not in the future.
            if (day.date.isAfter(today)) {
                // Cleared explicitly because containers are recycled and could still hold a
                // listener from an earlier, tappable day.
                container.view.setOnClickListener( null )
            } else {
                container.view.setOnClickListener(
                    DayClickListener(onClickAction = dayClickAction)
                )
            }

            // An owner of THIS_MONTH marks a day of the displayed month.
            when {
                // [Start date] selection - Only start date or a single date.
                day.owner == DayOwner.THIS_MONTH
                        && startDate == day.date && endDate == null -> {
                    // A lone start date gets a standalone highlight with no strips, since nothing
                    // joins it.
                    q_2.F(binding.tvDay, R.color.white)
                    binding.tvDay.setBackgroundResource(R.drawable.bg_calendar_selected_day)
                    binding.bgStart.background = null
                    binding.bgEnd.background = null
                }

                // Start date selection.
                day.owner == DayOwner.THIS_MONTH && day.date == startDate -> {
                    // Reached only with endDate set, since the branch above caught the null case;
                    // the right strip leads into the band.
                    q_2.F(binding.tvDay, R.color.white)
                    binding.tvDay.setBackgroundResource(R.drawable.bg_calendar_continuous_selected_start)
                    binding.bgStart.background = null
                    // On the last day of the month the band ends in the interrupted shape, because
                    // the next day lies in another month block.
                    binding.bgEnd.setBackgroundResource(
                        if ( YearMonth.from(day.date).atEndOfMonth() == day.date ) {
                            R.drawable.bg_calendar_continuous_selection_interrupted_end
                        } else {
                            R.drawable.bg_calendar_continuous_selection
                        }
                    )
                }

                // Continuous in-between selection.
                day.owner == DayOwner.THIS_MONTH   &&
                (startDate != null && endDate != null)   &&
                (day.date > startDate && day.date < endDate) -> {
                    q_2.F(binding.tvDay, R.color.black)

                    // Row edges are judged with US weeks, Sunday (1) to Saturday (7), whatever
                    // locale the calendar layout uses.
                    val fields = WeekFields.of(Locale.US)

                    // True unless the day is the month's last day or the Saturday of its week,
                    // meaning the band continues to the right.
                    val withFirstDayOfWeek =
                        YearMonth.from(day.date).atEndOfMonth() != day.date && day.date != day.date.with(
                            fields.dayOfWeek(),
                            7
                        )
                    // True unless the day is the 1st or the Sunday of its week, meaning the band
                    // continues to the left.
                    val withLastDayOfWeek = day.date.dayOfMonth != 1 && day.date != day.date.with(
                        fields.dayOfWeek(),
                        1
                    )

                    // Example: a Sunday inside the range takes the second branch and gets an
                    // interrupted left strip; a Saturday falls to the last branch and gets an
                    // interrupted right strip, as does a day that is both a left and a right edge.
                    when {
                        withFirstDayOfWeek && withLastDayOfWeek -> {
                            binding.tvDay.setBackgroundResource(
                                R.drawable.bg_calendar_continuous_selection
                            )
                            binding.bgStart.setBackgroundResource(
                                R.drawable.bg_calendar_continuous_selection
                            )
                            binding.bgEnd.setBackgroundResource(
                                R.drawable.bg_calendar_continuous_selection
                            )
                        }

                        withFirstDayOfWeek -> {
                            binding.bgStart.setBackgroundResource(
                                R.drawable.bg_calendar_continuous_selection_interrupted_start
                            )
                            binding.tvDay.setBackgroundResource(
                                R.drawable.bg_calendar_continuous_selection
                            )
                            binding.bgEnd.setBackgroundResource(
                                R.drawable.bg_calendar_continuous_selection
                            )
                        }

                        else -> {
                            binding.bgStart.setBackgroundResource(
                                R.drawable.bg_calendar_continuous_selection
                            )
                            binding.tvDay.setBackgroundResource(
                                R.drawable.bg_calendar_continuous_selection
                            )
                            binding.bgEnd.setBackgroundResource(
                                R.drawable.bg_calendar_continuous_selection_interrupted_end
                            )
                        }
                    }
                }

                // [End date] selection.
                day.owner == DayOwner.THIS_MONTH && day.date == endDate -> {
                    q_2.F(binding.tvDay, R.color.white)
                    // Mirrors the start case: the left strip joins the band and is interrupted
                    // when the end date is the 1st of its month.
                    binding.tvDay.setBackgroundResource(R.drawable.bg_calendar_continuous_selected_end)
                    binding.bgEnd.background = null
                    binding.bgStart.setBackgroundResource(
                        if ( day.date.dayOfMonth == 1 ) {
                            R.drawable.bg_calendar_continuous_selection_interrupted_start
                        } else {
                            R.drawable.bg_calendar_continuous_selection
                        }
                    )
                }

                else -> {
                    // Future days of the month are greyed and other days of the month are black,
                    // while padding days from neighbouring months get transparent text so only the
                    // month's own days show.
                    when {
                        // Different color for the dates in the future.
                        day.owner == DayOwner.THIS_MONTH && day.date.isAfter(today) -> {
                            q_2.F(binding.tvDay, R.color.grayish3)
                        }
                        day.owner == DayOwner.THIS_MONTH -> {
                            q_2.F(binding.tvDay, R.color.black)
                        } else -> {
                        binding.tvDay.setTextColor(Color.TRANSPARENT)
                        }
                    }
                    // All backgrounds are cleared because a recycled container may still show a
                    // selection from its previous day.
                    binding.tvDay.background = null
                    binding.bgStart.background = null
                    binding.bgEnd.background = null
                }
            }
        }
    }

    private fun getMonthHeaderBinder() = object : MonthHeaderFooterBinder<MonthViewContainer> {
        override fun create(view: View) = MonthViewContainer(MonthHeaderBinding.bind(view))

        @SuppressLint("SetTextI18n")
        override fun bind(container: MonthViewContainer, month: CalendarMonth) {
            // Month names come from string resources rather than the Month enum, and the year is
            // appended as a plain number.
            val monthTitle = when (month.yearMonth.month) {
                Month.JANUARY -> resources.getString(R.string.date_picker_january_text)
                Month.FEBRUARY -> resources.getString(R.string.date_picker_february_text)
                Month.MARCH -> resources.getString(R.string.date_picker_march_text)
                Month.APRIL -> resources.getString(R.string.date_picker_april_text)
                Month.MAY -> resources.getString(R.string.date_picker_may_text)
                Month.JUNE -> resources.getString(R.string.date_picker_june_text)
                Month.JULY -> resources.getString(R.string.date_picker_july_text)
                Month.AUGUST -> resources.getString(R.string.date_picker_august_text)
                Month.SEPTEMBER -> resources.getString(R.string.date_picker_september_text)
                Month.OCTOBER -> resources.getString(R.string.date_picker_october_text)
                Month.NOVEMBER -> resources.getString(R.string.date_picker_november_text)
                Month.DECEMBER -> resources.getString(R.string.date_picker_december_text)
            }
            container.textView.text = "$monthTitle ${month.year}"
        }
    }

    /**
     * The properties are mutable, so smart casts do not apply and the !! reads follow the null
     * checks; an endDate without a startDate yields Unset.
     */
    fun getDateSelected() = when {
        startDate != null && endDate != null -> {
            DateSelection.DateRange(startDate!!, endDate!!)
        }
        startDate != null && endDate == null -> {
            DateSelection.SingleDate(startDate!!)
        }
        else -> {
            DateSelection.Unset
        }
    }

    /**
     * Unlike taps, this path does not cap the range at 13 days or reject future dates. Example:
     * with a stored end on the 15th, selectDates(10th, 10th) keeps the 15th, while
     * selectDates(20th, 10th) clears it.
     */
    fun selectDates(startDate: LocalDate, endDate: LocalDate) {
        this.startDate = startDate
        // An endDate not strictly after startDate is ignored; an earlier endDate stays only while
        // it is still after startDate.
        if (endDate.isAfter(startDate)) {
            this.endDate = endDate
        } else if (this.endDate?.isAfter(startDate) != true) {
            this.endDate = null
        }
        // Requests a rebind before the listener is told; DayClickAction does these two steps in
        // the opposite order.
        binding.vCalendar.notifyCalendarChanged()
        periodChangedListener?.invoke(getDateSelected())
    }

    /**
     * Replaces any earlier listener.
     */
    fun setOnPeriodChangedListener(onChanged: (dateSelection: DateSelection) -> Unit) {
        periodChangedListener = onChanged
    }
}
