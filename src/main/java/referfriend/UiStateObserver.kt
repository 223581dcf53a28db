/*
 * Applies each UI state to the screen, setting the generate code card's visibility and the main
 * text.
 */
package referfriend

import androidx.lifecycle.Observer

internal class UiStateObserver(
    private val fragment: ReferFriendFragment
) : Observer<ReferFriendViewModel.UiState> {
    override fun onChanged(uiState: ReferFriendViewModel.UiState) {
        fragment.binding.cvGenerateCode.visibility = uiState.generateCodeVisibility
        fragment.binding.tvText.text = uiState.mainText
    }
}
