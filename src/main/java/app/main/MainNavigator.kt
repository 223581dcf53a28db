/*
 * Lets callers show the home tab without depending on MainFragment.
 */
package app.main

interface MainNavigator {

    fun showHomeTab(animate: Boolean)
}
