/*
 * Computes a value once on first read under a lock and caches it in a volatile field. Later reads
 * skip locking, and the initializer is released after use.
 */
package runtime

import java.io.Serializable

private class SynchronizedLazy<T>(initializer: () -> T, lock: Any? = null) : LazyValue<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var cachedValue: Any? = UNINITIALIZED_VALUE
    private val lock = lock ?: this

    override val value: T
        get() {
            val thisState = cachedValue
            // Lock-free fast path, and the volatile field makes another thread's stored result
            // visible.
            if (thisState !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return thisState as T
            }

            return synchronized(lock) {
                val state = cachedValue
                // Checked again because another thread may have stored a value before this one got
                // the lock.
                if (state !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST")
                    (state as T)
                } else {
                    val typedValue = initializer!!()
                    cachedValue = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    fun isInitialized(): Boolean = cachedValue !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Java serialization writes an InitializedLazy instead, computing the value first, so the
     * initializer is never serialized.
     */
    private fun writeReplace(): Any = InitializedLazy(value)
}
