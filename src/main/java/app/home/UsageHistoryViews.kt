package app.home

import com.selralin.cylatix.databinding.UsageHistoryTemporaryBinding

// The usage history screen's tabs and list under the names its observer reads them by.
internal val UsageHistoryTemporaryBinding.tvAll get() = allFilter
internal val UsageHistoryTemporaryBinding.tvData get() = dataFilter
internal val UsageHistoryTemporaryBinding.tvCalls get() = callsFilter
internal val UsageHistoryTemporaryBinding.tvSms get() = smsFilter
internal val UsageHistoryTemporaryBinding.tvPurchases get() = purchasesFilter
internal val UsageHistoryTemporaryBinding.rvUsageHistory get() = rvHistory
