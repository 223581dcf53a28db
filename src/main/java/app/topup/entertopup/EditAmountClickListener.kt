/*
 * Click handler that hides the etAmount keyboard and navigates back, ignoring clicks that come
 * within 750 ms of the last accepted one.
 */
package app.topup.entertopup

class EditAmountClickListener(
    private val vm: EnterTopUpAmountFragment
) : android.view.View.OnClickListener {
    private var lastClickTimestamp = 0L
    override fun onClick(v: android.view.View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTimestamp > 750L) {
            lastClickTimestamp = now
            vm.binding.etAmount.hideKeyboard(true)
            vm.router.pushBack()
        }
    }
}
