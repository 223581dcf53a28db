/*
 * Diff callback for phone-number strings: two items count as the same item, and as unchanged, only
 * when the strings are equal.
 */
package app.phone

import androidx.recyclerview.widget.DiffUtil

class PhoneDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
