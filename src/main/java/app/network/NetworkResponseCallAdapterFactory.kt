/*
 * A Retrofit adapter factory that accepts only the return type Call<NetworkResponse<Foo>>. It
 * unwraps both layers of generics and builds an adapter whose response type is Foo, the type the
 * converter decodes.
 */
package app.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Call
import retrofit2.Retrofit

class NetworkResponseCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Each check throws IllegalStateException instead of returning null, so any other return
        // type fails here rather than being left to another factory.
        check(returnType is ParameterizedType) {
            "Return type must be parameterized as Call<NetworkResponse<<Foo>> or Call<NetworkResponse<out Foo>>"
        }

        check(getRawType(returnType) == Call::class.java) {
            "Return type of the function is not Call. Try add suspend"
        }

        val callType = getParameterUpperBound(0, returnType as ParameterizedType)

        check(getRawType(callType) == NetworkResponse::class.java) {
            "The response type is not NetworkResponse, we can't handle this type"
        }

        check(callType is ParameterizedType) {
            "Response must be parameterized as NetworkResponse<Foo> or NetworkResponse<out Foo>"
        }

        // This reads the same argument as callType, and the next step takes its first argument.
        // For example, Call<NetworkResponse<List<User>>> yields NetworkResponse<List<User>> and
        // then List<User>.
        var successBodyType = getParameterUpperBound(0, returnType)

        check(successBodyType is ParameterizedType) {
            "successBodyType must be parameterized"
        }

        successBodyType = getParameterUpperBound(0, successBodyType)

        return NetworkResponseCallAdapter(
            responseType = successBodyType,
        )
    }
}
