// Stand-in for com.github.kizitonwose:CalendarView 1.x (CalendarView), which the registry here doesn't
// serve (its 2.x successor has another package and API). A RecyclerView of months, each a header from
// cv_monthHeaderResource over week rows of cells from cv_dayViewResource; horizontal and paged by
// default (cv_orientation, cv_scrollMode). Only the members the app calls.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.selralin.cylatix.R
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.temporal.ChronoUnit

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    private val dayViewResource: Int
    private val monthHeaderResource: Int
    private var months: List<CalendarMonth> = emptyList()

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, 0, 0)
        dayViewResource = ta.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
        monthHeaderResource = ta.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0)
        val vertical = ta.getInt(R.styleable.CalendarView_cv_orientation, 0) == 1
        val paged = ta.getInt(R.styleable.CalendarView_cv_scrollMode, 1) == 1
        ta.recycle()
        layoutManager = LinearLayoutManager(context, if (vertical) VERTICAL else HORIZONTAL, false)
        if (paged) PagerSnapHelper().attachToRecyclerView(this)
        adapter = MonthAdapter()
    }

    /** Shows the months from startMonth to endMonth, both included, with weeks starting on firstDayOfWeek. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        months = generateSequence(startMonth) { it.plusMonths(1) }
            .takeWhile { !it.isAfter(endMonth) }
            .map { month(it, firstDayOfWeek) }
            .toList()
        notifyCalendarChanged()
    }

    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
    }

    /** Binds every visible day and header again, after the selection they draw has changed. */
    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    private fun month(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
        val first = yearMonth.atDay(1)
        val last = yearMonth.atEndOfMonth()
        // The first row starts on the week's first day on or before the 1st; the last row ends with the week of the last day.
        val gridStart = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
        val days = ChronoUnit.DAYS.between(gridStart, last).toInt() + 1
        val cells = ((days + 6) / 7) * 7
        val weeks = (0 until cells).map { i ->
            val date = gridStart.plusDays(i.toLong())
            val owner = when {
                date.isBefore(first) -> DayOwner.PREVIOUS_MONTH
                date.isAfter(last) -> DayOwner.NEXT_MONTH
                else -> DayOwner.THIS_MONTH
            }
            CalendarDay(date, owner)
        }.chunked(7)
        return CalendarMonth(yearMonth, weeks)
    }

    private class MonthHolder(val root: LinearLayout) : ViewHolder(root) {
        var header: View? = null
        val cells = mutableListOf<View>()
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            return MonthHolder(root)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val inflater = LayoutInflater.from(holder.root.context)
            val rows = month.weekDays.size
            if (holder.header == null && monthHeaderResource != 0) {
                holder.header = inflater.inflate(monthHeaderResource, holder.root, false).also { holder.root.addView(it) }
            }
            // Week rows are added or removed so that the month has as many as its weeks need.
            val rowOffset = if (holder.header != null) 1 else 0
            while (holder.root.childCount - rowOffset < rows) {
                val row = LinearLayout(holder.root.context).apply { orientation = LinearLayout.HORIZONTAL }
                repeat(7) {
                    val cell = inflater.inflate(dayViewResource, row, false)
                    // Each cell gets an equal seventh of the row's width by weight and keeps the
                    // height of its own layout. The library's CalendarView instead sizes day cells
                    // by default as squares one seventh of the calendar's width.
                    cell.layoutParams = LinearLayout.LayoutParams(0, cell.layoutParams.height, 1f)
                    row.addView(cell)
                    holder.cells.add(cell)
                }
                holder.root.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
            while (holder.root.childCount - rowOffset > rows) {
                holder.root.removeViewAt(holder.root.childCount - 1)
                repeat(7) { holder.cells.removeAt(holder.cells.size - 1) }
            }
            holder.header?.let { header ->
                (monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?)?.let { binder ->
                    val container = header.tag as? ViewContainer ?: binder.create(header).also { header.tag = it }
                    binder.bind(container, month)
                }
            }
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            month.weekDays.flatten().forEachIndexed { i, day ->
                val cell = holder.cells[i]
                val container = cell.tag as? ViewContainer ?: binder.create(cell).also { cell.tag = it }
                binder.bind(container, day)
            }
        }
    }
}
