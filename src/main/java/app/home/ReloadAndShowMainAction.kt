/*
 * Reloads the home subscription data, then asks the hosting activity to refresh; the fragment must
 * be attached to a MainActivity for the cast to succeed.
 */
package app.home

import com.selralin.cylatix.ui.activity.MainActivity

class ReloadAndShowMainAction(val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.reload()
        (fragment.activity as MainActivity).refreshData()
    }
}
