package app.home

import api.UnoRepository
import app.event.Event
import app.loading.LoadingViewModel
import app.tariff.ServiceState
import app.tariff.TariffAction
import androidx.lifecycle.t_2
import androidx.lifecycle.viewModelScope
import balancehistory.BalanceViewHolder
import app.utils.FormatUtils
import kotlinx.coroutines.launch

class HomeViewModel(
    val repository: UnoRepository
) : LoadingViewModel() {

    val formatter = ResourceFormatter(settings, dataStore)

    val screenState = t_2<HomeScreenState>()
    val events = t_2<Event<RefreshEvent>>()
    val msisdn = t_2<String>()
    var isSuspended: Boolean

    init {
        isSuspended = repository.isAuthenticated()
        // The msisdn fetch runs in viewModelScope and may finish after the loading state and the
        // subscription fetch below.
        viewModelScope.launch {
            msisdn.j(fetchMsisdn())
        }
        // Loading is set before fetchSubscriptions, so observers see it before any result.
        screenState.k(HomeScreenState.LoadingScreenState)
        fetchSubscriptions(false)
    }

    private suspend fun fetchMsisdn(): String {
        val email = repository.getEmail()
        val mask = ne.a_2.a(FormatUtils.maskSlots("+39 __________"))
        mask.x(email.orEmpty())
        return mask.toString()
    }

    /**
     * Holds everything the success screen renders; debt and balance are plain doubles.
     */
    data class SuccessfulStateModel(
        val wallets: List<BalanceViewHolder.BalanceItem>,
        val msisdnIsSuspended: Boolean,
        val reminderState: ServiceState,
        val tariffItem: TariffAction,
        val tariffItemNoticeText: CharSequence,
        val debt: Double,
        val balance: Double
    )

    /**
     * Observers must handle all three states; Success carries the full model.
     */
    sealed class HomeScreenState {
        object IdleScreenState : HomeScreenState()
        object LoadingScreenState : HomeScreenState()
        data class SuccessScreenState(val successfulStateModel: SuccessfulStateModel) : HomeScreenState()
    }

    sealed class RefreshEvent {
        data class IsRefreshing(val isRefreshing: Boolean, val withAnimation: Boolean) : RefreshEvent()
    }

}
