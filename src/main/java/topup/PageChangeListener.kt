/*
 * Updates the balance header and tab indicators when the pager selects a page: the first page
 * shows the formatted balance, the second the bonus credit.
 */
package topup

import androidx.viewpager2.widget.ViewPager2
import com.selralin.cylatix.R
import app.utils.FormatUtils

class PageChangeListener(private val fragment: TopUpFragment) : ViewPager2.OnPageChangeCallback() {

  override fun onPageSelected(position: Int) {
    // Positions other than 0 and 1 leave the header untouched.
    when (position) {
      0 -> {
        val binding = fragment.binding!!
        binding.tvBalance.text = fragment.resources.getString(R.string.top_up_balance_format_text, FormatUtils.format(fragment.balance))
        binding.tvBalanceText.text = fragment.getString(R.string.top_up_balance_text)
        // Only the tab matching the page is enabled, e.g. page 1 disables the first tab.
        binding.vTabFirst.isEnabled = true
        binding.vTabSecond.isEnabled = false
      }
      1 -> {
        val binding = fragment.binding!!
        // Bonus credit is a fixed zero amount, not read from arguments.
        binding.tvBalance.text = fragment.resources.getString(R.string.top_up_balance_format_text, "0,00")
        binding.tvBalanceText.text = fragment.getString(R.string.top_up_bonus_credit_text)
        binding.vTabFirst.isEnabled = false
        binding.vTabSecond.isEnabled = true
      }
    }
  }

}
