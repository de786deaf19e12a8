/*
 * Runs one of three composable bodies picked by caseIndex, casting the six untyped captures back
 * to concrete types on every call. Case 0 emits three option buttons from label and action pairs.
 * Case 1 builds a modifier from contentPadding and hands it, with two remembered offset values and
 * an AnimatedContentLambda, to b_2.c. Every other index builds the file-format sheet: a column
 * holding a header row (title, description, close button) and then one entry per sorted format.
 * Each case takes the composer from p2 and change bits from p3, and calls only V when the S check
 * fails.
 */
package app.reader7

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.evderio.reader.app.R
import app.reader2.o6_2
import app.insets.y2_2
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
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
import androidx.compose.runtime.names.c0
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.j

// Composable content shared by several screens; caseIndex selects which body runs.
class ComposeContentLambda(
    private val firstCapture: Any?,
    private val secondCapture: Any?,
    private val thirdCapture: Any?,
    private val fourthCapture: Any?,
    private val fifthCapture: Any?,
    private val sixthCapture: Any?,
    private val caseIndex: Int,
) : kotlin.Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds a case 0 instance by putting the labels into the first three captures and the actions
     * into the last three, so firstAction ends up in fourthCapture. Case 0 reads them back from
     * those same positions, so changing one side alone makes the casts fail at runtime.
     */
    constructor(
        firstLabel: String,
        firstAction: () -> Unit,
        secondLabel: String,
        secondAction: () -> Unit,
        thirdLabel: String,
        thirdAction: () -> Unit,
    ) : this(firstLabel, secondLabel, thirdLabel, firstAction, secondAction, thirdAction, 0)

    /**
     * The casts rely on the capture order set by the caller, and a capture of the wrong type fails
     * only when invoke runs. Generic casts such as State<Boolean> check only the outer type,
     * because element types are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
            0 -> {
                val firstLabel = firstCapture as String
                val firstAction = fourthCapture as () -> Unit
                val secondLabel = secondCapture as String
                val secondAction = fifthCapture as () -> Unit
                val thirdLabel = thirdCapture as String
                val thirdAction = sixthCapture as () -> Unit
                val composer = p2 as androidx.compose.runtime.w_2
                val changed = p3 as Int
                // Only bits 0x11 of changed decide the second argument. With changed = 16 the mask
                // gives 16 and false is passed; with changed = 0 or 1 it differs from 16 and true
                // is passed. When S returns false, none of the buttons are emitted.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    DialogButtons.optionButton(firstLabel, firstAction, false, null, composer, 0, 12)
                    DialogButtons.optionButton(secondLabel, secondAction, false, null, composer, 0, 12)
                    DialogButtons.optionButton(thirdLabel, thirdAction, false, null, composer, 0, 12)
                } else {
                    composer.V()
                }
            }
            1 -> {
                val contentPadding = firstCapture as h0.p1_2
                val isVisible = secondCapture as State<Boolean>
                val primaryState = thirdCapture as MutableState<*>
                val item = fourthCapture as lb.k0_2
                val derivedState = fifthCapture as State<*>
                val secondaryState = sixthCapture as MutableState<*>
                val rowScope = p1 as h0.w1_2
                val composer = p2 as androidx.compose.runtime.w_2
                val changed = p3 as Int
                // dirty keeps changed as it is when either bit of 0x6 is already set; otherwise it
                // adds 4 if composer.f(rowScope) is true and 2 if it is false. Example: changed =
                // 0 with f true gives dirty = 4, and 4 and 0x13 = 0, so the body runs. changed =
                // 18 stays 18, the mask gives 18, and V runs instead.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(rowScope)) 4 else 2) else changed
                if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
                    val companion = u1.r_2
                    val layoutDirection = r3.t_2.Ltr
                    // Because layoutDirection is fixed to Ltr, the e and d values read from
                    // contentPadding do not depend on the real layout direction. The outer call
                    // adds 8.0f only in its fourth value slot.
                    val modifier = androidx.compose.foundation.layout.b_2.m(
                        androidx.compose.foundation.layout.b_2.m(
                            companion,
                            androidx.compose.foundation.layout.b_2.e(contentPadding, layoutDirection),
                            0.0f,
                            androidx.compose.foundation.layout.b_2.d(contentPadding, layoutDirection),
                            contentPadding.a(),
                            2,
                        ),
                        0.0f,
                        0.0f,
                        0.0f,
                        8.0f,
                        7,
                    )
                    val visible = isVisible.value
                    val empty = androidx.compose.runtime.o_2.b
                    // P's result is compared by identity with the o_2.b object. Only on a match is
                    // a new e1_2(18) built and passed to m0; otherwise whatever P returned is
                    // used. The exit block below repeats this with its own P and m0 calls.
                    var enterOffset = composer.P()
                    if (enterOffset === empty) {
                        enterOffset = p0.e1_2(18)
                        composer.m0(enterOffset)
                    }
                    val enterTransition = y.s0_2.c(enterOffset as Function1<*, *>)
                    var exitOffset = composer.P()
                    if (exitOffset === empty) {
                        exitOffset = p0.e1_2(18)
                        composer.m0(exitOffset)
                    }
                    // The content slot wraps AnimatedContentLambda case 1 under key 1886310027,
                    // passing it primaryState, item, derivedState and secondaryState. The last
                    // argument keeps only bits 0xe of dirty and ORs in 0x186c00, so dirty = 4
                    // yields 0x186c04.
                    androidx.compose.animation.b_2.c(
                        rowScope,
                        visible,
                        modifier,
                        enterTransition,
                        y.s0_2.d(exitOffset as Function1<*, *>),
                        null,
                        q1.h_2.e(
                            1886310027,
                            AnimatedContentLambda(primaryState, item, derivedState, secondaryState, 1),
                            composer,
                        ),
                        composer,
                        (dirty and 0xe) or 0x186c00,
                    )
                } else {
                    composer.V()
                }
            }
            else -> {
                val dimens = firstCapture as lh.c_2
                val insets = secondCapture as h0.k2_2
                val formatState = thirdCapture as ye.k_2
                val onClose = fourthCapture as Function0<*>
                val focusRequester = fifthCapture as z1.u_2
                val onFormatSelected = sixthCapture as Function1<*, *>
                val composer = p2 as androidx.compose.runtime.w_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val title = androidx.media3.session.legacy.b_2.c0(R.string.select_file_format_title, composer)
                    val companion = u1.r_2
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                    val horizontalPadding = dimens.g
                    val itemSpacing = dimens.f
                    val scrollModifier = android.support.v4.media.session.l_2.S(
                        androidx.compose.foundation.layout.b_2.m(
                            fillWidth,
                            horizontalPadding,
                            0.0f,
                            horizontalPadding,
                            horizontalPadding,
                            2,
                        ),
                        android.support.v4.media.session.l_2.R(composer),
                        true,
                    )
                    val sheetModifier = y2_2.o(scrollModifier, h0.i1_2(insets, 32))
                    val verticalArrangement = h0.j_2.c
                    val horizontalAlignment = u1.c_2.n

                    // Outer column
                    val columnPolicy = h0.t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    // The three node blocks below share one sequence. The key hash, the locals and
                    // the modifier are read before f0. Then k gets nodeConstructor when the S
                    // field is true, or p0 runs otherwise. Policy and locals are set through E,
                    // the hash goes through o only when S is true or P differs from it, and the
                    // modifier is set last.
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = ph.g0_2.M(composer, sheetModifier)
                    val nodeConstructor = u2.m_2.b
                    // Each f0 in this case is paired with a later q(true), and the pairs nest. The
                    // text column closes before the close button, the header row closes after it,
                    // and this column closes at the end of the sheet.
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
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
                    androidx.compose.runtime.b_2.E(composer, columnModifier, setModifier)

                    // Header row
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                    val rowPolicy = h0.u1_2.a(h0.j_2.a, u1.c_2.k, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = ph.g0_2.M(composer, rowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.E(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.E(composer, rowLocals, setLocals)
                    if (composer.S || composer.P() != rowKeyHash) {
                        w.a0_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.E(composer, rowMaterialized, setModifier)

                    // Title and description column
                    val textColumnModifier = h0.x1_2.INSTANCE.a(companion, 1.0f)
                    val textColumnPolicy = h0.t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val textColumnKeyHash = composer.T.hashCode()
                    val textColumnLocals = composer.l()
                    val textColumnMaterialized = ph.g0_2.M(composer, textColumnModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.E(composer, textColumnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.E(composer, textColumnLocals, setLocals)
                    if (composer.S || composer.P() != textColumnKeyHash) {
                        w.a0_2.o(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.E(composer, textColumnMaterialized, setModifier)

                    val focusableTitle = androidx.compose.foundation.a_2.h(
                        androidx.compose.ui.focus.a_2.a(companion, focusRequester),
                        true,
                        null,
                    )
                    val empty = androidx.compose.runtime.o_2.b
                    // This uses the same P and m0 pattern as case 1. qh.j0_2(20) is built only
                    // when P returns the o_2.b object, and the result is then applied through
                    // u_2.b on top of focusableTitle.
                    var titleSemantics = composer.P()
                    if (titleSemantics === empty) {
                        titleSemantics = qh.j0_2(20)
                        composer.m0(titleSemantics)
                    }
                    val titleModifier = c3.u_2.b(focusableTitle, false, titleSemantics as Function1<*, *>)
                    val titleStyle = f1.o1_2.c(composer).f
                    o6_2.b(
                        title, titleModifier, 0L, 0L, j3.b0_2.i, 0L, null, 0L, 0, false, 0, 0,
                        titleStyle, composer, 1572864, 0, 131004,
                    )
                    y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(companion, dimens.d))
                    o6_2.b(
                        androidx.media3.session.legacy.b_2.c0(R.string.select_file_format_description, composer),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        f1.o1_2.c(composer).i, composer, 0, 0, 131070,
                    )
                    // Closing the text column here makes the close button the row's next child,
                    // alongside the text column rather than under the description.
                    composer.q(true)
                    // onClose is passed straight through as the first argument. c_2.j(companion,
                    // dimens.q) is the modifier, and the content comes from cc.t_2(dimens, 15)
                    // under key 1132206995.
                    f1.j_2.d(
                        onClose,
                        androidx.compose.foundation.layout.c_2.j(companion, dimens.q),
                        false,
                        null,
                        null,
                        q1.h_2.e(1132206995, cc.t_2(dimens, 15), composer),
                        composer,
                        1572864,
                        60,
                    )
                    composer.q(true)
                    y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(companion, itemSpacing))

                    // One entry per file format, separated by spacers
                    composer.b0(2034540267)
                    // sortedWith builds a new list from formatState.l in the order set by
                    // qe.s_2(3) and leaves the source unchanged. The sort is stable, so formats
                    // that compare equal keep their source order. A spacer comes before every
                    // entry except the first: three formats give two spacers, and an empty list
                    // emits nothing inside the b0 group.
                    formatState.l.sortedWith(qe.s_2(3)).forEachIndexed { index, format ->
                        if (index > 0) {
                            composer.b0(-1711693159)
                            y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(u1.r_2, itemSpacing))
                        } else {
                            composer.b0(-1717761440)
                        }
                        composer.q(false)
                        // The non-short-circuit or calls both h(format) and f(onFormatSelected)
                        // for every item. Replacing it with || would skip the second call whenever
                        // the first returns true.
                        val invalid = composer.h(format) or composer.f(onFormatSelected)
                        var onClick = composer.P()
                        if (invalid || onClick === empty) {
                            // The click action is rebuilt from this format and onFormatSelected
                            // when either check is true or P returns the o_2.b object; otherwise
                            // the earlier value is kept.
                            onClick = nl.e_2(15, format, onFormatSelected)
                            composer.m0(onClick)
                        }
                        ph.c_2.h(null, format, onClick as Function0<*>, dimens, composer, 0)
                    }
                    // q(false) closes the b0 group opened before the loop, and then q(true) closes
                    // the outer column opened by the first f0.
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
