/*
 * Copies bytes into local files. One path downloads a URL through OkHttp, the other copies from a
 * content Uri, and both stream through okio into a file after first creating its parent
 * directories. Each returns true only once the whole stream has been written and flushed. Each
 * logs the exceptions it catches with Timber and returns false.
 */
package com.yc.weatheralarm.api

import android.content.Context
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import timber.log.Timber
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

object HttpUtil {
    @JvmStatic
    fun downloadUrlToFileBlocking(okHttpClient: OkHttpClient, url: String, fileName: String): Boolean {
        val request = Request.Builder().url(url).build()
        try {
            val okHttpCall = okHttpClient.newCall(request)
            // Runs the call synchronously on the calling thread while Firebase Performance records
            // it, so this method must stay off the Android main thread.
            val response: Response = FirebasePerfOkHttpClient.execute(okHttpCall)
            try {
                // A non-2xx status or a missing body returns before the file is opened, so no file
                // is created; the finally block still closes the response.
                if (!response.isSuccessful) return false
                val inputStream: InputStream = response.body?.byteStream() ?: return false
                val responseSource: BufferedSource = inputStream.source().buffer()
                val localFile = File(fileName)
                localFile.parentFile?.mkdirs()

                // sink() creates or truncates the file, and use closes it even if writeAll throws.
                val localFileSink: BufferedSink = localFile.sink().buffer()
                localFileSink.use {
                    localFileSink.writeAll(responseSource)
                    localFileSink.flush()
                }

                response.body?.close()

            } finally {
                response.close()
            }
        } catch (e: Exception) {
            Timber.i("Failed to download URL: %s into filename: %s", url, fileName)
            Timber.e(e)
            return false
        }

        return true
    }

    @JvmStatic
    fun downloadUrlToFileBlocking(url: String, fileName: String): Boolean {
        // Performs the same download using ApiClient.okHttpClient.
        return downloadUrlToFileBlocking(ApiClient.okHttpClient, url, fileName)
    }

    @JvmStatic
    fun copyFile(context: Context, uri: Uri, destinationPath: String): Boolean {
        var result = false
        try {
            // If the resolver returns null, the method returns false without logging; otherwise
            // use closes the input stream.
            val inputStream = context.contentResolver.openInputStream(uri) ?: return false
            inputStream.use { inputSteam ->
                val responseSource: BufferedSource = inputSteam.source().buffer()
                val localFile = File(destinationPath)
                localFile.parentFile?.mkdirs()

                val localFileSink: BufferedSink = localFile.sink().buffer()
                localFileSink.use {
                    localFileSink.writeAll(responseSource)
                    localFileSink.flush()
                }
            }
            // Set only after both streams have closed without error. FileNotFoundException and
            // IOException leave it false, and any other exception propagates to the caller.
            result = true
        } catch (fe: FileNotFoundException) {
            Timber.w(fe)
        } catch (ix: IOException) {
            Timber.w(ix)
        }
        return result
    }
}
