/*
 * Records where parsing failed; the message is built only when the lambda is invoked.
 */
package app.parser

public class ParseFailure(
    public val position: Int,
    public val message: () -> String,
)
