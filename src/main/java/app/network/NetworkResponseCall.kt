package app.network

/** The Call that delivers every result as a NetworkResponse: ResponseRanges. */
typealias NetworkResponseCall<T> = ResponseRanges<T>
