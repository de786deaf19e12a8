/*
 * A three-argument composable slider track. It first records whether the slider positions changed;
 * then, unless the body is skipped, it emits a layout node whose background is the result of
 * h0_2.b applied to color and 0.2. Inside that node it emits a box filled with color, sized from
 * sliderPositions.b(). The node steps run in a fixed order: f0, then k with the factory or p0,
 * then the measure policy, locals, key hash and modifier setters, the inner box, and finally
 * q(true).
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.lambda

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.p
import androidx.compose.runtime.w_2
import b2.h0_2
import b2.p1_2
import app.reader2.i5_2
import app.reader2.b
import kk.q
import u1.r_2
import data.types.j0_2
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.h

/**
 * Slider track content in the captured [color]: a faded outer box holding a box whose
 * width follows the slider positions.
 */
class SliderTrackContent(@JvmField val color: Long) : q {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val sliderPositions = p1 as i5_2
        val composer = p2 as p
        var flags = p3 as Int
        // The positions are checked only when bits 2 and 4 (mask 6) are both clear. Bit 8 selects
        // f or h for the check, and the result adds 4 for a change or 2 for no change. For
        // example, flags 0 with a change becomes 4.
        if ((flags and 6) == 0) {
            val positionsChanged = if ((flags and 8) == 0) {
                (composer as w_2).f(sliderPositions)
            } else {
                (composer as w_2).h(sliderPositions)
            }
            flags = flags or (if (positionsChanged) 4 else 2)
        }
        val composerImpl = composer as w_2
        // Mask 19 equals 18 only when bits 2 and 16 are set and bit 1 is clear. Flags 18 passes
        // false, while flags 20 gives 16 and passes true.
        if (composerImpl.S(flags and 1, (flags and 19) != 18)) {
            val trackModifier = ph.q.l(c_2.f(c_2.d(r_2, 1.0f), 4), o0.e_2.a(2))
            val fadedColor = h0_2.b(color, 0.2f)
            val shape = p1_2.a
            val backgroundModifier = androidx.compose.foundation.a_2.b(trackModifier, fadedColor, shape)
            val measurePolicy = h0.n_2.d(u1.c_2.b, false)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = ph.g0_2.M(composerImpl, backgroundModifier)
            val nodeFactory = u2.m_2.b
            composerImpl.f0()
            // Here S is read as a property, separate from the S(...) call above. Its value decides
            // between calling k with nodeFactory and calling p0.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.p0()
            }
            b_2.E(composerImpl, measurePolicy, u2.m_2.f)
            b_2.E(composerImpl, localMap, u2.m_2.e)
            val setKeyHash = u2.m_2.g
            // The key hash is written through w.a0_2.o only when S is set or when P returns a
            // value different from keyHash.
            if (composerImpl.S || composerImpl.P() != keyHash) {
                w.a0_2.o(keyHash, composerImpl, keyHash, setKeyHash)
            }
            b_2.E(composerImpl, materializedModifier, u2.m_2.d)
            // This box is emitted after the outer node's setters and before q(true), so it is
            // composed as that node's content.
            h0.n_2.a(
                androidx.compose.foundation.a_2.b(c_2.d(c_2.b, sliderPositions.b()), color, shape),
                composerImpl,
                0
            )
            composerImpl.q(true)
        } else {
            composerImpl.V()
        }
        return j0_2.INSTANCE
    }
}
