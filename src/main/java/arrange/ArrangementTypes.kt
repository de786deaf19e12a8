/*
 * Short names for the Compose arrangement and padding types, plus the exception that layouts
 * raise.
 */
package arrange

typealias HorizontalArrangement = androidx.compose.foundation.layout.Arrangement.Horizontal

typealias VerticalArrangement = androidx.compose.foundation.layout.Arrangement.Vertical

typealias PaddingSpec = androidx.compose.foundation.layout.PaddingValues

typealias RowContext = RowArea

/** Errors that layouts raise. */
object LayoutErrors {
    /**
     * Returns the exception without throwing it; callers throw it themselves.
     */
    @JvmStatic
    fun stateError(message: String): IllegalStateException = IllegalStateException(message)
}
