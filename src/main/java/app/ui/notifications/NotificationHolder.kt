/*
 * Holds one inflated notification row's binding. Item pairs a notification's text with the
 * timestamp that drives its time, date and day grouping.
 */
package app.ui.notifications

import androidx.recyclerview.widget.RecyclerView
import com.selralin.cylatix.databinding.ItemNotificationBinding as DayBinding

import java.time.LocalDateTime

class NotificationHolder(
  internal val binding: DayBinding
  ) : RecyclerView.ViewHolder(binding.root) {
  data class Item(
    val text: CharSequence,
    val transactionDate: LocalDateTime
  )
}
