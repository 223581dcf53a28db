package common

import androidx.core.view.updatePadding
import kotlin.jvm.internal.Ref
import ui.usagehistory.temporary.UsageHistoryTemporaryFragment

/**
 * Work posted to a view's queue; index says which. 4: the usage history list takes the bottom
 * padding held in value, unless value is Int.MAX_VALUE (keep the padding it has).
 */
class IndexedRunnable(
    private val target: Any,
    private val index: Int,
    private val value: Ref.IntRef,
) : Runnable {
    override fun run() {
        if (index == 4) {
            val fragment = target as UsageHistoryTemporaryFragment
            // The view may be gone by the time the queue runs this.
            if (fragment.view == null || value.element == Int.MAX_VALUE) return
            fragment.binding.rvHistory.updatePadding(bottom = value.element)
        }
    }
}
