/*
 * Dialog callback that dismisses the dialog, hands the state's order to the fragment's
 * handleOrder, and then calls finish on sessionStore.
 */
package app.zalvilia

import androidx.fragment.app.DialogFragment

internal class DialogDismissAndHandleOrderCallback(

    private val fragment: ZalviLiaInfoFragment,
    private val state: ZalviLiaInfoViewModel.UiState,
) : Function1<DialogFragment,Unit> {

    override fun invoke(dialog: DialogFragment) {

        dialog.dismiss()
        fragment.handleOrder(state.order)

        fragment.sessionStore.finish()
    }
}
