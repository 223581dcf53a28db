/*
 * Builds the Retrofit instance on top of the OkHttpClient registered under the "okhttp-default"
 * qualifier, using Constants.BASE_URL, the app's ConverterFactory and a
 * NetworkResponseCallAdapterFactory.
 */
package app.di

import app.actions.Constants
import app.network.ConverterFactory
import app.network.NetworkResponseCallAdapterFactory
import kotlin.Function2
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object OkHttpRetrofitSingleton : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // This lookup throws unless an OkHttpClient is registered under exactly this qualifier
        // string; an unqualified client does not satisfy it.
        val client = scope.get<OkHttpClient>(qualifier = StringQualifier("okhttp-default"))
        val converterFactory = scope.get<ConverterFactory>()

        // Retrofit's build rejects a missing base URL, and baseUrl rejects one whose path does not
        // end in "/".
        return Retrofit.Builder()
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(NetworkResponseCallAdapterFactory())
            .client(client)
            .build()
    }
}
