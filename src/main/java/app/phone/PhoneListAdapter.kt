/*
 * Lists phone-number strings, each formatted through a mask with a "+39 " prefix. When query is
 * set, the matching part of the formatted text gets a RoundedTextSpan. The match is tried first on
 * the literal query and then on both strings after normalizeNumber, with the index mapped back
 * onto the formatted text. query is read only while binding, so rows bound before it changes keep
 * their old highlight.
 */
package app.phone

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.ItemMsisdnBinding
import app.utils.FormatUtils
import app.util.MaskFormatter
import textspan.RoundedTextSpan
import app.extensions.normalizeNumber

class PhoneListAdapter(val context: Context) : ListAdapter<String, PhoneListAdapter.ItemViewHolder>(PhoneDiffCallback()) {
    val inflater: LayoutInflater = LayoutInflater.from(this.context)
    var query : String? = null
    var onItemClick: ((String) -> Unit)? = null



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ItemMsisdnBinding.bind(inflater.inflate(R.layout.item_msisdn, parent, false)))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Building a new formatter on each bind keeps one row's inserted digits from carrying into
        // the next row.
        val maskFormatter = MaskFormatter.create(FormatUtils.parseMask("+39 __________"))
        maskFormatter.insert(getItem(position))
        var msgSpanned = maskFormatter.toString()

        val q = query
        if (q != null) {
            val spannedString = SpannableString(msgSpanned)
            if (msgSpanned.normalizeNumber().contains(q.normalizeNumber())) {
                var index = msgSpanned.indexOf(q)
                val exactMatch = index != -1
                // With no literal match, the position is taken from the normalized text, and any
                // index of 3 or more moves one place right before it is used in the formatted
                // text, so 5 becomes 6.
                if (index == -1) {
                    index = msgSpanned.normalizeNumber().indexOf(q.normalizeNumber())
                    if (index >= 3) {
                        index++
                    }
                }
                // amount of spaces that needs to be counter in the matches index
                var matchLength = (if (exactMatch) q.length else q.normalizeNumber().length) + index
                // For a normalized match, spaces inside the matched range widen the span so it covers every query digit.
                var spaceCount = 0
                for(i in index ..< matchLength) {
                    if(msgSpanned[i] == ' ') {
                        spaceCount++
                    }
                }


                // The span also widens by one when the match starts at 1 or 2 and ends between 2
                // and 8, for example start 2 and end 5.
                if (index >= 1 && index < 3 && matchLength >= 2 && matchLength < 9) {
                    spaceCount++
                }
                // A literal match ends at index plus query length; a normalized one is stretched
                // by spaceCount, so index 4 with three digits and one space inside spans 4 to 8.
                spannedString.setSpan(RoundedTextSpan(holder.binding.tvTitle, context.getColor(R.color.midnight_blue)), index, if (exactMatch) matchLength else matchLength+spaceCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            holder.binding.tvTitle.text = spannedString
        } else {
            holder.binding.tvTitle.text = msgSpanned
        }

        holder.binding.root.setOnClickListener {
            // The listener receives the masked, formatted text rather than the raw list item.
            onItemClick?.invoke(msgSpanned)
        }

    }

    class ItemViewHolder(val binding: ItemMsisdnBinding) : RecyclerView.ViewHolder(binding.root)
}
