/*
 * Navigation command that carries a screen to go back to, or null.
 */
package app.navigation

data class BackTo(val screen: Screen?) : NavigationCommand
