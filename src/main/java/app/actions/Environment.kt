package app.actions

/** The hosts and web links of one deployment of the backend. */
interface Environment {
    val gatewayUrl: String
    val bssGatewayUrl: String
    val requestCallbackUrl: String
    val callbackUrl: String
    val privacyPolicyUrl: String
    val faqUrl: String
    val basePlansUrl: String
    val roamingTariffsUrl: String
    val tariffTransparencyNoScattoUrl: String
    val tariffTransparencyUrl: String
    val certidFlowUrl: String

    /** Filled with the order id through String.format. */
    val kycStartUrl: String
    val payMsisdnCreateUrl: String
    val payMsisdnCheckUrl: String

    fun clear()
}

/** The backend this build talks to: every address is on Constants.BASE_URL's host. */
object ProdEnvironment : Environment {
    override val gatewayUrl: String = Constants.BASE_URL
    override val bssGatewayUrl: String = Constants.BASE_URL
    override val requestCallbackUrl: String = Constants.BASE_URL + "links/request-callback"
    override val callbackUrl: String = Constants.BASE_URL + "links/callback"
    override val privacyPolicyUrl: String = Constants.PRIVACY_URL
    override val faqUrl: String = Constants.BASE_URL + "links/faq"
    override val basePlansUrl: String = Constants.BASE_URL + "links/base-plans"
    override val roamingTariffsUrl: String = Constants.BASE_URL + "links/roaming-tariffs"
    override val tariffTransparencyNoScattoUrl: String = Constants.TARIFF_RATES_URL_SENZA_SCATTO
    override val tariffTransparencyUrl: String = Constants.TARIFF_RATES_URL_PLAN_9
    override val certidFlowUrl: String = Constants.BASE_URL + "links/certid-flow"
    override val kycStartUrl: String = Constants.BASE_URL + "api/web-api/integration/mobile/kyc-start?order_id=%d"
    override val payMsisdnCreateUrl: String = Constants.PAY_FORM_URL
    override val payMsisdnCheckUrl: String = Constants.BASE_URL + "api/web-api/integration/mobile/pay-msisdn/check"

    override fun clear() {
        // Nothing is cached per environment
    }
}

/** Pre-production and unnamed environments lead to the same backend as production. */
typealias PreprodEnvironment = ProdEnvironment

typealias DefaultEnvironment = ProdEnvironment
