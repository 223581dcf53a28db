/*
 * On click, resets the form only when tvError carries the server-error tag, with the same 750 ms
 * debounce as the other listeners.
 */
package app.syneto

import android.view.View

class ResetErrorClickListener(val owner: EnterMsisdnFragment) : View.OnClickListener {
    var lastClickTime = 0L

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime = currentClickTime - lastClickTime
        if (elapsedTime > 750) {
            lastClickTime = currentClickTime
            if (owner.binding!!.tvError.tag != null) {
                owner.resetForm()
            }
        }
    }
}
