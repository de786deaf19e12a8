/*
 * Implements one two-argument function object whose behavior is chosen by an integer fixed at
 * construction, so one class serves as many different lambdas. Each call to invoke reads selector,
 * casts capture1, capture2 and the two call arguments to the types that branch expects, and runs
 * that branch. Selectors 0 to 28 each have their own branch, and any other value falls to the last
 * one. Most branches forward their values to another function or emit UI through the composer and
 * return Unit, while branches 2, 18, 23 and 25 return the result of their final call. Only the Ref
 * objects captured by branches 9, 10, 24 and 26 carry values from one call to the next.
 */
package app.ui

import android.content.Context
import android.os.Build
import androidx.compose.runtime.b_2
import androidx.compose.runtime.c3_2
import androidx.compose.runtime.l3_2
import androidx.compose.runtime.p
import androidx.compose.runtime.s2_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.w_2
import com.evderio.reader.app.R
import app.reader2.m4
import app.reader2.o6_2
import app.reader2.r5_2
import app.reader2.s4_2
import app.reader7.ReaderUiKt
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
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
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.r

// Shared two-argument lambda: [selector] chooses the body, [capture1] and [capture2] are its captured values.
class SwitchLambda2 : Function2<Any?, Any?, Any?> {

    // The first argument is not used.
    constructor (ignored: Int, selector: Int, capture1: Any?, capture2: Any?) {
        // Stores the same three values as the three-argument constructor, leaving the object in
        // the same state. Nothing is checked here, so a capture whose type does not match the
        // selector's branch fails only when invoke casts it.
        this.selector = selector
        this.capture1 = capture1
        this.capture2 = capture2
    }

    constructor (selector: Int, capture1: Any?, capture2: Any?) {
        this.selector = selector
        this.capture1 = capture1
        this.capture2 = capture2
    }

    /**
     * Read once per invoke to choose the branch. It never changes after construction, so each
     * instance always runs the same body.
     */
    val selector: Int
    /**
     * The types of capture1 and capture2 depend on selector: branch 1 expects a SelectionState and
     * a wk.w_2, branch 26 an a5.q and a Ref.BooleanRef, and so on. A mismatch throws
     * ClassCastException at the cast inside invoke.
     */
    val capture1: Any?
    val capture2: Any?

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // Sentinel the composer returns for a slot that holds no remembered value yet.
        val empty = androidx.compose.runtime.o_2.b
        // Arguments the chosen branch does not read are ignored, so callers may pass anything for
        // them. For example, branches 0, 5, 6 and 7 never read arg2.
        return when (selector) {
            0 -> {
                val modifier = capture1 as u1.r_2
                val content = capture2 as q1.b_2
                val composer = arg1 as p
                // Forwards both captures and the composer with the fixed value b_2.I(49). Each
                // forwarding branch uses its own fixed integer and passes it through unchanged.
                app.deeplink.UiHelpers.ContentBox(modifier, content, composer, b_2.I(49))
                Unit
            }

            1 -> {
                val selectionState = capture1 as SelectionState
                val coroutineScope = capture2 as wk.w_2
                val chooser = arg1 as r0.a_2
                val context = arg2 as Context

                // Both casts are unchecked until they run. canCopy must be an l3_2 whose value is
                // a Boolean, or the branch throws before the chooser is touched.
                val hasCopy = (selectionState.canCopy as l3_2).value as Boolean
                val selectedText = selectionState.selectedText()?.b

                // selection.a packs two 32-bit ints into one Long: shr 32 keeps the high half and
                // the 0xFFFF_FFFF mask keeps the low half. For a = 0x0000_0005_0000_000A the
                // halves are 5 and 10, and each goes through n of fontLoader. A null selection
                // leaves locationRange null.
                val locationRange: f3.w0_2? = selectionState.selection?.let { selection ->
                    val density = selectionState.fontLoader
                    f3.w0_2(
                        f3.j0_2.b(
                            density.n((selection.a shr 32).toInt()),
                            density.n((selection.a and 0xFFFF_FFFFL).toInt())
                        )
                    )
                }

                val engine = selectionState.pdfLoader
                val loadLocationCallback = DispatchLambda(selectionState, coroutineScope, context, 1)

                // The engine path needs API level 28 or higher, a non-null selected text, a
                // non-null range and an engine that is a LoadPdfContinuation. If any one of these
                // fails, the else branch runs instead.
                if (Build.VERSION.SDK_INT >= 28 &&
                    selectedText != null &&
                    locationRange != null &&
                    engine != null &&
                    engine is LoadPdfContinuation
                ) {
                    // Here the callback is handed to engine.b rather than called directly. The app
                    // chooser items are always added, since text and range are already known to be
                    // non-null.
                    engine.b(chooser, selectedText, locationRange.a, loadLocationCallback)
                    ReaderUiKt.addAppChooserItems(chooser, context, hasCopy, selectedText, locationRange.a)
                } else {
                    // Outside the engine path, the callback is invoked at once on the chooser. App
                    // chooser items are added only when both text and range exist, so a missing
                    // selection adds none.
                    loadLocationCallback(chooser)
                    if (selectedText != null && locationRange != null) {
                        ReaderUiKt.addAppChooserItems(chooser, context, hasCopy, selectedText, locationRange.a)
                    }
                }
                Unit
            }

            2 -> {
                // Builds a k0_2 from the item provider and the scope in arg1 and passes it with
                // constraints.a to state.a. It returns that result rather than Unit.
                val itemProvider = capture1 as androidx.compose.foundation.lazy.layout.d0_2
                val state = capture2 as androidx.compose.foundation.lazy.layout.j0_2
                val scope = arg1 as s2.b2_2
                val constraints = arg2 as r3.b_2
                state.a(
                    androidx.compose.foundation.lazy.layout.k0_2(itemProvider, scope),
                    constraints.a
                )
            }

            3 -> {
                val composition = capture1 as q1.i_2
                val view = capture2 as c3_2
                // arg1 must be an Int; it is passed as the group to each x_2.f call below.
                val group = arg1 as Int
                // The action depends on the runtime type of arg2. A value of any other type,
                // including null, is ignored and the branch still returns Unit.
                when (arg2) {
                    is androidx.compose.runtime.k_2 -> {
                        (composition.e as k1.e_2).b(arg2)
                    }

                    is s2_2 -> {
                        // An s2_2 whose a is an s_2 is skipped entirely. Otherwise x_2.f runs with
                        // the view and group before composition.e receives the value.
                        if (arg2.a !is androidx.compose.runtime.s_2) {
                            androidx.compose.runtime.x_2.f(view, group, arg2)
                            composition.e(arg2)
                        }
                    }

                    is androidx.compose.runtime.h2_2 -> {
                        // For h2_2 the same x_2.f call runs first, and d is called on the value
                        // afterwards, in the same order as the s2_2 case.
                        androidx.compose.runtime.x_2.f(view, group, arg2)
                        arg2.d()
                    }
                }
                Unit
            }

            4 -> {
                (capture1 as oc.s_2).run {
                    val p0 = capture2 as Context
                    val p1 = arg1 as p
                    val flags = arg2 as Int
                    val composer = p1 as w_2
                    // flags is split into two tests: bit 0, and whether the low two bits differ
                    // from 2. For flags = 2 the call gets (0, false); for 3 it gets (1, true); for
                    // 6 it gets (0, false), because 6 and 3 is 2. When S returns false, the else
                    // branch calls V and emits nothing.
                    if (composer.S(flags and 1, flags and 3 != 2)) {
                        val modifierCompanion = u1.r_2
                        var semantics = composer.P()
                        // The value read by P is compared by identity with empty. Only when they
                        // match is a new DispatchLambda2(10) built and stored with m0; otherwise
                        // the value P returned is used as is.
                        if (semantics === empty) {
                            semantics = DispatchLambda2(10)
                            composer.m0(semantics)
                        }
                        // The cast to Function1 relies on the slot holding a function, as stored
                        // above; c3.u_2.a then combines it with the modifier companion.
                        val modifier = c3.u_2.a(modifierCompanion, semantics as Function1<*, *>)
                        val title = wo.a_2.R(e, p0)
                        // Only the title, the modifier and the i field of f1.o1_2.a(composer) vary
                        // here. Every other argument is a fixed literal passed along with the
                        // composer.
                        o6_2.b(
                            title,
                            modifier,
                            f1.o1_2.a(composer).i,
                            0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 262136
                        )
                    } else {
                        composer.V()
                    }
                }
                Unit
            }

            5 -> {
                // Passes both captures, the composer from arg1 and b_2.I(7) straight through; arg2
                // is ignored.
                d.a_2.e(
                    capture1 as u1.r_2,
                    capture2 as bc.m0_2,
                    arg1 as p,
                    b_2.I(7)
                )
                Unit
            }

            6 -> {
                val contentPadding = capture1 as h0.p1_2
                val viewModel = capture2 as re.j_2
                val composer = arg1 as p

                m2.f_2.e(contentPadding, viewModel, composer, b_2.I(1))
                Unit
            }

            7 -> {
                val uiState = capture1 as c0.e_2
                val navigationCallback = capture2 as c0.c_2
                val composer = arg1 as p
                // The call is made on the captured uiState itself, with the captured callback, the
                // composer from arg1 and b_2.I(1).
                uiState.a(navigationCallback, composer, b_2.I(1))
                Unit
            }

            8 -> {
                val margins = capture1 as lh.c_2
                val author = capture2 as String
                val flags = arg2 as Int
                val composer = arg1 as w_2
                // Uses the same flag test as branch 4. On success it emits the author text with a
                // modifier built from margins.d and a remembered DispatchLambda2(14); otherwise it
                // calls V.
                if (composer.S(flags and 1, flags and 3 != 2)) {
                    // margins.d is the second float given to m; the other three floats are zero
                    // and 13 is the last argument.
                    val paddedModifier = androidx.compose.foundation.layout.b_2.m(
                        u1.r_2, 0.0f, margins.d, 0.0f, 0.0f, 13
                    )
                    var semantics = composer.P()
                    if (semantics === empty) {
                        semantics = DispatchLambda2(14)
                        composer.m0(semantics)
                    }
                    val modifier = c3.u_2.a(paddedModifier, semantics as Function1<*, *>)
                    // The style comes from f3.y0_2.a, using the i field of f1.o1_2.c(composer) and
                    // the q field of f1.o1_2.a(composer). The remaining style arguments are zero
                    // or null.
                    o6_2.b(
                        author, modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        f3.y0_2.a(
                            f1.o1_2.c(composer).i, f1.o1_2.a(composer).q, 0L, null, null, 0L, 0L, null, null,
                            16777214
                        ),
                        composer, 0, 0, 131068
                    )
                } else {
                    composer.V()
                }
                Unit
            }

            9 -> {
                val decayAnimation = capture1 as d0.q
                val lastValue = capture2 as Ref.FloatRef
                val newValue = arg1 as Float
                val delta = arg2 as Float
                // The new value is forwarded first and then stored, so after each call lastValue
                // holds the latest arg1. Because the FloatRef is captured, whoever holds it sees
                // that value after the call.
                decayAnimation.a(newValue, delta)
                lastValue.element = newValue
                Unit
            }

            10 -> {
                val currentValue = capture1 as Ref.FloatRef
                val flingAnimation = capture2 as d0.a2_2
                val newValue = arg1 as Float
                // Only the difference from the stored value goes to flingAnimation.a, and the
                // stored value grows by what a returns, not by the full difference. With current
                // 10 and newValue 25, a receives 15; if it returns 12, current becomes 22, so a
                // later call with 25 passes 3.
                currentValue.element = flingAnimation.a(newValue - currentValue.element) + currentValue.element
                Unit
            }

            11 -> {
                val modifier = capture1 as u1.r_2
                val colorItem = capture2 as oc.e_2
                val composer = arg1 as p
                android.support.v4.media.session.l_2.a(modifier, colorItem, composer, b_2.I(1))
                Unit
            }

            12 -> {
                val items = capture1 as f1.o0_2
                val subMenuEntries = capture2 as s4_2
                val composer = arg1 as p
                items.a(subMenuEntries, composer, b_2.I(1))
                Unit
            }

            13 -> {
                val navController = capture1 as h0.w_2
                val view = capture2 as q1.b_2
                val activity = arg1 as p
                // Forwards with b_2.I(55); the argument named activity is cast to p, like the
                // composer argument in the other forwarding branches.
                m4.a(navController, view, activity, b_2.I(55))
                Unit
            }

            14 -> {
                val selection = capture1 as fc.k_2
                val entry = capture2 as oc.f0_2
                val composer = arg1 as p
                selection.renderReaderColor(entry, composer, b_2.I(65))
                Unit
            }

            15 -> {
                val key = capture1 as String
                val label = capture2 as String
                val flags = arg2 as Int
                val composer = arg1 as w_2
                if (composer.S(flags and 1, flags and 3 != 2)) {
                    val modifierCompanion = u1.r_2
                    // Using or instead of || evaluates both f calls on every pass. The remembered
                    // gc.h_2 is rebuilt when either call returns true or when the slot is still
                    // empty.
                    val changed = composer.f(key) or composer.f(label)
                    var semantics = composer.P()
                    if (changed || semantics === empty) {
                        semantics = gc.h_2(key, label, 0)
                        composer.m0(semantics)
                    }
                    // Unlike branches 4 and 8, this builds the modifier with c3.u_2.b and false as
                    // the middle argument; branch 19 passes true there.
                    val modifier = c3.u_2.b(modifierCompanion, false, semantics as Function1<*, *>)
                    val style = f1.o1_2.c(composer).i
                    o6_2.b(
                        label, modifier, f1.o1_2.a(composer).o, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        style, composer, 0, 0, 131064
                    )
                } else {
                    composer.V()
                }
                Unit
            }

            16 -> {
                val modifier = capture1 as u1.r_2
                val colorItem = capture2 as bc.s0_2
                val composer = arg1 as p
                androidx.media3.session.legacy.b_2.v(modifier, colorItem, composer, b_2.I(1))
                Unit
            }

            17 -> {
                val insets = capture1 as h0.p1_2
                val type = capture2 as cf.f_2
                val composer = arg1 as p
                app.deeplink.UiHelpers.i(insets, type, composer, b_2.I(1))
                Unit
            }

            18 -> {
                val modifier = capture1 as s2.s0_2
                val navController = capture2 as q1.b_2
                val list = arg1 as s2.b2_2
                val book = arg2 as r3.b_2
                // padding is computed once from the list scope and book.a. It is then captured,
                // together with navController, in the b0_2 built below.
                val padding = h0.s_2(list, book.a)

                val constraints = book.a
                // The result of list.C with the q1.b_2 wrapper is passed to modifier.g with the
                // same book.a constraints. The result of g is returned instead of Unit.
                modifier.g(
                    list,
                    list.C(
                        Unit, q1.b_2(
                            -431986394,
                            androidx.compose.foundation.lazy.layout.b0_2(9, navController, padding),
                            true
                        )
                    ),
                    constraints
                )
            }

            19 -> {
                val dropdownExpanded = capture1 as androidx.compose.runtime.j1_2
                val dropdownItems = capture2 as s3_2
                val logicalComposer = arg1 as w_2
                val logicalFlags = arg2 as Int
                if (logicalComposer.S(logicalFlags and 1, logicalFlags and 3 != 2)) {
                    // Both strings are looked up on every pass. The semantics DispatchLambda
                    // holding them and dropdownExpanded is rebuilt whenever f reports that either
                    // one changed.
                    val title = androidx.media3.session.legacy.b_2.c0(R.string.title_settings, logicalComposer)
                    val subtitle = androidx.media3.session.legacy.b_2.c0(
                        R.string.account_section_accessibility, logicalComposer
                    )
                    val modifierCompanion = u1.r_2
                    val changed = logicalComposer.f(subtitle) or logicalComposer.f(title)
                    var semantics = logicalComposer.P()
                    if (changed || semantics === empty) {
                        semantics = DispatchLambda(subtitle, title, dropdownExpanded, 12)
                        logicalComposer.m0(semantics)
                    }
                    val modifier = c3.u_2.b(modifierCompanion, true, semantics as Function1<*, *>)

                    // Box layout node holding both labels.
                    val measurePolicy = h0.n_2.d(u1.c_2.e, false)
                    // From here the calls follow a fixed order. f0 comes first, then k with the
                    // factory when S is true or p0 otherwise, then b_2.E with the measure policy,
                    // local map and materialized modifier. q(true) comes last, so both text calls
                    // sit between f0 and q(true).
                    val compositeKeyHash = logicalComposer.T.hashCode()
                    val localMap = logicalComposer.l()
                    val materialized = ph.g0_2.M(logicalComposer, modifier)
                    val nodeFactory = u2.m_2.b
                    logicalComposer.f0()
                    if (logicalComposer.S) {
                        logicalComposer.k(nodeFactory)
                    } else {
                        logicalComposer.p0()
                    }
                    b_2.E(logicalComposer, measurePolicy, u2.m_2.f)
                    b_2.E(logicalComposer, localMap, u2.m_2.e)
                    val setCompositeKeyHash = u2.m_2.g
                    // The composite key hash is written when S is true or when the value P returns
                    // differs from it. An unchanged hash is not written again.
                    if (logicalComposer.S || logicalComposer.P() != compositeKeyHash) {
                        w.a0_2.o(compositeKeyHash, logicalComposer, compositeKeyHash, setCompositeKeyHash)
                    }
                    b_2.E(logicalComposer, materialized, u2.m_2.d)

                    // The two values given to ph.p.t are complementary. With dropdownItems.value =
                    // 0.25, the title gets 1 − 0.25 = 0.75 and the subtitle gets 0.25, so they
                    // always sum to 1.
                    val titleAlpha = ph.p.t(modifierCompanion, 1.0f - (dropdownItems.value as Number).toFloat())
                    var titleSemantics = logicalComposer.P()
                    if (titleSemantics === empty) {
                        // h0.l1_2(14) here and h0.l1_2(15) below each get their own remembered
                        // slot, read in this order on every pass.
                        titleSemantics = h0.l1_2(14)
                        logicalComposer.m0(titleSemantics)
                    }
                    val titleModifier = c3.u_2.a(titleAlpha, titleSemantics as Function1<*, *>)
                    val baseTitleStyle = f1.o1_2.c(logicalComposer).j
                    // Copies baseTitleStyle with j3.b0_2.i in the third position and 16777211 as
                    // the last argument; the other fields are zero or null.
                    val titleStyle = f3.y0_2.a(baseTitleStyle, 0L, 0L, j3.b0_2.i, null, 0L, 0L, null, null, 16777211)
                    o6_2.b(
                        title, titleModifier, f1.o1_2.a(logicalComposer).q, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        titleStyle, logicalComposer, 0, 0, 131064
                    )

                    val subtitleAlpha = ph.p.t(modifierCompanion, (dropdownItems.value as Number).toFloat())
                    var subtitleSemantics = logicalComposer.P()
                    if (subtitleSemantics === empty) {
                        subtitleSemantics = h0.l1_2(15)
                        logicalComposer.m0(subtitleSemantics)
                    }
                    val subtitleModifier = c3.u_2.a(subtitleAlpha, subtitleSemantics as Function1<*, *>)
                    val subtitleStyle = f1.o1_2.c(logicalComposer).f
                    o6_2.b(
                        subtitle, subtitleModifier, f1.o1_2.a(logicalComposer).o, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, subtitleStyle, logicalComposer, 0, 0, 131064
                    )
                    // Closes the sequence started by f0. It runs only in the emitting path, after
                    // both labels.
                    logicalComposer.q(true)
                } else {
                    logicalComposer.V()
                }
                Unit
            }

            20 -> {
                val composer = capture1 as ic.c_2
                val lastQuery = capture2 as String
                val selectionId = arg1 as p
                // Branches 20 to 22 each call a method on the captured ic.c_2. The fixed b_2.I(65)
                // is the first argument here but the last in the other two.
                composer.applySearchQuery(b_2.I(65), selectionId, lastQuery)
                Unit
            }

            21 -> {
                val composer = capture1 as ic.c_2
                val pair = capture2 as qc.w_2
                val padding = arg1 as p
                composer.applySearchStatus(pair, padding, b_2.I(65))
                Unit
            }

            22 -> {
                val composer = capture1 as ic.c_2
                val snapshot = capture2 as oc.f0_2
                val composer2 = arg1 as p
                composer.applyReaderColor(snapshot, composer2, b_2.I(65))
                Unit
            }

            23 -> {
                val density = capture1 as k0.a_2
                val direction = capture2 as h0.f_2
                val constraints = arg1 as r3.d_2
                val constraint = arg2 as r3.b_2
                when {
                    // An unbounded width, Int.MAX_VALUE from h, is reported through g0.b_2.a with
                    // a message. The arithmetic below divides this width, so a bounded width is a
                    // precondition.
                    r3.b_2.h(constraint.a) == Int.MAX_VALUE -> {
                        g0.b_2.a("LazyVerticalGrid's width should be bound by parent.")
                    }
                }

                // spaceDown is the spacing obtained from i0 of direction.b(). Before the split,
                // columns − 1 such spacings are removed from the width.
                val spaceDown = constraints.i0(direction.b())
                val columns = density.a

                // The width is split evenly, and the remainder is spread one unit at a time over
                // the first columns. With width 1000, spacing 10 and 3 columns: 1000 − 20 = 980,
                // and 980 / 3 = 326 remainder 2, giving [327, 327, 326]. columns must be at least
                // 1, because 0 throws ArithmeticException here.
                var columnWidths = (r3.b_2.h(constraint.a) - (spaceDown * (columns - 1))) / columns
                var mod = (r3.b_2.h(constraint.a) - (spaceDown * (columns - 1))) % columns

                val windowSizes = ArrayList<Int>(columns)
                for (index in 0 until columns) {
                    windowSizes.add(columnWidths + if (index < mod) 1 else 0)
                }

                val boxWidths = windowSizes.toIntArray()
                val relativePositions = IntArray(boxWidths.size)

                // direction.p fills relativePositions in place from the widths, always with Ltr.
                // The two arrays are then wrapped with 21 in e6.b_2, which is returned.
                direction.p(
                    constraints,
                    r3.b_2.h(constraint.a),
                    boxWidths,
                    r3.t_2.Ltr,
                    relativePositions
                )
                e6.b_2(21, boxWidths, relativePositions)
            }

            24 -> {
                val previousValue = capture1 as Ref.FloatRef
                val flingBehavior = capture2 as j0.s_2
                val newValue = arg1 as Float
                // As in branch 10, only the change since the stored value is passed on, and the
                // stored value advances by what flingBehavior.b.a returns. With previous 4 and
                // newValue 9, 5 is offered; if it returns 3, previous becomes 7.
                val deltaToConsume = newValue - previousValue.element
                val delta2 = flingBehavior.b.a(deltaToConsume)
                previousValue.element += delta2
                Unit
            }

            25 -> {
                val query = capture1 as app.license.ContentSource
                val keyword = arg1 as app.license.FetchStatus
                val index = arg2 as app.license.Failed
                val builder = capture2 as app.license.StateBuilder
                // Unless internet errors are ignored, a network error fails the check. Every other
                // failure goes on to the status check without a status.
                if (!query.ignoreInternetErrors) {
                    val sort = index.error
                    // Only a jn.o1_2 whose a is a jn.v0_2 ends here with FailureState. A jn.o1_2
                    // holding anything else falls through like any other error.
                    if (sort is jn.o1_2 && sort.a is jn.v0_2) {
                        // This return leaves invoke directly with the result of the transition.
                        return builder.transition(keyword, app.license.FailureState(sort))
                    }
                }
                // The status check receives the license from the fetch status, null and false.
                builder.transition(keyword, app.license.CheckLicenseStatus(keyword.license, null, false))
            }

            26 -> {
                val removeListenerMethod = capture1 as a5.q
                val formatExpirationDate = capture2 as Ref.BooleanRef
                val resource = arg1 as List<*>
                val charsetName = arg2 as String
                // resource is cast without checking its elements, so an element that is not an
                // oj.g_2 fails only when the loop reaches it.
                for (metaItem in (resource as Iterable<oj.g_2>)) {
                    val containsAllMetadata = um.a_2.r(metaItem, "cover")
                    if (containsAllMetadata) {
                        if (metaItem.g == null) {
                            val mediaType = metaItem.d
                            if (mediaType != null) {
                                // A cover item with a null g and a d that x0 matches against
                                // "image" is reported with charsetName, and the item's j appears
                                // in the message. An item with a null d is never reported here.
                                if (sk.a0_2.x0(mediaType, "image", false)) {
                                    removeListenerMethod.j(charsetName, "The resource \"" + metaItem.j + "\" is marked as \"cover\" " + "but is missing the \"name\" property.")
                                }
                            }
                        }
                        // The BooleanRef is captured, so it counts covers across every call of
                        // this instance. With three cover items, the first sets it and each of the
                        // next two reports the duplicate message with null as the first argument.
                        if (formatExpirationDate.element) {
                            removeListenerMethod.j(null, "Manifest should not contain multiple \"cover\" resources.")
                        } else {
                            formatExpirationDate.element = true
                        }
                    }
                }
                Unit
            }

            27 -> {
                (capture1 as lh.c_2).run {
                    val ctaItem = capture2 as r5_2
                    val flags = arg2 as Int
                    val composer = arg1 as w_2
                    // Uses the same flag test as branch 4. On success f1.j_2.g receives ctaItem, a
                    // modifier from m with three zero floats, null, the composer, 6 and 4.
                    if (composer.S(flags and 1, flags and 3 != 2)) {
                        f1.j_2.g(
                            ctaItem,
                            androidx.compose.foundation.layout.b_2.m(u1.r_2, 0.0f, 0.0f, 0.0f, h, 7),
                            null,
                            composer,
                            6,
                            4
                        )
                    } else {
                        composer.V()
                    }
                }
                Unit
            }

            28 -> {
                val selector = capture1 as fc.k_2
                val value = capture2 as qc.d_2
                val index = arg1 as oc.s0_2
                val context = arg2 as bc.s0_2
                // value.b?.c passes null when value.b is null, while value.d and value.y.b are
                // read without a null check.
                selector.e(
                    index,
                    context,
                    value.d,
                    value.b?.c,
                    value.y.b
                )
                Unit
            }

            else -> {
                // Every selector outside 0 to 28, including negative values, lands here, and the
                // captures must be an oc.e_2 and a Function0.
                val item = capture1 as oc.e_2
                val bookInfoItem = capture2 as Function0<*>
                ReaderUiKt.i(item, bookInfoItem, arg1 as p, b_2.I(1))
                Unit
            }
        }
    }
}
