/*
 * Callable that moves the top-up pager back one page; the binding must exist.
 */
package topup

class PreviousPageAction(private val topUpFragment: TopUpFragment) : () -> Unit {
  override fun invoke() {
    val binding = topUpFragment.binding!!
    binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1)
  }
}
