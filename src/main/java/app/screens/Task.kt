package app.screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import navigation.NavigationScreen
import screens.FragmentScreen

fun interface Producer<A, R> {
    fun produce(arg: A): R
}

interface FactoryInfo : NavigationScreen {
    val factoryName: String
    val isShared: Boolean

    // The screen key is the factory's name, so screens built by one creator class share it.
    override val key: String get() = factoryName
}

/**
 * A fragment screen: the creator builds the fragment, and its class name is the key.
 */
class Task(private val creator: a6.RouteCreator) : FragmentScreen, FactoryInfo {
    override val factoryName: String = creator::class.java.name
    override val isShared: Boolean = false

    override fun create(factory: FragmentFactory): Fragment = creator.e(factory) as Fragment

    override fun hasContainer(): Boolean = true
}

object TaskFactory {
    fun create(creator: a6.RouteCreator): Task = Task(creator)
}
