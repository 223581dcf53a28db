/*
 * Supplies the top-up ViewPager2's two pages as fragments, passing the next payment amount to the
 * suggestions page through its arguments.
 */
package com.selralin.cylatix.ui.topup.viewpager.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.payment.BonusAccountFragment
import app.payment.PaymentSuggestionsFragment

/** The top-up pager: page 0 suggests amounts to pay (from the next payment), page 1 is the bonus account. */
class ViewPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val nextPayment: Double,
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = 2

    /**
     * Any position other than 0 gives the bonus account page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PaymentSuggestionsFragment().apply {
            // The amount travels as a Double under this string key, so the fragment's own lookup
            // must use the same key.
            arguments = bundleOf("PaymentSuggestionsFragment.args_next_payment" to this@ViewPagerAdapter.nextPayment)
        }
        else -> BonusAccountFragment()
    }
}
