/*
 * Parses a single sign character at the given position. A '-' sets the flag to true and a '+' sets
 * it to false, each consuming one character; any other character yields a ParseFailure at that
 * position.
 */
package app.parser

import app.flow.OptionsSetCallback

public class FlagParser(
    private val flagSetter: OptionsSetCallback,
    @JvmField val expectation: String,
) : Parser {
    override fun parse(context: Copyable?, input: CharSequence, i: Int): Any {
        // At the end of input, the unchanged position is returned, so nothing is consumed and no
        // flag is set.
        if (i >= input.length) {
            return i
        } else {
            val char = input[i]
            return when (char) {
                '-' -> {
                    flagSetter.invoke(context, true)
                    i + 1
                }
                '+' -> {
                    flagSetter.invoke(context, false)
                    i + 1
                }
                else -> ParseFailure(i) { UnexpectedCharMessage(this, char).invoke() as String }
            }
        }
    }

    override fun toString(): String = expectation
}
