/*
 * Declares the contract for builders that turn an androidx FragmentFactory into a DialogFragment,
 * plus a builder wrapping a Producer as an unnamed, non-shared ProviderFragmentFactory.
 */
package app.factory

import androidx.fragment.app.DialogFragment
import app.screens.FactoryInfo
import app.screens.Producer

interface FragmentFactory : FactoryInfo {
    fun create(factory: androidx.fragment.app.FragmentFactory): DialogFragment

    object FragmentFactoryBuilder {
        fun create(
            provider: Producer<androidx.fragment.app.FragmentFactory, DialogFragment>
        ): ProviderFragmentFactory = ProviderFragmentFactory(
            provider = provider,
            factoryName = null,
            shared = false
        )
    }
}
