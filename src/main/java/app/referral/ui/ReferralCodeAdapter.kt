/*
 * Binds referral codes into card rows whose look depends on code status and program state. The
 * item list lives in a differ built on this adapter: setItems and addItem replace it, and
 * getItemCount and onBindViewHolder read it. onCreateViewHolder saves the code text colors of the
 * first inflated row. Binding an Active item later puts those colors back on reused rows that an
 * expired binding turned gray. Each bind attaches fresh share and long-press listeners that pass
 * the item's code name to the constructor callbacks.
 */
package app.referral.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selralin.cylatix.R
import com.selralin.cylatix.core.models.responses.ReferralCodeStatus
import com.selralin.cylatix.databinding.ItemReferralCodeBinding
import differ.AsyncListDiffer

class ReferralCodeAdapter(
    private val context: Context,
    onShareClick: (CharSequence) -> Unit,
    onCodeClick: (CharSequence) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val onShareClick = onShareClick
    private val onCodeClick = onCodeClick

    /**
     * Typed Any, so onBindViewHolder casts each entry back to ReferralViewHolder.Item.
     */
    private val differ = AsyncListDiffer<Any>(this)

    /**
     * Null until the first holder is created; while it is null, Active rows leave the code color
     * unchanged.
     */
    private var defaultCodeTextColors: ColorStateList? = null

    override fun getItemCount(): Int {
        return differ.size()
    }

    fun setItems(items: List<ReferralViewHolder.Item>) {
        differ.items = items
    }

    /**
     * Copies the list, inserts, and reassigns; position must lie in 0..size, so with three items
     * position 3 appends.
     */
    fun addItem(position: Int, item: ReferralViewHolder.Item) {
        differ.items = differ.items.toMutableList().apply { add(position, item) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.items[position]
        (holder as ReferralViewHolder).let {it ->
            with(item as ReferralViewHolder.Item) referralItem@{
                with(it.binding){
                    tvReferalCode.text = codeName
                    tvExpirationDate.text = expirationDate
                    // Statuses other than Active and Activated change no visibility or color,
                    // keeping what the reused holder last showed.
                    when (codeStatus) {
                        ReferralCodeStatus.Active -> {
                            tvActivationStatus.visibility = View.GONE
                            tvExpirationDate.visibility = View.VISIBLE
                            cvShareCode.visibility = View.VISIBLE
                            cvReferralCard.setCardBackgroundColor(
                                it.context.getColor(R.color.white)
                            )
                            defaultCodeTextColors?.let { colors -> tvReferalCode.setTextColor(colors) }
                            tvActivationStatus.clearComposingText()
                        }
                        // With the program on, the card turns gray and reads activated; with it
                        // off, the status reads expired, with status and code text in gray on a
                        // white card.
                        ReferralCodeStatus.Activated -> {
                            if (referralProgramStatus) {
                                cvReferralCard.setCardBackgroundColor(
                                    it.context.getColor(R.color.grayish2)
                                )
                                tvActivationStatus.text = it.context.getString(R.string.refer_a_friend_status_activated_text)
                            } else {
                                cvReferralCard.setCardBackgroundColor(
                                    it.context.getColor(R.color.white)
                                )
                                tvActivationStatus.text = it.context.getString(R.string.refer_a_friend_status_expired_text)
                                tvActivationStatus.setTextColor(
                                    it.context.getColor(R.color.grayish3)
                                )
                                tvReferalCode.setTextColor(
                                    it.context.getColor(R.color.grayish3)
                                )
                            }
                            tvActivationStatus.visibility = View.VISIBLE
                            tvExpirationDate.visibility = View.GONE
                            cvShareCode.visibility = View.GONE
                        }
                        else -> {}
                    }
                    // A new listener per bind restarts its 750 ms debounce window each time the
                    // row is rebound.
                    cvShareCode.setOnClickListener(DebouncedClickListener(onShareClick, this@referralItem))
                    tvReferalCode.setOnLongClickListener (
                        ReferralCodeLongClickListener(onCodeClick, this@referralItem)
                            )
                }
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ReferralViewHolder(
            ItemReferralCodeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false),
            context
        ).also { holder ->
            if (defaultCodeTextColors == null) defaultCodeTextColors = holder.binding.tvReferalCode.textColors
        }
    }
}
