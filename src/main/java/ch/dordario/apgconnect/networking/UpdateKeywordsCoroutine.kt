/*
 * Requests keywords for the stored device id and session API key and saves the response. It
 * returns quietly if the context, device id or key is missing, and it logs any failure.
 */
package ch.dordario.apgconnect.networking

import ch.dordario.apgconnect.APGSDKManager

internal suspend fun NetworkService.updateKeywordsCoroutine(){
    val deviceId = NetworkingConfig.getDeviceId(context ?: return) ?: return
    val apiKey = APGSDKManager.getInstance()?.mSessionManager?.apiKey ?: return
    try {
        val serverResponse = networkMethods?.updateKeywords(deviceId, apiKey)

        handleResponse(serverResponse)
    } catch (e: Exception) {
        onFailureImpl(e)
    }
}
