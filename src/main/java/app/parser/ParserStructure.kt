/*
 * Pairs a list of operations with the structures that may follow them. For example, operations a,
 * b and followers c, d print as "a, b(c;d)".
 */
package app.parser

public class ParserStructure(
    operations: List<Any>,
    followedBy: List<Any>,
) {
    public val operations: List<Any> = operations

    public val followedBy: List<Any> = followedBy

    override fun toString(): String = "${operations.joinToString(", ")}(${followedBy.joinToString(";")})"
}
