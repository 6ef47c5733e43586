/*
 * Reads and writes whole text files by name in the app's private files directory, reaching it
 * through the app context from InjectorUtils.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.util.InjectorUtils

import java.io.File
import java.io.FileNotFoundException

object FileStorageHelper : LocalStorageDataSource {
    @Throws(FileNotFoundException::class)
    override fun readData(dataSourceName: String): String {
        val file = File(InjectorUtils.getAppContext().filesDir, dataSourceName)
        return file.bufferedReader().use { reader ->
            reader.readText()
        }
    }

    @Throws(FileNotFoundException::class)
    fun readDataWithTimestamp(dataSourceName: String): FileData {
        val file = File(InjectorUtils.getAppContext().filesDir, dataSourceName)
        // lastModified is read before the content and is 0 for a missing file, but the read that
        // follows then throws FileNotFoundException.
        val log = file.lastModified()
        val data = file.bufferedReader().use { reader ->
            reader.readText()
        }

        return FileData(data, log)
    }

    override fun writeData(dataSourceName: String, data: String) {
        val f = File(InjectorUtils.getAppContext().filesDir, dataSourceName)
        // printWriter truncates any existing file, so each write replaces the whole content.
        f.printWriter().use { out ->
            out.write(data)
        }
    }
}
