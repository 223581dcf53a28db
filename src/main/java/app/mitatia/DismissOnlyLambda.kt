/*
 * Shared dialog button handler that only dismisses the dialog it receives.
 */
package app.mitatia

import androidx.fragment.app.DialogFragment

object DismissOnlyLambda : (DialogFragment) -> Unit {

    override fun invoke(dialogFragment: DialogFragment) {
        dialogFragment.dismiss()
    }

}
