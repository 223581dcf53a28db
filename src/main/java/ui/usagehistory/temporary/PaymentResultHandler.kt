/*
 * Applies a date picker result to the history parameters, acting only on a Loaded result. A
 * DateRange sets pickedFromDate and pickedToDate to its two ends, and a SingleDate sets both to
 * the same day. Each update is a copy of the parameters captured at construction, published to the
 * view model.
 */
package ui.usagehistory.temporary

import app.activation2.DateSelection
import app.bottomsheet.ActivationState
import app.datepicker.DatePickerDialog

class PaymentResultHandler(
    private val fragment: UsageHistoryTemporaryFragment,
    private val state: UsageHistoryTemporaryViewModel.HistoryParameters
) : (DatePickerDialog, ActivationState) -> Unit {

    override fun invoke(id: DatePickerDialog, result: ActivationState) {
        if (result is ActivationState.Loaded) {
            when (val data = result.data) {
                is DateSelection.DateRange -> {
                    fragment.viewModel.historyParameters.value =
                        state.copy(
                            pickedFromDate = data.startDate,
                            pickedToDate = data.endDate
                        )
                }
                is DateSelection.SingleDate -> {
                    // For example, picking only day D gives the range D to D.
                    val date = data.date
                    fragment.viewModel.historyParameters.value =
                        state.copy(
                            pickedFromDate = date,
                            pickedToDate = date
                        )
                }
                DateSelection.Unset -> {
                    // no date picked, parameters stay as they are
                }
            }
        }
    }
}
