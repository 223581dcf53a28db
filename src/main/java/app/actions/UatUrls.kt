/*
 * Supplies the UAT Environment as a singleton of fixed endpoint strings. Unlike the dev set, the
 * gateway and the three integration endpoints all derive from one private base, and clear does
 * nothing.
 */
package app.actions

object UatUrls : Environment {
    /**
     * Changing this moves gatewayUrl and the kyc and pay-msisdn URLs together; it must end in a
     * slash because the templates append their paths without one.
     */
    private val cimBase: String = "https://cms-uat.vendor.example:7446/"
    override val gatewayUrl: String = cimBase
    override val bssGatewayUrl: String = "http://uat-bss-01.int.vendor.example/"
    override val requestCallbackUrl: String = "https://new.carrier.example/extra-e-servizi/richiamami"
    override val callbackUrl: String = "https://new.carrier.example/extra-e-servizi/chiamami"
    override val privacyPolicyUrl: String = "http://web-uat.int.vendor.example/privacy-policy"
    override val faqUrl: String = "http://web-uat.int.vendor.example/supporto/domande-frequenti"
    override val basePlansUrl: String = "https://www.carrier.example/tariffe-e-opzioni/piani-tariffari-base/"
    override val roamingTariffsUrl: String = "https://www.carrier.example/tariffe-e-opzioni/tariffe-estero-roaming/"
    override val tariffTransparencyNoScattoUrl: String = "http://web-uat.int.vendor.example/trasparenza-tariffaria/piano-tariffario-base-plan-senza-scatto"
    override val tariffTransparencyUrl: String = "http://web-uat.int.vendor.example/trasparenza-tariffaria/piano-tariffario-base-plan-9"
    override val certidFlowUrl: String = "https://sit-identity.example/flow/"
    /**
     * The %d placeholder expects an integer order id, filled for example with String.format before
     * the URL is used.
     */
    override val kycStartUrl: String = "${cimBase}api/web-api/integration/mobile/kyc-start?order_id=%d"
    override val payMsisdnCreateUrl: String = "${cimBase}api/web-api/integration/mobile/pay-msisdn/create"
    override val payMsisdnCheckUrl: String = "${cimBase}api/web-api/integration/mobile/pay-msisdn/check"
    /**
     * Required by Environment; every value here is a val fixed at initialization, so nothing needs
     * clearing.
     */
    override fun clear() {
        // Nothing for UAT
    }

}
