package app.factory

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentFactory
import app.navigation.Screen

// A dialog the router shows under its key.
interface DialogScreen : Screen {
    fun create(factory: FragmentFactory): DialogFragment
}
