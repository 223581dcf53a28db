/*
 * Runs authRepository.logout() in viewModelScope, so logout() returns at once and the work stops
 * if the view model is cleared.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import api.AuthRepository
import app.loading.LoadingViewModel
import kotlinx.coroutines.launch

class SettingsViewModel(val authRepository: AuthRepository) : LoadingViewModel() {

    fun logout() {
        viewModelScope.launch {
            authRepository.logout()
        }
    }
}
