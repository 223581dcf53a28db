package app.routing

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

// The Android context Koin was started with, as the definitions read it.
object ScopeContextHolder {
    fun getContext(scope: Scope): Context = scope.androidContext()
}
