package app.common

import androidx.core.os.bundleOf
import app.login.LoginBottomSheetFragment
import app.orders.PendingOrdersFragment

/**
 * A route creator (AppNavigator): 1 builds the login sheet with its state, any other variant the
 * pending orders screen with its list of orders.
 */
class OptionFactory(private val variant: Int, private val value: Any?) : a6.RouteCreator {
    override fun e(obj: Any?): Any = when (variant) {
        1 -> LoginBottomSheetFragment().apply {
            arguments = bundleOf("LoginBottomSheetFragment.arg_state" to value)
        }
        else -> PendingOrdersFragment().apply {
            arguments = bundleOf("PendingOrdersFragment.args_parameters" to value)
        }
    }
}
