/*
 * Carries out batches of navigation commands against one activity, through its fragment manager or
 * by starting and finishing activities. Each navigate call flushes pending transactions, rebuilds
 * backStackNames from the manager's entries, then runs the commands in order. Fragments go into
 * one container, tagged and back-stack-named by screen key. The list is edited as each command
 * runs, so later commands in a batch see entries whose transactions have not executed yet.
 */
package navigation

import android.content.ActivityNotFoundException
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.navigation.BackCommand
import app.navigation.BackToCommand
import app.navigation.ForwardCommand
import app.navigation.NavigationCommand
import app.navigation.Navigator
import app.navigation.ReplaceCommand
import com.selralin.cylatix.R
import screens.ActivityScreen
import screens.FragmentScreen

class FragmentNavigator(val activity: FragmentActivity) : Navigator {

    val fragmentManager = activity.supportFragmentManager
    val containerId: Int = R.id.nav_host_container_main
    /**
     * Back-stack entry names, bottom first; every push or pop done here also edits this list so it
     * keeps matching the manager.
     */
    val backStackNames = ArrayList<String>()
    val fragmentFactory = activity.supportFragmentManager.fragmentFactory

    override fun navigate(commands: Array<out NavigationCommand>) {

        // Runs transactions committed earlier, so the entry count read next includes them.
        fragmentManager.executePendingTransactions()

        backStackNames.clear()
        for (i in 0 until fragmentManager.backStackEntryCount) {
            // The !! needs every entry to have a name; commitFragment names its entries with the
            // screen key.
            backStackNames.add(fragmentManager.getBackStackEntryAt(i).name!!)
        }

        for (command in commands) {
            try {
                // An exception from any command propagates, and the remaining commands of the
                // batch are not run.
                executeCommand(command)
            } catch (e: java.lang.RuntimeException) {
                throw e
            }
        }

    }

    fun executeCommand(command: NavigationCommand) {

        when (command) {

            // DIALOG CLOSED
            is CloseDialog -> {

                // Find the fragment (will be null if doesn't exist)
                val fragment = fragmentManager.findFragmentByTag(command.screen.key)
                if (fragment is DialogFragment) (fragment as DialogFragment).dismiss()
            }

            // SHOW DIALOG
            is ShowDialog -> {
                // The dialog is tagged with the screen key, which CloseDialog uses to find it;
                // showing it adds no name to backStackNames.
                command.screen.create(fragmentFactory).show(fragmentManager, command.screen.key)
            }

            // This command carries no screen to show
            is ForwardWithTransition -> {
                throw NullPointerException()
            }
            // FORWARD
            is ForwardCommand -> {
                // A screen that is neither an activity screen nor a fragment screen is ignored.
                when (val screen = command.screen) {
                    is ActivityScreen -> {
                        val activityIntent = screen.createIntent()
                        try {
                            // A missing handler for the intent is swallowed, so the rest of the
                            // batch still runs.
                            activity.startActivity(activityIntent, screen.options())
                        } catch (e: ActivityNotFoundException) {
                            // Ignored when no activity handles the intent
                        }
                    }

                    is FragmentScreen -> {
                        navigateTo(screen, true)
                    }
                }
            }


            is ReplaceCommand -> {

                val screen = command.screen

                when (screen) {

                    is ActivityScreen -> {
                        val activityIntent = screen.createIntent()
                        try {
                            activity.startActivity(activityIntent, screen.options())
                        } catch (e: ActivityNotFoundException) {
                            // Ignored when no activity handles the intent
                        }
                        // The current activity is finished even when the intent found no activity.
                        activity.finish()
                    }

                    is FragmentScreen -> {
                        // Keeps the stack depth: with names [A, B], B is popped and C pushed,
                        // giving [A, C]. The pop and the commit are queued and run in that order.
                        if (backStackNames.isNotEmpty()) {
                            fragmentManager.popBackStack(null, 0)
                            backStackNames.removeAt(backStackNames.size - 1)
                            navigateTo(screen, true)
                        } else {
                            // With an empty stack the fragment is committed without a back-stack
                            // entry, so a later BackCommand finishes the activity instead of
                            // popping it.
                            navigateTo(screen, false)
                        }
                    }
                }
            }

            // BackToCommand
            is BackToCommand -> {
                val screen = command.screen

                if (screen != null) {
                    val index = backStackNames.indexOf(screen.key)

                    val id: String

                    // Example: names [A, B, C] with key B gives index 1. Entries above B are
                    // popped and B stays on the stack. Clearing the sublist view removes C
                    // from backStackNames.
                    if (index != -1) {
                        val popNames = backStackNames.subList(index + 1, backStackNames.size)
                        id = backStackNames[index]
                        fragmentManager.popBackStack(id.toString(), 0)
                        popNames.clear()
                    } else {
                        // An unknown key or a null screen pops every entry and empties the list.
                        backStackNames.clear()
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                } else {
                    backStackNames.clear()
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }

            // BackCommand
            is BackCommand -> {
                // Pops the newest entry, so [A, B] becomes [A]; with nothing left to pop the
                // activity finishes.
                if (backStackNames.isNotEmpty()) {
                    fragmentManager.popBackStack(null, 0)
                    backStackNames.removeAt(backStackNames.size - 1)
                } else {
                    activity.finish()
                }
            }
        }

    }

    fun navigateTo(screen: FragmentScreen, addToBackStack: Boolean) {
        val fragment = screen.create(fragmentFactory)
        commitFragment(fragment, addToBackStack, screen)
    }

    private fun commitFragment(
        fragment: Fragment,
        addToBackStack: Boolean,
        screen: FragmentScreen
    ) {

        val transaction = fragmentManager.beginTransaction()

        // Lets the fragment manager reorder and merge the operations of this transaction.
        transaction.setReorderingAllowed(true)

        // A screen with a container replaces whatever the container holds; otherwise the fragment
        // is added on top of it.
        if (screen.hasContainer()) {
            transaction.replace(
                containerId,
                fragment,
                screen.key
            )
        } else {
            transaction.add(containerId, fragment, screen.key)
        }

        if (addToBackStack) {
            transaction.addToBackStack(screen.key)
            // The name is recorded now because commit only schedules the transaction, and later
            // commands in the batch read this list.
            backStackNames.add(screen.key)
        }
        transaction.commit()
    }
}
