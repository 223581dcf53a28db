package app.recycler

// The adapter list under the name the store's adapter uses.
typealias ItemDiffer<T> = differ.ItemDiffer<T>
