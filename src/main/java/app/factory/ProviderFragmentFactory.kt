/*
 * Adapts a Producer into a ChoiceFragmentFactory whose create passes the androidx factory straight
 * to the producer.
 */
package app.factory

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentFactory
import app.screens.Producer
import navigation.ChoiceFragmentFactory

class ProviderFragmentFactory(
    private val provider: Producer<FragmentFactory, DialogFragment>,
    factoryName: String? = null,
    shared: Boolean = false
) : ChoiceFragmentFactory {
    /**
     * With no name given, the provider's runtime class name is used.
     */
    override val factoryName: String = factoryName ?: provider::class.java.name
    override val isShared: Boolean = shared

    override fun create(factory: FragmentFactory): DialogFragment = provider.produce(factory)
}
