/*
 * Hosts the notification center screen. It binds the view, attaches a notifications adapter,
 * routes the back button through a debounced listener, and hands its view model's uiState and
 * events to two observer classes. Those observers read binding, adapter and paymentViewModel back
 * from this fragment, so all three must be reachable once observation starts.
 */
package notificationcenter

import android.os.Bundle
import android.view.View
import app.loading.BaseFragment
import app.main2.MainViewModel
import app.ui.notifications.NotificationAdapter as NotificationsAdapter
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentNotificationCenterBinding
import com.selralin.cylatix.core.utils.autoCleared
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class NotificationCenterFragment : BaseFragment(R.layout.fragment_notification_center) {

    // Resolved from this fragment's view model store
    @OptIn(KoinInternalApi::class)
    override val viewModel: NotificationCenterViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(NotificationCenterViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }

    var binding: FragmentNotificationCenterBinding by autoCleared()
    var adapter: NotificationsAdapter by autoCleared()

    // Shared with the hosting screen's view model store
    @OptIn(KoinInternalApi::class)
    val paymentViewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Other fragments that resolve MainViewModel from the same activity get this same
        // instance. The unsynchronized lazy assumes it is only read on the main thread.
        resolveViewModel(MainViewModel::class, requireActivity().viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding and adapter are set before the observers below are registered, because the
        // observers read both.
        binding = FragmentNotificationCenterBinding.bind(view)
        adapter = NotificationsAdapter()
        binding.recyclerView.adapter = adapter
        binding.vgBackButton.setOnClickListener(DebouncedClickListener(this))

        viewModel.uiState.observe(viewLifecycleOwner, NotificationStateObserver(this))
        viewModel.events.observe(viewLifecycleOwner, PaymentStateObserver(this))
    }
}
