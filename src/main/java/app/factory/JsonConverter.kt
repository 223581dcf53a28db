/*
 * Plugs the app's shared Gson into Retrofit as its body converter, handing every request and
 * response body type Retrofit asks about to a GsonConverterFactory built over that Gson.
 */
package app.factory

import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit's body converter over the shared Gson. */
class JsonConverter(config: Gson) : Converter.Factory() {
    /**
     * Built once, so every call reuses the same delegate and its registered type adapters.
     */
    private val gson = GsonConverterFactory.create(config)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = gson.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? = gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
