/*
 * On a reply whose success flag is set, saves the encrypted msisdn and user name, waits 100 ms,
 * then registers the FCM token.
 */
package api

import app.misc.CipherMode
import app.misc.CryptoManager
import com.selralin.cylatix.core.models.requests.VerifyRegistrationRequest
import kotlinx.coroutines.delay

suspend fun CylaTixRepositoryImpl.verifyRegistrationCoroutine(msisdn: String, name: String, code: String) =
    api.verifyRegistration(VerifyRegistrationRequest(msisdn = msisdn, name = name, code = code)).doOnSuccess {
        if (it.success) {
            // A null encryption result is stored as empty bytes.
            settings._msisdn = CryptoManager(CipherMode.ENCRYPT).encrypt("com.selralin.cylatix.pref_user_msisdn", msisdn) ?: byteArrayOf()
            settings.setUserName(name)
            delay(100)
            registerFcmToken()
        }
    }
