/*
 * Keeps a navigator for composable destinations whose pushes and pops go through the shared
 * navigator state, while it tracks which back stack entries are mid-transition. navigate adds the
 * current top entry and each new entry to the in-progress set before pushing the new entry.
 * popBackStack hands off to popWithTransition. markTransitionComplete adds the entry to the
 * in-progress set and caps its lifecycle. The transitionInProgress flag is cleared at the end of
 * navigate and set by popBackStack.
 */
package navigation.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf

import animation.AnimatedContentScope

import lifecycle.Lifecycle

import navigation.NavBackStackEntry
import navigation.NavDestination
import navigation.NavOptions
import navigation.Navigator

@Navigator.Name("composable")
class ComposeNavigator : Navigator<NavDestination>() {
    @JvmField
    val transitionInProgress = mutableStateOf(false)

    /**
     * New destinations start with a content lambda that draws nothing.
     */
    override fun createDestination(): NavDestination = Destination(this) { _, _, _, _ -> }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
    ) {
        entries.forEach { entry ->
            val state = state
            val backStack = state.backStack
            val transitionsInProgress = state._transitionsInProgress
            // An entry that is already transitioning and on the back stack is left alone.
            if (transitionsInProgress.value.any { it === entry } && backStack.value.any { it === entry }) return@forEach

            // The top entry is captured before the push, so it joins the in-progress set along
            // with the new entry; on an empty stack only the new entry is added.
            val previousEntry = backStack.value.lastOrNull()
            if (previousEntry != null) {
                transitionsInProgress.value = transitionsInProgress.value + previousEntry
            }
            transitionsInProgress.value = transitionsInProgress.value + entry
            state.push(entry)
        }

        transitionInProgress.value = false
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.popWithTransition(popUpTo, savedState)
        transitionInProgress.value = true
    }

    fun markTransitionComplete(entry: NavBackStackEntry) {
        val state = state
        val transitionsInProgress = state._transitionsInProgress
        transitionsInProgress.value = transitionsInProgress.value + entry
        if (!state.controller.backQueue.contains(entry)) {
            throw IllegalStateException("Cannot transition entry that is not in the back stack")
        }
        // An entry that passes the back queue check ends with its maximum lifecycle held at
        // STARTED.
        entry.maxLifecycle = Lifecycle.State.STARTED
    }

    public class Destination(
        navigator: ComposeNavigator,
        @JvmField
        public val content: (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit,
    ) : NavDestination(navigator)

    public companion object
}
