/*
 * Runs the request behind an offer confirmation, then posts one ScreenState event:
 * ActivationSuccessScreen on success, ActivationFailedScreen on an OperationFailure, or otherwise
 * a network or default error screen without navigation.
 */
package ui.availableoffers

import app.livedata.postEvent
import app.network.OperationFailure
import ui.availableoffers.AvailableOffersViewModel.ScreenState

suspend fun AvailableOffersViewModel.ActivateOfferCoroutine(id: Int) {
    this.setLoading(true, true)

    when (this.activationMode) {
        // Mode 0 calls removeOption; any other value, null included, calls deactivateOptionById.
        0 -> this.repository.removeOption(id)
        else -> this.repository.deactivateOptionById(id)
    }.doOnSuccess { _ ->
        setIdle()
        screenState.postEvent(ScreenState.ActivationSuccessScreen)
    }.doOnFailure { exception ->
        setIdle()

        when(exception) {
            is OperationFailure -> screenState.postEvent(ScreenState.ActivationFailedScreen)
            else -> AvailableOffersViewModel.emitErrorScreen(this@ActivateOfferCoroutine, exception, false)
        }
    }
}
