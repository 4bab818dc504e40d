/*
 * An Error carrying a default message for operations that are not implemented.
 */
package runtime

public class UnimplementedError
public constructor(
    message: String = "An operation is not implemented."
): Error(message)
