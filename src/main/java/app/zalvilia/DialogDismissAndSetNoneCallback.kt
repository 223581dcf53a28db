/*
 * Dialog callback that dismisses the dialog and posts biometricStore's default action to
 * sessionStore, the same step BackClickListener takes.
 */
package app.zalvilia

import androidx.fragment.app.DialogFragment

internal class DialogDismissAndSetNoneCallback(

    private val fragment: ZalviLiaInfoFragment,
) : Function1<DialogFragment,Unit> {

    override fun invoke(dialog: DialogFragment) {

        dialog.dismiss()
        fragment.sessionStore.post(fragment.biometricStore.defaultAction(null))
    }
}
