package app.actions

/**
 * Addresses and fixed values the app reads. The backend address comes from one setting, the system
 * property `cylatix.backend.url` (default "http://127.0.0.1:8089/", the stub server of stubs/backend
 * on this machine); the pay form and every other link of the app are placeholders on that host.
 */
object Constants {
    /** Retrofit's base URL; the CIM paths are appended to it, so it always ends with "/". */
    @JvmField
    val BASE_URL: String = System.getProperty("cylatix.backend.url", "http://127.0.0.1:8089/").let {
        if (it.endsWith("/")) it else "$it/"
    }

    /** The number payment form of the CRM web-api. */
    @JvmField
    val PAY_FORM_URL: String = BASE_URL + "api/web-api/integration/mobile/pay-msisdn/create"

    /** Sent as the x-integration-token header to the CRM web-api. */
    const val CONF_URL: String = "local-integration-token"

    @JvmField
    val PRIVACY_URL: String = BASE_URL + "links/privacy"

    @JvmField
    val OFFERS_LINK: String = BASE_URL + "links/offers"

    @JvmField
    val ANTI_VIRUS_URL: String = BASE_URL + "links/anti-virus"

    @JvmField
    val SAFE_PRINT_URL: String = BASE_URL + "links/safe-print"

    @JvmField
    val TARIFF_RATES_URL_PLAN_9: String = BASE_URL + "links/tariff-rates-plan-9"

    @JvmField
    val TARIFF_RATES_URL_SENZA_SCATTO: String = BASE_URL + "links/tariff-rates-senza-scatto"

    /** The identity check page of an order; the order's TocToc id is appended. */
    @JvmField
    val TOCTOC_URL: String = BASE_URL + "kyc/page?toc_toc_id="

    @JvmField
    val TOC_TOC_URL: String = TOCTOC_URL

    @JvmField
    val chatLink: String = BASE_URL + "links/chat"

    @JvmField
    val infoUrl: String = BASE_URL + "links/info"

    /** The lengths a phone number may have. */
    @JvmField
    val validLengths: List<Int> = listOf(9, 10)
}
