/*
 * Suspends in prepare first, then reads source's bookmarkColor and passes it to apply.
 */
package app.compose.lambda

import app.reader6.ReadingState
import app.locator.SimpleLocatorData

@Suppress("unused")
suspend fun applyEditorCoroutine(
    prepare: suspend () -> Unit,
    apply: (SimpleLocatorData) -> Unit,
    source: ReadingState
) {
    prepare()
    val bookmark = source.bookmarkColor
    apply(bookmark)
}
