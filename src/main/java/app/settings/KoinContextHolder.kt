package app.settings

import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

// The root scope's qualifier, under which the app's definitions resolve.
object KoinContextHolder {
    // Koin keeps it internal; its JVM getter is public.
    val rootQualifier = ScopeRegistry.Companion::class.java.getMethod("getRootScopeQualifier")
        .invoke(ScopeRegistry.Companion) as Qualifier
}
