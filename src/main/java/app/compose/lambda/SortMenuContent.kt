/*
 * Acts as a two-argument function taking a composer and an Int change mask, and emits content only
 * when the check on those values passes. On that path it builds an outer box node from a
 * full-width modifier chain, then a rounded surface from modifier, width and an 8f corner size.
 * The surface content is a WaitContinuation holding onSelect, sortState, onDismiss, showIcons,
 * showTitle, context, titleText and subtitleText, wrapped by q1.h_2.e under a fixed key. On the
 * other path only V() runs.
 */
package app.compose.lambda

import android.content.Context
import androidx.compose.runtime.b2_2
import androidx.compose.runtime.p
import androidx.compose.runtime.w_2
import app.reader6.HighlightItem
import app.reader7.ActionDispatcher2
import app.reader2.e6_2
import app.reader2.o1_2
import u1.r_2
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
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.f

/**
 * Each constructor field is stored as given; titleText and subtitleText may be null and are passed
 * on to WaitContinuation unchanged.
 */
@Suppress("unused")
class SortMenuContent(
    val modifier: r_2,
    val width: Float,
    val onSelect: (Any?) -> Unit?,
    val sortState: HighlightItem,
    val onDismiss: () -> Unit,
    val showIcons: Boolean,
    val showTitle: Boolean,
    val context: Context,
    val titleText: ActionDispatcher2?,
    val subtitleText: ActionDispatcher2?,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(o2: Any?, o3: Any?) {
        val composer = o2 as p
        val changed = o3 as Int
        // Low two bits of changed: 2 gives false, while 0, 1 or 3 give true.
        val shouldCompose = (changed and 3) != 2
        // Only bit 0 survives, so changed = 3 yields forceFlag 1 and shouldCompose true.
        val forceFlag = changed and 1
        val composerImpl = composer as w_2
        if (composerImpl.S(forceFlag, shouldCompose)) {
            // Outer box spanning the full width
            val fillWidth = androidx.compose.foundation.layout.c_2.d(r_2, 1.0f)
            val aligned = androidx.compose.foundation.layout.c_2.p(fillWidth, u1.c_2.c)
            val spacing = 4f
            val boxModifier = androidx.compose.foundation.layout.b_2.k(aligned, spacing, 0.0f, 2)
            val measurePolicy = h0.n_2.d(u1.c_2.b, false)
            // Kept to compare with P() below.
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap: b2_2 = composerImpl.l()
            val materialized = ph.g0_2.M(composerImpl, boxModifier)
            val nodeFactory = u2.m_2.b
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.E(composerImpl, measurePolicy, u2.m_2.f)
            androidx.compose.runtime.b_2.E(composerImpl, localMap, u2.m_2.e)
            val setCompositeKeyHash = u2.m_2.g
            // w.a0_2.o runs only when S is set or P() differs from the hash taken above.
            if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                w.a0_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.b_2.E(composerImpl, materialized, u2.m_2.d)

            // Rounded surface holding the menu entries
            val paddedModifier = androidx.compose.foundation.layout.b_2.k(modifier, spacing, 0.0f, 2)
            // The same 8f feeds the surface modifier, the shape below and the e6_2.a call.
            val cornerSize = 8f
            val surfaceModifier = androidx.compose.foundation.layout.c_2.f(
                ph.t_2.C(paddedModifier, spacing, o0.e_2.a(cornerSize)),
                width
            )
            val shape = o0.e_2.a(cornerSize)
            e6_2.a(
                surfaceModifier, shape, o1_2.a(composerImpl).h, 0L, cornerSize, 0.0f,
                q1.h_2.e(
                    814223959,
                    WaitContinuation(onSelect, sortState, onDismiss, showIcons, showTitle, context, titleText, subtitleText),
                    composerImpl
                ),
                composerImpl, 12607488, 104
            )
            composerImpl.q(true)
        } else {
            composerImpl.V()
        }
    }
}
