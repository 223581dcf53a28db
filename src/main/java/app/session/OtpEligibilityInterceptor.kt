/*
 * Sends every request and rewrites only the responses whose URL contains isOTPEligible; all other
 * responses come back untouched. For a matching call, the body is read once into a string and the
 * response is rebuilt around that text. The text is then parsed as CheckMsisdnResponse with a Gson
 * instance taken from the Koin global context. Only 2xx responses are rewritten, and a non-2xx
 * response keeps its code with the rebuilt body. When no case matches, the response is returned
 * with only its body rebuilt: for example, an unparsable body, or success true with null data or a
 * null isOtpSent.
 */
package app.session

import app.errors.ErrorCode
import app.logging.AppLogger
import com.selralin.cylatix.core.models.responses.BaseResponse
import com.selralin.cylatix.core.models.responses.CheckMsisdnResponse
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.core.context.GlobalContext

/**
 * OTP Eligibility Interceptor
 * 
 * Transforms successful isOTPEligible responses:
 * - If success: false -> 500 with an Exception error body
 * - If success: true && exception == SubscriberInactive -> 500 with a SubscriberInactive error body
 * - If success: true && otpSent: true -> success
 * - If success: true && otpSent: false -> success
 */
class OtpEligibilityInterceptor : Interceptor {
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        
        // Only process isOTPEligible requests
        val isOtpEligibleRequest = url.toString().contains("isOTPEligible", ignoreCase = false)
        
        // Proceed with the request
        var response = chain.proceed(request)
        
        // The request is always sent first; the URL check only decides whether the response is
        // inspected afterwards.
        if (!isOtpEligibleRequest) {
            return response
        }
        
        val success = ErrorCode.Success
        val subscriberInActive = ErrorCode.SubscriberInactive
        
        // Get response data
        val responseBody = response.body
        // string() reads the whole body and consumes it, so the response is rebuilt around the
        // text read.
        val responseString = responseBody?.string()
        response = response.newBuilder().body(responseString?.toResponseBody(responseBody?.contentType())).build()
        
        // A parse failure is logged and treated like an empty body, so a malformed payload leaves
        // serverResponse null and falls through every case below.
        val serverResponse = try {
            if (!responseString.isNullOrEmpty()) {
                // Gson is resolved from Koin on each call, so Koin must be started before any
                // request passes through this interceptor.
                GlobalContext.get().get<Gson>()
                    .fromJson(responseString, CheckMsisdnResponse::class.java)
            } else null
        } catch (e: Exception) {
            AppLogger.log(e)
            null
        }
        
        // Rewrite successful responses
        if (response.isSuccessful) {
            // Cases are tried in order and the first match wins. With success true and
            // SubscriberInactive, case 2 applies even when isOtpSent is true. A null
            // serverResponse matches no case, because a null-safe comparison with false or true is
            // false.
            when {
                // Case 1: success is false -> return 500 error
                (serverResponse?.success == false) -> {
                    var mock = BaseResponse(
                        success = false,
                        error = "",
                        exception = ErrorCode.Exception
                    )
                    // If serialization fails, the body becomes an empty string, but the 500 code
                    // is still applied.
                    val newBodyValue: String = try {
                        GlobalContext.get().get<Gson>()
                            .toJson(mock)
                    } catch (e: Exception) {
                        AppLogger.log(e)
                        ""
                    }

                    // Build new response with 500 status
                    val newBody = newBodyValue
                        .toResponseBody(response.headers["Content-Type"]?.let { it.toMediaTypeOrNull() })
                    // Only the body and code change; headers and message stay those of the
                    // original 2xx response. A missing or unparsable Content-Type header gives the
                    // new body no media type.
                    response = response.newBuilder()
                        .body(newBody)
                        .code(500)
                        .build()
                }
                
                // Case 2: success is true && exception == SubscriberInActive -> return 500 error
                (serverResponse?.success == true) && (serverResponse.exception == subscriberInActive) -> {
                    // Same shape as case 1, but the error body carries SubscriberInactive rather
                    // than the generic Exception code.
                    val errorResponse = BaseResponse(
                        success = false,
                        error = "",
                        exception = subscriberInActive
                    )
                    val newBodyValue: String = try {
                        GlobalContext.get().get<Gson>()
                            .toJson(errorResponse)
                    } catch (e: Exception) {
                        AppLogger.log(e)
                        ""
                    }

                    val newBody = newBodyValue
                        .toResponseBody(response.headers["Content-Type"]?.let { it.toMediaTypeOrNull() })
                    response = response.newBuilder()
                        .body(newBody)
                        .code(500)
                        .build()
                }

                // Case 3: success is true && otpSent is true && exception != SubscriberInActive -> return success
                ((serverResponse?.success == true) && (serverResponse.exception != subscriberInActive) && (serverResponse.data?.isOtpSent == true)) -> {
                    // The body is replaced by a CheckMsisdnResponse that sets only success,
                    // exception (forced to Success) and the server's data. The HTTP code stays the
                    // original 2xx.
                    val newResponse = CheckMsisdnResponse(
                        success = true,
                        exception = success,
                        data = serverResponse.data
                    )
                    val newBodyValue: String = try {
                        GlobalContext.get().get<Gson>()
                            .toJson(newResponse)
                    } catch (e: Exception) {
                        AppLogger.log(e)
                        ""
                    }

                    val newBody = newBodyValue
                        .toResponseBody(response.headers["Content-Type"]?.let { it.toMediaTypeOrNull() })
                    response = response.newBuilder()
                        .body(newBody)
                        .build()
                }

                // Case 4: success is true && otpSent is false && exception != SubscriberInActive -> return success
                ((serverResponse?.success == true) && (serverResponse.exception != subscriberInActive) && (serverResponse.data?.isOtpSent == false)) -> {
                    // Same rewrite as case 3. The two cases differ only in the isOtpSent value
                    // they match, and that value passes through unchanged inside data.
                    val newResponse = CheckMsisdnResponse(
                        success = true,
                        exception = success,
                        data = serverResponse.data
                    )
                    val newBodyValue: String = try {
                        GlobalContext.get().get<Gson>()
                            .toJson(newResponse)
                    } catch (e: Exception) {
                        AppLogger.log(e)
                        ""
                    }

                    val newBody = newBodyValue
                        .toResponseBody(response.headers["Content-Type"]?.let { it.toMediaTypeOrNull() })
                    response = response.newBuilder()
                        .body(newBody)
                        .build()
                }
            }
        }
        
        // At this point the response has at least a rebuilt body, whichever branch ran.
        return response
    }
}
