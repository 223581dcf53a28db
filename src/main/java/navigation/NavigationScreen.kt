package navigation

import app.factory.DialogScreen
import app.factory.FragmentFactory
import app.navigation.Screen
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.w_2

// What AppNavigator returns: a screen (Task) or a dialog (ProviderFragmentFactory).
interface NavigationScreen : Screen

interface ChoiceFragmentFactory : FragmentFactory, DialogScreen {
    // The activity's fragment factory is a w_2 (MainActivity installs it).
    override fun create(factory: androidx.fragment.app.FragmentFactory): DialogFragment = create(factory as w_2)
}
