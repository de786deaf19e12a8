package app.compose.size

import app.compose.lambda.HighlightColor

/**
 * The restore half of HighlightMenu's menuShape (kind 11): the highlight colour of a saved index,
 * Orange for an unknown one.
 */
class ShapeSizeProvider(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind != 11) throw IllegalArgumentException("ShapeSizeProvider kind $kind is not in this build")
        return HighlightColor.Companion.fromId(value as Int)
    }
}
