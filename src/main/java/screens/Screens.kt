package screens

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.navigation.Screen

// A screen the router can forward to or replace with.
interface AppScreen : Screen

interface FragmentScreen : AppScreen {
    fun create(factory: FragmentFactory): Fragment

    // true: the fragment replaces what the container holds; false: it is added over it.
    fun hasContainer(): Boolean
}

interface ActivityScreen : AppScreen {
    fun createIntent(): Intent

    fun options(): Bundle?
}
