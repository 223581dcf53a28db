package api

import android.content.SharedPreferences
import app.misc.CipherMode
import app.misc.CryptoManager
import r2.PreferenceDelegate

/**
 * Each entry's type follows its third argument, so 0L makes the unlimited settings Long and 0
 * makes the main option id Int.
 */
class UserPreferences(private val prefs: SharedPreferences) {

    private val msisdnPref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_user_msisdn", byteArrayOf())
    private val namePref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_user_name", byteArrayOf())
    private val fcmTokenPref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_fcm_token", "")
    private val pinCodePref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_pin_code", "")
    private val biometryEnabledPref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_is_biometry_enabled", false)
    private val unlimitedVoicePref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_unlimited_voice", 0L)
    private val unlimitedDataPref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_unlimited_data", 0L)
    private val subscriptionsResponsePref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_subscriptions_response", "")
    private val mainOptionIdPref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_main_option_id", 0)
    private val mainOptionActivePref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_is_main_option_active", false)
    private val referralProgramStatusPref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_referral_program_status", false)
    private val notificationPermissionDonePref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_notification_permission_done", false)

    /**
     * The msisdn and name are kept as encrypted byte arrays. The same key string is passed to
     * encrypt when they are written.
     */
    var _msisdn by msisdnPref
    // Holds the encrypted user name.
    var _password by namePref
    var _firebaseToken by fcmTokenPref
    var _pinCode by pinCodePref
    var isBiometryEnabled by biometryEnabledPref
    var _settingUnlimitedVoice by unlimitedVoicePref
    var _settingUnlimitedData by unlimitedDataPref
    var _subscriptionsResponse by subscriptionsResponsePref
    var _mainOptionId by mainOptionIdPref
    var isMainOptionActive by mainOptionActivePref
    var referralProgramStatus by referralProgramStatusPref
    var notificationPermissionDone by notificationPermissionDonePref

    /**
     * A null result from encrypt stores an empty array, which replaces any earlier name.
     */
    fun setUserName(value: String) {
        _password = CryptoManager(CipherMode.ENCRYPT).encrypt("com.selralin.cylatix.pref_user_name", value) ?: byteArrayOf()
    }
}
