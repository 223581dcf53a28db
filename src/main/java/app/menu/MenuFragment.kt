/*
 * Hosts the menu tab: it binds the layout, renders MenuViewModel's UiState through
 * UiStateObserver, and gives each menu row its own click listener that navigates elsewhere. Each
 * listener and observer gets this fragment and reads its binding, stores and view models only when
 * it fires, so those must be set by then. Touches on the overlay pass through
 * OverlayGestureListener into a GestureDetector. That detector drives MenuFlingListener, which
 * switches tabs through tabNavigator.
 */
package app.menu

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import app.home.ViewStateObserver
import app.loading.BaseFragment
import app.main.MainFragment
import app.main.MainNavigator as TabNavigator
import app.main2.MainViewModel
import com.selralin.cylatix.R
import com.selralin.cylatix.core.utils.autoCleared
import com.selralin.cylatix.databinding.FragmentTabMenuBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ui.usagehistory.temporary.UsageHistoryTemporaryViewModel as HistoryViewModel

class MenuFragment : BaseFragment(R.layout.fragment_tab_menu) {

    var binding by autoCleared<FragmentTabMenuBinding>()
        private set

    // Resolved from the parent fragment's view model store.
    override val viewModel: MenuViewModel by lazy { requireParentFragment().getViewModel<MenuViewModel>() }
    /**
     * Scoped to the activity, so the parameters that UsageHistoryClickListener writes can be read
     * by any screen that uses the same activity view model.
     */
    val historyViewModel: HistoryViewModel by activityViewModel()
    private val indicatorViewModel: MainViewModel by activityViewModel()

    var tabNavigator by autoCleared<TabNavigator>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach, before any view callback. The cast throws ClassCastException unless the
        // parent is a MainFragment.
        tabNavigator = parentFragment as MainFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before observers and listeners are registered, because they all read binding.
        binding = FragmentTabMenuBinding.bind(view)

        viewModel.uiState.observe(viewLifecycleOwner, UiStateObserver(this))
        indicatorViewModel.hasNotifications.observe(viewLifecycleOwner, ViewStateObserver(this, 1))

        binding.tvOffers.setOnClickListener(OffersClickListener(this))

        binding.tvExtrasAndServices.setOnClickListener(ExtrasClickListener(this))

        binding.tvReferAFriendText.setOnClickListener(ReferAFriendClickListener(this))

        binding.vgNotificationCenter.setOnClickListener(NotificationCenterClickListener(this))

        binding.tvUsageHistory.setOnClickListener(UsageHistoryClickListener(this))

        binding.tvSettings.setOnClickListener(SettingsClickListener(this))

        binding.tvSimInfo.setOnClickListener(SimInfoClickListener(this))

        binding.menuTouchOverlay.addOnGestureListener(
            OverlayGestureListener(
                GestureDetector(
                    requireContext(),
                    MenuFlingListener(this)
                )
            )
        )
    }
}
