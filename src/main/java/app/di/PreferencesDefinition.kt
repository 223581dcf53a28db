/*
 * Opens the app's SharedPreferences file through the Android context held by the Koin scope.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferencesDefinition : Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SharedPreferences {
        val application = p1.androidContext()
        // MODE_PRIVATE limits the file to this app; the file name is the same string
        // PreferencesModule uses as its qualifier.
        return application.getSharedPreferences(
            "com.selralin.cylatix.uno_mobile_preferences",
            Context.MODE_PRIVATE
        )
    }
}
