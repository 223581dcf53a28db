package app.factory

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.w_2
import app.screens.FactoryInfo
import app.screens.Producer

interface FragmentFactory : FactoryInfo {
    fun create(factory: w_2): DialogFragment

    /**
     * Builds a factory named after the provider's class and not shared.
     */
    object FragmentFactoryBuilder {
        fun create(
            provider: Producer<w_2, DialogFragment>
        ): ProviderFragmentFactory = ProviderFragmentFactory(
            provider = provider,
            factoryName = null,
            shared = false
        )
    }
}
