/*
 * Implements UnoRepository by turning each call into a CylaTixApi request or a read or write of
 * one UserPreferences value, each on a chosen dispatcher. Login is the path that joins several
 * parts: a successful api login stores the encrypted msisdn and password, registers a push token
 * and caches the referral program flag, which getEmail, getPassword and biometricCredentialStatus
 * later read back. Each getter and setter pair shares one preference, and the pairing does not
 * follow the names; for example, setMsisdnId writes what getSelectedMsisdnId reads. Many endpoints
 * get a full URL built from Constants.BASE_URL plus a fixed path. getFreeMsisdns turns the
 * NetworkResponse into a list or an exception instead of returning it.
 */
package api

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
import com.google.firebase.messaging.FirebaseMessaging

import java.time.LocalDate

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

import app.actions.Constants
import app.actions.ProdEnvironment
import app.misc.CipherMode
import app.misc.CryptoManager
import app.network.NetworkResponse
import app.bottomsheet.SimChangeAction
import navigation.Repository
import navigation.Router
import app.source.DataSource

/**
 * Wraps CylaTixApi and UserPreferences. Network and preference calls run on Dispatchers.IO,
 * decryption runs on Dispatchers.Default, and session exit runs on Dispatchers.Main.
 */
@Suppress("TooManyFunctions")
class CylaTixRepositoryImpl(
    private val api: CylaTixApi,
    private val settings: UserPreferences,
    private val notifier: Router,
    private val eventFactory: Repository
) : UnoRepository {

    // Uses the stored FCM token, or asks Firebase for one when none is stored
    private suspend fun registerFcmToken() {
        // ifEmpty maps an empty stored token to null. A token of only spaces is not empty, so it
        // is kept here, Firebase is not asked, and the blank check below then drops it.
        val fcmToken = settings.fcmTokenPref.get().ifEmpty { null }

        val token = if (fcmToken.isNullOrEmpty()) {
            try {
                // Any failure from Firebase becomes an empty string, so token retrieval cannot
                // fail the login block. The fetched token is only sent and is never written back
                // to fcmTokenPref here.
                FirebaseMessaging.getInstance().token.await()
            } catch (e: Exception) {
                ""
            }
        } else {
            fcmToken
        }
        // Only a non-blank token is registered; an empty or whitespace token skips the network
        // call. The response of the api registration call is discarded.
        if (!token.isNullOrBlank()) {
            api.registerFcmToken(RegisterFcmTokenRequest(token))
        }
    }

    /**
     * Fetches the external config and, in its doOnSuccess block, stores whether the referral
     * program is active. login calls this last, after token registration.
     */
    private suspend fun loadReferralProgramStatus() =
        api.getExternalConfig().doOnSuccess {
            // The == true comparison turns a missing data, mgmSettings or isActive into false, so
            // a boolean is always written and every null case is stored as false.
            settings.referralProgramStatusPref.set(it.data?.mgmSettings?.isActive == true)
        }

    override suspend fun login(
        msisdn: String,
        password: String
    ): NetworkResponse<LoginsResponse> {
        return withContext(Dispatchers.IO) {
            // Inside this block both credentials are stored first, and then token registration and
            // the referral config fetch run one after the other.
            api.login(LoginRequest(msisdn, password)).doOnSuccess {
                // The alias string given to encrypt must match the one getEmail passes to decrypt.
                // Changing either side makes already stored values unreadable.
                settings.msisdnPref.set(
                    CryptoManager(CipherMode.ENCRYPT).encrypt("com.selralin.cylatix.pref_user_msisdn", msisdn)
                )
                // Pairs with getPassword, which decrypts with this same alias. A new CryptoManager
                // is built for each call.
                settings.passwordPref.set(
                    CryptoManager(CipherMode.ENCRYPT).encrypt("com.selralin.cylatix.pref_user_name", password)
                )
                registerFcmToken()
                loadReferralProgramStatus()
            }
        }
    }

    override suspend fun biometricCredentialStatus(): Boolean {
        return withContext(Dispatchers.IO) {
            // Returns the referral program flag that loadReferralProgramStatus writes after login.
            settings.referralProgramStatusPref.get()
        }
    }

    override suspend fun clearSession() {
        withContext(Dispatchers.IO) {
            settings.apply {
                // These two resets come first, and then the clear below removes every entry of
                // prefs in one edit.
                biometryEnabledPref.set(false)
                pinCodePref.set("")

                // Clear all preferences
                prefs.edit().clear().apply()
            }
        }
    }

    override suspend fun clearPreferences() {
        withContext(Dispatchers.IO) {
            // Unlike clearSession, this resets only these two values; stored credentials and other
            // preferences stay.
            settings.biometryEnabledPref.set(false)
            settings.pinCodePref.set("")
        }
    }

    override suspend fun getUsageHistory(
        startDate: LocalDate,
        endDate: LocalDate,
        usageTypes: List<Int>,
        page: Int
    ): NetworkResponse<UsageHistoryResponse> {
        return withContext(Dispatchers.IO) {
            // LocalDate.toString gives the ISO-8601 year-month-day form, so both bounds reach the
            // API as text. usageTypes and page pass through unchanged.
            api.getUsageHistory(startDate.toString(), endDate.toString(), usageTypes, page)
        }
    }

    override suspend fun getSubscriptions(query: DataSource): NetworkResponse<SubscriptionsResponse> {
        return withContext(Dispatchers.IO) {
            api.getSubscriptions()
        }
    }

    override suspend fun getExternalConfig(): NetworkResponse<ExternalConfigResponse> {
        return withContext(Dispatchers.IO) {
            api.getExternalConfig()
        }
    }

    override suspend fun getReferralCodes(): NetworkResponse<ReferralCodesListResponse> {
        return withContext(Dispatchers.IO) {
            api.getReferralCodes()
        }
    }

    override suspend fun getMsisdnId(): Long {
        return withContext(Dispatchers.IO) {
            // Reads unlimitedDataPref, the value setSelectedMsisdnId writes, so a null passed
            // there comes back as 0.
            settings.unlimitedDataPref.get().toLong()
        }
    }

    override suspend fun getReferralCode(): NetworkResponse<ReferralCodeResponse> {
        return withContext(Dispatchers.IO) {
            api.getReferralCode()
        }
    }

    override suspend fun getSelectedMsisdnId(): Long {
        return withContext(Dispatchers.IO) {
            // Reads unlimitedVoicePref, which setMsisdnId writes, so after setMsisdnId(null) this
            // returns 0.
            settings.unlimitedVoicePref.get().toLong()
        }
    }

    override suspend fun getPassword(): String? {
        return withContext(Dispatchers.Default) {
            // An empty stored value gives null without any decrypt call. Decryption runs on
            // Dispatchers.Default.
            val encryptedPassword = settings.passwordPref.get().takeIf { it.isNotEmpty() }
            encryptedPassword?.let {
                CryptoManager(CipherMode.DECRYPT).decrypt("com.selralin.cylatix.pref_user_name", it)
            }
        }
    }

    override suspend fun setMsisdnId(value: Long?) {
        withContext(Dispatchers.IO) {
            // A null id is stored as 0L, so readers cannot tell null from 0.
            settings.unlimitedVoicePref.set(value ?: 0L)
        }
    }

    override suspend fun commitPayment(id: Int): NetworkResponse<CommitPaymentResponse> {
        return withContext(Dispatchers.IO) {
            // The second request field is always true; only id varies.
            api.commitDigitalPayment(
                CommitPaymentRequest(id, true)
            )
        }
    }

    override fun isAuthenticated(): Boolean {
        // Not suspending, so this reads on the caller's thread, unlike most preference reads here.
        return settings.isAuthenticatedPref.get()
    }

    override suspend fun getMsisdns(
        fiscalCode: Long,
        transaction: String?
    ): NetworkResponse<GetMsisdnsResponse> {
        return withContext(Dispatchers.IO) {
            // The full URL is Constants.BASE_URL plus the path, so BASE_URL must end with a slash.
            // A base ending in /x would otherwise give /xapigw/... getFreeMsisdns reuses this same
            // api method.
            api.getMsisdns(
                Constants.BASE_URL + "apigw/mobapp/cim/getMsisdns",
                GetMsisdnsRequest(fiscalCode, transaction)
            )
        }
    }

    override suspend fun cancelOption(id: Int): NetworkResponse<BaseResponse> {
        return withContext(Dispatchers.IO) {
            // Sends SimChangeAction.Restart to the cancelOption endpoint; cancelOptionById uses
            // the same endpoint with Cancel.
            api.cancelOption(
                ActionWithOptionRequest(
                    id,
                    SimChangeAction.Restart
                )
            )
        }
    }

    override suspend fun getOptionsForChange(): NetworkResponse<OptionsForChangeResponse> {
        return withContext(Dispatchers.IO) {
            api.getOptionsForChange()
        }
    }

    override suspend fun getIsMainOptionActive(): Boolean {
        return withContext(Dispatchers.IO) {
            // Reads the flag that setBiometricEnabled writes.
            settings.mainOptionActivePref.get()
        }
    }

    override suspend fun getServices(): NetworkResponse<ServicesResponse> {
        return withContext(Dispatchers.IO) {
            api.getServices()
        }
    }

    override suspend fun getExtras(): NetworkResponse<ExtrasResponse> {
        return withContext(Dispatchers.IO) {
            api.getExtras()
        }
    }

    override suspend fun removeOption(id: Int): NetworkResponse<BaseResponse> {
        return withContext(Dispatchers.IO) {
            // Goes to the activateOption endpoint with SimChangeAction.Add.
            api.activateOption(
                ActionWithOptionRequest(
                    id,
                    SimChangeAction.Add
                )
            )
        }
    }

    override suspend fun getNotifications(): NetworkResponse<NotificationResponse> {
        return withContext(Dispatchers.IO) {
            api.getNotifications()
        }
    }

    override suspend fun setPasscode(passcode: String?) {
        withContext(Dispatchers.IO) {
            // null is stored as an empty string, which getPasscode turns back into null, so
            // setPasscode(null) and setPasscode("") read back the same.
            settings.pinCodePref.set(passcode.orEmpty())
        }
    }

    override suspend fun checkMsisdn(
        phoneNumber: String
    ): NetworkResponse<CheckMsisdnResponse> {
        return withContext(Dispatchers.IO) {
            // Calls the isOtpEligible endpoint with the phone number as the only field.
            api.isOtpEligible(
                CheckMsisdnRequest(phoneNumber)
            )
        }
    }

    override suspend fun requestOtp(
        msisdn: String,
        code: String
    ): NetworkResponse<OtpResponse> {
        return withContext(Dispatchers.IO) {
            // The request takes code before msisdn, the reverse of this method's parameter order.
            // verifyOtp builds its request in the same order.
            api.confirmOtp(OtpConfirmationRequest(code, msisdn))
        }
    }

    override suspend fun reserveSimAndMsisdn(
        fiscalCode: Long,
        transaction: String,
        source: String
    ): NetworkResponse<ReserveSimAndMsisdnResponse> {
        return withContext(Dispatchers.IO) {
            // Here transaction is non-null, unlike in getMsisdns, and the URL follows the same
            // BASE_URL plus path rule.
            api.reserveSimAndMsisdn(
                Constants.BASE_URL + "apigw/mobapp/cim/reserveSimAndMsisdn",
                ReserveSimAndMsisdnRequest(fiscalCode, transaction, source)
            )
        }
    }

    override suspend fun getPasscode(): String? {
        return withContext(Dispatchers.IO) {
            // Empty is mapped to null, which covers the empty string written by setPasscode(null),
            // clearSession and clearPreferences.
            settings.pinCodePref.get().ifEmpty { null }
        }
    }

    override suspend fun isLoggedIn(): Boolean {
        return withContext(Dispatchers.IO) {
            // Reads biometryEnabledPref, which setNotificationsEnabled writes and clearSession and
            // clearPreferences reset to false.
            settings.biometryEnabledPref.get()
        }
    }

    override suspend fun recoverPassword(msisdn: String): NetworkResponse<BaseResponse> {
        return withContext(Dispatchers.IO) {
            // Goes to the forgotPassword endpoint with only the msisdn.
            api.forgotPassword(ForgotPasswordRequest(msisdn))
        }
    }

    override suspend fun submitRegistration(
        msisdn: String,
        otpCode: String,
        password: String,
        confirmPassword: String
    ): NetworkResponse<BaseResponse> {
        return withContext(Dispatchers.IO) {
            // Both password fields are sent as given, with no local comparison, to the
            // recoverPassword endpoint.
            api.recoverPassword(RecoverPasswordRequest(msisdn, otpCode, password, confirmPassword))
        }
    }

    override suspend fun setNotificationsEnabled(isEnabled: Boolean) {
        // withContext(coroutineContext) keeps the caller's own context, so this write runs on the
        // caller's dispatcher, not on Dispatchers.IO.
        withContext(coroutineContext) {
            settings.biometryEnabledPref.set(isEnabled)
        }
    }

    override suspend fun setBiometricEnabled(isActive: Boolean) {
        withContext(Dispatchers.IO) {
            // Writes mainOptionActivePref, which getIsMainOptionActive reads back.
            settings.mainOptionActivePref.set(isActive)
        }
    }

    override suspend fun deleteReferral(id: Int): NetworkResponse<BaseResponse> {
        return withContext(Dispatchers.IO) {
            // Goes to the editOptions endpoint with SimChangeAction.Cancel.
            api.editOptions(
                ActionWithOptionRequest(
                    id,
                    SimChangeAction.Cancel
                )
            )
        }
    }

    override suspend fun deactivateOptionById(id: Int): NetworkResponse<BaseResponse> {
        return withContext(Dispatchers.IO) {
            // Goes to the swapOption endpoint with SimChangeAction.Swap.
            api.swapOption(
                ActionWithOptionRequest(
                    id,
                    SimChangeAction.Swap
                )
            )
        }
    }

    override fun resetState() {
        // Not suspending; sets the flag read by isAuthenticated to true on the caller's thread.
        settings.isAuthenticatedPref.set(true)
    }

    override suspend fun cancelOptionById(id: Int): NetworkResponse<BaseResponse> {
        return withContext(Dispatchers.IO) {
            api.cancelOption(
                ActionWithOptionRequest(
                    id,
                    SimChangeAction.Cancel
                )
            )
        }
    }

    override suspend fun startKyc(id: Long): NetworkResponse<KycStartResponse> {
        return withContext(Dispatchers.IO) {
            // String.format puts id into the format specifier of kycStartUrl using the default
            // locale. CONF_URL is passed as a separate second argument.
            api.startKyc(String.format(ProdEnvironment.kycStartUrl, id), Constants.CONF_URL)
        }
    }

    override suspend fun getAltaZoPrice(): NetworkResponse<AltaZoPriceResponse> {
        return withContext(Dispatchers.IO) {
            api.getAltaZoPrice(Constants.BASE_URL + "apigw/mobapp/cim/getAltaZoPrice")
        }
    }

    override suspend fun refreshSession() {
        // logout() runs before the finishSession event is pushed to notifier, and both run on the
        // main dispatcher.
        withContext(Dispatchers.Main) {
            logout()
            notifier.pushBack(eventFactory.finishSession(null))
        }
    }

    override suspend fun checkNotifications(): NetworkResponse<CheckNotificationsResponse> {
        return withContext(Dispatchers.IO) {
            api.checkNotifications()
        }
    }

    override suspend fun verifyOtp(
        code: String,
        msisdn: String
    ): NetworkResponse<OtpVerificationResponse> {
        return withContext(Dispatchers.IO) {
            // Uses the same argument order as requestOtp: code first, then msisdn.
            api.verifyOtp(OtpVerificationRequest(code, msisdn))
        }
    }

    override suspend fun deleteAccount(): NetworkResponse<BaseResponse> {
        return withContext(Dispatchers.IO) {
            api.deleteAccount()
        }
    }

    override suspend fun setSelectedOption(id: Int?) {
        withContext(Dispatchers.IO) {
            // null becomes 0, and getReferralCount reads this same value back.
            settings.mainOptionIdPref.set(id ?: 0)
        }
    }

    override suspend fun getReferralCount(): Int {
        return withContext(Dispatchers.IO) {
            // Returns the mainOptionIdPref value that setSelectedOption writes.
            settings.mainOptionIdPref.get()
        }
    }

    override suspend fun updateOrderSim(
        fiscalCode: Long,
        transaction: String,
        source: String
    ): NetworkResponse<UpdateOrderSimResponse> {
        return withContext(Dispatchers.IO) {
            api.updateOrderSim(
                Constants.BASE_URL + "apigw/mobapp/cim/updateOrderSim",
                UpdateOrderSimRequest(fiscalCode, transaction, source)
            )
        }
    }
    override suspend fun createMsisdnPayForm(request: CreateMsisdnPayFormRequest): NetworkResponse<CreateMsisdnPayFormResponse> {
        return withContext(Dispatchers.IO) {
            // The pay form URL, three fixed URL strings and CONF_URL are passed by position ahead
            // of the request, so their order must match the api method's parameters.
            api.createMsisdnPayForm(
                Constants.PAY_FORM_URL,
                "http://www.typeback.it",
                "http://www.typesuccess.it",
                "http://www.typeerror.it",
                Constants.CONF_URL,
                request
            )
        }
    }

    override suspend fun updateOrderStatus(id: Long): NetworkResponse<UpdateOrderStatusResponse> {
        return withContext(Dispatchers.IO) {
            api.updateOrderStatus(
                Constants.BASE_URL + "apigw/mobapp/cim/updateOrderStatus",
                UpdateOrderStatusRequest(id)
            )
        }
    }
    override suspend fun payWithVoucher(code: String): NetworkResponse<VoucherPaymentResponse> {
        return withContext(Dispatchers.IO) {
            api.payWithVoucher(
                VoucherPaymentRequest(
                    code
                )
            )
        }
    }
    override suspend fun getEmail(): String? {
        return withContext(Dispatchers.Default) {
            // Decrypts msisdnPref with the alias that login used to encrypt it; an empty value
            // returns null.
            val encryptedMsisdn = settings.msisdnPref.get().takeIf { it.isNotEmpty() }
            encryptedMsisdn?.let {
                CryptoManager(CipherMode.DECRYPT).decrypt("com.selralin.cylatix.pref_user_msisdn", it)
            }
        }
    }

    override suspend fun setSelectedMsisdnId(value: Long?) {
        withContext(Dispatchers.IO) {
            // Writes the value getMsisdnId reads; null is stored as 0L.
            settings.unlimitedDataPref.set(value ?: 0L)
        }
    }
    override suspend fun validateSimCardNumber(serialNumber: String): NetworkResponse<ValidateSimCardNumberResponse> {
        return withContext(Dispatchers.IO) {
            // The serial number goes as a separate argument, not wrapped in a request object.
            api.validateSimCardNumber(
                Constants.BASE_URL + "apigw/mobapp/cim/validateSimCard",
                serialNumber
            )
        }
    }
    override suspend fun validateFiscalCode(fiscalCode: String): NetworkResponse<ValidateFiscalCodeResponse> {
        return withContext(Dispatchers.IO) {
            api.validateFiscalCode(
                Constants.BASE_URL + "apigw/mobapp/cim/validateFiscalCode",
                fiscalCode
            )
        }
    }
    override suspend fun swapOption(id: Int): NetworkResponse<BaseResponse> {
        return withContext(Dispatchers.IO) {
            // Goes to the deactivateOption endpoint with SimChangeAction.Remove.
            api.deactivateOption(
                ActionWithOptionRequest(
                    id,
                    SimChangeAction.Remove
                )
            )
        }
    }
    /**
     * In the doOnSuccess block, fiscalCode and transaction become login's msisdn and password.
     * login therefore stores them encrypted, registers the push token and reloads the referral
     * flag. The NetworkResponse that login returns is discarded here.
     */
    override suspend fun refreshToken(fiscalCode: String, transaction: String, source: String): NetworkResponse<BaseResponse> {
        return withContext(Dispatchers.IO) {
            // A new password signs the account in, so its credentials are kept for the session's
            // renewal, as the other registration version (VerifyRegistrationCoroutine) did.
            api.verifyRegistration(VerifyRegistrationRequest(fiscalCode, transaction, source))
                .doOnSuccess { login(fiscalCode, transaction) }
        }
    }

    override suspend fun getFreeMsisdns(orderId: Long): List<String> {
        // Reuses api.getMsisdns with another path, putting orderId in the fiscal code slot and
        // null for transaction.
        val result = withContext(Dispatchers.IO) {
            api.getMsisdns(
                Constants.BASE_URL + "apigw/mobapp/cim/getFreeMsisdns",
                GetMsisdnsRequest(orderId, null)
            )
        }
        // Success yields the msisdn list, NoResponse throws IOException, and every other outcome
        // throws IllegalStateException carrying the response's text. Callers must catch these
        // instead of inspecting a NetworkResponse.
        return when (result) {
            is NetworkResponse.Success -> result.data.data.msisdns
            NetworkResponse.Failure.NoResponse -> throw java.io.IOException("No response")
            else -> throw IllegalStateException(result.toString())
        }
    }
}
