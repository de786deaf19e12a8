/*
 * Runs one of four behaviours chosen by switchIndex, all sharing contentState. Index 0 treats p1
 * as a composer and p2 as flags. It builds a modifier and a measure policy, passes them with
 * localMap and compositeHash through androidx.compose.runtime.b_2.E, and then invokes the function
 * held in contentState. The other indexes cast p2 and store it into contentState.
 */
package app.reader2

import androidx.compose.runtime.MutableState
import app.bookmark2.BookmarkItem
import app.chapters.ValueConverterLambda
import app.notes.NoteItem
import app.reader6.HighlightItem
import app.reader6.ReadingState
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
import androidx.compose.runtime.names.d

/**
 * switchIndex is fixed at construction, and any value other than 0, 1 or 2 goes to the else
 * branch.
 */
class SwitchLambda(
    val contentState: MutableState<Any?>,
    val switchIndex: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (switchIndex) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.p
                val flags = (p2 as Number).toInt()
                // condition is false only when the low two bits of flags equal 2. Example: flags 2
                // gives false and flags 3 gives true.
                val condition = (flags and 3) != 2
                val composerInstance = composer as androidx.compose.runtime.w_2
                if (composerInstance.S(flags and 1, condition)) {
                    val modifierCompanion = u1.r_2
                    // A new ValueConverterLambda(6) is created and passed to m0 only when P()
                    // returns the o_2.b sentinel.
                    var rememberedBlock: Any? = composerInstance.P()
                    if (rememberedBlock == androidx.compose.runtime.o_2.b) {
                        rememberedBlock = ValueConverterLambda(6)
                        composerInstance.m0(rememberedBlock)
                    }
                    val modifierForClick = c3.u_2.b(modifierCompanion, false, rememberedBlock as (Any?) -> Unit)
                    val measurePolicy = h0.n_2.d(u1.c_2.b, false)
                    // Long.hashCode xors the high and low 32 bits. Example: T = 5 gives 5.
                    val compositeHash = java.lang.Long.hashCode(composerInstance.T)
                    val localMap = composerInstance.l()
                    val finalModifier = ph.g0_2.M(composerInstance, modifierForClick)
                    val applier = u2.m_2.b
                    composerInstance.f0()
                    if (composerInstance.S) {
                        composerInstance.k(applier)
                    } else {
                        composerInstance.p0()
                    }
                    androidx.compose.runtime.b_2.E(composerInstance, measurePolicy, u2.m_2.f)
                    androidx.compose.runtime.b_2.E(composerInstance, localMap, u2.m_2.e)
                    val setCompositeHash = u2.m_2.g
                    // Store the key hash when the node is new or the hash changed
                    if (composerInstance.S || composerInstance.P() != compositeHash) {
                        w.a0_2.o(compositeHash, composerInstance, compositeHash, setCompositeHash)
                    }
                    androidx.compose.runtime.b_2.E(composerInstance, finalModifier, u2.m_2.d)
                    (contentState.value as Function2<Any?, Any?, Any?>).invoke(composerInstance, 0)
                    // q(true) runs only after the content function has returned.
                    composerInstance.q(true)
                } else {
                    composerInstance.V()
                }
                return Unit
            }
            1 -> {
                val index = (p1 as a2.e_2).a
                val item = p2 as BookmarkItem
                // p1 must be an a2.e_2 and p2 a BookmarkItem, or a ClassCastException is thrown
                // before contentState changes.
                contentState.value = item
                return Unit
            }
            2 -> {
                val index = (p1 as a2.e_2).a
                val item = p2 as ReadingState
                // p2 must be both a ReadingState and a HighlightItem, because both casts run.
                contentState.value = item as HighlightItem
                return Unit
            }
            else -> {
                val index = (p1 as a2.e_2).a
                val item = p2 as ReadingState
                // p2 must be both a ReadingState and a NoteItem.
                contentState.value = item as NoteItem
                return Unit
            }
        }
    }
}
