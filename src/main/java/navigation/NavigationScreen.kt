package navigation

import app.factory.DialogScreen
import app.factory.FragmentFactory
import app.navigation.Screen

// What AppNavigator returns: a screen (Task) or a dialog (ProviderFragmentFactory).
interface NavigationScreen : Screen

interface ChoiceFragmentFactory : FragmentFactory, DialogScreen
