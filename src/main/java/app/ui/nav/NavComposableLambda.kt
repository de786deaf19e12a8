/*
 * Navigation destination content that draws one screen with the given padding: AppUtils.Screen
 * when kind is 0 and UiHelpers.Screen for any other value.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.deeplink.UiHelpers
import app.ui.compose3.AppUtils
import androidx.compose.foundation.layout.PaddingValues as p1_2

/**
 * Destination content that shows one of two screens, chosen by [kind].
 */
class NavComposableLambda(
    private val state: p1_2,
    private val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // The scope, back-stack entry and incoming changed flags go unused; both screens
                // get null as their second argument and 0 as flags.
                AppUtils.Screen(state, null, composer, 0)
            }

            else -> {
                UiHelpers.Screen(state, null, composer, 0)
            }
        }
    }
}
