@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di

import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object DefinitionType {
    val SINGLE = Kind.Singleton
}

// A single registered on the module under its definition's type, qualifier and scope.
fun <T> Module.createDefinition(definition: BeanDefinition<T>): SingleInstanceFactory<T> =
    SingleInstanceFactory(definition).also { indexPrimaryType(it) }

// Module keeps the flag internal; its JVM getter is public.
val Module.createdAtStart: Boolean
    get() = Module::class.java.getMethod("get_createdAtStart").invoke(this) as Boolean

// Scope.get with the qualifier first, as the definitions call it.
fun <T : Any> Scope.get(qualifier: Qualifier?, clazz: KClass<T>, parameters: ParametersHolder?): T =
    get(clazz, qualifier, parameters?.let { { it } })

// The definitions under the names DataModules binds them by.
typealias TransactionViewModelDefinition = OfferDetailsViewModelDefinition
typealias SubscriptionViewModelDefinition = UnitsOfferDetailsViewModelDefinition
typealias CartViewModelDefinition2 = ZalviLiaInfoViewModelDefinition
