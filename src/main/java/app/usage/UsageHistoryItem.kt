package app.usage

/** The row model the mapper builds is the one the adapter shows. */
typealias UsageHistoryItem = app.usage.viewholder.UsageHistoryViewHolder.UsageHistoryItem
