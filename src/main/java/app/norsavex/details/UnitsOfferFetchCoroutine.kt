package app.norsavex.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun UnitsOfferDetailsViewModel.fetch() {

    viewModelScope.launch {

        setLoading(false, false)

        repository.getExtras()
            .doOnSuccess { details ->

                setIdle()

                // A success with null data only clears loading; uiState keeps its previous value.
                details.data?.let { data ->

                    uiState.value = UnitsOfferDetailsMapper(
                        extras = data,
                        stringProvider = stringProvider,
                        isLogged = isLogged,
                    ).buildUiState(OfferDetailsState.LoadedState)
                }
            }
            .doOnFailure { result ->

                setIdle()

                // Loading is cleared before the failure is handled.
                handleResult(result)
            }
    }
}
