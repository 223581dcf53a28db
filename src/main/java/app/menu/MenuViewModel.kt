/*
 * Loads two flags from the repository once, when the view model is created, and publishes them
 * together as one UiState.
 */
package app.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.loading.LoadingViewModel
import kotlinx.coroutines.launch

class MenuViewModel(private val repository: UnoRepository) : LoadingViewModel() {

    data class UiState(
        val referralStatusEnabled: Boolean,
        val hasMainOption: Boolean,
    )

    val uiState = MutableLiveData<UiState>()

    init {
        viewModelScope.launch {
            val numberOfReferrals = repository.referralCount()
            // A null or any nonzero count gives true, and only exactly 0 gives false. For example,
            // 3 gives true and 0 gives false.
            val hasMainOption = numberOfReferrals == null || numberOfReferrals != 0

            val biometricStatus = repository.biometricCredentialStatus()
            uiState.value = UiState(biometricStatus, hasMainOption)
        }
    }

}
