package app.flags

import app.login.state.SubscriptionStatus

// The tiles' items under the names the offer details mapping builds them with.
typealias TariffItem = TariffDetailsViewHolder.Item
typealias ExtraItem = ExtraViewHolder.Item
typealias ServiceItem = ServiceViewHolder.Item

/** Whether the option runs: active, or cancelled but still inside its period. */
fun SubscriptionStatus.isReady(): Boolean = this == SubscriptionStatus.Active || this == SubscriptionStatus.Cancelled
