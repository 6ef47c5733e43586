/*
 * Stores string values encrypted with an AES key kept in the Android keystore, and writes the
 * ciphertext through the plain key-value source from InjectorUtils. The first time
 * encryptionServices is used, it creates the keystore key unless a plain boolean flag says the key
 * was already made, and then it sets that flag. setValue encrypts in CBC mode with PKCS7 padding
 * and stores the IV together with the ciphertext, and getValue splits the two apart and decrypts.
 * hasKey and removeKey go straight to the plain store, and both read and write accept only String
 * values.
 */
package com.yc.weatheralarm.repository

import android.util.Base64
import app.lottie.SecureStoreHolder
import com.yc.weatheralarm.util.InjectorUtils
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.KeyGenerator
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import kotlin.text.Charsets
import kotlin.text.Regex

object SecureSharedPrefsHelper : KeyValueDataSource {
    private val plainKeyValueDataSource = InjectorUtils.getKeyValueDataSource()

    /**
     * getValue and setValue reach the key through encryptionServices.manager, so the first of them
     * to run triggers key creation.
     */
    private val encryptionServices by lazy {
        SecureStoreHolder(InjectorUtils.getAppContext()).apply {
            if (!isInitialised()) {
                // The flag is written only after the key is generated, so if generation throws, a
                // later run generates the key again.
                KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
                ).apply {
                    init(
                        KeyGenParameterSpec.Builder(
                            "MASTER_KEY",
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        ).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(false)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .setUserAuthenticationValidityDurationSeconds(-1)
                            .apply {
                                setInvalidatedByBiometricEnrollment(true)
                                setUserAuthenticationValidWhileOnBody(true)
                            }.build()
                    )
                    generateKey()
                }
                plainKeyValueDataSource.setValue("is_secure_shared_prefs_helper_initialised", true)
            }
        }
    }

    /**
     * The flag defaults to false, so a store that has never been written to counts as
     * uninitialised; the cast expects the plain store to hold a Boolean under this name.
     */
    private fun isInitialised() = plainKeyValueDataSource.getValue("is_secure_shared_prefs_helper_initialised", false) as Boolean

    /**
     * Only a String default selects the decrypt path; any other default, including null, throws
     * before anything is read.
     */
    override fun getValue(key: String, defaultValue: Any?): Any? {
        return when (defaultValue) {
            is String -> {
                // The default is plain text, not encrypted, so a non-blank default for a missing
                // key is returned directly instead of being fed to the decrypt path.
                if (defaultValue.isNotBlank() && !plainKeyValueDataSource.hasKey(key)) return defaultValue
                // To reach this line, either the key exists or the default is blank; whatever
                // comes back is treated as stored ciphertext.
                val ciphertext = plainKeyValueDataSource.getValue(key, defaultValue) as String

                encryptionServices.manager.run {
                    // This local key shadows the method's key parameter from here on and holds the
                    // keystore AES key.
                    val key = keyStore.getKey("MASTER_KEY", null) as SecretKey
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    // A blank stored value returns an empty string without using the cipher.
                    if (ciphertext.isBlank()) {
                        ""
                    } else {
                        // Stored as "<base64 IV>]<base64 ciphertext>"
                        val pair = ciphertext.split(Regex("]")).apply {
                            // The Base64 alphabet has no ']', so a value written by setValue
                            // splits into exactly two parts; any other count throws.
                            if (size != 2) throw IllegalArgumentException("Passed data is incorrect. There was no IV specified with it.")
                        }
                        cipher.init(
                            Cipher.DECRYPT_MODE,
                            key,
                            IvParameterSpec(Base64.decode(pair[0], Base64.DEFAULT))
                        )
                        // The first part is decoded as the IV and the second as the ciphertext,
                        // and the decrypted bytes are read as UTF-8, which reverses setValue.
                        cipher.doFinal(Base64.decode(pair[1], Base64.DEFAULT)).toString(Charsets.UTF_8)
                    }
                }
            }

            else -> throw RuntimeException("Value type not supported!")
        }
    }

    /**
     * These pass straight to the plain store, so they never create the keystore key.
     */
    override fun hasKey(keyName: String) = plainKeyValueDataSource.hasKey(keyName)
    override fun removeKey(keyName: String) = plainKeyValueDataSource.removeKey(keyName)

    /**
     * Only Strings are accepted; any other value, including null, throws.
     */
    override fun setValue(key: String, value: Any?) = when (value) {
        is String -> {
            encryptionServices.manager.run {
                val secretKey = keyStore.getKey("MASTER_KEY", null) as SecretKey
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                // No IV is supplied, so the cipher generates one, and it is read back from
                // cipher.iv because decryption needs the same IV.
                cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                // The stored format is base64(IV), then "]", then base64(ciphertext), which is the
                // layout getValue splits on.
                val output = Base64.encodeToString(cipher.iv, Base64.DEFAULT) + "]" +
                        Base64.encodeToString(cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
                plainKeyValueDataSource.setValue(key, output)
            }
        }

        else -> throw RuntimeException("Value type not supported!")
    }
}
