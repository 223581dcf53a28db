/*
 * Shows the usage history for the period and filter held in the activity-scoped view model. After
 * the view is bound, it wires the back and reload clicks and sizes the status-bar spacer in both
 * motion states. It then attaches a paging adapter with a load-state header and reacts to
 * parameter changes and one-shot error events.
 */
package ui.usagehistory.temporary

import android.os.Bundle
import android.view.View
import app.extensions.statusBarHeight
import app.home.ViewStateObserver
import app.loading.BaseFragment
import app.login.state.UsageCategory
import com.selralin.cylatix.R
import com.selralin.cylatix.core.utils.autoCleared
import app.usage.UsageHistoryAdapter
import app.usage.UsageLoadStateAdapter
import com.selralin.cylatix.databinding.UsageHistoryTemporaryBinding
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class UsageHistoryTemporaryFragment : BaseFragment(R.layout.fragment_usage_history_temporary) {
    private var _binding: UsageHistoryTemporaryBinding? = null
    /**
     * Throws if read before onViewCreated binds the view.
     */
    val binding get() = _binding!!
    var navigator: Job? = null
    // Shared with the menu, which sets the period before it opens this screen.
    override val viewModel: UsageHistoryTemporaryViewModel by activityViewModel()
    private var usageHistoryAdapter: UsageHistoryAdapter by autoCleared()
    val usageHistoryAdapter2: UsageHistoryAdapter get() = usageHistoryAdapter
    /**
     * Motion progress is kept across view recreation: onStop saves it and onViewCreated restores
     * it before any observers run.
     */
    private var savedProgress = 0f
    val bottomSpacing = dimensionResolver.getDimensionPixels(R.dimen._54sdp)

    override fun onStop() {
        super.onStop()
        savedProgress = binding.root.progress
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        _binding = UsageHistoryTemporaryBinding.bind(view)
        binding.root.progress = savedProgress
        // Any filter other than All switches the subtitle text; All shows the add-filters text.
        viewModel.historyParameters.observe(viewLifecycleOwner) {
            binding.tvSubtitle.text =
                if (it.pickedFilter != UsageCategory.All) getString(R.string.history_update_filters_ing_tomorrow_text) else getString(R.string.history_add_filters_text)
        }
        viewModel.events.observe(viewLifecycleOwner, ErrorDialogObserver(this))
        binding.vgBack.setOnClickListener(ActionClickListener(this))
        binding.tvSubtitle.setOnClickListener(ReloadClickListener(this))
        // Both the start and end constraint sets get the status-bar height, so the spacer keeps
        // the same size throughout the transition.
        binding.root.getConstraintSet(R.id.start).getConstraint(R.id.vStatusBar).run {
            layout.mHeight = requireContext().statusBarHeight()
        }
        binding.root.getConstraintSet(R.id.end).getConstraint(R.id.vStatusBar).run {
            layout.mHeight = requireContext().statusBarHeight()
        }
        // A new adapter is made on each view creation, and the header adapter shows its load state
        // above the list.
        usageHistoryAdapter = UsageHistoryAdapter()
        val headerAdapter = UsageLoadStateAdapter(usageHistoryAdapter)
        binding.rvHistory.adapter = usageHistoryAdapter.withLoadStateHeader(headerAdapter)
        // Selects the filter tab, fills the calendar button and loads the history for each new period or filter.
        viewModel.historyParameters.observe(viewLifecycleOwner, ViewStateObserver(this, 2))
    }
}
