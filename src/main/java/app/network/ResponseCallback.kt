/*
 * Turns Retrofit callback results into NetworkResponse values and passes them to a delegate
 * callback. Transport exceptions and every HTTP status become a Success or a Failure variant, and
 * each one reaches the delegate through onResponse. Status groups come from the ResponseRanges
 * companion. For server errors, the body is parsed with the Koin-held Gson instance, and the
 * ordinal of the exception enum selects the failure. Two of those branches parse the same body
 * again to read extra fields.
 */
package app.network

import app.logging.AppLogger
import com.selralin.cylatix.core.models.responses.BaseResponse
import com.selralin.cylatix.core.models.responses.ForgotPasswordResponse
import com.selralin.cylatix.core.models.responses.LoginsResponse
import org.koin.core.context.GlobalContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * responseSpec is the wrapping call, and it is passed to the delegate in place of the inner
 * Retrofit call.
 */
internal class ResponseCallback<T>(
    private val delegate: Callback<NetworkResponse<T>>,
    private val responseSpec: ResponseRanges<T>
) : Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
        val response = when (t) {
            is IOException -> NetworkResponse.Failure.NoResponse
            is HttpException -> {
                val code = t.code()
                // A missing error body gives an empty string, so HttpError always holds a non-null
                // text.
                val response = t.response()?.errorBody()
                val errorResponse = response?.string() ?: ""
                NetworkResponse.Failure.HttpError(code, errorResponse)
            }
            else -> {
                // Any other throwable gives an HttpError with a null status code and its message,
                // or an empty string if it has none.
                NetworkResponse.Failure.HttpError(null, t.message ?: "")
            }
        }
        t.printStackTrace()
        // Failures are wrapped in Response.success, so the delegate's onFailure is never called
        // from here.
        delegate.onResponse(responseSpec as Call<NetworkResponse<T>>, Response.success(response))
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val code = response.code()
        val responseType = when {
            code in ResponseRanges.successCodes -> {
                val body = response.body()
                // A 2xx status with a null body, such as Retrofit returns for 204, becomes Timeout
                // rather than Success.
                if (body != null) {
                    NetworkResponse.Success(body)
                }else{
                    NetworkResponse.Failure.Timeout
                }
            }
            code in ResponseRanges.clientErrorCodes -> {
                // For any 4xx status the raw error body, which may be null, is passed through
                // without parsing.
                val responseBody = response.errorBody()?.string()
                NetworkResponse.Failure.RequestError(responseBody)
            }
            code in ResponseRanges.serverErrorCodes -> {
                // The body stream can be consumed only once, so it is kept here and reused by each
                // parse below.
                val responseBody = response.errorBody()?.string()
                // An empty body, a failed Gson lookup or malformed JSON is logged and gives null,
                // which leads to the else branch.
                val baseResponse : BaseResponse? = try {
                    if (!responseBody.isNullOrEmpty()) {
                        GlobalContext.get().get<com.google.gson.Gson>()
                            .fromJson(responseBody, BaseResponse::class.java)
                    }else
                        null
                }catch (e: Exception){
                    AppLogger.error(e)
                    null
                }

                // branches follow the declaration order of the exception codes
                when(baseResponse?.exception?.ordinal){
                    0 -> LockedState
                    1 -> ResultCase10
                    2 -> ResultCase11
                    3 -> ResultCase05
                    4 -> ResultCase09
                    5 -> ResultCase01
                    6 -> {
                        // The same body text is parsed again as LoginsResponse to take out the
                        // failed-login count; any failure leaves the count null.
                        val errorResponse : LoginsResponse? = try {
                            if (!responseBody.isNullOrEmpty()) {
                                GlobalContext.get().get<com.google.gson.Gson>()
                                    .fromJson(responseBody, LoginsResponse::class.java)
                            }else
                                null
                        }catch (e: Exception){
                            AppLogger.error(e)
                            null
                        }
                        FailedLoginsError(errorResponse?.data?.failedLogins)
                    }
                    7 -> ResultCase13
                    8 -> ResultCase15
                    9 -> ResultCase02
                    10 -> ResultCase14
                    11 -> Loading
                    12 -> ResultCase17
                    13 -> ResultCase16
                    14 -> {
                        // The body is parsed again as ForgotPasswordResponse; a parse failure
                        // gives null, so lockedUntil is then null.
                        val result : ForgotPasswordResponse? = try {
                            if (!responseBody.isNullOrEmpty()) {
                                GlobalContext.get().get<com.google.gson.Gson>()
                                    .fromJson(responseBody, ForgotPasswordResponse::class.java)
                            }else
                                null
                        }catch (e: Exception){
                            AppLogger.error(e)
                            null
                        }
                        val lockoutState : LocalDateTime? =
                            result
                                ?.data
                        // The server clock comes from the HTTP Date header, converted to UTC; it
                        // is null if the header is missing or cannot be parsed.
                        val lockoutDate = response.headers()
                            .getDate("Date")
                            ?.toInstant()
                            ?.let {
                                LocalDateTime.ofInstant(it, ZoneOffset.UTC)
                            }

                        LockoutState(lockoutState, lockoutDate)
                    }
                    15 -> Idle
                    16 -> ResultCase08
                    17 -> ResultCase06
                    18 -> ResultCase07
                    19 -> ResultCase03
                    20 -> Cancelled
                    21 -> ResultCase04
                    22 -> ResultCase12
                    else -> {
                        // A null exception or an ordinal above 22 becomes ServerError with the raw
                        // body, or an empty string if there is none.
                        val errorResponse = responseBody ?: ""
                        NetworkResponse.Failure.ServerError(errorResponse)
                    }
                }

            }
            else -> {
                // Statuses outside every range, for example 302 or 527, become HttpError with
                // their code.
                val errorResponse = response.errorBody()?.string() ?: ""
                NetworkResponse.Failure.HttpError(code, errorResponse)
            }
        }
        delegate.onResponse(responseSpec as Call<NetworkResponse<T>>, Response.success(responseType))

    }
}
