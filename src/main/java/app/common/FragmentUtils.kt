package app.common

/** List builders the enums call under these names. */
object FragmentUtils {
    @JvmStatic
    fun <T> listOfSingle(element: T): List<T> = listOf(element)

    @JvmStatic
    fun <T> listOfArray(elements: Array<out T>): List<T> = elements.toList()
}
