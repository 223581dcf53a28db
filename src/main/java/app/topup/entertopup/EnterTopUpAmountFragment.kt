/*
 * Shows a top-up amount entry screen, checks the entered amount and starts the payment through the
 * view model. The starting amount goes from the arguments bundle into the view model and is
 * published as UiState, which the observer draws into the text field. Each edit is parsed back
 * into UiState. On pay, the amount is scaled by 100 and checked against AMOUNT_RANGE before
 * commitPayment is called. The view model's events then open a result dialog or the payment page.
 * The nested listeners hold the fragment and use its binding, which is set only between
 * onViewCreated and onDestroyView.
 */
package app.topup.entertopup

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import org.koin.core.parameter.parametersOf
import androidx.lifecycle.Observer
import app.event.EventObserver
import app.livedata.publish
import app.loading.BaseFragment
import app.resultmessage.ResultMessageDialog
import app.topup.entertopup.EnterTopUpAmountViewModel.Event
import app.topup.entertopup.EnterTopUpAmountViewModel.UiState
import app.extensions.setLayoutChangeListener
import app.extensions.showKeyboard
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentEnterTopUpAmountBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterTopUpAmountFragment() : BaseFragment(R.layout.fragment_enter_top_up_amount) {

    companion object {

        /**
         * Inclusive bounds in whole units. The pay click compares them times 100, so 10..100
         * admits scaled amounts 1000 through 10000.
         */
        val AMOUNT_RANGE = 10..100
    }

    /**
     * Read on first use, which is when the Koin view model is built. It throws
     * IllegalArgumentException if arguments are null, the key is absent or the value has another
     * type.
     */
    private val args: EnterTopUpAmountParameters by lazy {
        val value = arguments?.get("EnterTopUpAmountFragment.args_parameters")
        if (value !is EnterTopUpAmountParameters) {
            throw IllegalArgumentException(
                "Extra with key \"EnterTopUpAmountFragment.args_parameters\" from type " +
                    "${EnterTopUpAmountParameters::class.java} was not found"
            )
        }
        value
    }
    override val viewModel: EnterTopUpAmountViewModel by viewModel { parametersOf(args) }

    private var binding: FragmentEnterTopUpAmountBinding? = null

    /**
     * Keeps only digit characters and parses them, so "1 2a5" gives 125. An empty result, or one
     * too large for Int, gives 0.
     */
    private fun String.parseAmount(): Int {
        return this.filter(Char::isDigit)
            .toIntOrNull() ?: 0
    }

    /**
     * After this, the delayed scroll runnable, which uses safe calls, does nothing.
     */
    override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentEnterTopUpAmountBinding.bind(view)

        // Each new view starts again from the argument amount, replacing any earlier state. The
        // observer receives it once the view lifecycle is active.
        viewModel.uiState.publish(UiState(viewModel.args.amount))

        viewModel.uiState.observe(viewLifecycleOwner, AmountTextObserver(this))
        viewModel.events.observe(viewLifecycleOwner, EventObserver(PaymentResultObserver(this)::onEventUnhandledContent))

        binding!!.etAmount.showKeyboard()
        binding!!.etAmount.requestFocus()
        binding!!.etAmount.setOnTouchListener(AmountTouchListener(this))
        binding!!.etAmount.addTextChangedListener(AmountTextWatcher(this))
        binding!!.tvPay.setOnClickListener(SubmitAmountClickListener(this))
        binding!!.vgBack.setOnClickListener(EditAmountClickListener(this))

        // Adds scroll above keyboard
        binding!!.root.setLayoutChangeListener(AmountLayoutLambda(this))
    }

    /* Lambdas */
    private class AmountLayoutLambda(val ctx: EnterTopUpAmountFragment) : View.OnLayoutChangeListener{
        override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int,
            oldBottom: Int,
        ) {
            // The layout only reacts when its bottom shrinks. For example, a change from 1800 to
            // 1000 schedules a scroll to y = 1000 after 100 ms, and a layout that grows or stays
            // the same does nothing.
            if (bottom < oldBottom) {
                with(ctx) {
                    binding!!.root.postDelayed(
                        Runnable { binding?.root?.scrollTo(0, bottom) }, 100
                    )
                }
            }
        }
    }

    private class SubmitAmountClickListener(val ctx: EnterTopUpAmountFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            with(ctx) {

                // "25" becomes 2500, which is inside 1000..10000, so the payment is committed. "5"
                // becomes 500, so only the toast is shown.
                val amount = binding!!.etAmount.text.toString().parseAmount() * 100

                if(amount < AMOUNT_RANGE.first * 100 || amount > AMOUNT_RANGE.last * 100){
                    ctx.showToast(ctx.getString(R.string.topup_amount_error_text, AMOUNT_RANGE.first, AMOUNT_RANGE.last))
                }else {
                    viewModel.commitPayment(amount)
                }
            }
        }
    }

    private class EditAmountClickListener(val ctx: EnterTopUpAmountFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            with(ctx) {
                // Back to the screen this one was opened from.
                router.goBack()
            }
        }
    }

    private class AmountTouchListener(val ctx: EnterTopUpAmountFragment) : View.OnTouchListener {
        /**
         * Clears any selection and scrolls down by the root's bottom. Returning false lets the
         * EditText still handle the touch itself.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            with(ctx) {
                Selection.removeSelection(binding!!.etAmount.text)
                binding!!.root.scrollBy(0, binding!!.root.getBottom())
                return false
            }
        }
    }

    private class AmountTextWatcher(val ctx: EnterTopUpAmountFragment) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        /**
         * Parses the field's whole text rather than the changed range and publishes it as the new
         * UiState.
         */
        override fun afterTextChanged(s: Editable?) {
            with(ctx) {
                with(viewModel) {
                    uiState.publish(
                        UiState(amount = binding!!.etAmount.text.toString().parseAmount())
                    )
                }
            }
        }
    }

    private class AmountTextObserver(val ctx: EnterTopUpAmountFragment) : Observer<UiState> {
        override fun onChanged(uiState: UiState) {
            with(ctx) {
                // Rewrites the field with the plain integer, so non-digit characters are dropped
                // and an empty field shows 0. It then moves the cursor to the end.
                binding!!.etAmount.setText(uiState.amount.toString())
                binding!!.etAmount.setSelection(binding!!.etAmount.text.length)
            }
        }
    }

    private class PaymentResultObserver(val ctx: EnterTopUpAmountFragment) {
        /**
         * Dialogs go to childFragmentManager, so they belong to this fragment.
         */
        fun onEventUnhandledContent(event: Event) {
            with(ctx) {

                // The pay event opens the payment page, with postObject posted to its URL; a lost
                // connection (ShowSuccess) offers a retry, any other failure an OK.
                when (event) {
                    is Event.ShowSuccess -> ResultMessageDialog.Builder(2, R.string.network_error_text)
                        .setPositiveButton(R.string.unsuccessful_payment_try_again_text, DismissDialogIfAllowedLambda(ctx))
                        .show(childFragmentManager)

                    is Event.ShowError -> ResultMessageDialog.Builder(2, R.string.default_error_text)
                        .setPositiveButton(R.string.enter_phone_number_ok_text, DismissDialogLambda)
                        .show(childFragmentManager)

                    is Event.GoToPayWebView -> router.forward(
                        repository.verifyCode(
                                url = event.url,
                                acceptUrl = event.acceptUrl,
                                cancelUrl = event.cancelUrl,
                                declineUrl = event.declineUrl,
                                postObject = event.postObject
                            )
                        )
                }
            }
        }
    }
}
