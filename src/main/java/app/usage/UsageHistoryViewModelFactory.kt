/*
 * A function object that builds a new UsageHistoryPagingSource on each call, passing it the
 * component's repository, the click observer and a no-op response handler.
 */
package app.usage

import api.UsageHistoryPagingSource
import com.selralin.cylatix.core.models.responses.UsageHistoryResponse
import ui.usagehistory.temporary.NoOpResponseHandler
import ui.usagehistory.temporary.StateObserver

class UsageHistoryViewModelFactory(
    private val dependencies: UsageHistoryComponent,
    private val onEventClick: StateObserver
) : () -> UsageHistoryPagingSource {
    private val onResponse: ((UsageHistoryResponse) -> Unit) = NoOpResponseHandler
    override fun invoke(): UsageHistoryPagingSource = UsageHistoryPagingSource(dependencies.repository, onEventClick, onResponse)
}
