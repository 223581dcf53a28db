/*
 * Toggles the bottom constraint of the etAmount field: when the flag is true it clears the link so
 * the field is no longer held above tvText, and when it is false it constrains the field's bottom
 * to the top of tvText again.
 */
package app.topup.entertopup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.selralin.cylatix.R
import kotlin.jvm.functions.Function1

/** Снимает нижнюю привязку etAmount или привязывает его над tvText */
class AmountLayoutLambda(
    private val vm: EnterTopUpAmountFragment
) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        if (visible) {
            vm.requireView().findViewById<android.view.View>(R.id.etAmount).updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToTop = android.view.View.NO_ID
            }
        } else {
            vm.requireView().findViewById<android.view.View>(R.id.etAmount).updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToTop = R.id.tvText
            }
        }
    }
}
