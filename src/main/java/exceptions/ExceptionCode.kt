package exceptions

/** The response error code: the same enum as app.errors.ErrorCode. */
typealias ExceptionCode = app.errors.ErrorCode
