package app.list

// The adapter list under the name the offer tiles' adapters use.
typealias AsyncListDiffer<T> = differ.ItemDiffer<T>
