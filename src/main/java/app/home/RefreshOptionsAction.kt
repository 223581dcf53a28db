/*
 * Action that navigates the fragment back to its last recorded horizontal and vertical scroll
 * position.
 */
package app.home

class RefreshOptionsAction(val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigator.navigate(fragment.actions.scrollTo(fragment.lastScrollX, fragment.lastScrollY))
    }
}
