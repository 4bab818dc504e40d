package runtime

import runtime.platform.platformImplementations
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Adds [exception] to the suppressed exceptions of this throwable, unless it is this throwable itself.
 * @param exception The exception to be suppressed.
 */
internal fun Throwable.attachSuppressed(exception: Throwable) {
    // Throwable.addSuppressed rejects a throwable suppressing itself, so that case is skipped.
    if (this !== exception) platformImplementations.addSuppressed(this, exception)
}

/**
 * Returns the detailed description of this throwable with its stack trace.
 */
internal fun Throwable.stackTraceText(): String {
    val writer = StringWriter()
    val printWriter = PrintWriter(writer)
    printStackTrace(printWriter)
    // Flush before reading, since the PrintWriter may still hold buffered output.
    printWriter.flush()
    return writer.toString()
}
