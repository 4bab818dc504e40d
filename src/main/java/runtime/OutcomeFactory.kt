package runtime

/**
 * Wraps [exception] in an [Outcome.Failure] marker.
 */
internal fun createFailure(exception: Throwable): Any =
    Outcome.Failure(exception)
