package app.parser

import kotlin.jvm.internal.Ref

/**
 * [kind] 0 describes a value that could not be interpreted by a rule;
 * any other value describes unexpected input up to the current position.
 */
public class ErrorMessageProvider(
    private val index: Int,
    private val kind: Int,
    private val context: Any?,
    private val source: Any?,
    private val detail: Any?,
) : () -> String {
    override fun invoke(): String =
        when (kind) {
            // The casts throw if the arguments do not match the types that this kind expects.
            0 -> "Can not interpret the string '" + context as String + "' as " + (source as ParserPath).rules[index].label + ": " +
                (detail as MatchFailure).errorMessage()
            else -> {
                val expectedDescription = (context as ExpectationHolder).expectation
                // The end index is read from the IntRef when the message is built, not when the
                // provider is created.
                val foundSubString = (source as CharSequence).subSequence(index, (detail as Ref.IntRef).element).toString()
                "Expected $expectedDescription but got $foundSubString"
            }
        }
}
