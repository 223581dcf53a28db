package app.di

import app.session.SessionStore
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore

object CookieManagerDefinition : (BindingBase, DefinitionParameters) -> CookieManager {
    override fun invoke(
        scope: BindingBase,
        parameters: DefinitionParameters
    ): CookieManager {
        // SessionStore must implement CookieStore or the cast throws. ACCEPT_ALL keeps cookies
        // from any host.
        return CookieManager(
            scope.get(null, SessionStore::class, null) as CookieStore,
            CookiePolicy.ACCEPT_ALL
        )
    }
}
