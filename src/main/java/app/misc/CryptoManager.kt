/*
 * Encrypts strings and decrypts bytes with AES-GCM keys from the Android keystore, chosen by
 * alias. The CipherMode fixes how getKey finds the key: DECRYPT loads the keystore in the
 * constructor and reads the stored entry, while ENCRYPT generates a key on every call. Both paths
 * use the same iv, and caught crypto errors give null instead of an exception.
 */
package app.misc

import android.annotation.SuppressLint
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class CryptoManager {

  private val transformation = "AES/GCM/NoPadding"
  private val mode: CipherMode
  private val provider = "AndroidKeyStore"
  /**
   * Shared by encrypt and decrypt, because GCM decryption only succeeds with the IV that was used
   * to encrypt.
   */
  private val iv = byteArrayOf(55, 54, 53, 52, 51, 50, 49, 48, 47, 46, 45, 44)
  private var keyStore: KeyStore? = null

  /**
   * The keystore is loaded only in DECRYPT mode. If loading fails, keyStore stays null and getKey
   * returns null.
   */
  constructor(mode: CipherMode) {
    this.mode = mode
    if (mode == CipherMode.DECRYPT) {
      try {
        keyStore = KeyStore.getInstance(provider)
        keyStore?.load(null)
      } catch (e: KeyStoreException) {
        e.printStackTrace()
      } catch (e: CertificateException) {
        e.printStackTrace()
      } catch (e: IOException) {
        e.printStackTrace()
      } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
      }
    }
  }


  @SuppressLint("GetInstance")
  fun encrypt(
    alias: String,
    plainText: String?
  ): ByteArray? {
    if (plainText == null){
      return null
    }
    var bytes: ByteArray? = null
    try {
      val c = Cipher.getInstance(transformation)
      c.init(
        Cipher.ENCRYPT_MODE,
        getKey(alias),
        GCMParameterSpec(128, iv)
      )
      // With a 128-bit tag, the output is the UTF-8 plaintext plus 16 bytes, so "hello" (5 bytes)
      // gives 21. Any caught exception, including one from key generation, leaves bytes null.
      bytes = c.doFinal(plainText.toByteArray())
    } catch (e: NoSuchAlgorithmException) {
    } catch (e: NoSuchProviderException) {
    } catch (e: NoSuchPaddingException) {
    } catch (e: InvalidKeyException) {
    } catch (e: UnrecoverableEntryException) {
    } catch (e: KeyStoreException) {
    } catch (e: InvalidAlgorithmParameterException) {
      e.printStackTrace()
    } catch (e: IllegalBlockSizeException) {
      e.printStackTrace()
    } catch (e: BadPaddingException) {
      e.printStackTrace()
    }
    return bytes
  }

  fun decrypt(
    alias: String,
    encrypted: ByteArray?
  ): String? {
    try {
      val c = Cipher.getInstance(transformation)
      val key = getKey(alias)
      // A missing alias gives a null key, so decryption is skipped and null is returned.
      if (key != null) {
        c.init(
          Cipher.DECRYPT_MODE,
          key,
          GCMParameterSpec(128, iv)
        )
        // doFinal checks the tag, so a wrong key or altered bytes fail as a BadPaddingException
        // and the method returns null. UTF-8 matches Kotlin's default for toByteArray in encrypt.
        return String(c.doFinal(encrypted), Charsets.UTF_8)
      }
    } catch (e: UnrecoverableEntryException) {
    } catch (e: NoSuchAlgorithmException) {
    } catch (e: KeyStoreException) {
    } catch (e: NoSuchPaddingException) {
    } catch (e: InvalidKeyException) {
    } catch (e: IllegalBlockSizeException) {
      e.printStackTrace()
    } catch (e: BadPaddingException) {
      e.printStackTrace()
    } catch (e: InvalidAlgorithmParameterException) {
      e.printStackTrace()
    } catch (e: NoSuchProviderException) {
      e.printStackTrace()
    }
    return null
  }

  fun getKey(alias: String): SecretKey? {
    val key: SecretKey?
    if (mode == CipherMode.DECRYPT) {
      val secretKeyEntry =
        keyStore?.getEntry(
          alias,
          null
        ) as KeyStore.SecretKeyEntry?
      key = if (secretKeyEntry != null) {
        secretKeyEntry.secretKey
      } else null
    } else {
      // Each ENCRYPT-mode call creates a new key stored under the alias, which replaces any
      // earlier key there. Older ciphertext under that alias then can't be decrypted.
      val keyGenerator = KeyGenerator
        .getInstance("AES", provider)
      val parameterSpec = KeyGenParameterSpec.Builder(
        alias,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
      ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setRandomizedEncryptionRequired(false)
        .build()
      keyGenerator.init(parameterSpec)
      key = keyGenerator.generateKey()
    }
    return key
  }
}
