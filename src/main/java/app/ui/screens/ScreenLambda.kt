/*
 * Navigation destination content whose two untyped arguments are cast to the types of the screen
 * picked by kind, so a mismatched pair throws ClassCastException when the destination is composed.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.core.widget.h_2
import androidx.navigation.NavBackStackEntry
import app.json.ReaderUiUtils
import app.reader.BookCallback
import d8.f1_2
import app.insets.p1_2
import androidx.compose.runtime.names.e

/**
 * Destination content for three screens, chosen by [kind]; [first] and [second]
 * hold the arguments of the chosen screen.
 */
class ScreenLambda(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 both expect a p1_2 first and an f1_2 second, but pass them in
                // different positions.
                h_2.e(first as p1_2, null, second as f1_2, composer, 0)
            }

            1 -> {
                ReaderUiUtils.ReaderScreen(first as p1_2, second as f1_2, null, composer, 0)
            }

            else -> {
                // Any kind other than 0 or 1 ends up here, so both arguments must then be
                // BookCallback.
                ReaderUiUtils.ReaderPanel(first as BookCallback, null, second as BookCallback, composer, 0)
            }
        }
    }
}
