/*
 * Loads usage-history records from the repository page by page. Each key is a Params carrying the
 * date range, the xdrType list and a page number. Each load hands failures and full responses to
 * the optional callbacks and only pages forward.
 */
package api

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.NetworkResponse
import com.selralin.cylatix.core.models.responses.UsageHistoryResponse
import java.time.LocalDate

class UsageHistoryPagingSource(
    private val cylaTixRepository: CylaTixRepository,
    private val onResultCallback: ((NetworkResponse.Failure) -> Unit)?,
    private val onResponseCallback: ((UsageHistoryResponse) -> Unit)?
) : PagingSource<UsageHistoryPagingSource.Params, UsageHistoryResponse.Data>() {

    data class Params(
        val fromDate: LocalDate,
        val toDate: LocalDate,
        val xdrType: List<Int>,
        val page: Int
    )

    /**
     * Returns the anchor's page number. prevKey is always null here, so the nextKey branch
     * decides: an anchor page whose nextKey is page 4 refreshes at page 3. A last page has neither
     * key, which gives null.
     */
    override fun getRefreshKey(state: PagingState<Params, UsageHistoryResponse.Data>): Params? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.let { it.copy(page = it.page + 1) }
                ?: anchorPage?.nextKey?.let { it.copy(page = it.page - 1) }
        }
    }

    override suspend fun load(params: LoadParams<Params>): LoadResult<Params, UsageHistoryResponse.Data> {
        try {
            // A load with no key ends in LoadResult.Error, so the caller must supply the first
            // Params.
            val nextKey = params.key ?: throw IllegalStateException()
            val response = cylaTixRepository.getUsageHistory(nextKey.fromDate, nextKey.toDate, nextKey.xdrType, nextKey.page)
                .doOnFailure { onResultCallback?.invoke(it) }
            // On a null result the response callback is skipped.
            val usageHistoryData = response.get() ?: throw IllegalStateException()
            onResponseCallback?.invoke(usageHistoryData)
            // The next key keeps the dates and xdrType and only adds one to the page, for example
            // page 1 becomes page 2. Without hasNext, paging stops.
            return LoadResult.Page(usageHistoryData.data, null, if (usageHistoryData.hasNext) nextKey.copy(page = nextKey.page + 1) else null)
        } catch (ex: Exception) {
            // Any exception becomes an Error that holds a new IllegalStateException.
            return LoadResult.Error(IllegalStateException())
        }
    }
}
