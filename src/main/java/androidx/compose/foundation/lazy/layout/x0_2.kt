/*
 * Per-frame callback for an animation toward index b on state a. It clamps the animation value to
 * c, hands the change since the last frame, kept in d, to state.a, and stops the animation when
 * that call returns a different amount. When a1_2.b(f, a, b) holds, it calls state.f(b), clears e
 * and stops; when a1_2.c(a, b) holds, it throws k_2 carrying state.b(b) and j's element.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.l3_2
import kotlin.jvm.internal.Ref

public class x0_2(
    @JvmField public val a: j0.s_2,
    @JvmField public val b: Int,
    @JvmField public val c: Float,
    @JvmField public val d: Ref.FloatRef,
    @JvmField public val e: Ref.BooleanRef,
    @JvmField public val f: Boolean,
    @JvmField public val g: Float,
    @JvmField public val h: Ref.IntRef,
    @JvmField public val i: Int,
    @JvmField public val j: Ref.ObjectRef<z.j_2?>,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val animation = arg as z.h_2<*, *>
        val state = this.a
        val index = this.b
        val reached = a1_2.c(state, index)
        val running = this.e
        val forward = this.f
        if (!reached) {
            var target = this.c
            // Example: with c 100, a value of 120 clamps to 100 and a value of 40 stays 40; for c
            // at 0 or below, the clamp keeps the value from falling under c.
            if (target > 0.0f) {
                val current = ((animation.e as l3_2<*>).value as Number).toFloat()
                if (!(current > target)) {
                    target = current
                }
            } else {
                val current = ((animation.e as l3_2<*>).value as Number).toFloat()
                if (!(current < target)) {
                    target = current
                }
            }
            val previous = this.d
            val delta = target - previous.element
            val consumed = state.a(delta)
            if (!a1_2.c(state, index) && !a1_2.b(forward, state, index)) {
                if (delta != consumed) {
                    animation.a()
                    running.element = false
                    return Unit
                }
                previous.element += delta
                val threshold = this.g
                // Forward runs stop once the value exceeds g, and backward runs stop once it drops
                // under -g.
                if (forward) {
                    if (((animation.e as l3_2<*>).value as Number).toFloat() > threshold) {
                        animation.a()
                    }
                } else if (((animation.e as l3_2<*>).value as Number).toFloat() < -threshold) {
                    animation.a()
                }
                val loops = this.h
                val span = this.i
                if (forward) {
                    // Once h reaches 2, a gap larger than i jumps the state closer: index 50,
                    // state.e() 10 and i 20 give 40 > 20, so state.f(30) is called.
                    if (loops.element >= 2 && index - state.e() > span) {
                        state.f(index - span)
                    }
                } else if (loops.element >= 2 && state.c() - index > span) {
                    state.f(span + index)
                }
            }
        }
        if (a1_2.b(forward, state, index)) {
            state.f(index)
            running.element = false
            animation.a()
            return Unit
        }
        if (a1_2.c(state, index)) {
            val offset = state.b(index)
            throw k_2(offset, this.j.element)
        }
        return Unit
    }
}
