/*
 * Registers the named SharedPreferences singleton and a UserPreferences singleton; the latter
 * looks up the former by the same qualifier, so both names must stay identical.
 */
package app.di

import android.content.SharedPreferences
import api.UserPreferences
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val preferencesModule = module {
    single<SharedPreferences>(
        qualifier = named("com.selralin.cylatix.uno_mobile_preferences")
    ) {
        PreferencesDefinition.invoke(this, parametersOf())
    }
    single<UserPreferences> {
        SharedPreferencesDefinition.invoke(this, parametersOf())
    }
}
