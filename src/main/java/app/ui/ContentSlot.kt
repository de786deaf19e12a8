/*
 * Composes a slot's content from a composer and an integer of change bits. When the packed size is
 * specified, it builds a node sized to that width and height and laid out with
 * RowPolicies.measurePolicy, reversing the arrangement when inverted is true. Otherwise it passes
 * the caller's modifier straight to l_2.n with no enclosing node. In both paths a SlotAction
 * wrapping content is remembered in the composer. That action is rebuilt only when content changes
 * or the slot still holds o_2.b.
 */
package app.ui

import android.support.v4.media.session.l_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.w_2
import app.composeutil.ModifierMaterializer
import app.composition.CompositeKeys
import app.layout.Arrangements
import app.layout.RowPolicies
import app.modifier.Alignments
import app.modifier.ElementModifier
import app.node.NodeCompanion
import app.unit.DpSizes
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E

/**
 * size is one Long holding both width and height, which DpSizes.width and DpSizes.height unpack.
 */
class ContentSlot(
    @JvmField val size: Long,
    @JvmField val inverted: Boolean,
    @JvmField val modifier: ElementModifier,
    @JvmField val content: SlotState
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 must be a Number and p1 a w_2, or the casts throw ClassCastException.
        val changed = (p2 as Number).toInt()
        val composer = p1 as w_2
        // The first argument is bit 0 of changed, and the second is false only when the low two
        // bits equal 2. For example, changed = 6 gives 0 and false, while changed = 7 gives 1 and
        // true.
        if (composer.S(changed and 1, (changed and 3) != 2)) {
            val size2 = this.size
            val placeholder = o_2.b
            val content2 = this.content
            val inverted2 = this.inverted
            // 9205357640488583168L marks an unspecified size
            if (size2 != 9205357640488583168L) {
                composer.b0(3458246)

                val arrangement = if (inverted2) {
                    Arrangements.reversed
                } else {
                    Arrangements.standard
                }
                // Width and height both come from the same packed size2, so they always describe
                // one size.
                val width = DpSizes.width(size2)
                val height = DpSizes.height(size2)
                val sizedModifier = c_2.i(modifier, width, height, 0.0f, 0.0f, 12)
                val measurePolicy = RowPolicies.measurePolicy(arrangement, Alignments.top, composer, 0)
                // The hash is taken before the node is set up and compared against the stored
                // value further down.
                val hashCode = java.lang.Long.hashCode(composer.T)
                val compositionContext = composer.l()
                val combinedModifier = ModifierMaterializer.materialize(composer, sizedModifier)

                val constructor = NodeCompanion.factory

                // Either k(constructor) or p0() runs, depending on composer.S, so
                // NodeCompanion.factory is used only on the first branch.
                composer.f0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.p0()
                }

                b_2.E(composer, measurePolicy, NodeCompanion.setMeasurePolicy)
                b_2.E(composer, compositionContext, NodeCompanion.setLocals)

                val setHash = NodeCompanion.setCompositeKeyHash
                // The composite key hash is written when composer.S is true or when the stored
                // value differs from hashCode, so an unchanged hash is not rewritten.
                if (composer.S || composer.P() != hashCode) {
                    CompositeKeys.update(hashCode, composer, hashCode, setHash)
                }

                b_2.E(composer, combinedModifier, NodeCompanion.setModifier)

                val modifierCompanion = ElementModifier.Companion

                val contentChanged = composer.h(content2)
                var cached = composer.P()
                // The cached action is rebuilt when composer.h reports content2 as changed or when
                // the slot holds o_2.b. This branch builds SlotAction kind 0, and the other branch
                // builds kind 1.
                if (contentChanged || cached === placeholder) {
                    cached = SlotAction(content2, 0)
                    composer.m0(cached)
                }

                // The companion modifier is passed here because size and the caller's modifier
                // were already applied to the enclosing node. The last argument is 6 here but 0 in
                // the other branch.
                l_2.n(modifierCompanion, cached as Function0<*>, inverted2, composer, 6)

                // q is called twice here, once for each of the f0 and b0 calls above. The other
                // branch has only b0 and one q call.
                composer.q(true)
                composer.q(false)
            } else {
                // With an unspecified size, no node is created and the caller's modifier is used
                // unchanged.
                composer.b0(4389176)

                val contentChanged = composer.h(content2)
                var cached = composer.P()
                if (contentChanged || cached === placeholder) {
                    cached = SlotAction(content2, 1)
                    composer.m0(cached)
                }

                l_2.n(modifier, cached as Function0<*>, inverted2, composer, 0)
                composer.q(false)
            }
        } else {
            // When composer.S returns false, only V() runs and content is not touched.
            composer.V()
        }
        return Unit
    }
}
