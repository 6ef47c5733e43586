package com.yc.weatheralarm.api

import android.content.Context
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import hq.a_2
import io.OkHttpClient
import io.Request
import io.Response
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import zo.BufferedSink
import zo.BufferedSource
import zo.buffer
import zo.sink
import zo.source

object HttpUtil {
    @JvmStatic
    fun downloadUrlToFileBlocking(okHttpClient: OkHttpClient, url: String, fileName: String): Boolean {
        val request = Request.Builder().url(url).build()
        try {
            val okHttpCall = okHttpClient.newCall(request)
            // Executing through FirebasePerfOkHttpClient records the request for performance
            // monitoring.
            val response: Response = FirebasePerfOkHttpClient.execute(okHttpCall)
            try {
                // With no body it returns false. The finally block still closes the response.
                val inputStream: InputStream = response.body?.byteStream() ?: return false
                val responseSource: BufferedSource = inputStream.source().buffer()
                val localFile = File(fileName)
                // Missing parent directories are created so the sink can open the file.
                localFile.parentFile?.mkdirs()

                val localFileSink: BufferedSink = localFile.sink().buffer()
                localFileSink.writeAll(responseSource)
                localFileSink.flush()

                response.body?.close()

            } finally {
                response.close()
            }
        } catch (e: Exception) {
            a_2.a.i("Failed to download URL: %s into filename: %s", url, fileName)
            a_2.b(e)
            return false
        }

        return true
    }

    @JvmStatic
    fun downloadUrlToFileBlocking(url: String, fileName: String): Boolean {
        return downloadUrlToFileBlocking(ApiClient.okHttpClient, url, fileName)
    }

    @JvmStatic
    fun copyFile(context: Context, uri: Uri, destinationPath: String): Boolean {
        var result = false
        try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return false
            // use closes the input stream even when the write throws.
            inputStream.use { inputSteam ->
                val responseSource: BufferedSource = inputSteam.source().buffer()
                val localFile = File(destinationPath)
                localFile.parentFile?.mkdirs()

                val localFileSink: BufferedSink = localFile.sink().buffer()
                localFileSink.writeAll(responseSource)
                localFileSink.flush()
            }
            result = true
        } catch (fe: FileNotFoundException) {
            a_2.a(fe)
        } catch (ix: IOException) {
            a_2.a(ix)
        }
        return result
    }
}
