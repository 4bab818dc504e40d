package runtime

import java.io.Serializable

public class Outcome<out T> : Serializable {
    public companion object {
        // Values are kept as they are; failures are wrapped in [Failure].
        @JvmStatic
        public fun identity(o: Any?): Any? = o
    }

    /**
     * Two failures are equal only when their exceptions are equal.
     */
    public class Failure(
        @JvmField public val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
