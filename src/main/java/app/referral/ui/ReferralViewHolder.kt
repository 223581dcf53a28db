/*
 * Holds an inflated referral-code row binding plus a Context, and defines Item, the value the
 * adapter binds into each row.
 */
package app.referral.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.selralin.cylatix.core.models.responses.ReferralCodeStatus
import com.selralin.cylatix.databinding.ItemReferralCodeBinding

class ReferralViewHolder(
    val binding: ItemReferralCodeBinding,
    val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * As a data class, items with equal fields are equal; expirationDate may be null.
     */
    data class Item(
        val codeName: CharSequence,
        val expirationDate: CharSequence?,
        val codeStatus: ReferralCodeStatus,
        val referralProgramStatus: Boolean
    )
}
