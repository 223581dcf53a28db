/*
 * Declares the data operations the app relies on, taking plain ids, strings and dates in place of
 * request objects. Most methods return a NetworkResponse so callers branch on success or failure,
 * while getFreeMsisdns and selectTelroRex throw on failure instead. Several default methods only
 * forward to another member under a second name, so overriding the target member changes both.
 * Session, passcode, biometric and selected-number state sit behind suspend getters and setters
 * whose storage is left to the implementation.
 */
package api

import app.network.NetworkResponse
import app.source.DataSource
import com.selralin.cylatix.core.models.requests.CreateMsisdnPayFormRequest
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
import java.io.IOException
import java.time.LocalDate

/**
 * An implementation must supply every member without a body; the default-bodied members forward or
 * convert and may also be overridden.
 */
interface UnoRepository {
    /**
     * Takes plain credentials; building the request object is up to the implementation.
     */
    suspend fun login(username: String, password: String): NetworkResponse<LoginsResponse>

    suspend fun getNotifications(): NetworkResponse<NotificationResponse>

    suspend fun getOptionsForChange(): NetworkResponse<OptionsForChangeResponse>

    suspend fun getExtras(): NetworkResponse<ExtrasResponse>

    suspend fun getServices(): NetworkResponse<ServicesResponse>

    /** Restarts the option (SimChangeAction.Restart). */
    suspend fun cancelOption(optionId: Int): NetworkResponse<BaseResponse>

    /**
     * Adds no behaviour of its own: restartOption(5) is exactly cancelOption(5) unless an
     * implementation overrides it.
     */
    suspend fun restartOption(id: Int): NetworkResponse<BaseResponse> = cancelOption(id)

    /** Deactivates the option (SimChangeAction.Remove). */
    suspend fun swapOption(optionId: Int): NetworkResponse<BaseResponse>

    /** Makes the option the main one in place of the current (SimChangeAction.Swap). */
    suspend fun deactivateOptionById(id: Int): NetworkResponse<BaseResponse>

    /** Cancels the option (SimChangeAction.Cancel). */
    suspend fun cancelOptionById(optionId: Int): NetworkResponse<BaseResponse>

    /** Activates the option (SimChangeAction.Add). */
    suspend fun removeOption(id: Int): NetworkResponse<BaseResponse>

    /**
     * The id is nullable, so callers may pass null to set no selection.
     */
    suspend fun setSelectedOption(id: Int?)

    suspend fun commitPayment(id: Int): NetworkResponse<CommitPaymentResponse>

    suspend fun payWithVoucher(id: String): NetworkResponse<VoucherPaymentResponse>

    /**
     * pay(code) forwards its code unchanged to payWithVoucher; the voucher is a String, whereas
     * commitPayment takes an Int id.
     */
    suspend fun pay(code: String): NetworkResponse<VoucherPaymentResponse> = payWithVoucher(code)

    suspend fun getReferralCode(): NetworkResponse<ReferralCodeResponse>

    suspend fun getReferralCodes(): NetworkResponse<ReferralCodesListResponse>

    /**
     * The category is a Long and the bundle may be null.
     */
    suspend fun getMsisdns(category: Long,bundle: String?): NetworkResponse<GetMsisdnsResponse>

    /** The free numbers of the order; a failure throws, an IOException when no answer came. */
    suspend fun getFreeMsisdns(orderId: Long): List<String>

    /** Reserves the number and the SIM for the order; a failure throws. */
    suspend fun selectTelroRex(orderId: Long, msisdn: String, sim: String): ReserveSimAndMsisdnResponse =
        when (val result = reserveSimAndMsisdn(orderId, msisdn, sim)) {
            is NetworkResponse.Success -> result.data.takeIf { it.success } ?: throw IllegalStateException("Not reserved")
            // NoResponse is matched by equality as an object and mapped to IOException, so callers
            // can tell a missing answer from a rejection. A Success whose data has success false
            // throws "Not reserved", and any other failure throws IllegalStateException carrying
            // the result's toString.
            NetworkResponse.Failure.NoResponse -> throw IOException("No response")
            else -> throw IllegalStateException(result.toString())
        }

    suspend fun getExternalConfig(): NetworkResponse<ExternalConfigResponse>

    suspend fun checkNotifications(): NetworkResponse<CheckNotificationsResponse>

    suspend fun checkMsisdn(msisdn: String): NetworkResponse<CheckMsisdnResponse>

    /**
     * selectTelroRex calls this and converts its NetworkResponse into a returned value or an
     * exception.
     */
    suspend fun reserveSimAndMsisdn(
        orderId: Long,
        fiscalCode: String,
        cardNumber: String,
    ): NetworkResponse<ReserveSimAndMsisdnResponse>

    /**
     * Only the order id is passed; any other value the request needs comes from the
     * implementation.
     */
    suspend fun startKyc(orderId: Long): NetworkResponse<KycStartResponse>

    suspend fun updateOrderSim(
        orderId: Long,
        simType: String,
        erp: String,
    ): NetworkResponse<UpdateOrderSimResponse>

    suspend fun updateOrderStatus(orderId: Long): NetworkResponse<UpdateOrderStatusResponse>

    suspend fun validateFiscalCode(fiscalCode: String): NetworkResponse<ValidateFiscalCodeResponse>

    suspend fun validateSimCardNumber(iccid: String): NetworkResponse<ValidateSimCardNumberResponse>

    /** Cancels the main option (SimChangeAction.Cancel through editOptions). */
    suspend fun deleteReferral(id: Int): NetworkResponse<BaseResponse>

    /**
     * Unlike most members, this one takes a ready-built request object from the caller.
     */
    suspend fun createMsisdnPayForm(request: CreateMsisdnPayFormRequest): NetworkResponse<CreateMsisdnPayFormResponse>

    /**
     * getOfferDetails and loadSubscriptions pass their dataSource through unchanged, so for the
     * same argument all three names make the same call.
     */
    suspend fun getSubscriptions(dataSource: DataSource): NetworkResponse<SubscriptionsResponse>

    suspend fun getOfferDetails(dataSource: DataSource) = getSubscriptions(dataSource)

    suspend fun loadSubscriptions(dataSource: DataSource) = getSubscriptions(dataSource)

    suspend fun recoverPassword(email: String): NetworkResponse<BaseResponse>

    suspend fun forgotPassword(msisdn: String): NetworkResponse<BaseResponse> = recoverPassword(msisdn)

    /** Sets a new password with the code sent by recoverPassword. */
    suspend fun submitRegistration(
        msisdn: String,
        otpCode: String,
        password: String,
        confirmPassword: String,
    ): NetworkResponse<BaseResponse>

    suspend fun deleteAccount() : NetworkResponse<BaseResponse>

    /**
     * Accepts null. getPasscodeOrEmpty maps a null from getPasscode to an empty string for callers
     * that must not see null.
     */
    suspend fun setPasscode(passcode: String?)

    /**
     * Returns a non-null String, so an implementation must return something even when no passcode
     * has been stored.
     */
    suspend fun getPasscodeOrEmpty(): String = getPasscode().orEmpty()

    /** Ends the session: clears it and goes to the session-ended screen. */
    suspend fun refreshSession()

    /**
     * Takes the phone number and a request type string; unlike verifyOtp, it returns OtpResponse.
     */
    suspend fun requestOtp(phone: String,requestType: String,): NetworkResponse<OtpResponse>

    suspend fun verifyOtp(phone: String, otp: String): NetworkResponse<OtpVerificationResponse>

    suspend fun clearSession()

    /**
     * logout is only another name for clearSession, so overriding clearSession changes logout too.
     */
    suspend fun logout() = clearSession()

    suspend fun getIsMainOptionActive(): Boolean

    /**
     * The passcode, or null when none is set.
     */
    suspend fun getPasscode(): String?

    suspend fun clearPreferences()

    /**
     * Returns a non-null Long even though setMsisdnId accepts null, so implementations must return
     * some value after null has been set. It reads the unlimited-data threshold, which
     * setSelectedMsisdnId writes; setMsisdnId writes the unlimited-voice one.
     */
    suspend fun getMsisdnId(): Long

    suspend fun setMsisdnId(id: Long?)

    /**
     * Unlike isLoggedIn, this is not suspend, so implementations must answer without suspending
     * and callers need no coroutine.
     */
    fun isAuthenticated(): Boolean

    /**
     * Dates arrive as LocalDate while CylaTixApi.getUsageHistory takes strings, so the
     * implementation decides how they are formatted; page picks which page of results is returned.
     */
    suspend fun getUsageHistory(
        fromDate: LocalDate,
        toDate: LocalDate,
        xdrTypesList: List<Int>,
        page: Int,
    ): NetworkResponse<UsageHistoryResponse>

    /**
     * Changes the password.
     */
    suspend fun refreshToken(
        msisdn: String,
        password: String,
        confirmPassword: String,
    ): NetworkResponse<BaseResponse>

    suspend fun setBiometricEnabled(enabled: Boolean)

    suspend fun setNotificationsEnabled(enabled: Boolean)

    suspend fun getAltaZoPrice(): NetworkResponse<AltaZoPriceResponse>

    suspend fun getReferralCount(): Int

    /**
     * referralCount returns whatever getReferralCount returns.
     */
    suspend fun referralCount() = getReferralCount()

    suspend fun biometricCredentialStatus(): Boolean

    suspend fun isBiometricEnabled(): Boolean = getIsMainOptionActive()

    suspend fun getSelectedMsisdnId(): Long

    suspend fun setSelectedMsisdnId(msisdnId: Long?)

    suspend fun isLoggedIn(): Boolean

    /**
     * Not suspend, so it can be called from non-coroutine code.
     */
    fun resetState()

    suspend fun getEmail(): String?

    suspend fun getPassword(): String?

    suspend fun getStoredToken() = getPassword()
}

/** The repository under the other names its users give it. */
typealias ApiRepository = UnoRepository

/**
 * Each alias adds no new type: a value typed AccountRepository is an UnoRepository, and overloads
 * that differ only by these names clash.
 */
typealias AccountRepository = UnoRepository

typealias AuthRepository = UnoRepository

typealias AppRepository = UnoRepository

typealias CylaTixRepository = UnoRepository
