package app.loading

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes

abstract class BaseFragment(@LayoutRes contentLayoutId: Int): InjectedFragment(contentLayoutId) {

    abstract fun getViewModel(): LoadingViewModel

    /**
     * Observers use viewLifecycleOwner, so they detach with the view and are added again when it
     * is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getViewModel().loadingState.observe(viewLifecycleOwner, LoadingStateObserver(this))
        getViewModel().messageState.observe(viewLifecycleOwner, MessageObserver(this))
        getViewModel().resultState.observe(viewLifecycleOwner, ResultObserver(this))
    }
}
