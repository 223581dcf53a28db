package app.zalvilia

import app.activation2.ActivationStatus

/**
 * The step the activation screen shows for an order (UiStateObserver reads it under the name
 * ActivationStatus), decided from the order's status.
 */
enum class ActivationStep {
    Verified,
    WaitingKYCStart,
    WaitingKYCCheck,
    WaitingPayment,
    UnknownError,
    DocumentationRiemissioneUploadedMnpRejected,
    InboundCancellationRequested,
    RejectedPsp,
    NotValid;

    companion object {
        /**
         * To start: the SIM number; KYC to start, to repeat or started: the identity check; a
         * chosen number to pay: the payment; KYC done: under review; accepted: the line is live, so
         * the user goes on to log in with the order's number.
         */
        fun of(status: ActivationStatus): ActivationStep = when (status) {
            ActivationStatus.WaitingToStartActivation -> Verified
            ActivationStatus.WaitingKYCStart -> WaitingKYCStart
            ActivationStatus.PendingPaymentForNumber -> WaitingPayment
            ActivationStatus.PendingKycRepeat, ActivationStatus.WaitingKYCStartByCustomer -> WaitingKYCCheck
            ActivationStatus.PendingKycCompletedSuccessfully -> DocumentationRiemissioneUploadedMnpRejected
            ActivationStatus.AcceptedKycCompletedSuccessfully -> RejectedPsp
            ActivationStatus.UnknownStatus -> NotValid
        }
    }
}
