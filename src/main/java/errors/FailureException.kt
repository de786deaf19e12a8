package errors

/** Thrown when an operation ends without the result it needs; [reason] tells what was missing. */
class FailureException(val reason: Any) : Exception(reason.toString())

/** The reason of a [FailureException] when neither a result nor an error came back. */
object MissingResult {
    override fun toString(): String = "Neither a result nor an error was returned"
}
