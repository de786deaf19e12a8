package app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset

/**
 * The screen slides of the navigation graph: the entering screen slides in from the end side of
 * the container, the leaving one slides out towards it.
 */
object TransitionScope {
    fun slideIn(scope: AnimatedContentTransitionScope<*>, spec: FiniteAnimationSpec<IntOffset>): EnterTransition =
        scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, spec)

    fun slideOut(scope: AnimatedContentTransitionScope<*>, spec: FiniteAnimationSpec<IntOffset>): ExitTransition =
        scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, spec)
}
