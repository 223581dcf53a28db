/*
 * Pairs each error case with a numeric code. The codes are neither contiguous nor in declaration
 * order, so an ordinal differs from its code: Success has ordinal 23 but code 0.
 */
package app.errors

enum class ErrorCode(val code: Int) {
    BSSOrNetworkError(1),
    ResetPasswordFailed(2),
    SubscriberInactive(6),
    OptionSetFailed(7),
    ProcessingItem(8),
    InvalidInput(10),
    InvalidCredentialsOrInactiveUser(11),
    UserAlreadyExists(12),
    UserLockedOut(13),
    LoadCaptcha(14),
    UserCreationFailed(15),
    InvalidCaptcha(16),
    VerificationExpired(20),
    VerificationCodeInvalid(21),
    VerificationExists(22),
    FailedToSendSMS(25),
    PaymentNotInPredifinedValues(26),
    PaymentInProgress(27),
    PaymentIncomplete(28),
    LoginRequired(29),
    Exception(30),
    MaxFriendCodesReached(31),
    TrafficLimit(32),
    Success(0),
    UnknownError(-1),
    SessionExpired(33);
}
