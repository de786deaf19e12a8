/*
 * One function class with three behaviours picked by a. Kind 0 turns a clamped animation value
 * into deltas for the j0.s_2 in d, tracking the last value in ref c. Kind 1, set by the second
 * constructor, steps the i3_2 animation in c by frame time and sends each change to callback d.
 * Any other kind draws path c with brush d after passing b to transform.x and 45 to transform.u.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.l3_2
import d0.a2_2
import d0.i3_2
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong

public class y0_2 : (Any?) -> Any? {
    @JvmField
    public val a: Int

    @JvmField
    public val b: Float

    @JvmField
    public val c: Any?

    @JvmField
    public val d: Any?

    public constructor(amount: Float, first: Any?, second: Any?, kind: Int) {
        this.a = kind
        this.b = amount
        this.c = first
        this.d = second
    }

    override fun invoke(arg: Any?): Any? {
        when (this.a) {
            0 -> {
                val previous = this.c as Ref.FloatRef
                val scrollScope: a2_2 = this.d as j0.s_2
                val animation = arg as z.h_2<*, *>
                var target = this.b
                // When b is exactly 0, end stays 0, so the delta sent is minus the last recorded
                // value.
                var end = 0.0f
                if (target > 0.0f) {
                    val current = ((animation.e as l3_2<*>).value as Number).toFloat()
                    if (!(current > target)) {
                        target = current
                    }
                    end = target
                } else if (target < 0.0f) {
                    val current = ((animation.e as l3_2<*>).value as Number).toFloat()
                    if (!(current < target)) {
                        target = current
                    }
                    end = target
                }
                val delta = end - previous.element
                // The animation stops when the scope's a(delta) does not return delta or when
                // clamping changed the value; d is advanced in either case.
                if (delta != scrollScope.a(delta) || end != ((animation.e as l3_2<*>).value as Number).toFloat()) {
                    animation.a()
                }
                previous.element += delta
                return Unit
            }
            1 -> {
                val animation = this.c as i3_2
                @Suppress("UNCHECKED_CAST")
                val onDelta = this.d as (Any?) -> Any?
                val frameTime = arg as Long
                // Long.MIN_VALUE marks that no frame has been seen yet, so the first frame becomes
                // the reference time.
                if (animation.b == Long.MIN_VALUE) {
                    animation.b = frameTime
                }
                val start = animation.e
                val startVector = z.k_2(start)
                val factor = this.b
                val target = i3_2.f
                val playTime =
                    if (factor == 0.0f) {
                        animation.a.d(z.k_2(start), target, animation.c)
                    } else {
                        ((frameTime - animation.b) / factor).roundToLong()
                    }
                val value = (animation.a.i(playTime, startVector, target, animation.c) as z.k_2).a
                animation.c = animation.a.t(playTime, startVector, target, animation.c) as z.k_2
                animation.b = frameTime
                // Old value minus new value: a move from 10 to 4 reports 6 to onDelta.
                val delta = animation.e - value
                animation.e = value
                onDelta(delta)
                return Unit
            }
            else -> {
                val offset = this.b
                val path = this.c as b2.v0_2
                val brush = this.d as b2.t_2
                val drawScope = arg as u2.s0_2
                drawScope.b()
                val drawContext: a4.c_2 = drawScope.a.b
                val size = drawContext.Q()
                drawContext.J().h()
                // The finally block passes the size read before the transform to a4.g_2.y, even
                // when drawing throws.
                try {
                    val transform = drawContext.b as a5.a_2
                    transform.x(offset, 0.0f)
                    transform.u(0L, 45.0f)
                    d2.f_2.x0(drawScope, path, brush)
                } finally {
                    a4.g_2.y(drawContext, size)
                }
                return Unit
            }
        }
    }

    public constructor(animation: i3_2, factor: Float, onDelta: (Any?) -> Any?) {
        this.a = 1
        this.c = animation
        this.b = factor
        this.d = onDelta
    }
}
