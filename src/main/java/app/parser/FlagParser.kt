package app.parser

import app.flow.OptionsSetCallback

public class FlagParser(
    private val flagSetter: OptionsSetCallback,
    private val whatThisExpects: String,
) : Parser {
    override fun parse(context: ParseTarget?, input: CharSequence, i: Int): Any {
        // At end of input nothing is consumed and the flag setter is not called.
        if (i >= input.length) {
            return i
        } else {
            val char = input[i]
            // Returns the next index on success or a ParseFailure at i, hence the Any return type.
            return when (char) {
                '-' -> {
                    flagSetter.invoke(context, true)
                    i + 1
                }
                '+' -> {
                    flagSetter.invoke(context, false)
                    i + 1
                }
                else -> ParseFailure(i, UnexpectedCharMessage(this, char))
            }
        }
    }

    override fun toString(): String = whatThisExpects
}
