package androidx.compose.foundation.lazy.layout

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import app.search3.ReaderSearchHighlighter

/**
 * What a DisposableEffect undoes when it leaves the composition; [kind] selects the effect and
 * [target] is what it set up: 9 the window kept awake, 10 the in-book search highlighter.
 */
class a0_2(private val target: Any?, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // 128 is FLAG_KEEP_SCREEN_ON, which the effect added.
            9 -> (target as Window).clearFlags(128)
            10 -> (target as ReaderSearchHighlighter).searchJob?.cancel()
            else -> throw IllegalArgumentException("No dispose action of kind $kind")
        }
    }
}
