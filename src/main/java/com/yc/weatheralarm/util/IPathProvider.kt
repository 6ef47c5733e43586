/*
 * Describes where login preferences and cache folders live, and adds default helpers that write
 * and read UTF-8 text files inside the internal cache directory.
 */
package com.yc.weatheralarm.util

import java.io.File
import java.io.IOException

import okio.buffer
import okio.sink
import okio.source

interface IPathProvider {
    val loginPreferencePath: String
    val cacheDirectoryPath: String
    val externalCacheDirectoryPath: String

    @Throws(IOException::class, NullPointerException::class)
    fun writeToFile(fileName: String, content: String) {
        // The sink replaces any existing file content; use closes the buffer, flushing it, even
        // when writing fails.
        File(cacheDirectoryPath, fileName).sink().buffer().use { it.writeUtf8(content) }
    }

    @Throws(IOException::class, NullPointerException::class)
    fun readFromFile(fileName: String): String? {
        val file = File(cacheDirectoryPath, fileName)
        // A missing file yields null instead of an exception.
        if (file.exists()) {
            return file.source().buffer().use { it.readUtf8() }
        }
        return null
    }
}
