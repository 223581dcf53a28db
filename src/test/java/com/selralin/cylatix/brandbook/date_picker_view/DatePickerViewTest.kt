/*
 * Checks DatePickerView against today's date: which months the calendar holds, which days take
 * taps, and how a second tap turns into a range. The picker is placed in a plain activity and the
 * looper idled so the calendar lays out. cells then scrolls to a month and gathers its day views
 * by number, so each test can tap days as a user would.
 */
package com.selralin.cylatix.brandbook.date_picker_view

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.activation2.DateSelection
import calendarcontainer.DayViewContainer
import com.kizitonwose.calendarview.CalendarView
import com.selralin.cylatix.R
import java.time.LocalDate
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The picker's rules: the last six months and this one, no future days, a range of at most 14 days.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatePickerViewTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
        setTheme(R.style.AppTheme)
    }
    private val picker = DatePickerView(activity, Robolectric.buildAttributeSet().build()).also {
        activity.setContentView(it)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }
    /**
     * Found by a depth-first search of the picker's view tree; the !! fails if the picker holds no
     * CalendarView.
     */
    private val calendar: CalendarView = find(picker) { it is CalendarView }!! as CalendarView

    /**
     * Pre-order search: a view is tested before its children, and the first match in child order
     * wins.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /** The cells of the month on screen, by day of month (the neighbouring months' days left out: blank before, after the last day). */
    private fun cells(month: YearMonth): Map<Int, View> {
        // Scrolling and then idling attaches the month's view, so findViewByPosition below finds
        // it.
        calendar.scrollToMonth(month)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val cells = HashMap<Int, View>()
        fun collect(view: View) {
            val container = view.tag as? DayViewContainer
            // Days of neighbouring months are drawn in transparent text, so they are skipped;
            // putIfAbsent keeps the first cell found for each number.
            if (container != null && container.binding.tvDay.currentTextColor != Color.TRANSPARENT) {
                cells.putIfAbsent(container.binding.tvDay.text.toString().toInt(), view)
            } else if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        // The current month is the adapter's last position, so with 7 months, last month is at 7 -
        // 1 - 1 = 5.
        collect(calendar.layoutManager!!.findViewByPosition(calendar.adapter!!.itemCount - 1 - month.until(YearMonth.now(), java.time.temporal.ChronoUnit.MONTHS).toInt())!!)
        return cells
    }

    @Test
    fun showsTheLastSixMonthsAndNoFutureDay() {
        assertEquals(7, calendar.adapter!!.itemCount)
        val today = LocalDate.now()
        // Only today and the earlier days of this month take clicks.
        cells(YearMonth.now()).forEach { (day, cell) ->
            assertEquals(day <= today.dayOfMonth, cell.hasOnClickListeners())
        }
    }

    @Test
    fun aRangeTakesAtMostFourteenDays() {
        val month = YearMonth.now().minusMonths(1)
        val cells = cells(month)
        var picked: DateSelection? = null
        picker.setOnPeriodChangedListener { picked = it }
        cells.getValue(1).performClick()
        assertTrue(picked is DateSelection.SingleDate)
        // Cells are gathered again after each tap, as the calendar may rebind its day views when
        // the selection changes.
        cells(month).getValue(25).performClick()
        val range = picked as DateSelection.DateRange
        assertEquals(month.atDay(1), range.startDate)
        // The 25th is cut to the 14th, the end of a 14-day range counted from the 1st inclusive.
        assertEquals(month.atDay(14), range.endDate)
        // With both ends set, the next tap starts a new selection.
        cells(month).getValue(20).performClick()
        assertFalse(picked is DateSelection.DateRange)
    }
}
