/*
 * Pairs file text with its last-modified time; both default to empty.
 */
package com.yc.weatheralarm.repository

class FileData(val data : String = "", val lastModified: Long = 0L)
