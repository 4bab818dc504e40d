/*
 * Read-only lazy value contract, plus the sentinel for not-yet-computed state.
 */
package runtime

/**
 * A value computed once, on first access.
 */
public interface LazyValue<out T> {
    public val value: T
}

/** Marks a lazy value that is not computed yet. */
internal object UNINITIALIZED_VALUE
