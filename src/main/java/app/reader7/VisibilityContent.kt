/*
 * Holds the state and callbacks for the reader slider and draws it when invoked as the content
 * lambda of an animated-visibility block. The three lambda arguments are the visibility scope, the
 * Composer and an Int, and only the Composer is forwarded.
 */
package app.reader7

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import controls.ReaderSlider
import app.reader6.ContentSpec
import app.reader.state2.PageProgressInfo
import app.reader.state2.SliderState
import theme.Colors

class VisibilityContent(
    val state: PageProgressInfo,
    val config: SliderState,
    val header: ActionDispatcher2,
    val theme: ContentSpec,
    val footer: ActionDispatcher2,
    val settings: Colors,
    val expanded: Boolean
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any?
    {
        // The scope and the Int are only type-checked and are not passed on.
        p1 as AnimatedVisibilityScope
        val composer = p2 as Composer
        p3 as Int
        // The first argument is always null and the last is always 0; the two dispatchers are
        // passed through so that slider events reach their bound receivers.
        ReaderSlider(
            null,
            state,
            config,
            this.header,
            this.theme,
            this.footer,
            this.settings,
            this.expanded,
            composer,
            0
        )
        return Unit
    }
}
