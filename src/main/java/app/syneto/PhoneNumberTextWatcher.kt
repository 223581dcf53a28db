/*
 * Updates the MSISDN form after every edit. It first clears any server-error state, then hides the
 * inline error. Finally it shows tvNext only when the length is in Constants.validLengths, and
 * tvZalviLia only when the field is empty.
 */
package app.syneto

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.actions.Constants

class PhoneNumberTextWatcher(val owner: EnterMsisdnFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // The tag is set only by the server-error branch of ActivationStateObserver, so a normal
        // edit skips resetForm.
        when (owner.binding!!.tvError.tag != null) {
            true -> owner.resetForm()
            else -> {}
        }
        owner.binding!!.tvError.visibility = View.INVISIBLE
        val text = owner.binding!!.etUsername.text
        val shouldBeDisabled = text.isNotEmpty() && !Constants.validLengths.contains(text.length)
        when {
            shouldBeDisabled -> {
                owner.binding!!.tvNext.visibility = View.INVISIBLE
                owner.binding!!.tvZalviLia.visibility = View.INVISIBLE
            }
            Constants.validLengths.contains(text.length) -> {
                owner.binding!!.tvNext.visibility = View.VISIBLE
                owner.binding!!.tvZalviLia.visibility = View.INVISIBLE
            }
            // Empty text shows tvZalviLia but leaves tvNext as the earlier branches set it, since
            // this branch does not touch it.
            text.isEmpty() -> {
                owner.binding!!.tvZalviLia.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only afterTextChanged reacts to edits; this callback and onTextChanged do nothing.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
