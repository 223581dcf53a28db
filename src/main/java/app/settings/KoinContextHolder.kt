@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.settings

import org.koin.core.registry.ScopeRegistry

// The root scope's qualifier, under which the app's definitions resolve.
object KoinContextHolder {
    val rootQualifier = ScopeRegistry.rootScopeQualifier
}
