/*
 * Orders comparables by natural order, and reversed() returns the descending singleton instead of
 * a wrapper.
 */
package app.sort

object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
