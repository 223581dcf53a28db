/*
 * Holds the state shared by the usage-history screen: the repository wrapper, the chosen period
 * and filter, and one-shot completion or failure events.
 */
package ui.usagehistory.temporary

import androidx.lifecycle.MutableLiveData
import api.UnoRepository
import app.loading.LoadingViewModel
import app.login.state.UsageCategory
import app.event.Event
import app.usage.UsageHistoryComponent
import java.time.LocalDate

class UsageHistoryTemporaryViewModel(
    unoRepository: UnoRepository,
) : LoadingViewModel() {
    val repository = UsageHistoryComponent(unoRepository)
    val historyParameters = MutableLiveData<HistoryParameters>()
    val events =
        MutableLiveData<Event<ViewEvent>>()

    /**
     * Fields are var, but observers see changes only when a new value is set on historyParameters.
     */
    data class HistoryParameters(
        var pickedFromDate: LocalDate,
        var pickedToDate: LocalDate,
        var pickedFilter: UsageCategory,
    )

    sealed class ViewEvent {
        object Completed : ViewEvent()

        object Failed : ViewEvent()

    }

    init {
        // The default period is 14 days including today, with no category filter.
        val pickedFromDate = LocalDate.now().minusDays(13)
        val pickedToDate = LocalDate.now()
        val pickedFilter = UsageCategory.All
        historyParameters.value = HistoryParameters(pickedFromDate, pickedToDate, pickedFilter)
    }

}
