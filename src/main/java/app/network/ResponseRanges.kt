package app.network

import retrofit2.Call

/**
 * Call wrapper typed to NetworkResponse, holding shared status ranges; the server range ends at
 * 526.
 */
class ResponseRanges<T> (delegate: Call<T>) : DelegatingCall<T, NetworkResponse<T>>(delegate) {
    companion object{
        val successCodes: IntRange = 200 until 300
        val serverErrorCodes: IntRange = 500 until 527
        val clientErrorCodes: IntRange = 400 until 500
    }
}
