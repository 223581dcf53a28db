/*
 * Sends a voucher payment on viewModelScope and reports the outcome as one-shot UiEvent values on
 * uiEvents, which the fragment's observer turns into field styling or dialogs.
 */
package app.topup.voucher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.AppRepository
import app.loading.LoadingViewModel
import app.network.Idle
import app.network.NetworkResponse
import app.event.Event
import kotlinx.coroutines.launch
import app.livedata.emit

class EnterVoucherViewModel(
    private val voucherRepository: AppRepository
) : LoadingViewModel() {

    val uiEvents = MutableLiveData<Event<UiEvent>>()

    fun payWithVoucher(voucher: String) {
        viewModelScope.launch {
            // Loading starts before the request; both result branches call setIdle before
            // emitting, so the loading state ends whichever way the payment goes.
            setLoading(true, false)
            voucherRepository.pay(voucher).doOnSuccess {
                setIdle()
                uiEvents.emit(Event(UiEvent.Success))
            }.doOnFailure { error ->
                setIdle()
                // Idle maps to VoucherError and NoResponse maps to NetworkError. RequestError,
                // ServerError and any other failure all map to UnexpectedError.
                when (error) {
                    is Idle -> {
                        uiEvents.emit(Event(UiEvent.VoucherError))
                    }
                    is NetworkResponse.Failure.NoResponse -> {
                        uiEvents.emit(Event(UiEvent.NetworkError))
                    }
                    is NetworkResponse.Failure.RequestError,
                    is NetworkResponse.Failure.ServerError -> {
                        uiEvents.emit(Event(UiEvent.UnexpectedError))
                    }
                    else -> {
                        uiEvents.emit(Event(UiEvent.UnexpectedError))
                    }
                }
            }
        }
    }

    /**
     * Sealed, so the observer's when must handle these four cases.
     */
    sealed class UiEvent {
        object VoucherError : UiEvent()
        object NetworkError : UiEvent()
        object UnexpectedError : UiEvent()
        object Success : UiEvent()
    }

}
