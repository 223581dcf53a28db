/*
 * Callable that moves the top-up pager forward one page; the binding must exist.
 */
package topup

class NextPageAction(private val topUpFragment: TopUpFragment) : () -> Unit {
  override fun invoke() {
    val binding = topUpFragment.binding!!
    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
  }
}
