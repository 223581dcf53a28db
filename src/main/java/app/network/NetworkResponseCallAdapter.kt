/*
 * A Retrofit call adapter that reports one fixed body type to the converters and wraps each raw
 * Call in a NetworkResponseCall.
 */
package app.network

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class NetworkResponseCallAdapter(
    private val responseType: Type,
) : CallAdapter<Type, Call<NetworkResponse<out Type>>> {

    override fun adapt(call: Call<Type>): Call<NetworkResponse<out Type>> {
        return NetworkResponseCall(call)
    }

    override fun responseType(): Type {
        return responseType
    }
}
