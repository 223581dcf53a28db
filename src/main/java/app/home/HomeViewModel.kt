package app.home

import api.UnoRepository
import app.event.Event
import app.loading.LoadingViewModel
import app.login.state.SubscriptionStatus
import app.tariff.ServiceState
import app.tariff.TariffAction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import balancehistory.BalanceViewHolder
import app.utils.FormatUtils
import app.util.MaskFormatter
import app.util.findActiveOption
import com.selralin.cylatix.core.models.responses.Option
import com.selralin.cylatix.core.models.responses.SubscriptionsResponse
import kotlinx.coroutines.launch

class HomeViewModel(
    val repository: UnoRepository
) : LoadingViewModel() {

    val formatter = ResourceFormatter(settings, dataStore)

    val screenState = MutableLiveData<HomeScreenState>()
    val events = MutableLiveData<Event<RefreshEvent>>()
    val msisdn = MutableLiveData<String>()
    var isSuspended: Boolean

    init {
        isSuspended = repository.isAuthenticated()
        // The msisdn fetch runs in viewModelScope and may finish after the loading state and the
        // subscription fetch below.
        viewModelScope.launch {
            msisdn.postValue(fetchMsisdn())
        }
        // Loading is set before fetchSubscriptions, so observers see it before any result.
        screenState.setValue(HomeScreenState.LoadingScreenState)
        viewModelScope.launch { fetchSubscriptions(false) }
    }

    /** Fetches the subscription again, from the API, with the refresh indicator shown. */
    fun reload() {
        viewModelScope.launch { fetchSubscriptions(true) }
    }

    /** The subscription's main offer, or null when it has none. */
    fun getCurrentOption(data: SubscriptionsResponse.Data): Option? = findActiveOption(data)

    fun getAllOptions(data: SubscriptionsResponse.Data): List<Option>? = data.options

    /** The line's options, tariff and extras, that a debt reminder names (services are left out). */
    fun getOptionList(data: SubscriptionsResponse.Data): List<Option>? = data.options?.filter { it.type == "Option" }

    /** Whether the main offer is suspended. */
    fun isSuspended(data: SubscriptionsResponse.Data): Boolean =
        getCurrentOption(data)?.statusId == SubscriptionStatus.Suspended

    /** The data limit of the main offer and its extras together. */
    fun getTotalData(data: SubscriptionsResponse.Data): Double = data.totalDataLimit

    /** The voice limit, on-net and off-net, of the main offer and its extras together. */
    fun getTotalVoice(data: SubscriptionsResponse.Data): Double = data.totalVoiceLimit + data.totalVoiceOffNetLimit

    fun formatTariffName(name: String): String = FormatUtils.formatTariffName(name)

    private suspend fun fetchMsisdn(): String {
        val email = repository.getEmail()
        val mask = MaskFormatter.create(FormatUtils.maskSlots("+39 __________"))
        mask.x(email.orEmpty())
        return mask.toString()
    }

    /**
     * Holds everything the success screen renders; debt and balance are plain doubles.
     */
    data class SuccessfulStateModel(
        val wallets: List<BalanceViewHolder.Item>,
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
