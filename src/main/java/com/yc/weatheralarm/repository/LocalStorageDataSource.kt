/*
 * Contract for reading and writing whole strings under a data source name.
 */
package com.yc.weatheralarm.repository

import java.io.FileNotFoundException

interface LocalStorageDataSource {
    @Throws(FileNotFoundException::class)
    fun readData(dataSourceName: String): String
    fun writeData(dataSourceName: String, data: String)
}
