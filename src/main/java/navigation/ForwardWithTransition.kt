/*
 * Stateless navigation command: any two instances are equal, and its text form reports no screen
 * and zero animations.
 */
package navigation

import app.navigation.NavigationCommand

class ForwardWithTransition : NavigationCommand {
    override fun hashCode(): Int {
        return throw NullPointerException()
    }

    override fun equals(other: Any?): Boolean {
        return other is ForwardWithTransition
    }

    override fun toString(): String =
        "ForwardWithTransition(screen=null, enter=0, exit=0, popEnter=0, popExit=0)"
}
