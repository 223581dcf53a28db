/*
 * Receives navigation commands in batches, in the order they are given.
 */
package app.navigation

interface Navigator {
    fun navigate(commands: Array<out NavigationCommand>)
}
