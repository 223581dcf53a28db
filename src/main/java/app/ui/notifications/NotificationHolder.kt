package app.ui.notifications

import androidx.recyclerview.widget.RecyclerView
import k1.DayBinding

import java.time.LocalDateTime

class NotificationHolder(
  internal val binding: DayBinding
  ) : RecyclerView.ViewHolder(binding.root) {
  internal data class Item(
    val text: CharSequence,
    val transactionDate: LocalDateTime
  )
}
