/*
 * Lays out one tutorial page inside a BoxWithConstraints: a column holding a text column with the
 * step's title and description, then a box stacking a background picture under the step's own
 * picture. The page index picks the TutorialStep and, when there is more than one step, the entry
 * in backgroundImages. pagerState's current page decides focus and the step picture's alignment.
 * Each layout node runs the same sequence on the composer, and a q(true) later pairs with it.
 */
package app.ui3

import modifiers.ModifierMaterializer
import androidx.compose.runtime.b2_2
import androidx.compose.runtime.e1_2
import app.reader2.o1_2
import app.reader2.o6_2
import f3.y0_2
import app.insets.y2_2
import l0.c0_2
import mh.TutorialStep
import androidx.compose.ui.layout.MeasurePolicy as s0_2
import androidx.compose.ui.focus.FocusRequester as u_2
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.u

/**
 * invoke receives the BoxWithConstraints scope, the composer and an Int of flags, in that order,
 * and casts each one. page must be a valid index into steps.
 */
class TutorialPageContent(
    val page: Int,
    val typography: f1.v_2,
    val steps: List<TutorialStep>,
    val pagerState: c0_2,
    val focusRequester: u_2,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val this_BoxWithConstraints = p1 as androidx.compose.foundation.layout.BoxWithConstraintsScope
        val composer = p2 as androidx.compose.runtime.w_2
        var changed = p3 as Int
        // When there is more than one step, page also indexes this list, so backgroundImages needs
        // at least as many entries as there are steps. Its elements are cast to Number.
        val imageResIds: List<*> = backgroundImages
        if ((changed and 6) == 0) {
            // Bits 1 and 2 (mask 6) are set only when the caller left both clear: changed = 0
            // becomes 4 when composer.f returns true for the scope, and 2 otherwise.
            changed = changed or if (composer.f(this_BoxWithConstraints)) 4 else 2
        }
        // 0x13 keeps bits 0, 1 and 4 and compares them with 18 (bits 1 and 4). changed = 2 gives 2
        // != 18, so true is passed; changed = 18 gives false. The body runs only when S returns
        // true; otherwise V is called.
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            // Maximum width in dp, or infinity when the width is unbounded
            val maxWidth = this_BoxWithConstraints.maxWidth.value
            // A third of the available width: 360 dp gives 120 dp, and an infinite width stays
            // infinite. It goes to c_2.h for the text column.
            val imageWidth = maxWidth / 3
            val modifier: u1.o_2 = u1.r_2
            val columnModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
            val centerHorizontally = u1.c_2.o
            val columnPolicy = h0.t_2.a(h0.j_2.c, centerHorizontally, composer, 48)
            val keyHash = composer.T.hashCode()
            val localMap: b2_2 = composer.l()
            val materializedColumn = ModifierMaterializer.materialize(composer, columnModifier)
            val nodeFactory = u2.m_2.b
            // Starts the outer column. k receives nodeFactory on the S path, and p0 is called on
            // the other path. The same f0, k-or-p0 and four-setter sequence repeats for the text
            // column and the image box, which reuse the same four setters.
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            val setPolicy = u2.m_2.f
            androidx.compose.runtime.b_2.E(composer, columnPolicy, setPolicy)
            val setLocalMap = u2.m_2.e
            androidx.compose.runtime.b_2.E(composer, localMap, setLocalMap)
            val setKeyHash = u2.m_2.g
            if (composer.S || composer.P() != keyHash) {
                w.a0_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = u2.m_2.d
            androidx.compose.runtime.b_2.E(composer, materializedColumn, setModifier)
            val columnScope = h0.w_2.INSTANCE
            val spacing = 16f
            // The text column's modifier gets 24 and spacing from b_2.j, then 1.0f from c_2.d,
            // then imageWidth from c_2.h.
            val textColumnModifier =
                androidx.compose.foundation.layout.c_2.o(
                    androidx.compose.foundation.layout.c_2.h(
                        androidx.compose.foundation.layout.c_2.d(
                            androidx.compose.foundation.layout.b_2.j(modifier, 24f, spacing),
                            1.0f,
                        ),
                        imageWidth,
                        0.0f,
                        2,
                    ),
                )
            val pagerState = this.pagerState
            val currentPage = pagerState.currentPage
            val page = this.page
            // Only the visible page requests focus
            val pageContentModifier =
                androidx.compose.foundation.a_2.h(
                    textColumnModifier.then(
                        if (page == currentPage)
                            androidx.compose.ui.focus.a_2.a(modifier, focusRequester)
                        else
                            modifier,
                    ),
                    true,
                    null,
                )
            val steps = this.steps
            // Kotlin's Boolean or evaluates both sides, so composer.h(steps) and composer.d(page)
            // are both called on every run.
            val invalid = composer.h(steps) or composer.d(page)
            var pageSemantics = composer.P()
            val empty: e1_2 = androidx.compose.runtime.o_2.b
            // pageSemantics is rebuilt from page, 3 and steps and handed to m0 whenever invalid is
            // true or the stored value is the identical empty marker. Otherwise the earlier lambda
            // is reused.
            if (invalid || pageSemantics === empty) {
                pageSemantics = h_2(page, 3, steps)
                composer.m0(pageSemantics)
            }
            @Suppress("UNCHECKED_CAST")
            val textColumnSemantics =
                c3.u_2.b(pageContentModifier, true, pageSemantics as (Any?) -> Unit)
            val textColumnPolicy = h0.t_2.a(h0.j_2.e, centerHorizontally, composer, 54)
            val textColumnKeyHash = composer.T.hashCode()
            val textColumnLocalMap: b2_2 = composer.l()
            val materializedTextColumn = ModifierMaterializer.materialize(composer, textColumnSemantics)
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
            // steps[page] is read separately for the title, the description and the picture. An
            // out-of-range page throws IndexOutOfBoundsException at this first read.
            val title = steps[page].title
            var titleSemantics = composer.P()
            // The title, description and image-box lambdas depend on no input. They are built only
            // while the stored value is still the empty marker and are never rebuilt.
            if (titleSemantics === empty) {
                titleSemantics = i_2(8)
                composer.m0(titleSemantics)
            }
            @Suppress("UNCHECKED_CAST")
            val titleModifier = c3.u_2.a(modifier, titleSemantics as (Any?) -> Unit)
            val titleStyle: y0_2 = o1_2.c(composer).d
            val titleWeight = j3.b0_2.j
            val typography = this.typography
            // The title and the description pass the same typography.background value as a Long,
            // the same q3.y_2(3) and the same trailing flags. Only the text, modifier, weight and
            // style differ.
            o6_2.b(
                title, titleModifier, typography.background.value.toLong(), 0L, titleWeight, 0L, q3.y_2(3), 0L, 0, false, 0, 0,
                titleStyle, composer, 1572864, 0, 129976,
            )
            y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
            val description = steps[page].description
            var descriptionSemantics = composer.P()
            if (descriptionSemantics === empty) {
                descriptionSemantics = i_2(9)
                composer.m0(descriptionSemantics)
            }
            @Suppress("UNCHECKED_CAST")
            val descriptionModifier = c3.u_2.a(modifier, descriptionSemantics as (Any?) -> Unit)
            val descriptionStyle: y0_2 = o1_2.c(composer).i
            val descriptionWeight = j3.b0_2.i
            o6_2.b(
                description, descriptionModifier, typography.background.value.toLong(), 0L, descriptionWeight, 0L, q3.y_2(3), 0L, 0, false,
                0, 0, descriptionStyle, composer, 1572864, 0, 129976,
            )
            // This q(true) follows the description, so the image box below starts after the text
            // column rather than inside it.
            composer.q(true)
            val imageBoxWeight =
                h0.w_2.a(columnScope, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 1.0f)
            var imageBoxSemantics = composer.P()
            if (imageBoxSemantics === empty) {
                imageBoxSemantics = i_2(10)
                composer.m0(imageBoxSemantics)
            }
            @Suppress("UNCHECKED_CAST")
            val imageBoxModifier = c3.u_2.a(imageBoxWeight, imageBoxSemantics as (Any?) -> Unit)
            val boxPolicy: s0_2 = h0.n_2.d(u1.c_2.b, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocalMap: b2_2 = composer.l()
            val materializedBox = ModifierMaterializer.materialize(composer, imageBoxModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.E(composer, boxPolicy, setPolicy)
            androidx.compose.runtime.b_2.E(composer, boxLocalMap, setLocalMap)
            if (composer.S || composer.P() != boxKeyHash) {
                w.a0_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.E(composer, materializedBox, setModifier)
            val boxScope = androidx.compose.foundation.layout.a_2.INSTANCE
            val bottomAlignment = u1.c_2.i
            // The background gets bottomAlignment and 1.0f from c_2.b. It is drawn with
            // ContentScale.None, so its picture is not scaled.
            val backgroundModifier =
                androidx.compose.foundation.layout.c_2.b(boxScope.a(modifier, bottomAlignment), 1.0f)
            // A single step always shows the first background image
            val backgroundPainter =
                android.support.v4.media.session.l_2.N(
                    if (steps.size == 1)
                        (wj.r_2.u0(imageResIds) as Number).toInt()
                    else
                        (imageResIds[page] as Number).toInt(),
                    composer,
                )
            wo.a_2.c(backgroundPainter, null, backgroundModifier, null, androidx.compose.ui.layout.ContentScale.None, 0.0f, composer, 24624, 104)
            // The test reads pagerState.currentPage, not page. While the pager is on index 2,
            // every composed page places its step picture with u1.c_2.j; for any other current
            // page it uses bottomAlignment.
            val stepImageModifier =
                androidx.compose.foundation.layout.b_2.m(
                    if (pagerState.currentPage == 2)
                        boxScope.a(modifier, u1.c_2.j)
                    else
                        boxScope.a(modifier, bottomAlignment),
                    0.0f,
                    spacing,
                    0.0f,
                    0.0f,
                    13,
                )
            // The step picture comes from steps[page].imageRes and uses ContentScale.Crop, unlike
            // the unscaled background beneath it.
            wo.a_2.c(
                android.support.v4.media.session.l_2.N(steps[page].imageRes, composer), null, stepImageModifier,
                null, androidx.compose.ui.layout.ContentScale.Crop, 0.0f, composer, 24624, 104,
            )
            // These two q(true) calls end the image box and then the outer column, in the reverse
            // order of their f0 calls.
            composer.q(true)
            composer.q(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
