package app.common

/** The list helpers the usage categories build their codes with. */
object FragmentUtils {
    fun <T> listOfSingle(element: T): List<T> = listOf(element)

    fun <T> listOfArray(elements: Array<T>): List<T> = elements.toList()
}
