/*
 * Wraps an already computed value as a lazy value, so reading returns it directly.
 */
package runtime

import java.io.Serializable

internal class InitializedLazy<T>(private val initialValue: T) : LazyValue<T>, Serializable {
    override val value: T get() = initialValue
    override fun toString(): String = value.toString()
}
