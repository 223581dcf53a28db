/*
 * Renders NotificationAdapter in a bare RecyclerView under a plain Application and reads back the
 * rows it lays out. show sorts the items with NotificationDateComparator before passing them to
 * the adapter, so the tests check the comparator's order and the adapter's day headers together.
 * Rows are read in child order, which is screen order in a vertical LinearLayoutManager.
 */
package notificationcenter

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.notifications.NotificationAdapter
import app.ui.notifications.NotificationHolder
import com.selralin.cylatix.R
import java.time.Duration
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The notification list: newest first, a date header over the first notification of each day.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationListTest {

    /** The rows the list shows for the items. */
    private fun show(items: List<NotificationHolder.Item>): List<View> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = NotificationAdapter()
        list.adapter = adapter
        adapter.items.b(items.sortedWith(NotificationDateComparator()))
        // Lets the RecyclerView lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Only attached children are returned; the few rows in these tests all fit on screen.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.requireViewById<TextView>(id)

    @Test
    fun newestFirstUnderOneHeaderADay() {
        // Morning is 08:00, evening is 08:00 plus ten hours, which is 18:00 on the same day, and
        // older is 08:00 the day before.
        val day = LocalDateTime.of(2025, 3, 10, 8, 0)
        val rows = show(listOf(
            NotificationHolder.Item("older", day.minusDays(1)),
            NotificationHolder.Item("morning", day),
            NotificationHolder.Item("evening", day.plusHours(10)),
        ))
        assertEquals(listOf("evening", "morning", "older"), rows.map { text(it, R.id.tvText).text.toString() })
        // Evening and morning share 10 March, so only evening, the first of that day, carries the
        // header.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), rows.map { text(it, R.id.tvNotificationDate).visibility })
        assertEquals("10 March 2025", text(rows[0], R.id.tvNotificationDate).text.toString())
        assertEquals("18:00", text(rows[0], R.id.tvNotificationTime).text.toString())
    }

    @Test
    fun aNewYearsDayHasItsOwnHeader() {
        val eve = LocalDateTime.of(2024, 12, 31, 20, 0)
        // The eve at 20:00 plus twelve hours is 08:00 on 1 January 2025, a new day and year, so
        // both rows get a header.
        val rows = show(listOf(NotificationHolder.Item("eve", eve), NotificationHolder.Item("new year", eve.plusHours(12))))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), rows.map { text(it, R.id.tvNotificationDate).visibility })
    }
}
