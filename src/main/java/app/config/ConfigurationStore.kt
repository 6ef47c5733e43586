package app.config

import android.content.Context
import ch.dordario.apgconnect.service.IServiceConfiguration
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

/**
 * Cipher lookup failures and encoding errors surface as SecurePreferencesException, not as the
 * declared checked exceptions.
 */
class ConfigurationStore @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class) constructor(context: Context) {

    val preferences: SecurePreferences

    init {
        val securePreferences = SecurePreferences()
        try {
            securePreferences.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            securePreferences.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            securePreferences.encryptEcbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            securePreferences.decryptEcbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            securePreferences.sharedPreferences = context.getSharedPreferences("ch.apgsda.settings.xml", Context.MODE_PRIVATE)
            // Without an API token this leaves the ciphers uninitialized. The store is still
            // built, and decrypt retries initialization later.
            securePreferences.initialize()
        } catch (e: GeneralSecurityException) {
            throw SecurePreferences.SecurePreferencesException(e)
        } catch (e: UnsupportedEncodingException) {
            throw SecurePreferences.SecurePreferencesException(e)
        }
        this.preferences = securePreferences
    }

    /**
     * Returns the requested `IServiceConfiguration`
     *
     * @param deserializingClass `Class` of the configuration to read
     * @param key          preference key under which the configuration is stored
     * @param <T>          `IServiceConfiguration` generic type
     * @return `IServiceConfiguration` the configuration matching the `deserializingClass` argument or a newly created one if nothing was found
     */
    fun <T : IServiceConfiguration> loadConfiguration(
            deserializingClass: Class<T>,
            key: String?): T {
        val jsonConfig = this.preferences.decrypt(key!!)
        var config: T? = null

        if (jsonConfig != null) {
            val gson = Gson()

            try {
                // IOException and JSON parse errors are caught here; other exceptions from
                // parsing reach the caller.
                config = gson.fromJson(jsonConfig, deserializingClass) as T?
            } catch (e: IOException) {
                // falls back to a new instance below
                e.printStackTrace()
            } catch (e: JsonParseException) {
                // falls back to a new instance below
                e.printStackTrace()
            }

        }

        if (config == null) {
            try {
                config = deserializingClass.newInstance()
            } catch (e: Exception) {
                e.printStackTrace()
                throw RuntimeException()
            }

        }
        return config!!
    }

    companion object {

        /**
         * Keys of the unsecure preference items
         */
        @JvmField
        val unsecureItemsKeys = setOf("API_VERSION_KEY")
    }

}
