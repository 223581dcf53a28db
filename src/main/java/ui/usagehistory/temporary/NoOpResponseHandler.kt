/*
 * Holds a response handler that accepts a usage-history response and does nothing.
 */
package ui.usagehistory.temporary

import com.selralin.cylatix.core.models.responses.UsageHistoryResponse

val NoOpResponseHandler = { _: UsageHistoryResponse -> }
