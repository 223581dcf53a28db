/*
 * Wraps the Router single in a ResultHostRef typed as ResultDispatcher. The cast throws
 * ClassCastException unless the Router instance implements ResultDispatcher, and afterwards both
 * singles share that one Router.
 */
package app.di

import app.navigation.ResultDispatcher
import app.navigation.ResultHostRef
import kotlin.Function2
import navigation.Router
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WrapperSingletonFactory : Function2<Scope, ParametersHolder, ResultHostRef<*>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResultHostRef<*> {
        val dispatcher = scope.get<Router>() as ResultDispatcher
        val hostRef = ResultHostRef<ResultDispatcher>(dispatcher)
        return hostRef
    }
}
