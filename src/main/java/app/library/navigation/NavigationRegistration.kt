/*
 * Adds one Compose destination to a navigation graph: routeIndex 0 adds the typed LibraryScreen
 * route, and any other value adds the SearchScreen route. Both branches wrap a NavComposableLambda
 * holding the padding in a composable lambda. Each then builds a
 * ComposeNavigatorDestinationBuilder with the graph's Compose navigator, clears the transitions
 * and registers the result.
 */
package app.library.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import com.evderio.reader.library_presentation.library.navigation.LibraryScreen
import com.evderio.reader.library_presentation.search.navigation.SearchScreen
import app.ui.nav.NavComposableLambda
import selection.restartArg

/** Registers the library screen (index 0) or the search screen in a navigation graph. */
class NavigationRegistration(
    val paddingValues: PaddingValues,
    val routeIndex: Int,
) : (NavGraphBuilder) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(graph: NavGraphBuilder) {
        when (routeIndex) {
            0 -> {
                // Kind 1 of NavComposableLambda serves the library screen and kind 0 the search
                // screen, the reverse of routeIndex.
                val screenContent = NavComposableLambda(paddingValues, 1)
                val content = composableLambdaInstance(1301725266, true, screenContent)
                // Passed on unchecked: Kotlin's cast to a function type would test the lambda's first arity only.
                // The typed route is LibraryScreen, and the empty map declares no custom argument
                // types.
                val builder = ComposeNavigatorDestinationBuilder(
                    graph.provider.getNavigator(ComposeNavigator::class.java),
                    LibraryScreen::class,
                    emptyMap(),
                    restartArg<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>(content),
                )
                // Null leaves each of the four transitions to the NavHost's own defaults instead
                // of a per-destination animation.
                builder.enterTransition = null
                builder.exitTransition = null
                builder.popEnterTransition = null
                builder.popExitTransition = null
                // Builds the destination from the builder and adds it to the graph; getNavigator
                // throws if no ComposeNavigator is registered with the graph's provider.
                graph.destination(builder)
            }

            else -> {
                // Same steps as the library branch, with kind 0 of NavComposableLambda and
                // SearchScreen as the route.
                val screenContent = NavComposableLambda(paddingValues, 0)
                val content = composableLambdaInstance(-1762735767, true, screenContent)
                val builder = ComposeNavigatorDestinationBuilder(
                    graph.provider.getNavigator(ComposeNavigator::class.java),
                    SearchScreen::class,
                    emptyMap(),
                    restartArg<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>(content),
                )
                builder.enterTransition = null
                builder.exitTransition = null
                builder.popEnterTransition = null
                builder.popExitTransition = null
                graph.destination(builder)
            }
        }
    }
}
