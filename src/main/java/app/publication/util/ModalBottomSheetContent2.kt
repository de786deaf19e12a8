/*
 * Draws bottom sheet content: a scrollable, padded column holding a header row with the heading
 * and a close icon, an optional title, and then either two buttons side by side or one full-width
 * button. All content comes from constructor values. `invoke` takes the composer as `p2` and an
 * int as `p3`, and when the check on them fails it only calls `composer.V()`. Each layout node
 * goes through the same sequence: policy, key hash, locals and modifier, then `f0`, then `k` or
 * `p0`, then the setters, and it closes with `q(true)`. The `b0`/`q(false)` pairs bracket the
 * conditional parts.
 */
package app.publication.util

import androidx.compose.runtime.ComposerImpl
import components.ActionButtons.ActionButton as SheetButton
import app.icons.IconContentLambda
import app.ui.theme.Dimensions
import app.ui.theme.buttonsTopSpacing
import app.ui.theme.closeButtonPadding
import app.ui.theme.closeButtonSize
import app.ui3.padding
import f3.a
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q

class ModalBottomSheetContent2(val config: Dimensions,
                               sheetState: h0.e2_2,
                               val title: String?,
                               val description: String?,
                               val descriptionAction: (() -> Unit)?,
                               val body: String,
                               val bodyStyleProvider: () -> Unit,
                               val bodyColor: Long,
                               val bodyFontSize: Long,
                               val heading: String,
                               val primaryAction: () -> Unit,
                               val actionColor: Long,
                               val actionLetterSpacing: Long,) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * This assignment compiles only because `h0.e2_2` is a subtype of `h0.k2_2`.
     */
    val sheetState: h0.k2_2 = sheetState

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as ComposerImpl
        val intVal = p3 as Int
        // For example, `p3` = 16 gives false, while 0 or 17 give true.
        val changed = (intVal and 17) != 16
        if (composer.S(intVal and 1, changed)) {
            val modifier = u1.r_2
            val dimensions = config
            val padding = dimensions.padding
            // The padding call gets `dimensions.padding` in three slots and 0 in the second.
            val scrollableModifier = android.support.v4.media.session.l_2.S(
                androidx.compose.foundation.layout.b_2.m(modifier, padding, 0f, padding, padding, 2),
                android.support.v4.media.session.l_2.R(composer),
                true
            )
            val columnModifier = h0.y2_2.o(scrollableModifier, h0.i1_2(sheetState, 32))

            // Column node
            val columnPolicy = h0.t_2.a(h0.j_2.c, u1.c_2.n, composer, 0)
            // The hash is read before the node starts and compared at the key-hash check below. It
            // is set only when `composer.S` is true or `composer.P()` differs.
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnNodeModifier = ph.g0_2.M(composer, columnModifier)
            val nodeFactory = u2.m_2.b
            composer.f0()
            // `composer.S` chooses between `k(nodeFactory)` and `p0()`. The same choice repeats
            // for each row below.
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = u2.m_2.f
            androidx.compose.runtime.b_2.E(composer, columnPolicy, setMeasurePolicy)
            val setLocals = u2.m_2.e
            androidx.compose.runtime.b_2.E(composer, columnLocals, setLocals)
            val setKeyHash = u2.m_2.g
            if (composer.S || composer.P() != columnKeyHash) {
                w.a0_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = u2.m_2.d
            androidx.compose.runtime.b_2.E(composer, columnNodeModifier, setModifier)

            // Header row with the heading and the close button
            val headerRowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            val rowArrangement = h0.j_2.a
            val rowAlignment = u1.c_2.k
            val headerRowPolicy = h0.u1_2.a(rowArrangement, rowAlignment, composer, 0)
            val headerKeyHash = composer.T.hashCode()
            val headerLocals = composer.l()
            val headerNodeModifier = ph.g0_2.M(composer, headerRowModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.E(composer, headerRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.E(composer, headerLocals, setLocals)
            if (composer.S || composer.P() != headerKeyHash) {
                w.a0_2.o(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.E(composer, headerNodeModifier, setModifier)
            val rowScope = h0.x1_2.INSTANCE
            // The heading and both side-by-side buttons all get `rowScope.a` with 1.0, so they are
            // sized alike.
            val headingModifier = rowScope.a(modifier, 1.0f)
            val headingStyle = f1.o1_2.c(composer).g
            val fontWeight = j3.b0_2.i
            f1.o6_2.b(heading, headingModifier, 0L, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer,
                1572864, 0, 131004)
            val closeButtonModifier = androidx.compose.foundation.layout.c_2.j(
                androidx.compose.foundation.layout.b_2.m(modifier, dimensions.closeButtonPadding, 0f, 0f, 0f, 14),
                dimensions.closeButtonSize
            )
            val closeIcon = q1.h_2.e(1889938947, IconContentLambda(dimensions, 13), composer)
            // `primaryAction` goes to the same call as the close icon and close-button modifier,
            // not to the body button.
            f1.j_2.d(primaryAction, closeButtonModifier, false, null, null, closeIcon, composer, 1572864, 60)
            // Closes the header row.
            composer.q(true)

            h0.y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, dimensions.padding))
            // This group is closed at once, so it holds nothing.
            composer.b0(856519922)
            composer.q(false)
            // Outer group around the title.
            composer.b0(856737171)
            val content = title
            // A null title opens key 856737170 and a present one opens 856737171, so the two
            // branches stay apart. Both are closed at 317, and the outer group at 318.
            if (content == null) {
                composer.b0(856737170)
            } else {
                composer.b0(856737171)
                f1.o6_2.b(content, null, 0L, 0L, null, 0L, q3.y_2(5), 0L, 0, false, 0, 0, f1.o1_2.c(composer).j,
                    composer, 0, 0, 130046)
            }
            composer.q(false)
            composer.q(false)
            h0.y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, dimensions.buttonsTopSpacing))

            val secondaryText = description
            val primaryText = body
            val primaryClick = bodyStyleProvider
            val primaryColor = bodyColor
            val primaryContentColor = bodyFontSize
            val secondaryClick = descriptionAction
            // Both buttons appear only when `description` and `descriptionAction` are both
            // non-null. If either is null, one full-width body button is drawn and the description
            // is never shown.
            if (secondaryText != null && secondaryClick != null) {
                // Row with both buttons
                composer.b0(857110721)
                val buttonsRowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val buttonsRowPolicy = h0.u1_2.a(rowArrangement, rowAlignment, composer, 0)
                val buttonsKeyHash = composer.T.hashCode()
                val buttonsLocals = composer.l()
                val buttonsNodeModifier = ph.g0_2.M(composer, buttonsRowModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                androidx.compose.runtime.b_2.E(composer, buttonsRowPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.E(composer, buttonsLocals, setLocals)
                if (composer.S || composer.P() != buttonsKeyHash) {
                    w.a0_2.o(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, buttonsNodeModifier, setModifier)
                // The body button uses `bodyStyleProvider` as its click, with `bodyColor` and
                // `bodyFontSize` passed in the color slots.
                SheetButton(rowScope.a(modifier, 1.0f), primaryText, 0.0f, 0L, primaryClick, primaryColor, false,
                    f3.y0_2.a(f1.o1_2.c(composer).j, 0L, 0L, fontWeight, null, 0L, 0L, null, null, 16777211),
                    primaryContentColor, composer, 0, 0, 316)
                // Fixed 12f gap between the two buttons.
                h0.y2_2.b(composer, androidx.compose.foundation.layout.c_2.m(modifier, 12f))
                val secondaryModifier = rowScope.a(modifier, 1.0f)
                val secondaryStyle = f3.y0_2.a(f1.o1_2.c(composer).j, 0L, 0L, fontWeight, null, 0L, 0L, null, null, 16777211)
                // The secondary button takes `actionColor` and `actionLetterSpacing` in the same
                // slots that the body button fills with `bodyColor` and `bodyFontSize`.
                SheetButton(secondaryModifier, secondaryText, 0.0f, 0L, secondaryClick, actionColor, false, secondaryStyle,
                    actionLetterSpacing, composer, 0, 0, 316)
                // Closes the buttons row, then its group.
                composer.q(true)
                composer.q(false)
            } else {
                composer.b0(858126281)
                // The single button spans the full width and uses the same text style as the
                // paired layout.
                SheetButton(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), primaryText, 0.0f, 0L, primaryClick,
                    primaryColor, false,
                    f3.y0_2.a(f1.o1_2.c(composer).j, 0L, 0L, fontWeight, null, 0L, 0L, null, null, 16777211),
                    primaryContentColor, composer, 6, 0, 316)
                composer.q(false)
            }
            // Closes the outer column.
            composer.q(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
