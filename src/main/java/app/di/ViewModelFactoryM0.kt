/*
 * Builds PayWebViewModel only from caller-supplied WebViewParameters, with nothing taken from the
 * scope; requesting it without that parameter throws.
 */
package app.di

import app.payment2.PayWebViewModel
import app.payment2.WebViewParameters
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelFactoryM0 : Function2<Scope, ParametersHolder, PayWebViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PayWebViewModel {
        return PayWebViewModel(
            parameters = parameters.get<WebViewParameters>(),
        )
    }
}
