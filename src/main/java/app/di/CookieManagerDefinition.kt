/*
 * Builds the CookieManager single with CookiePolicy.ACCEPT_ALL and stores its cookies in the
 * SessionStore single. That store must implement CookieStore, or the cast throws
 * ClassCastException.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.SessionStore
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore

object CookieManagerDefinition : (Scope, ParametersHolder) -> CookieManager {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CookieManager {
        return CookieManager(
            scope.get(null, SessionStore::class, null) as CookieStore,
            CookiePolicy.ACCEPT_ALL
        )
    }
}
