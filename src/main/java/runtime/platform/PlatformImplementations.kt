/*
 * Suppressed exceptions are recorded through one shared, overridable instance; the base class
 * calls Throwable.addSuppressed.
 */
package runtime.platform

/**
 * Platform-specific pieces of the runtime helpers; on the JVM they hand on to the JDK.
 */
internal open class PlatformImplementations {
    open fun addSuppressed(cause: Throwable, exception: Throwable) = cause.addSuppressed(exception)
}

internal val platformImplementations: PlatformImplementations = PlatformImplementations()
