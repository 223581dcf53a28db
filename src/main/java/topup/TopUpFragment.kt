/*
 * Top-up screen whose pager ignores direct swipes; swipe gestures on the root move it a page back
 * or forward instead, and a page listener rewrites the balance header. Payment and balance amounts
 * come lazily from fragment arguments and throw IllegalArgumentException if absent or not Double.
 * The binding lives from onViewCreated until onDestroyView, and the helper listener classes read
 * it through the fragment with !!, so they must only run while the view exists.
 */
package topup

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.loading.InjectedFragment
import app.misc.SwipeGestureListener
import com.selralin.cylatix.R
import com.selralin.cylatix.ui.topup.viewpager.adapter.ViewPagerAdapter
import com.selralin.cylatix.databinding.FragmentTopUpBinding
import android.view.GestureDetector
import com.selralin.cylatix.core.utils.autoCleared

class TopUpFragment : InjectedFragment(R.layout.fragment_top_up) {

  /**
   * Resolved on first access, when onViewCreated builds the adapter.
   */
  private val nextPayment: Double by lazy(NextPaymentProvider(this))
  /**
   * Public because PageChangeListener formats it when page 0 is selected.
   */
  val balance: Double by lazy(BalanceProvider(this))

  private val adapterHolder = autoCleared<ViewPagerAdapter>()
  private var viewPagerAdapter by adapterHolder

  /**
   * Non-null only between onViewCreated and onDestroyView.
   */
  var binding: FragmentTopUpBinding? = null
  private var gestureDetector: GestureDetector? = null

  override fun onDestroyView() {
    // Cleared before super so no view reference outlives the view.
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val binding = FragmentTopUpBinding.bind(view)
    this.binding = binding

    viewPagerAdapter = ViewPagerAdapter(fm = childFragmentManager, lifecycle = lifecycle, nextPayment = nextPayment)

    binding.viewPager.adapter = viewPagerAdapter
    // Page changes then come only from the swipe actions, which call setCurrentItem.
    binding.viewPager.isUserInputEnabled = false
    binding.viewPager.registerOnPageChangeCallback(PageChangeListener(this))
    binding.vgCloseButton.setOnClickListener(CloseClickListener(this))
    // Swiping right goes back a page and swiping left goes forward.
    gestureDetector = GestureDetector(requireContext(), SwipeGestureListener(
      onSwipeRight = PreviousPageAction(this),
      onSwipeLeft = NextPageAction(this),
    ))
    binding.root.setOnTouchListener(GestureTouchListener(this))
  }

  private class NextPaymentProvider(private val fragment: Fragment) : Function0<Double> {
    override fun invoke(): Double {
      // Missing arguments, a missing key or a non-Double value all end in the throw below.
      val value = fragment.arguments?.get(KEY_ARGS_NEXT_PAYMENT)
      if (value !is Double) {
        throw IllegalArgumentException("Extra with key \"$KEY_ARGS_NEXT_PAYMENT\" from type ${Double::class.javaObjectType.canonicalName} was not found")
      }
      return value
    }
  }

  /**
   * Hands the root's touches to the swipe detector; returns true so the gesture's later events
   * arrive too.
   */
  private class GestureTouchListener(private val fragment: TopUpFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
      fragment.gestureDetector?.onTouchEvent(event)
      // Consumes the event even when no detector is set.
      return true
    }
  }

  private class BalanceProvider(private val fragment: Fragment) : Function0<Double> {
    override fun invoke(): Double {
      val value = fragment.arguments?.get(KEY_ARGS_BALANCE)
      if (value !is Double) {
        throw IllegalArgumentException("Extra with key \"$KEY_ARGS_BALANCE\" from type ${Double::class.javaObjectType.canonicalName} was not found")
      }
      return value
    }
  }

  companion object {

    private const val TAG = "TopUpFragment"

    /**
     * Keys become "TopUpFragment.args_next_payment" and "TopUpFragment.args_balance".
     */
    private val KEY_ARGS_NEXT_PAYMENT = "$TAG.args_".plus("next_payment")
    private val KEY_ARGS_BALANCE = "$TAG.args_".plus("balance")
  }

}
