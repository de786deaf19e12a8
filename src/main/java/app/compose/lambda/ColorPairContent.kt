/*
 * Supplies a three-argument composable body: unless the composer skips it, it builds a modifier,
 * reuses or rebuilds a CircleCanvasDraw holding topColor and bottomColor, and passes both to
 * m2.f_2.c. The second argument is cast to the composer and the third to the changed-flags Int.
 * Variant 0 and any other variant differ only in the variant number given to CircleCanvasDraw.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.lambda

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p
import androidx.compose.runtime.w_2
import app.reader2.i5_2
import kk.l_2
import kk.q
import u1.r_2
import data.types.j0_2
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.j

/**
 * Composable content that draws a [CircleCanvasDraw] with the two captured colours,
 * remembering the draw block until either colour changes.
 */
class ColorPairContent(
    @JvmField val variant: Int,
    @JvmField val topColor: Long,
    @JvmField val bottomColor: Long
) : q {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val sliderPositions = p1 as i5_2
        val composer = p2 as p
        val changed = p3 as Int
        when (variant) {
            0 -> {
                val composerImpl = composer as w_2
                // The second argument is false only when bits 1 and 16 together give exactly 16:
                // changed = 16 gives false, while changed = 17 or 0 gives true.
                if (composerImpl.S(changed and 1, (changed and 17) != 16)) {
                    val modifier = c_2.j(r_2, 24)
                    // The two checks are joined with a non-short-circuit or, so each colour is
                    // passed to e on every run, even when the first check already reports a
                    // change.
                    val colorsChanged = composerImpl.e(topColor) or composerImpl.e(bottomColor)
                    var drawBlock: Any? = composerImpl.P()
                    // Rebuild the draw block when a colour changed or nothing is remembered yet.
                    if (colorsChanged || drawBlock === o_2.b) {
                        drawBlock = CircleCanvasDraw(0, topColor, bottomColor)
                        // Only a newly built block is passed to m0. When neither colour changed,
                        // the block read from P is reused as it is.
                        composerImpl.m0(drawBlock)
                    }
                    // The cast to l_2 holds both for a fresh CircleCanvasDraw and for a block that
                    // m0 stored on an earlier run.
                    m2.f_2.c(modifier, drawBlock as l_2, composerImpl, 6)
                } else {
                    // On the skip path nothing is drawn and no block is built or stored.
                    composerImpl.V()
                }
            }
            else -> {
                val composerImpl = composer as w_2
                if (composerImpl.S(changed and 1, (changed and 17) != 16)) {
                    val modifier = c_2.j(r_2, 24)
                    val colorsChanged = composerImpl.e(topColor) or composerImpl.e(bottomColor)
                    var drawBlock: Any? = composerImpl.P()
                    // Rebuild the draw block when a colour changed or nothing is remembered yet.
                    if (colorsChanged || drawBlock === o_2.b) {
                        // Same as variant 0, except that CircleCanvasDraw receives variant 1,
                        // whose draw steps match those of variant 0.
                        drawBlock = CircleCanvasDraw(1, topColor, bottomColor)
                        composerImpl.m0(drawBlock)
                    }
                    m2.f_2.c(modifier, drawBlock as l_2, composerImpl, 6)
                } else {
                    composerImpl.V()
                }
            }
        }
        return j0_2.INSTANCE
    }
}
