/*
 * Loads a JSON description of videos and keeps the parsed VideoFile in a singleton field. When the
 * device is online and remote config gives a template URL, it downloads the file from Firebase
 * Storage and caches the raw text in shared preferences. If it is offline, has no URL or the
 * download fails, it parses that cached text instead. The init block starts a load on first
 * access, before any callback can be registered. getVideoFile registers the single callback and
 * answers at once when data is already loaded.
 */
package com.yc.weatheralarm.helpers

import android.annotation.SuppressLint

import com.google.firebase.storage.FirebaseStorage
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.model.VideoFile
import com.yc.weatheralarm.repository.SharedPrefsHelper
import com.yc.weatheralarm.util.InjectorUtils

import java.nio.charset.StandardCharsets

@SuppressLint("StaticFieldLeak")
object VideoLoaderHelper {

    interface VideoLoaderCallback {
        fun videoLoaded(videoFile: VideoFile?)
    }

    /**
     * Shared by both load paths; stays null until a downloaded or cached copy has been parsed.
     */
    private var videoFile: VideoFile? = null
    /**
     * Holds only the latest listener: each getVideoFile call replaces it, and both load paths
     * notify whichever is set at that moment.
     */
    private var callback: VideoLoaderCallback? = null

    init {
        getVideoFileData()
    }

    /*
     * ON SUCCESS LISTENER ACTIONS
     * */
    private fun onLoadedAction(bytes: ByteArray): Unit? {
        val jsonFileString = String(bytes, StandardCharsets.UTF_8)
        // Cached so that loadLocalData can rebuild the same VideoFile when a later download is
        // impossible or fails.
        SharedPrefsHelper.setValue(
            "videos_file",
            jsonFileString
        )
        videoFile =
            InjectorUtils.buildGson()
                .fromJson(
                    jsonFileString,
                    VideoFile::class.java,
                )
        return callback?.videoLoaded(videoFile)
    }

    private fun downloadFile(templateFileName: String?) {
        val isInternetConnected = ConnectivityHelper.isConnected()
        if (isInternetConnected && templateFileName != null && templateFileName.isNotEmpty()) {
            val storage = FirebaseStorage.getInstance()
            val fileRef = storage.getReferenceFromUrl(templateFileName)
            // Download cap is 2 * 1024 * 1024 = 2,097,152 bytes.
            val ONE_MEGABYTE: Long = 2 * 1024 * 1024
            fileRef.getBytes(ONE_MEGABYTE)
                .addOnSuccessListener { bytes: ByteArray? ->
                    if (bytes != null) {
                        onLoadedAction(bytes)
                    }
                }
                // on error fall back to the locally stored file
                .addOnFailureListener {
                    loadLocalData()
                }
        } else {
            loadLocalData()
        }
    }

    private fun getVideoFileData() {
        downloadFile(RemoteConfig.getVideosTemplateFile())
    }

    private fun loadLocalData() {
        // The empty default means nothing is cached, so nothing is parsed and the callback is not
        // called.
        val jsonFileString = SharedPrefsHelper.getValue("videos_file", "") as String?
        if (jsonFileString?.isNotEmpty() == true) {
            videoFile = InjectorUtils.buildGson().fromJson(
                jsonFileString,
                VideoFile::class.java,
            )
            callback?.videoLoaded(videoFile)
        }
    }

    fun getVideoFile(videoCallback: VideoLoaderCallback): VideoFile? {
        callback = videoCallback
        if (videoFile != null) {
            // The callback fires synchronously here, and the value is also returned.
            videoCallback.videoLoaded(videoFile)
        } else {
            getVideoFileData()
            return null
        }
        return videoFile
    }

}
