package app.telrorex

import androidx.fragment.app.DialogFragment

/**
 * Dialog button action: dismisses the dialog, then requests the number list again.
 */
internal class ReloadDialogLambda2(private val fragment: TelroRexSelectFragment) :
    Function1<DialogFragment, Unit> {
  override operator fun invoke(dialog: DialogFragment): Unit {
    dialog.dismiss()
    fragment.loadMsisdns()
  }
}
