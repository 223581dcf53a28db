/*
 * Supplies a ColorResolver bound to the Android context held by the Koin scope; parameters are not
 * read.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import resources.ColorResolver

object DeviceInfoDefinition : Function2<Scope, ParametersHolder, ColorResolver> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ColorResolver {
        return ColorResolver(context = p1.androidContext())
    }
}
