package navigation

import app.factory.DialogScreen
import app.navigation.NavigationCommand

/**
 * The dialog is shown under the screen key, so a CloseDialog for the same screen can dismiss it.
 */
data class ShowDialog(val screen: DialogScreen) : NavigationCommand
