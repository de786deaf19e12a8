/*
 * Groups a parser, its structure and a position in the input.
 */
package app.parser

public class ParserContext(
    public val parser: Any?,
    public val parserStructure: ParserStructure,
    public val position: Int,
)
