package common

// The adapter list under the name the wallet adapter uses.
typealias AdapterList<T> = differ.ItemDiffer<T>
