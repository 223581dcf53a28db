/*
 * Turns each UiState from ZalviLiaInfoViewModel into the activation screen. The order's status
 * picks the title, how many of the four numbered step rows show and which string each carries, and
 * what the single action button says and does. Each status wires the button to its own click
 * listener, which gets the fragment and this whole state. Some statuses leave the step rows alone
 * and instead open a dialog or navigate. WaitingKYCStart can also start KYC on the ViewModel, and
 * a failure there comes back through ZalviLiaEventObserver.
 */
package app.zalvilia

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.zalvilia.ActivationStep as ActivationStatus
import app.dialog.createResultMessageDialog
import app.utils.FormatUtils
import app.util.MaskFormatter
import app.extensions.hide
import com.selralin.cylatix.R

/**
 * Observer that updates the UI based on the current [ZalviLiaInfoViewModel.UiState].
 *
 * It decides which steps should be visible and what message / action should be shown.
 */
class UiStateObserver(
    private val fragment: ZalviLiaInfoFragment,
) : Observer<ZalviLiaInfoViewModel.UiState> {

    /**
     * Requires fragment.binding to be non-null; the !! throws NullPointerException if a state
     * arrives while there is no binding. The button is made visible first for every status, so the
     * branches that never set its text or listener (UnknownError, RejectedPsp, NotValid) keep
     * whatever an earlier state gave it.
     */
    override fun onChanged(uiState: ZalviLiaInfoViewModel.UiState) {
        with(fragment) {
            with(fragment.binding!!) {
                tvSelectOffer.isVisible = true
                with(uiState) {
                    // ActivationStep is used here under the alias ActivationStatus. Each branch
                    // that shows steps sets all four step rows, hiding the unused ones, so a row
                    // shown by an earlier state does not linger.
                    when (orderStatus) {
                        ActivationStatus.Verified -> {
                            tvTitle.text =
                                stringResolver.resolve(R.string.activation_sim_steps_title_text)
                            // MNP orders get three steps (texts 01, 03, 04) and hide step 4. Other
                            // orders get four, with text 02, which embeds the price, inserted as
                            // step 2.
                            if (order.isMnp) {
                                tvStep1.isVisible = true
                                tvStep1Description.isVisible = true
                                tvStep1Description.text =
                                    stringResolver.resolve(R.string.activation_sim_steps_text_01)
                                tvStep2.isVisible = true
                                tvStep2Description.isVisible = true
                                tvStep2Description.text =
                                    stringResolver.resolve(R.string.activation_sim_steps_text_03)
                                tvStep3.isVisible = true
                                tvStep3Description.isVisible = true
                                tvStep3Description.text =
                                    stringResolver.resolve(R.string.activation_sim_steps_text_04)
                                tvStep4.hide()
                                tvStep4Description.hide()
                            } else {
                                tvStep1.isVisible = true
                                tvStep1Description.isVisible = true
                                tvStep1Description.text =
                                    stringResolver.resolve(R.string.activation_sim_steps_text_01)
                                tvStep2.isVisible = true
                                tvStep2Description.isVisible = true
                                tvStep2Description.text =
                                    stringResolver.resolve(R.string.activation_sim_steps_text_02, price.toString())
                                tvStep3.isVisible = true
                                tvStep3Description.isVisible = true
                                tvStep3Description.text =
                                    stringResolver.resolve(R.string.activation_sim_steps_text_03)
                                tvStep4.isVisible = true
                                tvStep4Description.isVisible = true
                                tvStep4Description.text =
                                    stringResolver.resolve(R.string.activation_sim_steps_text_04)
                            }
                            tvSelectOffer.text =
                                stringResolver.resolve(R.string.activation_sim_steps_button_text)
                            // The listener captures this uiState, with its order and price, at the
                            // time the button is wired.
                            tvSelectOffer.setOnClickListener(PendingOrderClickListener(fragment = fragment, state = uiState))
                        }
                        // Both KYC waiting statuses show the same two steps (texts 03 and 04) and
                        // a verification button, and hide steps 3 and 4.
                        ActivationStatus.WaitingKYCStart, ActivationStatus.WaitingKYCCheck -> {
                            tvTitle.text =
                                stringResolver.resolve(R.string.activation_sim_steps_title_text)
                            tvStep1.isVisible = true
                            tvStep1Description.isVisible = true
                            tvStep1Description.text =
                                stringResolver.resolve(R.string.activation_sim_steps_text_03)
                            tvStep2.isVisible = true
                            tvStep2Description.isVisible = true
                            tvStep2Description.text =
                                stringResolver.resolve(R.string.activation_sim_steps_text_04)
                            tvStep3.hide()
                            tvStep3Description.hide()
                            tvStep4.hide()
                            tvStep4Description.hide()
                            tvSelectOffer.text =
                                stringResolver.resolve(R.string.activation_sim_steps_verification_button_text)
                            tvSelectOffer.setOnClickListener(
                                PendingOrderDetailsClickListener(
                                    fragment = fragment,
                                    state = uiState
                                )
                            )
                            // Only WaitingKYCStart with a tocTocId starts KYC. This runs every
                            // time such a state is delivered, including when LiveData re-delivers
                            // its last value to an observer that becomes active again, so startKyc
                            // can be requested more than once for one order. A failure emits
                            // ShowDefaultError.
                            if (orderStatus == ActivationStatus.WaitingKYCStart && order.tocTocId != null) {
                                viewModel.startKycVerification(orderId = order.orderId)
                            }
                        }
                        ActivationStatus.WaitingPayment -> {
                            // Formats pendingAltaZo into the "+39" mask before it goes into
                            // step 1's text.
                            val msisdnStructure = MaskFormatter.create(
                                FormatUtils.toPattern("+39 __________")
                            )
                            // A null pendingAltaZo is passed as an empty string. Step 1 then
                            // embeds both the price and the masked number.
                            msisdnStructure.setValue(order.pendingAltaZo.orEmpty())
                            tvTitle.text =
                                stringResolver.resolve(R.string.activation_sim_steps_title_text)
                            tvStep1.isVisible = true
                            tvStep1Description.isVisible = true
                            tvStep1Description.text = stringResolver.resolve(
                                R.string.activation_sim_steps_text_05,
                                price.toString(),
                                msisdnStructure.toString()
                            )
                            tvStep2.isVisible = true
                            tvStep2Description.isVisible = true
                            tvStep2Description.text =
                                stringResolver.resolve(R.string.activation_sim_steps_text_03)
                            tvStep3.isVisible = true
                            tvStep3Description.isVisible = true
                            tvStep3Description.text =
                                stringResolver.resolve(R.string.activation_sim_steps_text_04)
                            // Orders waiting for payment show three steps: the payment step, then
                            // texts 03 and 04.
                            tvStep4.hide()
                            tvStep4Description.hide()
                            tvSelectOffer.text =
                                stringResolver.resolve(R.string.proceed)
                            tvSelectOffer.setOnClickListener(
                                PendingOrderPurchaseClickListener(
                                    fragment = fragment,
                                    state = uiState
                                )
                            )
                        }
                        // UnknownError leaves the title and step rows unchanged and opens a
                        // dialog. loadOrderStatus also builds this state, with a null price, when
                        // the price lookup fails. A new dialog opens for each delivery of this
                        // state. The negative button is "come back later". The positive button
                        // returns to the process and receives this state.
                        ActivationStatus.UnknownError -> {
                            createResultMessageDialog(2, customMessageId = R.string.activation_sim_failure).apply {
                                setNegativeButton(
                                    R.string.activation_sim_come_back_later,
                                    DialogDismissAndSetYesCallback(fragment)
                                )
                                setPositiveButton(
                                    R.string.activation_sim_back_to_process,
                                    DialogDismissAndHandleOrderCallback(fragment, uiState)
                                )
                                show(fragment.childFragmentManager)
                            }
                        }
                        // Both statuses mean the order is under review. Every step row is hidden,
                        // and the button only runs BackClickListener.
                        ActivationStatus.DocumentationRiemissioneUploadedMnpRejected,
                        ActivationStatus.InboundCancellationRequested -> {
                            tvTitle.text =
                                stringResolver.resolve(R.string.activation_sim_under_review)
                            tvStep1.hide()
                            tvStep1Description.hide()
                            tvStep2.hide()
                            tvStep2Description.hide()
                            tvStep3.hide()
                            tvStep3Description.hide()
                            tvStep4.hide()
                            tvStep4Description.hide()
                            tvSelectOffer.text =
                                stringResolver.resolve(R.string.bottom_sheet_ok_text)
                            tvSelectOffer.setOnClickListener(
                                BackClickListener(
                                    fragment = fragment
                                )
                            )
                        }
                        // Example: msisdn "+393331234567" loses its first "39" to give
                        // "+3331234567", then its "+" to give "3331234567". A null msisdn gives an
                        // empty id. The result of deleteItem goes to router.newChain, and no view
                        // is changed.
                        ActivationStatus.RejectedPsp -> {
                            // Strips the first "39" prefix and any "+" from the number
                            router.newChain(
                                repository.deleteItem(id = order.msisdn?.replaceFirst(
                                    "39", ""
                                )?.replace("+", "").orEmpty()
                                )
                            )
                        }
                        // For this status the screen shows a fixed English toast and then
                        // navigates back.
                        ActivationStatus.NotValid -> {
                            showToast("Unknown order status")
                            router.goBack()
                        }
                    }
                }
            }
        }
    }
}
