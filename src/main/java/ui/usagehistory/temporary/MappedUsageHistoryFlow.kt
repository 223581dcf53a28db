/*
 * Adapts a flow of paged usage-history responses into a flow of paged display items. Each
 * collection of this flow collects the upstream once, wrapping the downstream collector in
 * MappedFlowCollector. That collector forwards every emitted page after mapping its entries with a
 * UsageHistoryItemMapper bound to the shared view model.
 */
package ui.usagehistory.temporary

import androidx.paging.PagingData
import androidx.paging.map
import com.selralin.cylatix.core.models.responses.UsageHistoryResponse
import app.usage.UsageHistoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedUsageHistoryFlow(private val upstream: Flow<PagingData<UsageHistoryResponse.Data>>, private val viewModel: UsageHistoryTemporaryViewModel) :
    Flow<PagingData<UsageHistoryItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<UsageHistoryItem>>) {
        upstream.collect(MappedFlowCollector(collector, viewModel))
    }

    class MappedFlowCollector(
        private val collector: FlowCollector<PagingData<UsageHistoryItem>>,
        private val viewModel: UsageHistoryTemporaryViewModel,
    ) : FlowCollector<PagingData<UsageHistoryResponse.Data>> {
        override suspend fun emit(value: PagingData<UsageHistoryResponse.Data>) {
            collector.emit(
                value.map { item ->
                    UsageHistoryItemMapper(viewModel).map(item)
                },
            )
        }
    }
}
