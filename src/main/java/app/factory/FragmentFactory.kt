package app.factory

import androidx.fragment.app.n_2
import androidx.fragment.app.w_2
import app.screens.FactoryInfo
import app.screens.Producer

interface FragmentFactory : FactoryInfo {
    fun create(factory: w_2): n_2

    /**
     * Builds a factory named after the provider's class and not shared.
     */
    object FragmentFactoryBuilder {
        fun create(
            provider: Producer<w_2, n_2>
        ): ProviderFragmentFactory = ProviderFragmentFactory(
            provider = provider,
            factoryName = null,
            shared = false
        )
    }
}
