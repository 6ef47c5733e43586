/*
 * Snapshots at construction what every server call carries: ids from the stored networking
 * settings, the package, platform, OS release and model, the session values of the SDK manager
 * singleton, and the ad tracking choice. Later changes are not reflected in an existing instance.
 */
package api

import android.content.Context
import android.os.Build
import app.util.AdOptOutChecker
import ch.dordario.apgconnect.APGSDKManager
import ch.dordario.apgconnect.networking.NetworkingConfig

/**
 * Device, app and session information sent with every SDK server call.
 */
class ServerInformation(context: Context?) {
    /**
     * A null context leaves the three context-based fields null and ad_tracking_allowed false.
     */
    val app_instance_id: String? = context?.let { NetworkingConfig.getAppInstanceId(it) }
    val device_id: String? = context?.let { NetworkingConfig.getDeviceId(it) }
    val package_name: String? = context?.packageName
    val os: String = "android"
    val os_version: String = Build.VERSION.RELEASE ?: ""
    val device_model: String = Build.MODEL ?: ""
    val session_id: String? = APGSDKManager.getInstance()?.mSessionManager?.sessionId
    val session_key: String? = APGSDKManager.getInstance()?.mSessionManager?.sessionKey
    val language: String? = APGSDKManager.getInstance()?.mSessionManager?.apiKey
    val ad_tracking_allowed: Boolean = context != null && AdOptOutChecker.isAdTrackingAllowed(context)
}
