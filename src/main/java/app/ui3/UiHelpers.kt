/*
 * Draws the tutorial screen with Compose and supplies view, focus, key-event, formatting, retry
 * and error-mapping utilities, alongside a decoder base in which every primitive read ends in one
 * throwing method. showTutorialScreen obtains TutorialViewModel, reads its steps and, depending on
 * SizeChecks.isWideLayout, passes them to one of two pager layouts. Both layouts call
 * showPageIndicators, and one of them also calls showPagerWithIndicator. Each composable folds
 * per-parameter change bits into a dirty mask, keeps callback objects read back through P unless
 * their inputs changed, pairs every f0 or b0 with a q call, and ends by assigning a restart object
 * that carries its own arguments. Reflection results for hidden framework members are cached in
 * companion fields, and each lookup is attempted once per process whether it succeeds or not.
 */
package app.ui3

import modifiers.ModifierMaterializer
import actions.PagerClickAction
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.j1_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.account4.toAccount
import com.evderio.reader.account_data.model.AccountInfoResponse
import com.evderio.reader.account_domain.Account
import com.evderio.reader.app.R
import com.evderio.reader.session_provider_domain.model.SessionData
import components.ActionButtons
import components.DialogContent
import components.SizeChecks
import d8.f1_2
import dialogs.ConfirmDialogRestart
import effects.ViewModelLaunchEffect
import app.reader2.g2_2
import app.reader2.o1_2
import app.reader2.q3_2
import app.insets.b3_2
import app.insets.i1_2
import app.insets.u1_2
import app.insets.y2_2
import lambdas.StateReader
import model.TutorialStep
import restart.GroupRestart
import rl.g1_2
import semantics.PagerSemanticsAction
import app.ui.accessibility.p0_2
import app.ui.accessibility.q0_2
import theme.AppStyleLocals
import theme.AppStyles
import v2.s4_2
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ExecutionException
import kotlin.math.pow
import androidx.compose.runtime.names.B
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.X
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.c0
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.d0
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.r
import androidx.compose.runtime.names.u
import androidx.compose.runtime.names.c

/**
 * Base decoder that has no untyped values, together with static helpers for views, focus,
 * key events and the tutorial screen.
 */
abstract class UiHelpers : ql.c_2, ql.b_2 {
    /**
     * Every primitive decode method below ends here, so unless a subclass overrides this or the
     * specific decode method, reading a value throws an nl.i_2 whose message names the runtime
     * subclass. An override that returns a value of the wrong type fails with ClassCastException
     * at the caller's cast, for example returning a String to decodeInt.
     */
    open fun unsupportedUntypedValue(): Any {
        throw nl.i_2("${this::class} can't retrieve untyped values")
    }

    /**
     * Tries z8.z_2.a first and falls back to the view's own alpha property. The fallback is
     * recorded in the companion flag, so after the first NoSuchMethodError every call on any
     * instance goes straight to view.alpha.
     */
    open fun getAlphaCompat(view: View): Float {
        if (alphaApiAvailable) {
            try {
                return z8.z_2.a(view)
            } catch (e: NoSuchMethodError) {
                // Fall back to the plain view property from now on.
                alphaApiAvailable = false
            }
        }

        return view.alpha
    }

    /**
     * Mirror of getAlphaCompat for writing. The return after the helper call keeps the property
     * from being set a second time, and the same shared flag decides whether the helper is tried
     * at all.
     */
    open fun setAlphaCompat(view: View, alpha: Float) {
        if (alphaApiAvailable) {
            try {
                z8.z_2.b(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                // Fall back to the plain view property from now on.
                alphaApiAvailable = false
            }
        }

        view.alpha = alpha
    }

    /**
     * Writes visibility bits straight into View's private mViewFlags field, which is found by
     * reflection once per process. viewFlagsLookedUp is set even when the field is missing, so a
     * failed lookup is not repeated and later calls change nothing.
     */
    open fun setViewFlagsCompat(view: View, visibility: Int) {
        if (!viewFlagsLookedUp) {
            try {
                val found = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = found
                found.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }

            viewFlagsLookedUp = true
        }

        val field = viewFlagsField
        if (field != null) {
            try {
                // Worked example: with flags 0x14 and visibility 8, flags and 0xc.inv() gives
                // 0x10, and or-ing in 8 gives 0x18. Every flag bit outside 0xc is kept as read.
                // visibility is or-ed in without a mask, so any bits it has outside 0xc also land
                // in the field.
                val flags = field.getInt(view)
                // Replace only the two visibility bits of the flags.
                viewFlagsField!!.setInt(view, visibility or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
                // The flags stay unchanged.
            }
        }
    }

    /**
     * Null comes back only when the deserializer's descriptor is not nullable and
     * decodeNotNullMark returns false. decodeNotNullMark returns true in this class, so that
     * branch needs a subclass override to be reached. A nullable descriptor is decoded directly,
     * which leaves null handling to the deserializer.
     */
    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: pl.p,
        index: Int,
        deserializer: nl.a_2<T?>,
        previousValue: T?
    ): T? {
        return if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            null
        } else {
            decodeSerializableValue(deserializer)
        }
    }

    override fun decodeShort(): Short {
        return unsupportedUntypedValue() as Short
    }

    override fun decodeFloat(): Float {
        return unsupportedUntypedValue() as Float
    }

    override fun decodeDouble(): Double {
        return unsupportedUntypedValue() as Double
    }

    /**
     * The decoder acts as its own structure reader, so element reads after this call go through
     * the same instance and its state; endStructure undoes nothing.
     */
    override fun beginStructure(descriptor: pl.p): ql.b_2 {
        return this
    }

    /**
     * Element variants ignore descriptor and index and delegate to the plain decode method of the
     * same type, so overriding decodeChar alone also serves decodeCharElement, and likewise for
     * the other types.
     */
    override fun decodeCharElement(descriptor: g1_2, index: Int): Char {
        return decodeChar()
    }

    override fun decodeShortElement(descriptor: g1_2, index: Int): Short {
        return decodeShort()
    }

    override fun decodeByteElement(descriptor: g1_2, index: Int): Byte {
        return decodeByte()
    }

    override fun decodeBoolean(): Boolean {
        return unsupportedUntypedValue() as Boolean
    }

    override fun decodeChar(): Char {
        return unsupportedUntypedValue() as Char
    }

    override fun decodeIntElement(descriptor: pl.p, index: Int): Int {
        return decodeInt()
    }

    override fun decodeFloatElement(descriptor: g1_2, index: Int): Float {
        return decodeFloat()
    }

    override fun decodeInt(): Int {
        return unsupportedUntypedValue() as Int
    }

    override fun decodeDoubleElement(descriptor: g1_2, index: Int): Double {
        return decodeDouble()
    }

    override fun decodeString(): String {
        return unsupportedUntypedValue() as String
    }

    override fun decodeBooleanElement(descriptor: g1_2, index: Int): Boolean {
        return decodeBoolean()
    }

    override fun decodeLongElement(descriptor: pl.p, index: Int): Long {
        return decodeLong()
    }

    override fun decodeLong(): Long {
        return unsupportedUntypedValue() as Long
    }

    /**
     * Reporting a non-null value here makes decodeNullableSerializableElement decode rather than
     * return null, unless a subclass overrides this.
     */
    override fun decodeNotNullMark(): Boolean {
        return true
    }

    override fun decodeStringElement(descriptor: pl.p, index: Int): String {
        return decodeString()
    }

    /**
     * Inline values are read by this same instance; decodeInlineElement reaches here with the
     * element's own descriptor.
     */
    override fun decodeInline(descriptor: pl.p): ql.c_2 {
        return this
    }

    override fun <T> decodeSerializableElement(
        descriptor: pl.p,
        index: Int,
        deserializer: nl.a_2<T>,
        previousValue: T?
    ): T {
        return decodeSerializableValue(deserializer)
    }

    /**
     * getElementDescriptor(index) selects the descriptor of the element at index and hands it to
     * decodeInline. With the default decodeInline that descriptor goes unused and this instance is
     * returned.
     */
    override fun decodeInlineElement(descriptor: g1_2, index: Int): ql.c_2 {
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    override fun decodeByte(): Byte {
        return unsupportedUntypedValue() as Byte
    }

    /**
     * The ordinal is taken from the untyped value as an Int, so enumDescriptor plays no part
     * unless a subclass overrides this.
     */
    override fun decodeEnum(enumDescriptor: pl.p): Int {
        return unsupportedUntypedValue() as Int
    }

    /**
     * Nothing to release, which matches beginStructure returning the same instance.
     */
    override fun endStructure(descriptor: pl.p) {
    }

    /**
     * Mutable fields shared by every caller in the process. Each reflection cache is a pair: a
     * looked-up flag and the cached member. The flag is set after the first attempt, whatever its
     * outcome.
     */
    companion object {
        @JvmField
        var defaultMode: Int = 1

        /** Process-wide counter that sync media players take their ids from. */
        @JvmField
        var defaultState: Int = 0

        /**
         * Set after the first attempt to find onMenuKeyEvent on an action bar class. The Method
         * found then is reused for every later action bar.
         */
        @JvmField
        var onMenuKeyEventLookedUp: Boolean = false

        @JvmField
        var onMenuKeyEventMethod: Method? = null

        /**
         * Set after the first attempt to read Dialog's mOnKeyListener field, so a missing field is
         * searched for only once.
         */
        @JvmField
        var onKeyListenerLookedUp: Boolean = false

        @JvmField
        var onKeyListenerField: Field? = null

        /**
         * Starts true and is cleared by the alpha helpers the first time the z8.z_2 call throws
         * NoSuchMethodError. Nothing in this code sets it back to true.
         */
        @JvmField
        var alphaApiAvailable: Boolean = true

        /**
         * Holds View's private mViewFlags field, made accessible, once it is found; it stays null
         * if the lookup failed.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsLookedUp: Boolean = false

        /**
         * Lays out the side-by-side tutorial: a root node holds a row with the pager and a second
         * row with a column of page indicators above the advance button. The dirty mask gives each
         * parameter a 3-bit slot: 4/2 for pagerState, 32/16 for coroutineScope, 256/128 for pages
         * and 2048/1024 for onEndTutorial. Each slot takes its higher value when composerImpl.f or
         * h reports true for that argument.
         */
        @JvmStatic
        fun showTutorialPagesWithLabels(
            pagerState: l0.c0_2,
            coroutineScope: wk.w_2,
            pages: List<TutorialStep>,
            onEndTutorial: () -> Unit,
            composer: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(1088390793)
            val dirty = changed or (if (composerImpl.f(pagerState)) 4 else 2) or (if (composerImpl.h(coroutineScope)) 32 else 16) or
                (if (composerImpl.h(pages)) 256 else 128) or (if (composerImpl.h(onEndTutorial)) 2048 else 1024)
            // 0x493 keeps bit 0 and the low flag of each slot. The second argument is false only
            // when all four slots hold their lower value, 2 + 16 + 128 + 1024 = 1170; V then runs
            // instead of the body.
            if (composerImpl.S(dirty and 1, (dirty and 0x493) != 1170)) {
                val view = composerImpl.j(LocalView) as View
                val currentPage = pagerState.currentPage
                val keysChanged = composerImpl.h(view) or composerImpl.h(pages)
                // pagerStateBits keeps the first slot, so 4 means composerImpl.f(pagerState) was
                // true. It decides whether the effect is rebuilt and is also the changed value
                // passed to the pager and indicator calls.
                val pagerStateBits = dirty and 0xe
                val effectInvalid = (pagerStateBits == 4) or keysChanged
                // The effect object is rebuilt and passed to m0 only when the view, pages or pager
                // state were reported changed, or when P returned the o_2.b marker. Otherwise the
                // instance read back is passed on. This layout uses trailing argument 0; the title
                // layout uses 1.
                var pageEffect = composerImpl.P()
                val empty = androidx.compose.runtime.o_2.b
                if (effectInvalid || pageEffect === empty) {
                    pageEffect = PageChangeEffect(view, pages, pagerState, null, 0)
                    composerImpl.m0(pageEffect)
                }
                androidx.compose.runtime.b_2.f(composerImpl, currentPage, pageEffect as suspend wk.w_2.() -> Unit)
                val companion = u1.r_2
                val rootModifier = y2_2.k(y2_2.l(androidx.compose.foundation.layout.c_2.b(companion, 1.0f)))
                val boxPolicy = h0.n_2.d(u1.c_2.b, false)
                // Each node below repeats one setup. The measure policy, composition locals and
                // materialized modifier are read first, then f0 is called, then k(nodeFactory)
                // when S is true or p0 otherwise. The policy, locals, hash and modifier are then
                // written through the u2.m_2 setters. The hash setter runs only when S is true or
                // P differs from the hash.
                val boxHash = composerImpl.T.hashCode()
                val boxLocals = composerImpl.l()
                val boxModifier = ModifierMaterializer.materialize(composerImpl, rootModifier)
                val nodeFactory = u2.m_2.b
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                val setPolicy = u2.m_2.f
                androidx.compose.runtime.b_2.E(composerImpl, boxPolicy, setPolicy)
                val setLocals = u2.m_2.e
                androidx.compose.runtime.b_2.E(composerImpl, boxLocals, setLocals)
                val setHash = u2.m_2.g
                if (composerImpl.S || composerImpl.P() != boxHash) {
                    w.a0_2.o(boxHash, composerImpl, boxHash, setHash)
                }
                val setModifier = u2.m_2.d
                androidx.compose.runtime.b_2.E(composerImpl, boxModifier, setModifier)

                // Second node, set up the same way; its q(true) comes right after the pager call,
                // before the bottom row is opened.
                val topRowModifier = androidx.compose.foundation.layout.c_2.b(companion, 1.0f)
                val rowArrangement = h0.j_2.a
                val topRowPolicy = u1_2.a(rowArrangement, u1.c_2.l, composerImpl, 48)
                val topRowHash = composerImpl.T.hashCode()
                val topRowLocals = composerImpl.l()
                val topRowMaterialized = ModifierMaterializer.materialize(composerImpl, topRowModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, topRowPolicy, setPolicy)
                androidx.compose.runtime.b_2.E(composerImpl, topRowLocals, setLocals)
                if (composerImpl.S || composerImpl.P() != topRowHash) {
                    w.a0_2.o(topRowHash, composerImpl, topRowHash, setHash)
                }
                androidx.compose.runtime.b_2.E(composerImpl, topRowMaterialized, setModifier)

                // The semantics block depends only on pages, so it is rebuilt only when
                // composerImpl.h(pages) is true or the slot still holds the marker. This layout
                // passes 5 to PagerSemanticsAction; the title layout passes 6.
                val pagerModifier = androidx.compose.foundation.layout.c_2.b(companion, 1.0f)
                val pagesChanged = composerImpl.h(pages)
                var semanticsBlock = composerImpl.P()
                if (pagesChanged || semanticsBlock === empty) {
                    semanticsBlock = PagerSemanticsAction(5, pages)
                    composerImpl.m0(semanticsBlock)
                }
                // The page content is built through q1.h_2.e with constant -351959052 and
                // TutorialPageContent(0, pages); the title layout uses 333282478 and variant 1.
                // Only pagerStateBits is forwarded as the changed value, so the pager call learns
                // nothing about coroutineScope, pages or onEndTutorial.
                d.a_2.h(
                    pagerState, c3.u_2.b(pagerModifier, false, semanticsBlock as (Any?) -> Unit), null, null, 0.0f, null, null,
                    false, null, null, null, q1.h_2.e(-351959052, TutorialPageContent(0, pages), composerImpl), composerImpl,
                    pagerStateBits
                )
                composerImpl.q(true)

                // The bottom row and the column inside it stay open while showPageIndicators and
                // showPagerWithIndicator run. The three q(true) calls at the end pair with the f0
                // calls of the column, the bottom row and the root node. Together with the one
                // after the pager, that matches the four f0 calls of this branch.
                val bottomRowModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                val bottomRowPolicy = u1_2.a(rowArrangement, u1.c_2.m, composerImpl, 48)
                val bottomRowHash = composerImpl.T.hashCode()
                val bottomRowLocals = composerImpl.l()
                val bottomRowMaterialized = ModifierMaterializer.materialize(composerImpl, bottomRowModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, bottomRowPolicy, setPolicy)
                androidx.compose.runtime.b_2.E(composerImpl, bottomRowLocals, setLocals)
                if (composerImpl.S || composerImpl.P() != bottomRowHash) {
                    w.a0_2.o(bottomRowHash, composerImpl, bottomRowHash, setHash)
                }
                androidx.compose.runtime.b_2.E(composerImpl, bottomRowMaterialized, setModifier)
                y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.d(companion, 0.5f))

                val columnModifier = androidx.compose.foundation.layout.b_2.m(
                    androidx.compose.foundation.layout.c_2.b(companion, 1.0f), 0.0f, 0.0f, 36f, 0.0f, 11
                )
                val columnPolicy = h0.t_2.a(h0.j_2.d, u1.c_2.o, composerImpl, 54)
                val columnHash = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnMaterialized = ModifierMaterializer.materialize(composerImpl, columnModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, columnPolicy, setPolicy)
                androidx.compose.runtime.b_2.E(composerImpl, columnLocals, setLocals)
                if (composerImpl.S || composerImpl.P() != columnHash) {
                    w.a0_2.o(columnHash, composerImpl, columnHash, setHash)
                }
                androidx.compose.runtime.b_2.E(composerImpl, columnMaterialized, setModifier)
                // Shifting dirty right by 3 moves the pages slot from 256/128 to 32/16, where
                // showPageIndicators keeps its own pages slot; 256 becomes 32. pagerState's slot
                // is already at 4/2 in both functions.
                showPageIndicators(pagerState, pages, null, composerImpl, dirty shr 3 and 0x70 or pagerStateBits)
                val buttonModifier = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 0.0f, 16f, 1
                )
                // shifted moves each slot up one position to fit showPagerWithIndicator, whose
                // first slot belongs to modifier. pagerState 4 becomes 32, coroutineScope 32
                // becomes 256, pages 256 becomes 2048 and onEndTutorial 2048 becomes 16384. The
                // constant 6 fills the modifier slot. 224 is 32 + 64 + 128, the changed1 bits that
                // make the callee use its own active color, inactive color and showButton = false
                // instead of the 0L, 0L and false passed here.
                val shifted = dirty shl 3
                showPagerWithIndicator(
                    buttonModifier, pagerState, coroutineScope, pages, onEndTutorial, 0L, 0L, false, composerImpl,
                    (shifted and 0x70) or 6 or (shifted and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000), 224
                )
                composerImpl.q(true)
                composerImpl.q(true)
                composerImpl.q(true)
            } else {
                composerImpl.V()
            }

            // When u() returns non-null, its d field receives a TutorialPagerRestart that holds
            // the original arguments and the unmodified changed value: variant 0 here and 1 in the
            // title layout.
            val endRestartGroup = composerImpl.u()
            if (endRestartGroup != null) {
                endRestartGroup.d = TutorialPagerRestart(pagerState, coroutineScope, pages, onEndTutorial, changed, 0)
            }
        }

        /**
         * Shows a confirmation sheet. ph.h0_2.d receives onDismiss, a full-width modifier combined
         * with the sheet insets, the sheet state, a color from o1_2.a(composerImpl).n, and content
         * built from DialogContent. DialogContent carries the styles, insets, title, message,
         * button text and both callbacks.
         */
        @JvmStatic
        fun showConfirmDialog(
            onDismiss: () -> Unit,
            onPositiveClick: () -> Unit,
            title: String,
            message: f3.h_2?,
            textButton: String,
            composer: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(1194337525)
            // Slots: onDismiss 4/2, onPositiveClick 32/16, title 256/128, a fourth slot fixed at
            // 0xc00 with no argument compared, message 16384/8192 and textButton 131072/65536.
            val dirty = changed or (if (composerImpl.h(onDismiss)) 4 else 2) or (if (composerImpl.h(onPositiveClick)) 32 else 16) or
                (if (composerImpl.f(title)) 256 else 128) or 0xc00 or (if (composerImpl.f(message)) 16384 else 8192) or
                (if (composerImpl.f(textButton)) 131072 else 65536)
            // 0x12493 keeps bit 0 and one flag per slot. 74898 is 2 + 16 + 128 + 1024 + 8192 +
            // 65536, so the fixed slot always counts as unchanged, and only the five compared
            // arguments decide whether V runs.
            if (composerImpl.S(dirty and 1, (0x12493 and dirty) != 74898)) {
                val sheetState = g2_2.f(null, composerImpl, 6, 2)
                val styles = composerImpl.j(AppStyleLocals.LocalAppStyles) as AppStyles
                val contentInsets = y2_2.f(composerImpl)
                val fillWidth = androidx.compose.foundation.layout.c_2.d(u1.r_2, 1.0f)
                val sheetInsets = y2_2.g(composerImpl)
                val sheetModifier = y2_2.o(fillWidth, i1_2(sheetInsets, b3_2.e))
                // Only dirty and 0xe, the onDismiss slot, is forwarded as the changed value, with
                // 1000 as a further constant. A new DialogContent capturing every argument is
                // built on each pass and passed through q1.h_2.e with constant -303697820.
                ph.h0_2.d(
                    onDismiss, sheetModifier, sheetState, null, o1_2.a(composerImpl).n, 0L, 0.0f, 0L, null, false,
                    q1.h_2.e(
                        -303697820,
                        DialogContent(styles, contentInsets, message, textButton, onPositiveClick, title, onDismiss, 1),
                        composerImpl
                    ),
                    composerImpl, dirty and 0xe, 1000
                )
            } else {
                composerImpl.V()
            }

            val endRestartGroup = composerImpl.u()
            if (endRestartGroup != null) {
                // Unlike the tutorial restarts, ConfirmDialogRestart takes no variant number.
                endRestartGroup.d = ConfirmDialogRestart(onDismiss, onPositiveClick, title, message, textButton, changed)
            }
        }

        /**
         * Stacked tutorial: one column holds the pager, the indicator row and an action button.
         * The button's label and click action are worked out here rather than in
         * showPagerWithIndicator. The slot layout and the 1170 test are the same as in
         * showTutorialPagesWithLabels.
         */
        @JvmStatic
        fun showTutorialPagesWithTitle(
            pagerState: l0.c0_2,
            coroutineScope: wk.w_2,
            pages: List<TutorialStep>,
            onEndTutorial: () -> Unit,
            composer: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(802210053)
            val dirty = changed or (if (composerImpl.f(pagerState)) 4 else 2) or (if (composerImpl.h(coroutineScope)) 32 else 16) or
                (if (composerImpl.h(pages)) 256 else 128) or (if (composerImpl.h(onEndTutorial)) 2048 else 1024)
            if (composerImpl.S(dirty and 1, (dirty and 0x493) != 1170)) {
                val view = composerImpl.j(LocalView) as View
                val currentPage = pagerState.currentPage
                val keysChanged = composerImpl.h(view) or composerImpl.h(pages)
                val pagerStateBits = dirty and 0xe
                // Same rebuild conditions as in the labels layout, but the effect is built with
                // trailing argument 1.
                val effectInvalid = keysChanged or (pagerStateBits == 4)
                var pageEffect = composerImpl.P()
                val empty = androidx.compose.runtime.o_2.b
                if (effectInvalid || pageEffect === empty) {
                    val effect = PageChangeEffect(view, pages, pagerState, null, 1)
                    composerImpl.m0(effect)
                    pageEffect = effect
                }
                androidx.compose.runtime.b_2.f(composerImpl, currentPage, pageEffect as suspend wk.w_2.() -> Unit)
                val companion = u1.r_2
                val rootModifier = y2_2.k(y2_2.l(androidx.compose.foundation.layout.c_2.b(companion, 1.0f)))
                val columnPolicy = h0.t_2.a(h0.j_2.c, u1.c_2.o, composerImpl, 48)
                val columnHash = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnModifier = ModifierMaterializer.materialize(composerImpl, rootModifier)
                val nodeFactory = u2.m_2.b
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, columnPolicy, u2.m_2.f)
                androidx.compose.runtime.b_2.E(composerImpl, columnLocals, u2.m_2.e)
                val setHash = u2.m_2.g
                if (composerImpl.S || composerImpl.P() != columnHash) {
                    w.a0_2.o(columnHash, composerImpl, columnHash, setHash)
                }
                androidx.compose.runtime.b_2.E(composerImpl, columnModifier, u2.m_2.d)

                val pagerModifier = h0.w_2.a(h0.w_2.INSTANCE, androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 0.75f)
                val pagesChanged = composerImpl.h(pages)
                var semanticsBlock = composerImpl.P()
                if (pagesChanged || semanticsBlock === empty) {
                    semanticsBlock = PagerSemanticsAction(6, pages)
                    composerImpl.m0(semanticsBlock)
                }
                d.a_2.h(
                    pagerState, c3.u_2.b(pagerModifier, false, semanticsBlock as (Any?) -> Unit), null, null, 0.0f, null, null,
                    false, null, null, null, q1.h_2.e(333282478, TutorialPageContent(1, pages), composerImpl), composerImpl,
                    pagerStateBits
                )
                // Same shift as in the labels layout: the pages slot moves from 256/128 to 32/16.
                showPageIndicators(pagerState, pages, null, composerImpl, dirty shr 3 and 0x70 or pagerStateBits)
                val buttonModifier = androidx.compose.foundation.layout.b_2.j(
                    androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 24f, 16f
                )
                // For the label read below: with an empty pages list lastIndex is -1, so the
                // clamped index is at most -1, getOrNull returns null and the label becomes an
                // empty string. With currentPage 5 and 3 pages, index 2 is read.
                val textStyle = o1_2.c(composerImpl).h
                val buttonColor = o1_2.a(composerImpl).o
                // Here the label is read with the pager index clamped to the last page.
                val buttonText = pages.getOrNull(pagerState.currentPage.coerceAtMost(pages.lastIndex))?.buttonText ?: ""
                // (dirty and 0x1c00) == 2048 holds when onEndTutorial was reported changed.
                // Together with a changed scope, pager state or pages, it rebuilds the
                // PagerClickAction, which captures all four.
                val clickInvalid = composerImpl.h(coroutineScope) or (pagerStateBits == 4) or composerImpl.h(pages) or
                    ((dirty and 0x1c00) == 2048)
                var onClick = composerImpl.P()
                if (clickInvalid || onClick === empty) {
                    val action = PagerClickAction(coroutineScope, pagerState, pages, onEndTutorial, 7)
                    composerImpl.m0(action)
                    onClick = action
                }
                // ActionButton gets 6 as its changed value and 1340 as a further constant. The
                // label is recomputed on every pass from currentPage, while the click action is
                // reused until clickInvalid is true.
                ActionButtons.ActionButton(
                    buttonModifier, buttonText, 0.0f, 0L, onClick as () -> Unit, buttonColor, false, textStyle, 0L,
                    composerImpl, 6, 0, 1340
                )
                // This single q(true) pairs with the f0 of the root column; the pager and
                // indicators open no node in this function's own code.
                composerImpl.q(true)
            } else {
                composerImpl.V()
            }

            val endRestartGroup = composerImpl.u()
            if (endRestartGroup != null) {
                endRestartGroup.d = TutorialPagerRestart(pagerState, coroutineScope, pages, onEndTutorial, changed, 1)
            }
        }

        /**
         * Provides two values to content: a style from StyleSupport.rememberStyle and a second
         * value from ThemeSupport.rememberSecondValue. Both go to b_2.b as a two-entry array,
         * along with content wrapped in u0.q. The state and its reader factory are created on the
         * first pass and read back through P on later passes.
         */
        @JvmStatic
        fun showThemedContent(modifier: u1.r_2, content: q1.b_2, composer: androidx.compose.runtime.p, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(790527681)
            // The modifier slot (6) and content slot (0x30) are filled from f and h only when the
            // caller left them at 0; otherwise the caller's bits pass through. 0x13 against 18
            // then tests for 2 + 16, both unchanged.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
            }
            if (composerImpl.S(dirty and 1, (dirty and 0x13) != 18)) {
                // Both slots are filled only when P returns the o_2.b marker, never because an
                // argument changed. So the state and the StateReader built over it stay the same
                // objects across passes.
                var stateSlot = composerImpl.P()
                val empty = androidx.compose.runtime.o_2.b
                if (stateSlot === empty) {
                    stateSlot = androidx.compose.runtime.b_2.x(null, androidx.compose.runtime.b_2.z())
                    composerImpl.m0(stateSlot)
                }
                val state = stateSlot as j1_2<Any?>
                var factorySlot = composerImpl.P()
                if (factorySlot === empty) {
                    factorySlot = StateReader(state, 26)
                    composerImpl.m0(factorySlot)
                }
                val factory = factorySlot as () -> Any?
                val style = StyleSupport.rememberStyle(u0.l_2.b, composerImpl, 6)
                // The factory over state goes to rememberSecondValue and is also captured by u0.q,
                // together with state itself, so both read the one state created above.
                val secondValue = ThemeSupport.rememberSecondValue(factory, composerImpl, 2)
                val providedValues = arrayOf<androidx.appcompat.widget.v_2>(w0.g_2.b.a(secondValue), w0.g_2.a.a(style))
                androidx.compose.runtime.b_2.b(
                    providedValues, q1.h_2.e(1070596993, u0.q(modifier, state, content, style, factory), composerImpl),
                    composerImpl, 56
                )
            } else {
                composerImpl.V()
            }

            val endRestartGroup = composerImpl.u()
            if (endRestartGroup != null) {
                // Restart variant 4; showThemedContentOrFallback uses variant 3 of the same u0.i_2
                // class.
                endRestartGroup.d = u0.i_2(modifier, content, changed, 4)
            }
        }

        /**
         * Chooses a path by checking which of the locals w0.g_2.a and w0.g_2.b already hold a
         * non-null value. If both do, content is drawn in a plain box. If only the first does,
         * ThemeSupport.withSecondLocal is called; if only the second does, u0.n_2.d is called. If
         * neither does, showThemedContent is called, which provides both.
         */
        @JvmStatic
        fun showThemedContentOrFallback(modifier: u1.r_2, content: q1.b_2, composer: androidx.compose.runtime.p, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(155925518)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
            }
            if (composerImpl.S(dirty and 1, (dirty and 0x13) != 18)) {
                val hasFirstLocal = composerImpl.j(w0.g_2.a) != null
                val hasSecondLocal = composerImpl.j(w0.g_2.b) != null
                if (hasFirstLocal && hasSecondLocal) {
                    // Each branch opens its own b0 group with a distinct constant and closes it
                    // with q(false) once its call returns.
                    composerImpl.b0(-1977156178)
                    val boxPolicy = h0.n_2.d(u1.c_2.b, true)
                    val boxHash = composerImpl.T.hashCode()
                    val boxLocals = composerImpl.l()
                    val boxModifier = ModifierMaterializer.materialize(composerImpl, modifier)
                    val nodeFactory = u2.m_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.E(composerImpl, boxPolicy, u2.m_2.f)
                    androidx.compose.runtime.b_2.E(composerImpl, boxLocals, u2.m_2.e)
                    val setHash = u2.m_2.g
                    if (composerImpl.S || composerImpl.P() != boxHash) {
                        w.a0_2.o(boxHash, composerImpl, boxHash, setHash)
                    }
                    androidx.compose.runtime.b_2.E(composerImpl, boxModifier, u2.m_2.d)
                    // dirty shr 3 and 0xe moves the content slot from 32/16 down to 4/2, the first
                    // slot of content's own changed value; 32 becomes 4.
                    content.invoke(composerImpl, dirty shr 3 and 0xe)
                    // q(true) pairs with the box's f0, and the following q(false) pairs with the
                    // branch's b0.
                    composerImpl.q(true)
                    composerImpl.q(false)
                } else if (hasFirstLocal) {
                    composerImpl.b0(-1976965962)
                    // dirty and 0x7e hands the modifier and content slots on unchanged, dropping
                    // bit 0.
                    ThemeSupport.withSecondLocal(modifier, content, composerImpl, dirty and 0x7e)
                    composerImpl.q(false)
                } else if (hasSecondLocal) {
                    composerImpl.b0(-1976815178)
                    u0.n_2.d(modifier, content, composerImpl, dirty and 0x7e)
                    composerImpl.q(false)
                } else {
                    composerImpl.b0(-1976684761)
                    showThemedContent(modifier, content, composerImpl, dirty and 0x7e)
                    composerImpl.q(false)
                }
            } else {
                composerImpl.V()
            }

            val endRestartGroup = composerImpl.u()
            if (endRestartGroup != null) {
                endRestartGroup.d = u0.i_2(modifier, content, changed, 3)
            }
        }

        @JvmStatic
        fun showTutorialScreen(
            viewModel: TutorialViewModel?,
            navController: f1_2,
            composer: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(-1642391695)
            // The viewModel slot is always set to 2 and never compared, so the 0x13 against 18
            // test depends on navController alone.
            val dirty = changed or 2 or (if (composerImpl.h(navController)) 32 else 16)
            var vm = viewModel
            if (composerImpl.S(dirty and 1, (dirty and 0x13) != 18)) {
                composerImpl.X()
                // When bit 0 of changed is set and B() is false, V runs and vm keeps the argument.
                // Otherwise vm is set to the instance from createViewModel. That call uses the
                // store owner from t5.a_2.a and, when the owner is a p5.h_2, its default creation
                // extras, else s5.b_2. A missing store owner throws IllegalStateException.
                if ((changed and 1) != 0 && !composerImpl.B()) {
                    composerImpl.V()
                } else {
                    composerImpl.c0(1890788296)
                    val storeOwner = t5.a_2.a(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = dn.b_2.q(storeOwner, composerImpl)
                    composerImpl.c0(1729797275)
                    val extras: s5.d_2 = if (storeOwner is p5.h_2) storeOwner.defaultViewModelCreationExtras else s5.b_2
                    val created = ViewModelSupport.createViewModel(TutorialViewModel::class.java, storeOwner, factory, extras, composerImpl)
                    composerImpl.q(false)
                    composerImpl.q(false)
                    vm = created as TutorialViewModel
                }
                composerImpl.r()
                // The LocalContext value must be an Activity; any other context fails this cast
                // with ClassCastException.
                val activity = composerImpl.j(LocalContext) as Activity
                val sizeClass = oi.a_2.u(activity, composerImpl)
                val largeWidth = SizeChecks.isLargeWidth(sizeClass)
                val wideLayout = SizeChecks.isWideLayout(sizeClass)
                // The effect is rebuilt when h(vm) or g(largeWidth) reports true, and it is passed
                // together with largeWidth, so each change in largeWidth comes with a fresh
                // ViewModelLaunchEffect.
                val effectInvalid = composerImpl.h(vm) or composerImpl.g(largeWidth)
                var effect = composerImpl.P()
                val empty = androidx.compose.runtime.o_2.b
                if (effectInvalid || effect === empty) {
                    effect = ViewModelLaunchEffect(vm, largeWidth, null, 5)
                    composerImpl.m0(effect)
                }
                androidx.compose.runtime.b_2.f(composerImpl, largeWidth, effect as suspend wk.w_2.() -> Unit)
                // vm must be non-null at this point, since vm!! is applied before steps is read
                // through b_2.m.
                val steps = androidx.compose.runtime.b_2.m(vm!!.steps, composerImpl)
                // While the step list is empty nothing is drawn. The restart is assigned with
                // variant 1 and the function returns before the pager state, scope and layout code
                // run.
                if ((steps.value as List<*>).isEmpty()) {
                    val endRestartGroup = composerImpl.u()
                    if (endRestartGroup != null) {
                        endRestartGroup.d = TutorialScreenRestart(vm, navController, changed, 1)
                    }
                    return
                }
                // The () -> Int passed to l0.d0_2.b is a StateReader over steps, rebuilt only when
                // composerImpl.f(steps) reports true or the slot holds the marker.
                val stepsChanged = composerImpl.f(steps)
                var pageCount = composerImpl.P()
                if (stepsChanged || pageCount === empty) {
                    pageCount = StateReader(steps, 24)
                    composerImpl.m0(pageCount)
                }
                val pagerState = l0.d0_2.b(pageCount as () -> Int, composerImpl)
                // The scope is created once, from zj.i_2.INSTANCE, and read back on later passes;
                // both layouts receive it.
                var scopeSlot = composerImpl.P()
                if (scopeSlot === empty) {
                    scopeSlot = androidx.compose.runtime.b_2.o(zj.i_2.INSTANCE, composerImpl)
                    composerImpl.m0(scopeSlot)
                }
                val scope = scopeSlot as wk.w_2
                // A wide layout gets the labels layout with TutorialFinishAction variant 0;
                // otherwise the title layout gets variant 1. Both are called with changed 0, so
                // every slot in the callee comes from its own f and h checks.
                if (wideLayout) {
                    composerImpl.b0(-222896169)
                    val pages = steps.value as List<TutorialStep>
                    val finishInvalid = composerImpl.h(vm) or composerImpl.h(navController)
                    var onFinish = composerImpl.P()
                    if (finishInvalid || onFinish === empty) {
                        onFinish = TutorialFinishAction(vm, navController, 0)
                        composerImpl.m0(onFinish)
                    }
                    showTutorialPagesWithLabels(pagerState, scope, pages, onFinish as () -> Unit, composerImpl, 0)
                    composerImpl.q(false)
                } else {
                    composerImpl.b0(-222610504)
                    val pages = steps.value as List<TutorialStep>
                    val finishInvalid = composerImpl.h(vm) or composerImpl.h(navController)
                    var onFinish = composerImpl.P()
                    if (finishInvalid || onFinish === empty) {
                        onFinish = TutorialFinishAction(vm, navController, 1)
                        composerImpl.m0(onFinish)
                    }
                    showTutorialPagesWithTitle(pagerState, scope, pages, onFinish as () -> Unit, composerImpl, 0)
                    composerImpl.q(false)
                }
            } else {
                composerImpl.V()
            }

            val endRestartGroup = composerImpl.u()
            if (endRestartGroup != null) {
                endRestartGroup.d = TutorialScreenRestart(vm, navController, changed, 0)
            }
        }

        /**
         * Draws the advance button in a box, with an indicator from q3_2.a over it when showButton
         * is true and the page is the last one. changed holds 3-bit slots for eight parameters:
         * modifier 6, pagerState 0x30, coroutineScope 0x180, pages 0xc00, onEndTutorial 0x6000,
         * activeColor 0x30000, inactiveColor 0x180000 and showButton 0xc00000. A slot the caller
         * left at 0 is filled by this function's own checks. changed1 bits 0x20, 0x40 and 0x80
         * request the defaults for activeColor, inactiveColor and showButton.
         */
        @JvmStatic
        fun showPagerWithIndicator(
            modifier: u1.r_2,
            pagerState: l0.c0_2,
            coroutineScope: wk.w_2,
            pages: List<TutorialStep>,
            onEndTutorial: () -> Unit,
            activeColor: Long,
            inactiveColor: Long,
            showButton: Boolean,
            composer: androidx.compose.runtime.p,
            changed: Int,
            changed1: Int
        ) {
            var activeColor = activeColor
            var inactiveColor = inactiveColor
            var showButton = showButton
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(-2016907749)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(pagerState)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(coroutineScope)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(pages)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.h(onEndTutorial)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                // A defaulted color is not compared and takes the lower value (65536, or 524288
                // for inactiveColor), since its value is replaced further down.
                dirty = dirty or (if ((changed1 and 0x20) == 0 && composerImpl.e(activeColor)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if ((changed1 and 0x40) == 0 && composerImpl.e(inactiveColor)) 1048576 else 524288)
            }
            // A defaulted showButton sets both bits of its slot, 0xc00000.
            val showButtonDefault = changed1 and 0x80
            if (showButtonDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.g(showButton)) 8388608 else 4194304)
            }

            // 0x492493 against 4793490, which is 0x492492, is the same all-unchanged test applied
            // to eight slots.
            if (composerImpl.S(dirty and 1, (dirty and 0x492493) != 4793490)) {
                composerImpl.X()
                // On the V path the colors keep what was passed, and the slots of defaulted colors
                // are cleared. On the other path the defaults come from o1_2.a(composerImpl): .o
                // for the active color and .b for the inactive color, and showButton becomes
                // false.
                if ((changed and 1) != 0 && !composerImpl.B()) {
                    composerImpl.V()
                    if ((changed1 and 0x20) != 0) {
                        dirty = dirty and 0x70000.inv()
                    }
                    if ((changed1 and 0x40) != 0) {
                        dirty = dirty and 0x380000.inv()
                    }
                } else {
                    if ((changed1 and 0x20) != 0) {
                        activeColor = o1_2.a(composerImpl).o
                        dirty = dirty and 0x70000.inv()
                    }
                    if ((changed1 and 0x40) != 0) {
                        inactiveColor = o1_2.a(composerImpl).b
                        dirty = dirty and 0x380000.inv()
                    }
                    if (showButtonDefault != 0) {
                        showButton = false
                    }
                }
                composerImpl.r()
                // Empty pages assigns the restart with variant 0 and returns before coerceIn
                // below, which would throw IllegalArgumentException for the range 0..-1.
                if (pages.isEmpty()) {
                    val endRestartGroup = composerImpl.u()
                    if (endRestartGroup != null) {
                        endRestartGroup.d = PagerIndicatorRestart(
                            modifier, pagerState, coroutineScope, pages, onEndTutorial, activeColor, inactiveColor,
                            showButton, changed, changed1, 0
                        )
                    }
                    return
                }

                // Clamping keeps an out-of-range pager index inside the list: currentPage 7 with 3
                // pages gives page 2, and isLastPage is then true.
                val page = pagerState.currentPage.coerceIn(0, pages.lastIndex)
                val isLastPage = page == pages.lastIndex
                val boxPolicy = h0.n_2.d(u1.c_2.b, false)
                val boxHash = composerImpl.T.hashCode()
                val boxLocals = composerImpl.l()
                val boxModifier = ModifierMaterializer.materialize(composerImpl, modifier)
                val nodeFactory = u2.m_2.b
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, boxPolicy, u2.m_2.f)
                androidx.compose.runtime.b_2.E(composerImpl, boxLocals, u2.m_2.e)
                val setHash = u2.m_2.g
                if (composerImpl.S || composerImpl.P() != boxHash) {
                    w.a0_2.o(boxHash, composerImpl, boxHash, setHash)
                }
                androidx.compose.runtime.b_2.E(composerImpl, boxModifier, u2.m_2.d)
                val boxScope = androidx.compose.foundation.layout.a_2.INSTANCE
                val companion = u1.r_2
                val buttonModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                val textStyle = o1_2.c(composerImpl).h
                var buttonText = ""
                // On the last page the label is hidden while the progress indicator is shown.
                if (!showButton || !isLastPage) {
                    val text = pages.getOrNull(page)?.buttonText
                    if (text != null) {
                        buttonText = text
                    }
                }
                // (dirty and 0x70) == 32 means pagerState was reported changed, and (dirty and
                // 0xe000) == 16384 means onEndTutorial was. d(page) makes a new page index rebuild
                // NextPageAction, which captures page as an Int.
                val clickInvalid = ((dirty and 0x70) == 32) or
                    (composerImpl.h(coroutineScope) or composerImpl.d(page) or composerImpl.h(pages)) or
                    ((dirty and 0xe000) == 16384)
                var onClick = composerImpl.P()
                if (clickInvalid || onClick === androidx.compose.runtime.o_2.b) {
                    onClick = NextPageAction(coroutineScope, page, pages, pagerState, onEndTutorial)
                    composerImpl.m0(onClick)
                }
                // dirty shl 6 and 0x1c00000 moves the activeColor slot up from 0x70000, so 0x20000
                // becomes 0x800000. dirty shr 18 and 0xe moves the inactiveColor slot down from
                // 0x380000, so 0x100000 becomes 4. 316 is passed as a further constant.
                ActionButtons.ActionButton(
                    buttonModifier, buttonText, 0.0f, 0L, onClick as () -> Unit, activeColor, false, textStyle,
                    inactiveColor, composerImpl, dirty shl 6 and 0x1c00000 or 6, dirty shr 18 and 0xe, 316
                )
                // Both branches open a b0 group with their own constant, and the common q(false)
                // after them closes whichever one ran; q(true) then pairs with the box's f0.
                if (showButton && isLastPage) {
                    composerImpl.b0(754986607)
                    q3_2.a(
                        boxScope.a(androidx.compose.foundation.layout.c_2.j(companion, 24f), u1.c_2.f), 0L, 0.0f, 0L, 0, 0.0f,
                        composerImpl, 0, 62
                    )
                } else {
                    composerImpl.b0(741190305)
                }
                composerImpl.q(false)
                composerImpl.q(true)
            } else {
                composerImpl.V()
            }

            val endRestartGroup = composerImpl.u()
            if (endRestartGroup != null) {
                endRestartGroup.d = PagerIndicatorRestart(
                    modifier, pagerState, coroutineScope, pages, onEndTutorial, activeColor, inactiveColor, showButton,
                    changed, changed1, 1
                )
            }
        }

        /**
         * Draws one dot per page in a row spaced by 8, each dot of size 16. The dot whose index
         * equals pagerState.currentPage is filled and bordered with o1_2.a(composerImpl).o. Every
         * other dot is filled with b2.h0_2.j and bordered with .p.
         */
        @JvmStatic
        fun showPageIndicators(
            pagerState: l0.c0_2,
            pages: List<TutorialStep>,
            modifier: u1.r_2?,
            composer: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(-1763778269)
            val withState = changed or (if (composerImpl.f(pagerState)) 4 else 2)
            // The modifier slot is forced to 0x180, both bits, so it is never compared. pages is
            // compared only if the caller left its slot at 0, and 0x93 against 146 (2 + 16 + 128)
            // tests the slots.
            val dirty = (if ((changed and 0x30) == 0) withState or (if (composerImpl.h(pages)) 32 else 16) else withState) or 0x180
            val usedModifier: u1.r_2?
            if (composerImpl.S(dirty and 1, (dirty and 0x93) != 146)) {
                val companion = u1.r_2
                val spacing = h0.j_2.g(8f)
                val rowPolicy = u1_2.a(spacing, u1.c_2.l, composerImpl, 54)
                val rowHash = composerImpl.T.hashCode()
                val rowLocals = composerImpl.l()
                // The row is built from the bare u1.r_2 companion, and after drawing it is that
                // companion, not the modifier argument, that the restart receives; the argument
                // reaches the restart only on the V path.
                val rowModifier = ModifierMaterializer.materialize(composerImpl, companion)
                val nodeFactory = u2.m_2.b
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, rowPolicy, u2.m_2.f)
                androidx.compose.runtime.b_2.E(composerImpl, rowLocals, u2.m_2.e)
                val setHash = u2.m_2.g
                if (composerImpl.S || composerImpl.P() != rowHash) {
                    w.a0_2.o(rowHash, composerImpl, rowHash, setHash)
                }
                androidx.compose.runtime.b_2.E(composerImpl, rowModifier, u2.m_2.d)
                composerImpl.b0(1660673810)
                for (index in pages.indices) {
                    // The comparison uses the raw currentPage, so an index outside pages
                    // highlights no dot; with 3 pages and currentPage 1, the middle dot is
                    // highlighted.
                    val isCurrentPage = index == pagerState.currentPage
                    val dotModifier = androidx.compose.foundation.layout.c_2.j(u1.r_2, 16f)
                    val fillColor: Long
                    if (isCurrentPage) {
                        composerImpl.b0(-1091283309)
                        fillColor = o1_2.a(composerImpl).o
                        composerImpl.q(false)
                    } else {
                        // For other pages the fill group is closed at once and the fill is the
                        // constant b2.h0_2.j. The border group of either branch is closed by the
                        // shared q(false) after it.
                        composerImpl.b0(-1091282542)
                        composerImpl.q(false)
                        fillColor = b2.h0_2.j
                    }
                    val shape = o0.e_2.a
                    val filledDot = androidx.compose.foundation.a_2.b(dotModifier, fillColor, shape)
                    val borderWidth = 2f
                    val borderColor: Long
                    if (isCurrentPage) {
                        composerImpl.b0(-1091275501)
                        borderColor = o1_2.a(composerImpl).o
                    } else {
                        composerImpl.b0(-1091274098)
                        borderColor = o1_2.a(composerImpl).p
                    }
                    composerImpl.q(false)
                    // k8.c0_2.x receives width 2, the border color, the circle shape and the
                    // filled modifier, and h0.n_2.a is called with the result.
                    h0.n_2.a(k8.c0_2.x(borderWidth, borderColor, shape, filledDot), composerImpl, 0)
                }
                composerImpl.q(false)
                composerImpl.q(true)
                usedModifier = companion
            } else {
                composerImpl.V()
                usedModifier = modifier
            }

            val endRestartGroup = composerImpl.u()
            if (endRestartGroup != null) {
                endRestartGroup.d = GroupRestart(changed, 14, pagerState, pages, usedModifier)
            }
        }

        /**
         * Formats count elements starting at offset as a bracketed, comma-separated list. An
         * element that is self is written as (this Collection), because appending it would call
         * its own toString again and never end. For [x, self, null] with offset 0 and count 3 the
         * result is "[x, (this Collection), null]". count 0 gives "[]". offset + count must not
         * exceed os.size.
         */
        @JvmStatic
        fun arrayToString(os: Array<Any?>, offset: Int, count: Int, self: wj.i_2<*>): String {
            // count * 3 + 2 only presizes the builder; longer elements just make it grow.
            val builder = StringBuilder(count * 3 + 2)
            builder.append("[")
            for (i in 0 until count) {
                if (i > 0) {
                    builder.append(", ")
                }

                val element = os[offset + i]
                if (element === self) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }

            return builder.append("]").toString()
        }

        @Throws(IOException::class)
        @JvmStatic
        fun appendWithTransform(appendable: Appendable, element: Any?, transform: ((Any?) -> CharSequence)?) {
            if (transform != null) {
                appendable.append(transform(element))
                return
            }
            if (element == null || element is CharSequence) {
                appendable.append(element as CharSequence?)
                return
            }
            if (element is Char) {
                appendable.append(element)
                return
            }
            appendable.append(element.toString())
        }

        @JvmStatic
        fun awaitListenableFuture(future: yi.b_2<*>, continuation: bk.c_2<Any?>): Any? {
            try {
                if (future.isDone) {
                    return w3.h_2.f(future)
                }
            } catch (e: ExecutionException) {
                throw e.cause!!
            }

            val cancellable = wk.h_2<Any?>(1, um.a_2.K(continuation))
            future.a(i9.v_2(future, cancellable, 1), w3.m_2.INSTANCE)
            cancellable.u(a5.k0_2(future, 25))
            return cancellable.r()
        }

        @JvmStatic
        fun getRelativeBounds(view: View, ancestor: v2.g0_2): a2.g_2 {
            val windowLocation = z1.h_2.a
            view.getLocationInWindow(windowLocation)
            val left = windowLocation[0]
            val top = windowLocation[1]
            ancestor.getLocationInWindow(windowLocation)
            val ancestorLeft = windowLocation[0]
            val ancestorTop = windowLocation[1]
            val relativeLeft = (left - ancestorLeft).toFloat()
            val relativeTop = (top - ancestorTop).toFloat()
            return a2.g_2(relativeLeft, relativeTop, view.width + relativeLeft, view.height + relativeTop)
        }

        @JvmStatic
        fun disposeTrackedViews(view: View) {
            val views = iterator(b0.i_2(view, null, 2) as suspend SequenceScope<View>.() -> Unit)
            while (views.hasNext()) {
                val listeners = getPoolingContainerListenerHolder(views.next()).a
                for (index in listeners.lastIndex downTo 0) {
                    (listeners[index] as s4_2).a.d()
                }
            }
        }

        @JvmStatic
        fun checkZoomLevels(minimumZoom: Float, mediumZoom: Float, maximumZoom: Float) {
            if (minimumZoom >= mediumZoom) {
                throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
            }
            if (mediumZoom >= maximumZoom) {
                throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
            }
        }

        @JvmStatic
        fun wrapFailure(exception: Throwable): vj.p {
            return vj.p(exception)
        }

        @JvmStatic
        fun handleUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
            if (Build.VERSION.SDK_INT < 28) {
                var manager = view.getTag(R.id.tag_unhandled_key_event_manager) as p0_2?
                var reference: WeakReference<*>? = null
                if (manager == null) {
                    manager = p0_2()
                    manager.a = null
                    manager.b = null
                    manager.c = null
                    view.setTag(R.id.tag_unhandled_key_event_manager, manager)
                }

                val lastEvent = manager.c
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.c = WeakReference(event)
                    if (manager.b == null) {
                        manager.b = SparseArray()
                    }

                    val capturedKeys = manager.b
                    // Action 1 is KeyEvent.ACTION_UP. The key's entry is removed from b, so the
                    // mapping lasts until the key is released.
                    if (event.action == 1) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            reference = capturedKeys.valueAt(index) as WeakReference<*>
                            capturedKeys.removeAt(index)
                        }
                    }

                    // For other actions, or an up event with no entry, the mapping is only looked
                    // up and left in place.
                    if (reference == null) {
                        reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }

                    // Once a mapping is found, the result is true even when the weak reference is
                    // cleared or the view is detached.
                    if (reference != null) {
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    // No listener type exists in this build, so any stored entry fails its cast.
                                    listeners[last]!!.javaClass
                                    throw ClassCastException()
                                }
                            }
                        }
                        return true
                    }
                }
            }

            return false
        }

        @JvmStatic
        fun dispatchKeyEventCompat(component: t4.m_2?, view: View?, callback: Window.Callback?, event: KeyEvent): Boolean {
            if (component == null) {
                return false
            }
            if (Build.VERSION.SDK_INT >= 28) {
                return component.i(event)
            }
            if (callback is Activity) {
                // onUserInteraction is called before any handler, so it runs even when the event
                // goes unhandled.
                callback.onUserInteraction()
                val window = callback.window
                // 8 is Window.FEATURE_ACTION_BAR and 82 is KeyEvent.KEYCODE_MENU, so only the menu
                // key on a window with an action bar reaches the onMenuKeyEvent lookup.
                if (window.hasFeature(8)) {
                    val actionBar = callback.actionBar
                    if (event.keyCode == 82 && actionBar != null) {
                        // The lookup uses the class of the first action bar seen and is not
                        // repeated, even when a later action bar has another class.
                        if (!onMenuKeyEventLookedUp) {
                            try {
                                onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (e: NoSuchMethodException) {
                                // The action bar has no menu key hook.
                            }

                            onMenuKeyEventLookedUp = true
                        }

                        var handled = false
                        val method = onMenuKeyEventMethod
                        if (method != null) {
                            try {
                                // A null result, or a reflection failure caught below, leaves
                                // handled false, and dispatch continues with the window.
                                val result = method.invoke(actionBar, event)
                                if (result != null) {
                                    handled = result as Boolean
                                }
                            } catch (e: IllegalAccessException) {
                            } catch (e: InvocationTargetException) {
                            }
                        }
                        if (handled) {
                            return true
                        }
                    }
                }

                if (window.superDispatchKeyEvent(event)) {
                    return true
                }
                val decorView = window.decorView
                if (q0_2.c(decorView, event)) {
                    return true
                }
                // The Activity serves as both receiver and target. The decor view's dispatcher
                // state is passed, or null when there is no decor view.
                return event.dispatch(callback, decorView?.keyDispatcherState, callback)
            }
            if (callback is Dialog) {
                if (!onKeyListenerLookedUp) {
                    try {
                        // Looked up once per process. If the field is not found it stays null, and
                        // the listener step is skipped for every dialog.
                        val found = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        onKeyListenerField = found
                        found.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                        // The dialog's key listener cannot be read.
                    }

                    onKeyListenerLookedUp = true
                }

                val field = onKeyListenerField
                val listener: DialogInterface.OnKeyListener? = if (field != null) {
                    try {
                        field.get(callback) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }

                if (listener != null && listener.onKey(callback, event.keyCode, event)) {
                    return true
                }
                // window!! requires the dialog to have a window at this point.
                val window = callback.window!!
                if (window.superDispatchKeyEvent(event)) {
                    return true
                }
                val decorView = window.decorView
                if (q0_2.c(decorView, event)) {
                    return true
                }
                return event.dispatch(callback, decorView?.keyDispatcherState, callback)
            }
            // && binds tighter than ||, so component.i runs when view is null or q0_2.c(view,
            // event) returns false; a null view goes straight to component.i.
            if (view != null && q0_2.c(view, event) || component.i(event)) {
                return true
            }
            return false
        }

        @JvmStatic
        fun getPoolingContainerListenerHolder(view: View): y4.a_2 {
            var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as y4.a_2?
            if (holder == null) {
                holder = y4.a_2()
                view.setTag(R.id.pooling_container_listener_holder_tag, holder)
            }

            return holder
        }

        @JvmStatic
        fun joinScopes(scopes: List<String>?): String? {
            if (scopes != null) {
                val scopesSet = LinkedHashSet<String>()
                for (scope in scopes) {
                    SizeChecks.checkArgument("individual scopes cannot be null or empty", !TextUtils.isEmpty(scope))
                    scopesSet.add(scope)
                }

                if (!scopesSet.isEmpty()) {
                    return TextUtils.join(" ", scopesSet)
                }
            }

            return null
        }

        @JvmStatic
        fun requestFocusCompat(view: View, direction: Int?, previouslyFocusedRect: Rect?): Boolean {
            if (direction == null) {
                return view.requestFocus()
            }
            if (view !is ViewGroup) {
                return view.requestFocus(direction, previouslyFocusedRect)
            }
            if (view.isFocused) {
                return true
            }
            if (view.isFocusable && !view.hasFocus()) {
                return view.requestFocus(direction, previouslyFocusedRect)
            }
            if (view is v2.g0_2) {
                return view.requestFocus(direction, previouslyFocusedRect)
            }
            if (previouslyFocusedRect != null) {
                val nextFocus = FocusFinder.getInstance().findNextFocusFromRect(view, previouslyFocusedRect, direction)
                if (nextFocus != null) {
                    return nextFocus.requestFocus(direction, previouslyFocusedRect)
                }
                return view.requestFocus(direction, previouslyFocusedRect)
            }

            // findFocus is called only when the group has focus; otherwise FocusFinder receives
            // null as the focused view.
            val focusedChild = if (view.hasFocus()) view.findFocus() else null
            val nextFocus = FocusFinder.getInstance().findNextFocus(view, focusedChild, direction)
            if (nextFocus != null) {
                return nextFocus.requestFocus(direction)
            }
            return view.requestFocus(direction)
        }

        @JvmStatic
        fun clearArray(from: Int, to: Int, os: Array<Any?>) {
            var i = from
            while (i < to) {
                os[i] = null
                ++i
            }
        }

        @JvmStatic
        suspend fun <T> retryWithBackoff(
            maxAttempts: Int,
            initialDelayMs: Long,
            maxDelayMs: Long,
            shouldRetry: (Throwable) -> Boolean,
            onRetry: (Int, Throwable) -> Unit,
            block: suspend () -> T
        ): T {
            var attempt = 0
            var lastError: Throwable? = null
            while (attempt < maxAttempts) {
                try {
                    return block()
                } catch (e: Throwable) {
                    // A failure that shouldRetry rejects is rethrown at once, with no onRetry call
                    // and no delay, on any attempt.
                    if (!shouldRetry(e)) {
                        throw e
                    }
                    val nextAttempt = attempt + 1
                    // The last failure is logged and rethrown without calling onRetry, so onRetry
                    // runs at most maxAttempts - 1 times.
                    if (nextAttempt >= maxAttempts) {
                        Log.e("RetryWithBackoff", "Max retry attempts reached ($maxAttempts)")
                        lastError = e
                        break
                    }
                    // Exponential backoff capped at the maximum delay.
                    val delayMs = Math.min(2.0.pow(attempt).toLong() * initialDelayMs, maxDelayMs)
                    Log.i("RetryWithBackoff", "Retry attempt $nextAttempt/$maxAttempts in ${delayMs}ms")
                    // onRetry receives the 1-based number of the attempt about to run, before the
                    // delay starts.
                    onRetry(nextAttempt, e)
                    kotlinx.coroutines.delay(delayMs)
                    lastError = e
                    attempt = nextAttempt
                }
            }
            // With maxAttempts of 0 or less, block never runs and IllegalStateException is thrown.
            throw lastError ?: IllegalStateException("Retry failed without exception")
        }

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            if (value is vj.p) {
                throw value.a
            }
        }

        /**
         * Delegates to the AccountInfoResponse.toAccount extension imported from app.account4,
         * passing both sessions unchanged; either may be null.
         */
        @JvmStatic
        fun toAccount(
            response: AccountInfoResponse,
            authState: app.model2.Authorized,
            primarySession: SessionData?,
            secondarySession: SessionData?
        ): Account =
            // The store's account flags, the sign-in tokens and the user and publication sync sessions, as
            // the account service builds the account.
            response.toAccount(authState, primarySession, secondarySession)

        @JvmStatic
        fun toAndroidFocusDirection(direction: Int): Int? {
            if (direction == 5) {
                return View.FOCUS_UP
            }
            if (direction == 6) {
                return View.FOCUS_DOWN
            }
            if (direction == 3) {
                return View.FOCUS_LEFT
            }
            if (direction == 4) {
                return View.FOCUS_RIGHT
            }
            if (direction == 1) {
                return View.FOCUS_FORWARD
            }
            if (direction == 2) {
                return View.FOCUS_BACKWARD
            }
            return null
        }

        @JvmStatic
        fun toFocusDirection(androidDirection: Int): z1.e_2? {
            return when (androidDirection) {
                1 -> z1.e_2(2)
                2 -> z1.e_2(1)
                17 -> z1.e_2(3)
                33 -> z1.e_2(5)
                66 -> z1.e_2(4)
                130 -> z1.e_2(6)
                else -> null
            }
        }

        @JvmStatic
        fun toUserError(error: so.h_2): tg.z_2 {
            if (error is so.f_2) {
                return tg.z_2(R.string.publication_error_filesystem_forbidden, arrayOf<Any?>(), error)
            }
            if (error is so.g_2) {
                return tg.z_2(R.string.publication_error_filesystem_unexpected, arrayOf<Any?>(), error)
            }
            if (error !is so.e_2) {
                throw a3.e_2(0)
            }
            return tg.z_2(R.string.publication_error_filesystem_not_found, arrayOf<Any?>(), error)
        }

        /**
         * The file text for a publication resource that could not be read, chosen as toUserError
         * chooses it, by what the reading threw: not found, forbidden, else unexpected.
         */
        @JvmStatic
        fun toFileErrorText(error: app.resource.ResourceFailure): app.publication.errors.ErrorMessage {
            // when tests its branches in order. FileNotFoundException and its subclasses give not
            // found, and SecurityException is not an IOException, so it only matches its own
            // branch. Any other IOException, like every other exception, gets the unexpected text.
            val text = when (error.exception) {
                is java.io.FileNotFoundException -> R.string.publication_error_filesystem_not_found
                is SecurityException -> R.string.publication_error_filesystem_forbidden
                else -> R.string.publication_error_filesystem_unexpected
            }
            return app.publication.errors.ErrorMessage(text, emptyArray<Any>(), error)
        }
    }
}
