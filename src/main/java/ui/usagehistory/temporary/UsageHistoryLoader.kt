/*
 * Builds a paged stream of usage history for one set of parameters and feeds it into the
 * fragment's adapter. load reads the dates and the filter's codes and starts a Pager at page 1,
 * using a factory built from the view model's repository. It maps the pages through
 * MappedUsageHistoryFlow, caches them in viewModelScope, and submits each PagingData to
 * usageHistoryAdapter2.
 */
package ui.usagehistory.temporary

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import api.UsageHistoryPagingSource
import app.usage.UsageHistoryItem
import app.usage.UsageHistoryViewModelFactory
import kotlinx.coroutines.flow.collectLatest

/**
 * By default, PagingConfig makes the initial load three pages, so the first request asks for 60
 * items.
 */
const val USAGE_HISTORY_PAGE_SIZE = 20

class UsageHistoryLoader (
    private val fragment: UsageHistoryTemporaryFragment,
    private val state: UsageHistoryTemporaryViewModel.HistoryParameters
) {

    suspend fun load() {

        val viewModel = fragment.viewModel
        val dateFrom = state.pickedFromDate
        val dateTo = state.pickedToDate
        val filter = state.pickedFilter

        val repository = viewModel.repository
        val box = filter.codes
        val handler = StateObserver(viewModel)

        // first page for the picked period and filter
        val initialKey = UsageHistoryPagingSource.Params(
            dateFrom,
            dateTo,
            box,
            1
        )

        val factory = UsageHistoryViewModelFactory(
            repository,
            handler
        )

        // pages are transformed with the view model, then cached in its scope
        val data = MappedUsageHistoryFlow(
            Pager(
                config = PagingConfig(pageSize = USAGE_HISTORY_PAGE_SIZE),
                initialKey = initialKey,
                pagingSourceFactory = factory
            ).flow,
            viewModel
        ).cachedIn(viewModel.viewModelScope)
        val collector = UsageHistoryCollector(fragment)

        // collectLatest cancels a pending submitData when a newer PagingData arrives, and load
        // suspends until the flow ends or its coroutine is cancelled.
        data.collectLatest(collector::collect)
    }

    class UsageHistoryCollector (
        val fragment: UsageHistoryTemporaryFragment
    ) {
        suspend fun collect(data: PagingData<UsageHistoryItem>) {
            fragment.usageHistoryAdapter2.submitData(data)
        }
    }
}
