/*
 * Lists activation steps, each with an integer code; UnknownStatus carries -1, apart from codes 1
 * through 7.
 */
package app.activation2

enum class ActivationStatus(val code: Int) {
    WaitingToStartActivation(1),
    WaitingKYCStart(2),
    PendingPaymentForNumber(3),
    PendingKycRepeat(4),
    WaitingKYCStartByCustomer(5),
    PendingKycCompletedSuccessfully(6),
    AcceptedKycCompletedSuccessfully(7),
    UnknownStatus(-1)
}
