package app.outcome

/** What the helpers wrap a value or an error in: a [Success] or a [Failure]. */
sealed class Outcome

/** A result that holds its [value]. */
class Success(val value: Any?) : Outcome()

/** A result that holds the [error] it failed with. */
class Failure(val error: Any?) : Outcome()

/** The factory the helpers are handed when they wrap a value; it adds nothing to the result. */
object OutcomeFactory
