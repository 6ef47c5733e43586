/*
 * Downloads a zipped HTML promo banner for the dashboard drawer, unpacks it into app storage and
 * records where its index.html lives. loadDrawerPromoBanner checks the remote URL and asks
 * shouldLoadHtmlBanner whether a fetch is due, then saves the URL and starts downloadZipFile. The
 * download runs asynchronously through OkHttp. Its completion lambda unzips with unzipSkippingRoot
 * and then either stores PROMO_BANNER_HTML_PATH and calls onFileDownloaded, or clears that path
 * and calls onError. The shared state is the two preference keys and fixed files in the cache and
 * files directories.
 */
package com.yc.weatheralarm.activities

import android.content.Context
import android.util.Patterns

import app.ui.PreferenceHelper

import com.yc.weatheralarm.application.PROMO_BANNER_TYPE
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.helpers.DrawerAdapter

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

import okio.buffer
import okio.sink

object DashboardActivityDrawerPromoBannerHelper {

    /**
     * Reports true after writing the body to outputFile. It reports false on a network failure, a
     * missing body or a non-2xx status. OkHttp runs these callbacks on its own worker thread, and
     * the Boolean that onComplete returns is not used.
     */
    private fun downloadZipFile(url: String, outputFile: File, onComplete: (Boolean) -> Boolean) {
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                onComplete(false)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                if (body != null && response.isSuccessful) {
                    val outputStream = outputFile.outputStream()
                    val sink = outputStream.sink().buffer() // wraps it in a Sink and adds buffering
                    sink.writeAll(body.source()) // copy from ResponseBody to File
                    sink.close()
                    onComplete(true)
                } else {
                    onComplete(false)
                }
            }

        })
    }

    fun loadDrawerPromoBanner(
        adapter: DrawerAdapter,
        context: Context,
        onFileDownloaded: () -> Unit = { },
        onError: () -> Unit = { }
    ) {
        val promoBannerHtmlUrl = RemoteConfig.promoBannerHtmlUrl
        // An invalid URL clears the saved HTML path and stops here, before PROMO_BANNER_URL is
        // written.
        if (!Patterns.WEB_URL.matcher(promoBannerHtmlUrl).matches()) {
            PreferenceHelper.remove(context, PROMO_BANNER_HTML_PATH)
            onError()
            return
        }

        if (shouldLoadHtmlBanner(context)) {
            val buildConfig = RemoteConfig
            // The URL is saved before the download starts. Later calls with the same URL therefore
            // get false from shouldLoadHtmlBanner, whatever the outcome of this download.
            PreferenceHelper.putString(
                context,
                PROMO_BANNER_URL,
                buildConfig.promoBannerHtmlUrl
            )
            val outputZipFile = File(context.cacheDir, "downloaded.zip")
            val outputFile = File(context.filesDir, "unzipped")
            val outputIndexFile = File(outputFile, "index.html")
            outputFile.delete()
            outputFile.mkdirs()

            if (promoBannerHtmlUrl.isNotEmpty()) {

                // This lambda runs on OkHttp's callback thread, so onFileDownloaded and onError
                // are called there. The trailing true only satisfies the Boolean return type.
                downloadZipFile(promoBannerHtmlUrl, outputZipFile) {
                    if (it) {
                        try {
                            unzipSkippingRoot(
                                outputZipFile.absoluteFile.toString(),
                                outputFile.absolutePath.toString()
                            )
                            PreferenceHelper.putString(
                                context,
                                PROMO_BANNER_HTML_PATH,
                                outputIndexFile.toString()
                            )
                            onFileDownloaded()
                        } catch (e: Exception) {
                            PreferenceHelper.remove(context, PROMO_BANNER_HTML_PATH)
                            onError()
                            e.printStackTrace()
                        }
                    } else {
                        PreferenceHelper.remove(context, PROMO_BANNER_HTML_PATH)
                        onError()
                    }
                    true
                }
            } else {
                PreferenceHelper.remove(context, PROMO_BANNER_HTML_PATH)
                onError()
            }
        }
    }

    /**
     * Drops the folder name of the first entry from every entry path. Example: if the first entry
     * is banner/index.html, topLevelDir becomes banner/, so banner/css/a.css lands at css/a.css
     * and the blank banner/ entry is skipped. If the first entry is index.html, the root is empty
     * and paths stay as they are.
     */
    fun unzipSkippingRoot(zipFilePath: String, destDirPath: String) {
        val destDir = File(destDirPath)
        if (!destDir.exists()) destDir.mkdirs()

        ZipInputStream(FileInputStream(File(zipFilePath))).use { zipIn ->
            var entry = zipIn.nextEntry
            var topLevelDir: String? = null

            while (entry != null) {
                var entryName = entry.name

                // Detect top-level dir (only once)
                if (topLevelDir == null) {
                    // A first entry without "/" sets an empty root, so no prefix is removed.
                    val firstSlash = entry.name.split("/")
                    if (firstSlash.size > 1)
                        topLevelDir = firstSlash[0] + "/"
                    else
                        topLevelDir = ""
                }

                // Remove top-level dir from entry path
                if (topLevelDir != null) {
                    // removePrefix leaves a name unchanged when it lacks the root prefix.
                    entryName = entryName.removePrefix(topLevelDir)
                }

                // Skip empty paths
                if (entryName.isBlank()) {
                    entry = zipIn.nextEntry
                    continue
                }

                val outFile = File(destDir, entryName)
                // Reject entries that would resolve outside the destination directory
                if (!outFile.canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
                    throw IOException("Zip entry is outside of the target dir: $entryName")
                }
                if (entry.isDirectory) {
                    outFile.mkdirs()
                } else {
                    outFile.parentFile?.mkdirs()
                    FileOutputStream(outFile).use { out ->
                        zipIn.copyTo(out)
                    }
                }

                zipIn.closeEntry()
                entry = zipIn.nextEntry
            }
        }
    }

    fun isHtmlPromoBanner(): Boolean {
        return RemoteConfig.promoBannerType == PROMO_BANNER_TYPE.HTML
    }

    fun isImagePromoBanner(): Boolean {
        return RemoteConfig.promoBannerType == PROMO_BANNER_TYPE.IMAGE
    }

    /**
     * Returns true only when the banner is active, its type is HTML, and its URL differs from the
     * one last saved under PROMO_BANNER_URL.
     */
    fun shouldLoadHtmlBanner(context: Context): Boolean {
        val buildConfig = RemoteConfig
        return (buildConfig.promoBannerActive
                && isHtmlPromoBanner()
                && PreferenceHelper.getString(context, PROMO_BANNER_URL, "") != buildConfig.promoBannerHtmlUrl)
    }
}
