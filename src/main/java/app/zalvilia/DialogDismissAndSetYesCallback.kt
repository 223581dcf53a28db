/*
 * Dialog callback that dismisses the dialog, then passes biometricStore's default action to
 * sessionStore.navigateBack instead of posting it.
 */
package app.zalvilia

import androidx.fragment.app.DialogFragment

internal class DialogDismissAndSetYesCallback(

    private val fragment: ZalviLiaInfoFragment,
) : Function1<DialogFragment,Unit> {

    override fun invoke(dialog: DialogFragment) {

        dialog.dismiss()
        fragment.sessionStore.navigateBack(fragment.biometricStore.defaultAction(null))
    }
}
