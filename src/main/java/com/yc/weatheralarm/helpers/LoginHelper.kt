/*
 * Builds the device descriptions sent for authorisation and device updates, and keeps the login
 * password, pinned push id and device id in a Preferences object stored as JSON under the cache
 * directory. That object is read from disk lazily on first use and then held in memory. Each
 * setter, and password generation, changes it and at once rewrites the whole file through
 * persistPreferences. getPassword and devicePushId can write the file as a side effect, so
 * building a V6 request may create both a password and a stored push id.
 */
package com.yc.weatheralarm.helpers

import android.os.Build
import android.text.TextUtils
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.yc.weatheralarm.Constants
import com.yc.weatheralarm.logic.PasswordEncoder
import com.yc.weatheralarm.model.AuthoriseRequestV6
import com.yc.weatheralarm.model.Preferences
import com.yc.weatheralarm.model.removeBuildNumberFromAppVersion
import com.yc.weatheralarm.model.serviceobjects.AuthoriseRequest
import com.yc.weatheralarm.model.user.DeviceUpdate
import com.yc.weatheralarm.util.DeviceUtil
import com.yc.weatheralarm.util.InjectorUtils
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.UUID

object LoginHelper {
    /**
     * Loaded once, on first access; after that, changes happen in memory followed by a full
     * rewrite, and this property never rereads the file.
     */
    private val preferencesInternal: Preferences by lazy { loadPreferences() }

    @JvmStatic
    fun buildAuthoriseRequest(): AuthoriseRequest {
        val request = AuthoriseRequest().apply {
            pushId = devicePushId
            language = InjectorUtils.getLanguageCode().toString()
            appVersion = InjectorUtils.getAppVersionName().removeBuildNumberFromAppVersion()
            osVersion = Build.VERSION.RELEASE ?: "N/A"
            val deviceName = DeviceUtil.deviceNameAsArray
            // Make and model are filled only when the device name splits into exactly two parts;
            // any other shape leaves those fields at their defaults.
            if (deviceName != null && deviceName.isNotEmpty() && deviceName.size == 2) {
                make = deviceName[0]
                model = deviceName[1]
            }
            deviceType = "AndroidDevice"
        }

        return request
    }

    @JvmStatic
    fun buildAuthoriseRequestForV6(): AuthoriseRequestV6 {
        val request = AuthoriseRequestV6().apply {
            pushId = devicePushId
            language = InjectorUtils.getLanguageCode().toString()
            appVersion = "5.18.8"
            osVersion = Build.VERSION.RELEASE ?: "N/A"
            // Reading pushId here goes through devicePushId, and getPassword may create and
            // persist a password from it.
            password = getPassword(pushId)
            val deviceName = DeviceUtil.deviceNameAsArray
            if (deviceName != null && deviceName.isNotEmpty() && deviceName.size == 2) {
                make = deviceName[0]
                model = deviceName[1]
            }
            deviceType = "AndroidDevice"
        }
        return request
    }

    @JvmStatic
    fun buildDeviceUpdate(
        language: String? = null,
        pushToken: String? = null,
    ): DeviceUpdate {
        // Token precedence is a non-blank pushToken argument, then the current devicePushId, then
        // an empty string; for example, pushToken " " with no push id gives "".
        val deviceToken = if (pushToken.isNullOrBlank()) {
            if (devicePushId.isNullOrBlank()) {
                ""
            } else {
                devicePushId!!
            }
        } else {
            pushToken
        }
        return DeviceUpdate.buildDevice(
            if (language.isNullOrBlank()) { InjectorUtils.getLanguageCode().toString() } else { language },
            InjectorUtils.getAppVersionName().removeBuildNumberFromAppVersion(),
            Build.VERSION.RELEASE ?: "N/A", deviceToken)
    }

    private fun generatePassword(length: Int): String{
        // Takes the first length characters of a random UUID string; with length 10 that is eight
        // hex digits, a hyphen and one more hex digit.
        return TextUtils.substring(UUID.randomUUID().toString(), 0, length)
    }

    private fun getPassword(pushId: String?): String{
        // A password is created only when none is stored: from a random UUID when there is no push
        // id, otherwise by encoding the push id. If encoding throws, the password stays empty, the
        // file is still rewritten and the empty value is returned, so the next call tries again.
        if (TextUtils.isEmpty(preferencesInternal.password)) {
            if (TextUtils.isEmpty(pushId)) {
                preferencesInternal.password = generatePassword(10)
                Timber.d("Generated password")
            } else {
                try {
                    preferencesInternal.password = PasswordEncoder.getInstance().encode(pushId)
                } catch (ex: Exception) {
                    Timber.e(ex, "Error generating password")
                }
            }

            persistPreferences()
        }

        return preferencesInternal.password
    }

    val deviceId: Int?
        get() {
            // Zero means no id. The stored id wins, then the session's id, and if both are 0 the
            // result is null.
            if (preferencesInternal.deviceId != 0) {
                return preferencesInternal.deviceId
            }

            val device = InjectorUtils.getSession().deviceId
            return if (device != 0) device else null
        }

    val devicePushId: String?
        get() {
            var pushId = InjectorUtils.getPushToken()

            // With this flag on, the first push id seen is pinned in the file and returned from
            // then on, even if the push token later changes.
            if (Constants.PARAM_USE_DEVICET_TOKEN_FILE_LOGIN) {
                // get devicetoken file login value if exists
                if (preferencesInternal.pushId.isNullOrEmpty()) {
                    // if value is empty then store the current push token and return it
                    setPushId(pushId)
                } else {
                    pushId = preferencesInternal.pushId
                }
            }

            return pushId
        }

    val preferences: Preferences
        get() = preferencesInternal


    /**
     * Store the password used for authentication
     *
     * @param value Password
     */
    fun setPassword(value: String) {
        preferencesInternal.password = value
        persistPreferences()
    }

    /**
     * Store the push id used for authentication
     *
     * @param value push id
     */
    fun setPushId(value: String) {
        preferencesInternal.pushId = value
        persistPreferences()
    }

    /**
     * Store the device id
     *
     * @param deviceId Device ID
     */
    fun storeDeviceId(deviceId: Int) {
        preferencesInternal.deviceId = deviceId
        persistPreferences()
    }

    // region JSON persistence methods

    private fun getPathForFile(fileName: String): String {
        // mkdir creates only the final folder, so the cache directory must already exist. The
        // returned path is cacheDirectoryPath/loginPreferencePath/fileName.
        val dirName = InjectorUtils.getPathProvider().loginPreferencePath

        // Create directory if it doesn't exist
        val dir = File(InjectorUtils.getPathProvider().cacheDirectoryPath)
        val userLocationFolder = File(dir, dirName)
        if (!userLocationFolder.exists()) {
            userLocationFolder.mkdir()
        }

        return dir.absolutePath + File.separator + dirName + File.separator + fileName
    }

    internal fun loadPreferences(): Preferences {
        var prefs = Preferences()
        try {
            val path = getPathForFile(Constants.PREFS_FILE_JSON)
            val gson = InjectorUtils.buildGson()
            val fileReader = FileReader(path)
            // Any failure, including a missing file, falls through to the catch blocks, and the
            // default Preferences constructed above is returned instead.
            prefs = gson.fromJson(fileReader, prefs.javaClass)

        } catch (e: JsonSyntaxException) {
            Timber.w(e, "Invalid JSON format")
        } catch (e: JsonIOException) {
            Timber.w(e, "Error reading JSON")
        } catch (e: FileNotFoundException) {
            Timber.i("Previous Login preferences file not found!")
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }

        return prefs
    }

    private fun persistPreferences() {
        try {
            val gson = InjectorUtils.buildGson()
            val json = gson.toJson(preferencesInternal)
            val prefsFilePath = getPathForFile(Constants.PREFS_FILE_JSON)

            // FileWriter truncates the file, so each call replaces the whole JSON with the current
            // in-memory state; a FileNotFoundException is dropped without logging.
            val writer = FileWriter(prefsFilePath)
            writer.write(json)

            writer.flush()
            writer.close()
        } catch (e: JsonSyntaxException) {
            Timber.e(e, "Invalid JSON format")
        } catch (e: JsonIOException) {
            Timber.e(e, "Error writing JSON")
        } catch (e: FileNotFoundException) {
            // ignore this exception
        } catch (e: IOException) {
            Timber.e(e, "Error writing preferences file")
        }
    }
    // endregion

}
