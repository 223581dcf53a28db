package app.topup.entertopup

import androidx.fragment.app.DialogFragment

/** Кнопка OK в ошибочном диалоге → dismiss */
object DismissDialogLambda : Function1<DialogFragment, Unit> {
    /**
     * Stateless, so one shared instance serves every dialog's OK button.
     */
    override fun invoke(it: DialogFragment) {
        it.dismiss()
    }
}
