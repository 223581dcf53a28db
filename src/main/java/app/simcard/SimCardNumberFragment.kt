/*
 * Shows an input for a SIM card number tied to a pending order read from the fragment arguments.
 * onViewCreated binds the layout, fills the title, hides the continue and error views, focuses the
 * field and hands each view to a listener built with this fragment. Effects from the view model
 * arrive through an observer on its result.
 */
package app.simcard

import android.os.Bundle
import android.view.View
import androidx.activity.ViewHelpers
import app.extensions.setKeyboardInsetsListener
import app.extensions.showKeyboard
import app.loading.BaseFragment
import app.loading.LoadingViewModel
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.SimCardNumberBinding
import viewmodel.viewModelCreator

class SimCardNumberFragment : BaseFragment(R.layout.fragment_enter_sim_card_number) {

  var binding: SimCardNumberBinding? = null

  override val viewModel: SimCardNumberViewModel by viewModelCreator()

  /**
   * Read once, on first access. Throws IllegalArgumentException when the arguments lack this key
   * or hold a value of another type.
   */
  internal val parameters: SimCardNumberFragmentParameters by lazy {
    val value = arguments?.get(ARGS_PARAMETERS)
    if (value !is SimCardNumberFragmentParameters) {
      throw IllegalArgumentException(
        "Extra with key \"$ARGS_PARAMETERS\" from type ${SimCardNumberFragmentParameters::class.java.name} was not found",
      )
    }
    value
  }

  fun resetInput() {
    // Because of binding!!, this works only while the view exists, between onViewCreated and
    // onDestroyView.
    with(binding!!) {
      etSimCardNumber.setText("")
      etSimCardNumber.requestFocus()
      etSimCardNumber.tag = null
      etSimCardNumber.showKeyboard()
      ViewHelpers.hide(tvError)
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    binding = SimCardNumberBinding.bind(view)

    with(binding!!) {

      // Uses the first option's name, or "Unknown" when options is null or empty.
      tvText.text = dataStore.getString(
        R.string.enter_sim_card_number_title,
        parameters.order.options?.firstOrNull()?.name ?: "Unknown",
      )

      // INVISIBLE hides the button but keeps its space in the layout.
      tvContinue.visibility = View.INVISIBLE
      ViewHelpers.hide(tvError)

      etSimCardNumber.requestFocus()
      etSimCardNumber.showKeyboard()
      etSimCardNumber.setOnClickListener(ContinueClickListener(this@SimCardNumberFragment))
      etSimCardNumber.addTextChangedListener(SimCardTextWatcher(this@SimCardNumberFragment))
      vgBack.setOnClickListener(CancelClickListener(this@SimCardNumberFragment))
      tvContinue.setOnClickListener(SubmitSimCardClickListener(this@SimCardNumberFragment))
      tvError.setOnClickListener(RetryClickListener(this@SimCardNumberFragment))

      root.setKeyboardInsetsListener(AdjustSimCardLayoutAction(this@SimCardNumberFragment))
    }

    // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed, just as the
    // binding is cleared.
    viewModel.result.observe(viewLifecycleOwner, SimCardResultObserver(this))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  internal companion object {

    const val ARGS_PARAMETERS = "SimCardNumberFragment.args_parameters"
  }
}
