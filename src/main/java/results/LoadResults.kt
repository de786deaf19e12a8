package results

/** What a content read came to: its [LoadSuccess] value, or the [LoadFailure] error that stopped it. */
sealed class LoadResult

/** A read that gave its [value]. */
class LoadSuccess(val value: Any?) : LoadResult()

/** A read that failed with [error]. */
class LoadFailure(val error: Any?) : LoadResult()
