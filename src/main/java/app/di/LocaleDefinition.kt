/*
 * Supplies a DimensionResolver bound to the Android context stored in the Koin scope; the
 * parameters holder is not read.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import resources.DimensionResolver

object LocaleDefinition : Function2<Scope, ParametersHolder, DimensionResolver> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DimensionResolver {
        return DimensionResolver(context = p1.androidContext())
    }
}
