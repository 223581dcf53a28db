/*
 * Declares the backend's HTTP endpoints as a Retrofit service in which each suspend method makes
 * one request and yields a NetworkResponse wrapping the typed response. Methods with a fixed path
 * resolve it against the Retrofit base URL. A path starting with a slash replaces the base URL's
 * whole path, while a path without one is appended to it. Methods marked @Url under a bare verb
 * annotation take their full or relative address from the caller, so those routes are chosen at
 * runtime. @Query and @Header parameters add values per call, and @Body parameters are serialized
 * by whatever converter the Retrofit instance was built with.
 */
package api

import app.network.NetworkResponse
import com.selralin.cylatix.core.models.requests.ActionWithOptionRequest
import com.selralin.cylatix.core.models.requests.CheckMsisdnRequest
import com.selralin.cylatix.core.models.requests.CommitPaymentRequest
import com.selralin.cylatix.core.models.requests.CreateMsisdnPayFormRequest
import com.selralin.cylatix.core.models.requests.ForgotPasswordRequest
import com.selralin.cylatix.core.models.requests.GetMsisdnsRequest
import com.selralin.cylatix.core.models.requests.LoginRequest
import com.selralin.cylatix.core.models.requests.OtpConfirmationRequest
import com.selralin.cylatix.core.models.requests.OtpVerificationRequest
import com.selralin.cylatix.core.models.requests.RecoverPasswordRequest
import com.selralin.cylatix.core.models.requests.RegisterFcmTokenRequest
import com.selralin.cylatix.core.models.requests.ReserveSimAndMsisdnRequest
import com.selralin.cylatix.core.models.requests.UpdateOrderSimRequest
import com.selralin.cylatix.core.models.requests.UpdateOrderStatusRequest
import com.selralin.cylatix.core.models.requests.VerifyRegistrationRequest
import com.selralin.cylatix.core.models.requests.VoucherPaymentRequest
import com.selralin.cylatix.core.models.responses.BaseResponse
import com.selralin.cylatix.core.models.responses.CheckMsisdnResponse
import com.selralin.cylatix.core.models.responses.CheckNotificationsResponse
import com.selralin.cylatix.core.models.responses.CommitPaymentResponse
import com.selralin.cylatix.core.models.responses.CreateMsisdnPayFormResponse
import com.selralin.cylatix.core.models.responses.ExternalConfigResponse
import com.selralin.cylatix.core.models.responses.ExtrasResponse
import com.selralin.cylatix.core.models.responses.GetMsisdnsResponse
import com.selralin.cylatix.core.models.responses.KycStartResponse
import com.selralin.cylatix.core.models.responses.LoginsResponse
import com.selralin.cylatix.core.models.responses.NotificationResponse
import com.selralin.cylatix.core.models.responses.OptionsForChangeResponse
import com.selralin.cylatix.core.models.responses.OtpResponse
import com.selralin.cylatix.core.models.responses.OtpVerificationResponse
import com.selralin.cylatix.core.models.responses.AltaZoPriceResponse
import com.selralin.cylatix.core.models.responses.ReferralCodeResponse
import com.selralin.cylatix.core.models.responses.ReferralCodesListResponse
import com.selralin.cylatix.core.models.responses.ReserveSimAndMsisdnResponse
import com.selralin.cylatix.core.models.responses.ServicesResponse
import com.selralin.cylatix.core.models.responses.SubscriptionsResponse
import com.selralin.cylatix.core.models.responses.UpdateOrderSimResponse
import com.selralin.cylatix.core.models.responses.UpdateOrderStatusResponse
import com.selralin.cylatix.core.models.responses.UsageHistoryResponse
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse
import com.selralin.cylatix.core.models.responses.ValidateSimCardNumberResponse
import com.selralin.cylatix.core.models.responses.VoucherPaymentResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Every method is suspend, so it must be called from a coroutine. Retrofit builds the
 * implementation from these annotations, so each method's signature and annotations are its whole
 * contract.
 */
interface CylaTixApi {
    //
    // MSISDN
    //

    @POST
    suspend fun getMsisdns(
        @Url category: String,
        @Body request: GetMsisdnsRequest,
    ): NetworkResponse<GetMsisdnsResponse>


    //
    // Auth
    //

    @POST("api/MobileApi/login")
    suspend fun login(@Body request: LoginRequest): NetworkResponse<LoginsResponse>

    /**
     * This path starts with a slash, so it resolves from the host root and drops any path the base
     * URL has, unlike login's relative path; the two resolve to the same base only when the base
     * URL has no path.
     */
    @POST("/api/MobileApi/registerToken")
    suspend fun registerFcmToken(@Body request: RegisterFcmTokenRequest): NetworkResponse<BaseResponse>

    @POST("api/MobileApi/recoverPass")
    suspend fun recoverPassword(@Body request: RecoverPasswordRequest): NetworkResponse<BaseResponse>

    @POST("api/MobileApi/forgotPass")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): NetworkResponse<BaseResponse>

    /**
     * A POST with no parameters, so the request itself carries no body and names no account.
     */
    @POST("/api/v2/MobileApi/deleteAccount")
    suspend fun deleteAccount() : NetworkResponse<BaseResponse>


    //
    // Options
    //

    @GET("api/MobileApi/externalConfig")
    suspend fun getExternalConfig(): NetworkResponse<ExternalConfigResponse>

    @GET("/api/MobileApi/subscriptionData")
    suspend fun getSubscriptions(): NetworkResponse<SubscriptionsResponse>

    @GET("api/v2/MobileApi/getOptionsForChange")
    suspend fun getOptionsForChange(): NetworkResponse<OptionsForChangeResponse>

    /**
     * editOptions, swapOption, activateOption, deactivateOption and cancelOption all send the same
     * ActionWithOptionRequest type; only the path tells the server which action is meant.
     */
    @POST("api/MobileApi/editOptions")
    suspend fun editOptions(@Body request: ActionWithOptionRequest): NetworkResponse<BaseResponse>

    @POST("/api/v2/MobileApi/swapOption")
    suspend fun swapOption(@Body request: ActionWithOptionRequest): NetworkResponse<BaseResponse>

    @POST("api/MobileApi/activateOption")
    suspend fun activateOption(@Body request: ActionWithOptionRequest): NetworkResponse<BaseResponse>

    @POST("api/MobileApi/deactivateOption")
    suspend fun deactivateOption(@Body request: ActionWithOptionRequest): NetworkResponse<BaseResponse>

    @POST("api/MobileApi/cancelOption")
    suspend fun cancelOption(@Body request: ActionWithOptionRequest): NetworkResponse<BaseResponse>

    /**
     * The Kotlin name differs from the route: getExtras calls getSubOptions.
     */
    @GET("api/MobileApi/getSubOptions")
    suspend fun getExtras(): NetworkResponse<ExtrasResponse>


    //
    // Referral
    //

    @POST("api/Subscription/code")
    suspend fun getReferralCode(): NetworkResponse<ReferralCodeResponse>

    @GET("api/Subscription/codes")
    suspend fun getReferralCodes(): NetworkResponse<ReferralCodesListResponse>


    //
    // Notifications
    //

    @GET("api/MobileApi/checkNotifications")
    suspend fun checkNotifications(): NetworkResponse<CheckNotificationsResponse>

    @GET("api/MobileApi/getNotifications")
    suspend fun getNotifications(): NetworkResponse<NotificationResponse>


    //
    // Orders
    //

    @POST("api/MobileApi/checkNCode")
    suspend fun confirmOtp(@Body request: OtpConfirmationRequest): NetworkResponse<OtpResponse>

    /**
     * The caller supplies the address. Retrofit resolves a relative value against the base URL and
     * uses an absolute one as is, so this method can reach a different host than the fixed-path
     * calls.
     */
    @POST
    suspend fun updateOrderStatus(
        @Url url: String,
        @Body request: UpdateOrderStatusRequest,
    ): NetworkResponse<UpdateOrderStatusResponse>

    /**
     * Besides the caller's address, three URLs go as query parameters and the integration token
     * goes as a header. Retrofit URL-encodes each query value, so pass them unencoded or they end
     * up encoded twice.
     */
    @POST
    suspend fun createMsisdnPayForm(
        @Url url: String,
        @Query("back_url") checkoutBackUrl: String,
        @Query("success_url") checkoutSuccessUrl: String,
        @Query("error_url") checkoutErrorUrl: String,
        @Header("x-integration-token") integrationToken: String,
        @Body request: CreateMsisdnPayFormRequest,
    ): NetworkResponse<CreateMsisdnPayFormResponse>

    @POST("api/v2/MobileApi/commitDigitalPayment")
    suspend fun commitDigitalPayment(@Body request: CommitPaymentRequest): NetworkResponse<CommitPaymentResponse>

    @POST
    suspend fun reserveSimAndMsisdn(
        @Url url: String,
        @Body body: ReserveSimAndMsisdnRequest,
    ): NetworkResponse<ReserveSimAndMsisdnResponse>

    @POST("api/MobileApi/voucherPayment")
    suspend fun payWithVoucher(@Body request: VoucherPaymentRequest): NetworkResponse<VoucherPaymentResponse>

    @POST
    suspend fun updateOrderSim(
        @Url url: String,
        @Body request: UpdateOrderSimRequest,
    ): NetworkResponse<UpdateOrderSimResponse>


    /**
     * Served under api/Subscription rather than api/MobileApi, like the referral endpoints.
     */
    @GET("api/Subscription/services")
    suspend fun getServices(): NetworkResponse<ServicesResponse>

    /**
     * The fiscal code is appended as the fiscalCode query parameter to whatever address the caller
     * passes; if that address already has a query string, Retrofit adds this parameter after it.
     */
    @GET
    suspend fun validateFiscalCode(
        @Url url: String,
        @Query("fiscalCode") fiscalCode: String,
    ): NetworkResponse<ValidateFiscalCodeResponse>

    /**
     * The same pattern as validateFiscalCode, with the ICCID sent as the iccid query parameter.
     */
    @GET
    suspend fun validateSimCardNumber(
        @Url url: String,
        @Query("iccid") iccid: String,
    ): NetworkResponse<ValidateSimCardNumberResponse>

    /**
     * The only parameter is the address itself, so whatever string is passed as msisdn becomes the
     * request URL; a bare value such as 123 resolves as a relative path under the base URL.
     */
    @GET
    suspend fun getAltaZoPrice(@Url msisdn: String): NetworkResponse<AltaZoPriceResponse>

    //
    // Additional
    //

    @GET
    suspend fun startKyc(
        @Url url: String,
        @Header("x-integration-token") cancelUrl: String,
    ): NetworkResponse<KycStartResponse>


    //
    // v2 API
    //

    @POST("/api/v2/MobileApi/verifyRegistration")
    suspend fun verifyRegistration(@Body request: VerifyRegistrationRequest): NetworkResponse<BaseResponse>

    @POST("/api/v2/MobileApi/otpVerification")
    suspend fun verifyOtp(@Body request: OtpVerificationRequest): NetworkResponse<OtpVerificationResponse>

    /**
     * The isOTPEligible route reuses the CheckMsisdnRequest and CheckMsisdnResponse types.
     */
    @POST("/api/v2/MobileApi/isOTPEligible")
    suspend fun isOtpEligible(@Body request: CheckMsisdnRequest): NetworkResponse<CheckMsisdnResponse>

    /**
     * Each element of xdrTypes becomes its own XdrTypes parameter. For example, listOf(1, 3) with
     * page 2 sends XdrTypes=1&XdrTypes=3&page=2, and an empty list sends no XdrTypes at all.
     */
    @GET(" /api/MobileApi/xdrsPaged")
    suspend fun getUsageHistory(
        @Query("FromDate") fromDate: String,
        @Query("ToDate") toDate: String,
        @Query("XdrTypes") xdrTypes: List<Int>,
        @Query("page") page: Int,
    ): NetworkResponse<UsageHistoryResponse>
}
