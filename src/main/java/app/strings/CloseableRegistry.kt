package app.strings

import coroutines.CoroutineScope

/**
 * Keeps closeables, optionally under a key. Closeables handed over once the
 * registry is marked closed are closed right away.
 */
class CloseableRegistry {

    /**
     * Volatile so the unlocked checks in addCloseable and putCloseable see a close made on another
     * thread.
     */
    @Volatile
    private var closed = false

    private val lock = NullStringMerger()
    private val keyedCloseables = LinkedHashMap<String, AutoCloseable>()
    private val closeables = LinkedHashSet<AutoCloseable>()

    constructor()

    /**
     * The scope's context is stored under a fixed key, so a later putCloseable with that key
     * replaces and closes it.
     */
    constructor(viewModelScope: CoroutineScope) {
        val coroutineContext = viewModelScope.coroutineContext
        putCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CoroutineScopeCloseable(coroutineContext)
        )
    }

    constructor(vararg closeables: AutoCloseable) {
        this.closeables.addAll(closeables)
    }

    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) {
        val coroutineContext = viewModelScope.coroutineContext
        putCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CoroutineScopeCloseable(coroutineContext)
        )
        this.closeables.addAll(closeables)
    }

    /**
     * Adding the same closeable twice keeps one entry, because the set holds each instance once.
     */
    fun addCloseable(closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) { closeables.add(closeable) }
    }

    /**
     * Stores a `closeable` under `key`.
     *
     * A `closeable` previously stored under the same `key` is replaced and closed.
     *
     * @param key        the key with which the closeable should be associated
     * @param closeable `AutoCloseable` object
     */
    fun putCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        val oldCloseable: AutoCloseable? = synchronized(
            lock
        ) {
            keyedCloseables.put(key, closeable)
        }
        // The replaced closeable is closed outside the lock. It is null when the key was new.
        closeQuietly(oldCloseable)
    }

    /**
     * Marks the registry closed and closes every stored closeable, keyed or not.
     */
    fun clear() {
        if (closed) return
        closed = true
        synchronized(lock) {
            for (closeable in keyedCloseables.values) {
                closeQuietly(closeable)
            }
            for (closeable in closeables) {
                closeQuietly(closeable)
            }
            keyedCloseables.clear()
            closeables.clear()
        }
    }

    companion object {

        /**
         * Null is ignored. Any Exception from close is rethrown wrapped in a RuntimeException, so
         * this can still throw.
         */
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
