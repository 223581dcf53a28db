/*
 * Command that dismisses the dialog fragment tagged with its screen's key.
 */
package navigation

import app.factory.DialogScreen
import app.navigation.NavigationCommand

data class CloseDialog(val screen: DialogScreen) : NavigationCommand
