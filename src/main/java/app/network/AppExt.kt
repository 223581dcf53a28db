package app.network

/** A loaded list or the reason it could not be loaded, as the extras details screen reads it. */
sealed interface AppExt<out T> {
    data class ExtSuccess<out T>(val data: T) : AppExt<T>

    sealed interface ExtFailure : AppExt<Nothing> {
        data class RequestError(val message: String? = null) : ExtFailure

        data class RelocateError(val statusCode: Int?) : ExtFailure

        data class ServerError(val message: String? = null) : ExtFailure
    }
}
