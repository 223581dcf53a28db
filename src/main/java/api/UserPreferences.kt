/*
 * Keeps user and app state in SharedPreferences. Each entry is a PreferenceDelegate field, built
 * from a key and a typed value, and a var delegated to it, so reads and writes go through prefs.
 * The byte-array entries hold ciphertext from CryptoManager. isAuthenticatedPref has no var.
 */
package api

import android.content.SharedPreferences
import app.misc.CipherMode
import app.misc.CryptoManager
import r2.PreferenceDelegate

class UserPreferences(val prefs: SharedPreferences) {

    /**
     * The msisdn and password entries are byte arrays because they store ciphertext, such as the
     * encrypted msisdn that verifyRegistrationCoroutine writes.
     */
    val msisdnPref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_user_msisdn", byteArrayOf())
    val passwordPref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_user_name", byteArrayOf())
    val fcmTokenPref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_fcm_token", "")
    val pinCodePref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_pin_code", "")
    val biometryEnabledPref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_is_biometry_enabled", false)
    /**
     * These two settings are stored as Long, and mainOptionIdPref as Int.
     */
    val unlimitedVoicePref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_unlimited_voice", 0L)
    val unlimitedDataPref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_unlimited_data", 0L)
    val subscriptionsResponsePref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_subscriptions_response", "")
    val mainOptionIdPref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_main_option_id", 0)
    val mainOptionActivePref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_is_main_option_active", false)
    val referralProgramStatusPref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_referral_program_status", false)
    val notificationPermissionDonePref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_notification_permission_done", false)
    val isAuthenticatedPref = PreferenceDelegate(prefs, "com.selralin.cylatix.pref_is_authenticated", false)

    var _msisdn by msisdnPref
    // Holds the encrypted user name.
    var _password by passwordPref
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

    fun setUserName(value: String) {
        // The string passed to encrypt is the same key that passwordPref uses. A null result is
        // stored as an empty array, the entry's initial value.
        _password = CryptoManager(CipherMode.ENCRYPT).encrypt("com.selralin.cylatix.pref_user_name", value) ?: byteArrayOf()
    }
}
