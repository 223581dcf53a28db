/*
 * Wraps the SharedPreferences registered under the preferences-file qualifier in a
 * UserPreferences; resolution fails unless that named singleton exists, as PreferencesModule
 * provides.
 */
package app.di

import android.content.SharedPreferences
import api.UserPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object SharedPreferencesDefinition : Function2<Scope, ParametersHolder, UserPreferences> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserPreferences {
        return UserPreferences(
            p1.get<SharedPreferences>(
                qualifier = named("com.selralin.cylatix.uno_mobile_preferences")
            )
        )
    }
}
