/*
 * Draws one tutorial page for the step at index inside a BoxWithConstraints scope. Three layout
 * nodes are emitted on composerImpl, each opened with f0: a first one, then one holding the step
 * image drawn with ContentScale.Fit, then one holding the step description, whose modifier uses a
 * fifth of maxWidth. Every node repeats the same call sequence and reuses the node factory and the
 * u2.m_2 values read for the first node. When composerImpl.S returns false, only V is called.
 */
package app.ui3

import modifiers.ModifierMaterializer
import app.reader2.o1_2
import app.reader2.o6_2

import tutorial.TutorialStep
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.h

/**
 * Content of one tutorial page: the step image fills the upper part, the step
 * description is centered below it.
 */
class TutorialStepContent(
    val index: Int,
    val steps: List<TutorialStep>,
) : (androidx.compose.foundation.layout.BoxWithConstraintsScope, androidx.compose.runtime.p, Int) -> Unit {
    /**
     * changed carries the caller's bit flags; snsScope supplies maxWidth and is the only parameter
     * whose flags are checked.
     */
    override fun invoke(
        snsScope: androidx.compose.foundation.layout.BoxWithConstraintsScope,
        composer: androidx.compose.runtime.p,
        changed: Int,
    ) {
        var dirty = changed
        // When the low two bits of changed are clear, they are filled from composer.f(snsScope): 4
        // if it returns true, 2 otherwise.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if ((composer as androidx.compose.runtime.w_2).f(snsScope)) 4 else 2)
        }
        val composerImpl = composer as androidx.compose.runtime.w_2
        // The second argument is false only when dirty masked with 0x13 equals 18. For example,
        // changed 0 with f returning false gives dirty 2, which masks to 2, so the argument is
        // true.
        if (composerImpl.S(dirty and 1, (dirty and 0x13) != 18)) {
            val animationOffsetX = snsScope.maxWidth.value
            // The text block is kept at least a fifth of the available width high.
            val animationOffsetX2 = animationOffsetX * 0.2f
            var modifier: u1.r_2 = androidx.compose.foundation.layout.c_2.b(u1.r_2, 1.0f)
            val verticalAlignment = u1.c_2.o
            // This node uses h0.j_2.c and flag 48; the text column below uses h0.j_2.e and 54 with
            // the same verticalAlignment.
            val columnMeasurePolicy = h0.t_2.a(h0.j_2.c, verticalAlignment, composerImpl, 48)
            // The hash of T, the l() value and the materialized modifier are all taken before f0
            // and written into the node only after it, the same order the other two nodes follow.
            val density2 = java.lang.Long.hashCode(composerImpl.T)
            val localDensity = composerImpl.l()
            val focusRequesterModifier = ModifierMaterializer.materialize(composerImpl, modifier)
            val nodeFactory = u2.m_2.b
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.p0()
            }
            // nodeFactory and the u2.m_2 values f, e, g and d are read once and reused for all
            // three nodes.
            val composedModifier = u2.m_2.f
            androidx.compose.runtime.b_2.E(composerImpl, columnMeasurePolicy, composedModifier)
            val modifiedFocusRequester = u2.m_2.e
            androidx.compose.runtime.b_2.E(composerImpl, localDensity, modifiedFocusRequester)
            val composerCompoundHashKey = u2.m_2.g
            if (composerImpl.S || composerImpl.P() != density2) {
                w.a0_2.o(density2, composerImpl, density2, composerCompoundHashKey)
            }
            val minIntrinsicHeightModifier = u2.m_2.d
            androidx.compose.runtime.b_2.E(composerImpl, focusRequesterModifier, minIntrinsicHeightModifier)
            var modifier2: u1.r_2 = h0.w_2.a(h0.w_2.INSTANCE, androidx.compose.foundation.layout.c_2.d(u1.r_2, 1.0f), 1.0f)
            val rowMeasurePolicy = h0.n_2.d(u1.c_2.f, false)
            val density3 = java.lang.Long.hashCode(composerImpl.T)
            val localDensity2 = composerImpl.l()
            val zIndexModifier = ModifierMaterializer.materialize(composerImpl, modifier2)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.E(composerImpl, rowMeasurePolicy, composedModifier)
            androidx.compose.runtime.b_2.E(composerImpl, localDensity2, modifiedFocusRequester)
            if (composerImpl.S || composerImpl.P() != density3) {
                w.a0_2.o(density3, composerImpl, density3, composerCompoundHashKey)
            }
            androidx.compose.runtime.b_2.E(composerImpl, zIndexModifier, minIntrinsicHeightModifier)
            // steps[index] is first read here, so an index outside steps throws
            // IndexOutOfBoundsException before the text is built. ContentScale.Fit scales the
            // image uniformly to fit its bounds and keeps its aspect ratio.
            wo.a_2.c(android.support.v4.media.session.l_2.N(this.steps.get(this.index).imageRes, composerImpl), null, androidx.compose.foundation.layout.c_2.d(u1.r_2, 1.0f), null, androidx.compose.ui.layout.ContentScale.Fit, 0.0f, composerImpl, 25008, 104)
            // The three q(true) calls match the three f0 calls: this one follows the image, and
            // the last two follow the text.
            composerImpl.q(true)
            val modifier3 = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.c_2.d(u1.r_2, 1.0f), animationOffsetX2, 0.0f, 2)
            var modifier4 = androidx.compose.foundation.layout.c_2.o(modifier3)
            val paddingModifier = androidx.compose.foundation.layout.b_2.m(modifier4, 24.0f, 0.0f, 24.0f, 16.0f, 2)
            val columnMeasurePolicy2 = h0.t_2.a(h0.j_2.e, verticalAlignment, composerImpl, 54)
            val density4 = java.lang.Long.hashCode(composerImpl.T)
            val localDensity3 = composerImpl.l()
            val focusRequesterModifier2 = ModifierMaterializer.materialize(composerImpl, paddingModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.E(composerImpl, columnMeasurePolicy2, composedModifier)
            androidx.compose.runtime.b_2.E(composerImpl, localDensity3, modifiedFocusRequester)
            if (composerImpl.S || composerImpl.P() != density4) {
                w.a0_2.o(density4, composerImpl, density4, composerCompoundHashKey)
            }
            androidx.compose.runtime.b_2.E(composerImpl, focusRequesterModifier2, minIntrinsicHeightModifier)
            val animationOffsetY = androidx.compose.foundation.layout.c_2.d(u1.r_2, 1.0f)
            // The SemanticsAndQueryLambda(16), which only casts its argument to c3.p, is built
            // only when P() returns o_2.b and is then handed to m0; otherwise the object P()
            // returned is used.
            var currentAnimationOffsetX = composerImpl.P()
            if (currentAnimationOffsetX === androidx.compose.runtime.o_2.b) {
                currentAnimationOffsetX = SemanticsAndQueryLambda(16)
                composerImpl.m0(currentAnimationOffsetX)
            }
            @Suppress("UNCHECKED_CAST")
            val textModifier = c3.u_2.a(animationOffsetY, currentAnimationOffsetX as (c3.p) -> Unit)
            // The description comes from the same step as the image; apart from
            // o1_2.c(composerImpl).f, every other argument is a constant.
            o6_2.b((this.steps.get(this.index)).description, textModifier, 0L, 0L, j3.b0_2.i, 0L, q3.y_2(3), 0L, 0, false, 0, 0, o1_2.c(composerImpl).f, composerImpl, 1572864, 0, 129980)
            composerImpl.q(true)
            composerImpl.q(true)
        } else {
            // Reached when composerImpl.S returns false; none of the calls above run.
            composerImpl.V()
        }
    }
}
