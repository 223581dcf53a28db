package util

/**
 * A mutable map created empty; kind tells holders apart and changes nothing else.
 */
class MapHolder(val kind: Int) {
    val map: MutableMap<Any?, Any?> = HashMap()
}
