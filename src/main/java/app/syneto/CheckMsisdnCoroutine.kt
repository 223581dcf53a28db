package app.syneto

/** The number check that the submit button starts: the view model reports the outcome on events. */
class CheckMsisdnCoroutine(private val viewModel: EnterMsisdnViewModel, private val msisdn: String) {
    operator fun invoke() {
        viewModel.checkMsisdn(msisdn)
    }
}
