/*
 * Runs one of five suspend actions chosen by kind, reading longArgument as a packed offset, a
 * velocity, a timeout, a dispatch value or a tick argument. Kind 2 and kind 4 get their own
 * constructors; any other kind must be passed to the three-argument constructor.
 */
package app.ui

import app.ui3.tickAtFixedPeriod
import channels.TickerProducer
import geometry.PackedOffset
import gestures.ScrollAxis
import gestures.ScrollableNode
import kotlinx.coroutines.delay
import motion.AnimatedValue
import pointer.PointerAwaiter
import pointer.PointerTimeoutException
import scroll.ScrollDispatchNode
import units.Velocities

/**
 * Suspending block whose work is selected by [kind]; [longArgument] is an offset, a velocity
 * or a delay depending on the kind.
 */
class TimedSuspendLambda private constructor(
    val kind: Int,
    val longArgument: Long,
    val subject: Any?
): suspend (Any?) -> Unit {

    /**
     * Fixes kind 2, so longArgument is the timeout and the awaiter is the subject.
     */
    constructor(longArgument: Long, awaiter: PointerAwaiter) : this(2, longArgument, awaiter)

    /**
     * Fixes kind 4, which has no subject and reaches the ticking branch.
     */
    constructor(longArgument: Long) : this(4, longArgument, null)

    constructor(subject: Any?, longArgument: Long, kind: Int) : this(kind, longArgument, subject)

    override suspend fun invoke(scope: Any?) {
        when (kind) {
            0 -> (subject as AnimatedValue).animateTo(
                PackedOffset(longArgument),
                AnimationDefaults.defaultSpec
            )

            1 -> {
                val node = subject as ScrollableNode
                // A reversed node flips the velocity's sign before the component for the scroll
                // axis is picked.
                val velocity = Velocities.scale(longArgument, if (node.isReversed()) -1.0f else 1.0f)
                val amount = if (node.orientation == ScrollAxis.Vertical) {
                    Velocities.vertical(velocity)
                } else {
                    Velocities.horizontal(velocity)
                }
                ScrollableNode.flingBy(node, amount)
            }

            2 -> {
                // The two delays add up to longArgument: with 500 they wait 492 and then 8. A
                // value below 8 makes the first delay non-positive, which returns at once.
                delay(longArgument - 8L)
                delay(8L)
                (subject as PointerAwaiter).pendingContinuation?.resumeWith(
                    Result.failure(PointerTimeoutException(longArgument))
                )
            }

            // Passes longArgument to the node's dispatcher.
            3 -> (subject as ScrollDispatchNode).dispatcher.dispatch(longArgument)

            else -> tickAtFixedPeriod(1000L, longArgument, scope as TickerProducer)
        }
    }
}
