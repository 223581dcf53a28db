/*
 * Holds an offers screen's state in two LiveData values, one for the offer list and one for single
 * screen events. Creating the model starts a fetch in viewModelScope. checkDebtState and
 * activateOffer each launch an extension coroutine there that posts to screenState. toOfferItem
 * maps repository options into list rows and flags best deals against two thresholds.
 */
package ui.availableoffers

import app.event.Event
import app.livedata.postEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.loading.LoadingViewModel
import app.network.NetworkResponse
import app.offers.OfferViewHolder
import app.offers.OfferItem
import com.selralin.cylatix.core.models.responses.Option
import kotlinx.coroutines.launch

class AvailableOffersViewModel(val repository: UnoRepository) : LoadingViewModel() {

    sealed class OffersViewState {
        data class OffersState(val offersEntries: List<Any>) : OffersViewState()
        data class EmptyOptionsState(val noticeText: CharSequence) : OffersViewState()
    }

    sealed class ScreenState {
        data class DefaultErrorScreen(val withNavigation: Boolean) : ScreenState()
        data class NetworkErrorScreen(val withNavigation: Boolean) : ScreenState()
        data class ProcessingDebtErrorScreen(val nextPayment: Double, val balance: Double) : ScreenState()
        object ActivationSuccessScreen : ScreenState()
        object ActivationFailedScreen : ScreenState()
        data class ShowActivationDialog(val monthlyPrice: Double, val activationCost: Double, val optionId: Int) :
                ScreenState()
    }

    companion object {
        /**
         * Only a NoResponse failure gives NetworkErrorScreen; every other failure gives
         * DefaultErrorScreen, and withNavigation passes through unchanged.
         */
        fun emitErrorScreen(viewModel: AvailableOffersViewModel, exception: NetworkResponse.Failure, withNavigation: Boolean) {
            if (exception is NetworkResponse.Failure.NoResponse) {
                viewModel.screenState.postEvent(ScreenState.NetworkErrorScreen(withNavigation))
            } else viewModel.screenState.postEvent(ScreenState.DefaultErrorScreen(withNavigation))
        }

        /**
         * Only the leading digits are read: "12abc" gives 12, while "abc12" gives null, as does a
         * digit run too large for Int.
         */
        fun parseLeadingInteger(input: String): Int? = input.takeWhile(Char::isDigit).toIntOrNull()
    }

    val offersState = MutableLiveData<OffersViewState>()
    val screenState = MutableLiveData<Event<ScreenState>>()

    /**
     * A null threshold turns the matching best-deal flag off in toOfferItem.
     */
    var dataThreshold: Long? = null
    var voiceOffNetThreshold: Long? = null
    /**
     * Starts null, which ActivateOfferCoroutine handles like any non-zero mode.
     */
    var activationMode: Int? = null

    init {
        viewModelScope.launch {
            fetch()
        }
    }

    fun checkDebtState(monthlyPrice: Double, activationCost: Double, optionId: Int) {
        viewModelScope.launch { CheckDebtStateCoroutine(monthlyPrice, activationCost, optionId) }
    }

    fun activateOffer(optionId: Int) {
        viewModelScope.launch { ActivateOfferCoroutine(optionId) }
    }

    fun toOfferItem(option: Option): OfferViewHolder.Item = OfferViewHolder.OfferItem(
        id = option.id,
        name = formatName(option.name).trim().toString(),
        monthlyPrice = option.monthlyPrice,
        activationPrice = option.activationPrice,
        smsLimit = option.smsLimit,
        dataLimit = option.dataLimit,
        voiceAdditionalLimit = option.voiceAdditionalLimit,
        voiceOffNetLimit = option.voiceOffNetLimit,
        isBestDataDeal = dataThreshold?.let { option.dataLimit >= it } == true,
        isBestOffNetDeal = voiceOffNetThreshold?.let { option.voiceOffNetLimit >= it } == true
    )
}
