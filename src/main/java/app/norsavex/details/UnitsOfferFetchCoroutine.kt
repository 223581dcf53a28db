package app.norsavex.details

import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.login.state.ProductType
import app.network.NetworkResponse
import com.selralin.cylatix.core.models.responses.ExtrasResponse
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
                        stringProvider = dataStore,
                        parameters = params,
                    ).buildUiState(UnitsOfferDetailsMapper.OfferDetailsState.LoadedState)
                }
            }
            .doOnFailure { result ->

                setIdle()

                // Loading is cleared before the failure is handled.
                handleResult(result)
            }
    }
}

/**
 * Fetches the add-ons the units screen can offer: the extras data, or the failure as an exception,
 * so the caller folds one into the loaded state and the other into the empty one.
 */
internal class UnitsOfferFetchCoroutine {

    suspend operator fun invoke(type: ProductType, repository: UnoRepository): Result<ExtrasResponse.Data?> =
        when (val response = repository.getExtras()) {
            is NetworkResponse.Success -> Result.success(response.data.data)
            is NetworkResponse.Failure -> Result.failure(IllegalStateException("Extras of $type not loaded: $response"))
        }
}
