/*
 * Builds one pager page, with the layout chosen by kind. Kind 0 sets a row with the step picture
 * beside a text column holding its description; any other kind hands a TutorialStepContent for the
 * page to y2_2.a. invoke ignores its first argument and takes the page index, the composer and an
 * Int of flags. page must index items, and kind 0 casts the item at page to TutorialStep.
 */
package app.ui3

import modifiers.ModifierMaterializer
import androidx.compose.runtime.b2_2
import androidx.compose.runtime.e1_2
import app.reader2.o1_2
import app.reader2.o6_2
import f3.y0_2
import app.insets.u1_2
import app.insets.v1_2
import app.insets.x1_2
import app.insets.y2_2
import mh.TutorialStep
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.u

class TutorialPagerContent(
    val kind: Int,
    val items: List<*>,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val page = p2 as Int
                val composer = p3 as androidx.compose.runtime.w_2
                val changed = p4 as Int
                val modifier: u1.o_2 = u1.r_2
                val rowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val items = this.items
                // Worked values for the test below: changed = 0 gives (0 xor 0x30) = 48 > 32, so
                // d(page) decides. changed = 0x20 skips d and is true because (0x20 and 0x30) ==
                // 32. changed = 0x10 meets neither condition, leaving only itemsChanged. && and ||
                // short-circuit, but the final or always evaluates itemsChanged.
                val itemsChanged = composer.h(items)
                // Page counts as changed when flagged by the caller or when it differs from the remembered one
                val invalid =
                    ((((changed and 0x70) xor 0x30) > 32 && composer.d(page)) || (changed and 0x30) == 32) or
                        itemsChanged
                var pageSemantics = composer.P()
                val empty: e1_2 = androidx.compose.runtime.o_2.b
                // The lambda from h_2(page, 5, items) is stored with m0 when invalid is true or
                // the stored value is the identical empty marker.
                if (invalid || pageSemantics === empty) {
                    pageSemantics = h_2(page, 5, items)
                    composer.m0(pageSemantics)
                }
                @Suppress("UNCHECKED_CAST")
                val rowSemantics = c3.u_2.b(rowModifier, true, pageSemantics as (Any?) -> Unit)
                val rowPolicy: v1_2 = u1_2.a(h0.j_2.f, u1.c_2.l, composer, 54)
                val rowKeyHash = composer.T.hashCode()
                val rowLocalMap: b2_2 = composer.l()
                val materializedRow = ModifierMaterializer.materialize(composer, rowSemantics)
                val nodeFactory = u2.m_2.b
                // The row and then the text column each run f0, then k with nodeFactory on the S
                // path or p0 otherwise, then the four setters. The two q(true) calls at the end of
                // this branch end them in reverse order.
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                val setPolicy = u2.m_2.f
                androidx.compose.runtime.b_2.E(composer, rowPolicy, setPolicy)
                val setLocalMap = u2.m_2.e
                androidx.compose.runtime.b_2.E(composer, rowLocalMap, setLocalMap)
                val setKeyHash = u2.m_2.g
                if (composer.S || composer.P() != rowKeyHash) {
                    w.a0_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = u2.m_2.d
                androidx.compose.runtime.b_2.E(composer, materializedRow, setModifier)
                val rowScope = x1_2.INSTANCE
                // items[page] is cast to TutorialStep here and again for the description. A wrong
                // element type throws ClassCastException, and an out-of-range page throws before
                // any text is built.
                val stepImage = android.support.v4.media.session.l_2.N((items[page] as TutorialStep).imageRes, composer)
                // The picture uses ContentScale.Fit and passes 0.5f to c_2.d, while the text
                // column receives 0.5f through rowScope.a.
                wo.a_2.c(
                    stepImage, null,
                    androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.b_2.k(modifier, 0.0f, 24f, 1),
                        0.5f,
                    ),
                    null, androidx.compose.ui.layout.ContentScale.Fit, 0.0f, composer, 25008, 104,
                )
                // 36f goes to b_2.m after rowScope.a, and c_2.b is appended with then, so it comes
                // after both.
                val textColumnModifier =
                    androidx.compose.foundation.layout.b_2.m(rowScope.a(modifier, 0.5f), 0.0f, 0.0f, 36f, 0.0f, 11)
                        .then(androidx.compose.foundation.layout.c_2.b)
                val textColumnPolicy = h0.t_2.a(h0.j_2.c, u1.c_2.n, composer, 6)
                val textColumnKeyHash = composer.T.hashCode()
                val textColumnLocalMap: b2_2 = composer.l()
                val materializedTextColumn = ModifierMaterializer.materialize(composer, textColumnModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                androidx.compose.runtime.b_2.E(composer, textColumnPolicy, setPolicy)
                androidx.compose.runtime.b_2.E(composer, textColumnLocalMap, setLocalMap)
                if (composer.S || composer.P() != textColumnKeyHash) {
                    w.a0_2.o(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, materializedTextColumn, setModifier)
                y2_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 0.25f))
                val descriptionWidth = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                var descriptionSemantics = composer.P()
                if (descriptionSemantics === empty) {
                    descriptionSemantics = i_2(15)
                    composer.m0(descriptionSemantics)
                }
                @Suppress("UNCHECKED_CAST")
                val descriptionModifier = c3.u_2.a(descriptionWidth, descriptionSemantics as (Any?) -> Unit)
                val description = (items[page] as TutorialStep).description
                val descriptionStyle: y0_2 = o1_2.c(composer).f
                val descriptionWeight = j3.b0_2.i
                o6_2.b(
                    description, descriptionModifier, 0L, 0L, descriptionWeight, 0L, q3.y_2(3), 0L, 0, false, 0, 0,
                    descriptionStyle, composer, 1572864, 0, 129980,
                )
                // The first q(true) ends the text column and the second ends the row, before the
                // branch returns Unit.
                composer.q(true)
                composer.q(true)
                return Unit
            }

            else -> {
                // Any kind other than 0 builds no row. It passes the page modifier with its
                // lambda, null and a wrapped TutorialStepContent to y2_2.a.
                val page = p2 as Int
                val composer = p3 as androidx.compose.runtime.w_2
                val changed = p4 as Int
                val pageModifier = androidx.compose.foundation.layout.c_2.b(u1.r_2, 1.0f)
                val items = this.items
                val itemsChanged = composer.h(items)
                // Same flag test as kind 0, so the same worked values apply; only h_2's second
                // argument, 4, differs.
                val invalid =
                    ((((changed and 0x70) xor 0x30) > 32 && composer.d(page)) || (changed and 0x30) == 32) or
                        itemsChanged
                var pageSemantics = composer.P()
                if (invalid || pageSemantics === androidx.compose.runtime.o_2.b) {
                    pageSemantics = h_2(page, 4, items)
                    composer.m0(pageSemantics)
                }
                // The cast to List<TutorialStep> is unchecked: it inspects no elements, so an
                // element of another type is not caught here.
                @Suppress("UNCHECKED_CAST")
                y2_2.a(
                    c3.u_2.b(pageModifier, true, pageSemantics as (Any?) -> Unit),
                    null,
                    q1.h_2.e(-921685608, TutorialStepContent(page, items as List<TutorialStep>), composer),
                    composer,
                    3072,
                )
                return Unit
            }
        }
    }
}
