/*
 * A ViewModelProvider factory that builds view models from a fixed set of Initializer entries,
 * matched by exact class. The one-argument create always throws. The two-argument create passes
 * the CreationExtras to the matching entry's factory lambda.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerFactory(
    vararg val initializers: Initializer<*>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // The loop never stops early, so each matching entry runs and the last match's result is
        // kept.
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                viewModel = initializer.factory(extras) as? ViewModel
            }
        }
        // With no matching class, or a null result from the last match, creation ends in
        // IllegalArgumentException.
        if (viewModel != null) {
            return viewModel as T
        } else {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }
    }
}
