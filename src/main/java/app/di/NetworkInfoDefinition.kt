/*
 * Supplies a TextResolver bound to the Android context kept in the Koin scope; parameters are not
 * read.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import resources.TextResolver

object NetworkInfoDefinition : Function2<Scope, ParametersHolder, TextResolver> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TextResolver {
        return TextResolver(context = p1.androidContext())
    }
}
