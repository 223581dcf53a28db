/*
 * Supplies the development Environment as a singleton of fixed endpoint strings, read through the
 * interface's properties. The three integration URLs are built from one private base when the
 * object initializes, and clear does nothing.
 */
package app.actions

object DevUrls : Environment {

    /**
     * Must keep its trailing slash, because the three templates below append a path that has no
     * leading slash.
     */
    private val cimBase: String = "https://crm.dev-portal.example/"
    /**
     * Unlike UatUrls, the gateway here does not share the private base, so changing that base
     * leaves the gateway as it is.
     */
    override val gatewayUrl: String = "http://qa-gw.int.vendor.example:8080/"
    override val bssGatewayUrl: String = "http://10.12.70.52/"
    override val requestCallbackUrl: String = "https://www.carrier.example/"
    override val callbackUrl: String = "https://www.carrier.example/"
    override val privacyPolicyUrl: String = "https://web.dev-portal.example/privacy-policy"
    override val faqUrl: String = "https://www.web.dev-portal.example/supporto/domande-frequenti"
    override val basePlansUrl: String = "https://www.carrier.example/tariffe-e-opzioni/piani-tariffari-base/"
    override val roamingTariffsUrl: String = "https://www.carrier.example/tariffe-e-opzioni/tariffe-estero-roaming/"
    override val tariffTransparencyNoScattoUrl: String = "https://www.web.dev-portal.example/trasparenza-tariffaria/piano-tariffario-base-plan-senza-scatto"
    override val tariffTransparencyUrl: String = "https://www.web.dev-portal.example/trasparenza-tariffaria/piano-tariffario-base-plan-9"
    override val certidFlowUrl: String = "https://sit-identity.example/flow/"
     /**
      * The %d must be filled with an integer order id before use; String.format with 42 puts 42 in
      * place of %d.
      */
     override val kycStartUrl: String = "${cimBase}api/web-api/integration/mobile/kyc-start?order_id=%d"
     override val payMsisdnCreateUrl: String = "${cimBase}api/web-api/integration/mobile/pay-msisdn/create"
     override val payMsisdnCheckUrl: String = "${cimBase}api/web-api/integration/mobile/pay-msisdn/check"

    /**
     * Environment requires clear; this object holds only vals fixed at initialization, so it has
     * no state to reset.
     */
    override fun clear() {
         // Nothing for dev
    }

}
