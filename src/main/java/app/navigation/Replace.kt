/*
 * Navigation command that carries a required screen for a replace step.
 */
package app.navigation

data class Replace(val screen: Screen) : NavigationCommand
