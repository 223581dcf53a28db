/*
 * Supplies a DrawableResolver bound to the application context, which Koin must have been given
 * through androidContext at start-up.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import resources.DrawableResolver

object AppInfoDefinition : Function2<Scope, ParametersHolder, DrawableResolver> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DrawableResolver {
        return DrawableResolver(context = p1.androidContext())
    }
}
