package app.subscription

/**
 * toString returns the raw value, so string templates yield the text itself rather than the data
 * class form "StringValue(value=...)".
 */
data class StringValue(override val value: String) : Subscription {
    override fun toString(): String = value
}
