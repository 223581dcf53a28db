/*
 * Models a load as the shared Loading instance or Loaded, which wraps a DateSelection.
 */
package app.bottomsheet

import app.activation2.DateSelection

sealed class ActivationState {
    class Loading : ActivationState() {
        companion object {
            val instance = ActivationState.Loading()
        }
    }

    class Loaded(val data: DateSelection) : ActivationState()
}
