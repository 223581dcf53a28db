/*
 * Switches tv39's vertical constraint from a focus flag: true clears topToBottom, and false pins
 * tv39 below tvText.
 */
package app.syneto

import androidx.constraintlayout.widget.ConstraintLayout
import com.selralin.cylatix.R

class TextLayoutConstraintAction(val owner: EnterMsisdnFragment) :
        Function1<Boolean, Unit> {

    /**
     * Every focus change rewrites topToBottom, so both states are restored symmetrically.
     */
    override fun invoke(hasFocus: Boolean) {
        when (hasFocus) {
            true -> {
                val layoutParams =
                        owner.binding!!.tv39.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                // Assigning layoutParams back makes the view request a new layout; changing the
                // fields alone would not be applied on screen.
                owner.binding!!.tv39.layoutParams = layoutParams
            }
            else -> {
                val layoutParams =
                        owner.binding!!.tv39.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = R.id.tvText
                owner.binding!!.tv39.layoutParams = layoutParams
            }
        }
    }
}
