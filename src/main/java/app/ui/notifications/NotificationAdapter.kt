/*
 * Binds notification items to inflated rows, showing each item's text, time and date. Whether the
 * date label shows depends on whether the row starts a new day. Items are read by position and
 * cast to NotificationHolder.Item, and labels use UK English patterns unless the default locale is
 * Italian.
 */
package app.ui.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ViewHelpers
import androidx.recyclerview.widget.RecyclerView
import com.selralin.cylatix.databinding.ItemNotificationBinding as DayBinding

import java.time.format.DateTimeFormatter
import java.util.Locale

class NotificationAdapter(
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val items: r2.b_2<Any> = r2.b_2(this)


  override fun getItemCount(): Int {
    return items.c()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val previousItem: NotificationHolder.Item? = if (position == 0) null else items.b[position - 1] as NotificationHolder.Item
    val currentItem = items.b[position] as NotificationHolder.Item
    // Compares with the row above. The result is true for position 0, or when the previous item's
    // year is later, or its year is the same and its day of year is later. For example, previous
    // day 65 and current 64 give true, while both 64 give false.
    val isNewDay = previousItem?.run {
      transactionDate.year > currentItem.transactionDate.year ||
        (transactionDate.year == currentItem.transactionDate.year &&
          transactionDate.dayOfYear > currentItem.transactionDate.dayOfYear)
    } ?: true
    val localeObject = Locale.getDefault()
    // The cast holds because onCreateViewHolder only creates NotificationHolder.
    holder as NotificationHolder
    holder.binding.tvText.text = currentItem.text
    holder.binding.tvNotificationTime.text =
      currentItem.let { item: NotificationHolder.Item ->
        val formatter: DateTimeFormatter = if (localeObject == Locale.ITALY || localeObject == Locale.ITALIAN) {
          DateTimeFormatter.ofPattern("HH:mm")
        } else {
          DateTimeFormatter.ofPattern("HH:mm", Locale.UK)
        }
        item.transactionDate.format(formatter)
      }
    holder.binding.tvNotificationDate.text =
      currentItem.let { item: NotificationHolder.Item ->
        val formatter: DateTimeFormatter = if (localeObject == Locale.ITALY || localeObject == Locale.ITALIAN) {
          DateTimeFormatter.ofPattern("d MMMM yyyy")
        } else {
          DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.UK)
        }
        item.transactionDate.format(formatter)
      }
    ViewHelpers.showIf(holder.binding.tvNotificationDate, ConstantBooleanSupplier(isNewDay))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // attachToRoot is false because the RecyclerView adds the row itself.
    val binding = DayBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    return NotificationHolder(binding)
  }
}
