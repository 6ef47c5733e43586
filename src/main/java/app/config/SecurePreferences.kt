/*
 * Decrypts preference values stored as Base64 AES-CBC ciphertext, with the key derived from the
 * SDK API token. The owner sets the four Cipher objects and the SharedPreferences before use.
 * initialize keys all four ciphers, and decrypt calls it lazily while the shared flag is still
 * false.
 */
package app.config

import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import ch.dordario.apgconnect.APGSDKManager
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SecurePreferences {

    /**
     * decrypt uses only decryptCipher. The CBC pair shares a fixed IV, while the ECB pair gets the
     * same key and no IV.
     */
    var encryptCipher: Cipher? = null
    var decryptCipher: Cipher? = null
    var encryptEcbCipher: Cipher? = null
    var decryptEcbCipher: Cipher? = null

    var sharedPreferences: SharedPreferences? = null
    var listener: UnsecureFilterListener? = null

    fun decrypt(key: String): String? {
        var str: String?

        if (sharedPreferences!!.contains(key)) {
            val sec = sharedPreferences!!.getString(key, "")
            val ccc = decryptCipher

            // Initialization is retried on every read until an API token becomes available, so
            // stored values become readable once the token is set.
            if (!initialized) {
                initialize()
            }

            if (!initialized) {
                throw Exception("Could not initialize SecurePreferences!")
            }

            // Values are stored as unwrapped Base64; a ciphertext that fails to decrypt or unpad
            // surfaces as SecurePreferencesException.
            val encrPropBytes = Base64.decode(sec, Base64.NO_WRAP)
            var resultBytes: ByteArray

            try {
                resultBytes = ccc!!.doFinal(encrPropBytes)
            } catch (e: Exception) {
                throw SecurePreferencesException(e)
            }

            try {
                // use UTF-8 only
                val charset = Charset.forName("UTF-8")
                str = String(resultBytes, charset)
            } catch (e: UnsupportedEncodingException) {
                throw SecurePreferencesException(e)
            }

        } else {
            str = null
        }

        return str
    }

    /**
     * Sets up the ciphers from the API token; [initialized] tells whether a token was available.
     */
    fun initialize() {
        val apiToken = APGSDKManager.aPIToken

        if (!TextUtils.isEmpty(apiToken)) {
            var aPIKey: ByteArray

            try {
                aPIKey = apiToken!!.toByteArray(Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                // UTF8 encoding is always available
                aPIKey = apiToken!!.toByteArray()
            }

            var aPIKeyDigest: ByteArray

            try {
                // Without SHA-1, the raw token bytes are hex-encoded instead, so the length of the
                // hex string then follows the token length.
                aPIKeyDigest = MessageDigest.getInstance("SHA-1").digest(aPIKey)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                aPIKeyDigest = aPIKey
            }

            val sb = StringBuilder()

            // Each byte becomes two uppercase hex digits, e.g. 0x0A gives "0A", so a 20-byte SHA-1
            // digest yields 40 characters.
            for (digestByte in aPIKeyDigest) {
                sb.append(String.format("%02X", digestByte))
            }

            val aPIKeyHexString = sb.toString()

            // The IV is the first blockSize bytes (16 for AES) of a fixed UTF-8 string, so both
            // CBC ciphers share it.
            val iv = ByteArray(encryptCipher!!.blockSize)

            val ivParameterSpec: IvParameterSpec

            System.arraycopy(
                "fldsjfodasjifudslfjdsaofshaufihadsf".toByteArray(Charsets.UTF_8), 0, iv,
                0, encryptCipher!!.blockSize
            )
            ivParameterSpec = IvParameterSpec(iv)

            // hash the hex string with SHA-256 for the key
            val digest = MessageDigest.getInstance("SHA-256")
            digest.reset()

            val charset = Charset.forName("UTF-8")
            // SHA-256 of the hex text gives a 32-byte key, so the ciphers run AES-256.
            val keyBytes = digest.digest(aPIKeyHexString.toByteArray(charset))
            val secretKeySpec = SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding")

            encryptCipher!!.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
            decryptCipher!!.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
            encryptEcbCipher!!.init(Cipher.ENCRYPT_MODE, secretKeySpec)
            decryptEcbCipher!!.init(Cipher.DECRYPT_MODE, secretKeySpec)
            initialized = true
        } else {
            initialized = false
        }

    }

    /**
     * Custom runtime exception for SecurePreferences
     */
    class SecurePreferencesException(e: Throwable) :
        RuntimeException(e)

    class Placeholder

    companion object {
        /**
         * The flag lives in the companion, so every instance shares it; once any instance
         * initializes, decrypt on the others skips the lazy initialize.
         */
        private var initialized = false
    }

}
