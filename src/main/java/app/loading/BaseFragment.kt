/*
 * Ties a subclass's view model to the loader, toast and result observers once the view exists.
 */
package app.loading

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes

abstract class BaseFragment(@LayoutRes contentLayoutId: Int): InjectedFragment(contentLayoutId) {

    abstract val viewModel: LoadingViewModel

    /**
     * Uses viewLifecycleOwner, so the observers stop when the view is destroyed rather than the
     * fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.loadingState.observe(viewLifecycleOwner, LoadingStateObserver(this))
        viewModel.messageState.observe(viewLifecycleOwner, MessageObserver(this))
        viewModel.resultState.observe(viewLifecycleOwner, ResultObserver(this))
    }
}
