/*
 * Navigation command that carries a required screen to move forward to.
 */
package app.navigation

data class Forward(val screen: Screen) : NavigationCommand
