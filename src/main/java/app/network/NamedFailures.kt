package app.network

/** NoResponse and ServerError under the top-level names some screens import. */
typealias NoResponse = NetworkResponse.Failure.NoResponse
typealias ServerError = NetworkResponse.Failure.ServerError

/** The lockout with its server times (ErrorCode.VerificationExists), as the login screen names it. */
typealias OtpResendTimeout = LockoutState

/** The locked user (ErrorCode.UserLockedOut). */
typealias AccessDeniedError = ResultCase15

/** A refused option action (ErrorCode.OptionSetFailed), under the names the option screens use. */
typealias OperationFailure = ResultCase05
typealias OptionFailure = ResultCase05
typealias ActionError = ResultCase05
typealias RejectedFailure = ResultCase05
typealias UnavailableFailure = ResultCase05
