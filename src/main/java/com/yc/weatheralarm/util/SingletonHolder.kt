package com.yc.weatheralarm.util

// Lazily creates a single instance from the first argument passed; the creator is released afterwards.
open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    /**
     * Nulled after first use so the creator lambda and what it captures can be collected.
     */
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null
    /**
     * Double-checked locking: the volatile read avoids the lock once created; arguments passed
     * after the first call are ignored.
     */
    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                // Runs at most once, inside the lock.
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
