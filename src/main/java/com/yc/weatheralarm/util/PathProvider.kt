package com.yc.weatheralarm.util

import android.text.TextUtils
import com.yc.weatheralarm.core.R
import java.io.File
import java.io.IOException

/**
 * Implementation of IPathProvider.
 */
class PathProvider : IPathProvider {

    /**
     * An empty string means the path is not resolved yet. Each getter fills these fields lazily.
     */
    private var path = ""

    private var externalPath = ""

    /**
     * Get the folder to use as cache
     *
     * @return the full path of the cache directory
     */
    override val cacheDirectoryPath: String
        get() {
            // The path is cached only once a non-empty value is found. While the context has no
            // cache directory, every read retries and returns the empty string.
            if (TextUtils.isEmpty(path)) {
                val cacheDir = InjectorUtils.getAppContext().cacheDir
                cacheDir?.let {
                    path = cacheDir.toString()
                }
            }
            return path
        }

    /**
     * Get the folder to use as external cache
     *
     * @return the full path of the external cache directory
     */
    override val externalCacheDirectoryPath: String
        get() {
            // externalCacheDir can be null, for example when shared storage is unavailable. The
            // result then stays empty and the lookup repeats on the next read, so callers must
            // handle "".
            if (TextUtils.isEmpty(externalPath)) {
                val externalCacheDir = InjectorUtils.getAppContext().externalCacheDir
                externalCacheDir?.let {
                    externalPath = externalCacheDir.toString()
                }
            }
            return externalPath
        }

    /**
     * Get the path to save login preference file
     *
     * @return the path string
     */
    override val loginPreferencePath: String
        get() = InjectorUtils.getAppContext().getString(R.string.storage)

    /**{@inheritDoc}.
     */
    @Throws(IOException::class, NullPointerException::class)
    override fun readFromFile(fileName: String): String? {
        // This delegates to the interface's default implementation. The override only adds the
        // @Throws declaration.
        return super.readFromFile(fileName)
    }

    /**{@inheritDoc}. */
    @Throws(IOException::class, NullPointerException::class)
    override fun writeToFile(fileName: String, content: String) {
        super.writeToFile(fileName, content)
    }
}
