@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.reader.ui

import kotlinx.coroutines.asCoroutineDispatcher
import app.ui.e2_2
import app.ui.g1_2
import app.ui.i2_2
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.text.Layout
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EdgeEffect
import android.widget.ImageView
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.border
import androidx.compose.runtime.f2_2
import androidx.compose.runtime.j1_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import app.ui2.f1_2
import app.compose.lambda.a1_2
import app.compose.lambda.SortByLastModified as c1
import com.telnetro.readingsystem.base.ReaderView
import com.evderio.reader.app.R
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import d0.c2_2
import app.reader2.g2_2
import app.reader2.k1_2
import app.reader2.o1_2
import app.reader2.o6_2
import app.reader2.p1_2
import f3.w0_2
import f3.y0_2
import f3.a
import app.insets.b1_2
import app.insets.b3_2
import app.insets.i1_2
import app.insets.q1_2
import app.insets.u1_2
import app.insets.x1_2
import app.insets.y2_2
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.time.Instant
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import app.pager.d1
import app.pager.l1_2
import app.pager.m1_2
import app.pager.x0_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import oc.s0_2
import androidx.compose.runtime.names.B
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.X
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.c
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

// The built copy of ComposeUiHelpers.kt (listed in split-out.txt, kept whole): without the selection-handle and
// typeface internals, BindViewModelStore and TextSelectionMenu, which only their own restart blocks call.
abstract class ComposeUiHelpers {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(marker: Int)

    /**
     * Subclasses build the Typeface for one font entry given by i4.e_2 and a resource id, and the
     * declared return type lets them answer null.
     */
    abstract fun createTypeface(context: Context, entry: i4.e_2, resources: Resources, resourceId: Int): Typeface?

    open fun createFallbackTypeface(context: Context, fonts: List<*>, style: Int): Typeface? {
        // The base version always throws, so this path works only in subclasses that override it.
        // A caller must not reach it through a class that keeps this body.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Takes the same Array<p4.i_2> and style Int that findBestFontMatch below accepts, where bit 1
     * of style asks for bold and bit 2 for italic.
     */
    abstract fun createTypefaceFromFontInfo(context: Context, fonts: Array<p4.i_2>, style: Int): Typeface?

    companion object {
        // @JvmField exposes this to Java as a plain static field, with no accessor and no locking
        // in this class. It starts out null.
        @JvmField
        var workerThread: Thread? = null

        /** The start of a media fragment's time range, in whole milliseconds: the offset of a TOC entry within its audio document. */
        class MediaFragmentStart(val pageNumber: Int)

        /**
         * Reads the "t" entry of a media fragment ("t=90", "t=npt:1:30.5,2:00"; an empty start is 0).
         * Null when there is no "t" entry or its start is not a clock value.
         */
        @JvmStatic
        fun parseDocumentTypeEntry(fragment: String?): MediaFragmentStart? {
            /**
             * Entries are split on '&', and each entry only on its first '=', so a value that
             * holds another '=' stays whole. Entries without '=' fail the size check and are
             * skipped. The first 't' entry wins, so 'x=1&t=5&t=9' reads '5'. A null fragment, or
             * one with no 't' entry, returns null through the elvis.
             */
            val value = fragment?.split('&')?.map { it.split('=', limit = 2) }
                ?.firstOrNull { it.size == 2 && it[0] == "t" }?.get(1) ?: return null
            /**
             * Only the start of the range is kept. An 'npt:' prefix is removed and everything from
             * the first comma on is cut, so 'npt:1:30.5,2:00' leaves '1:30.5' and '90' stays '90'.
             */
            val start = value.removePrefix("npt:").substringBefore(',')
            /**
             * An open-ended range such as 't=,20' also leaves an empty start here, so it reads as
             * time zero and not as a parse failure.
             */
            if (start.isEmpty()) return MediaFragmentStart(0)
            /**
             * Each colon-separated part multiplies the running total by 60 before it is added, so
             * '1:30.5' gives 1*60 + 30.5 = 90.5 seconds and '1:02:03' gives 3723. The return
             * inside the lambda leaves the whole function, so one non-numeric part such as '1:xx'
             * yields null.
             */
            val seconds = start.split(':').fold(0.0) { total, part -> total * 60 + (part.toDoubleOrNull() ?: return null) }
            /**
             * Seconds become milliseconds and toLong truncates toward zero, so 90.5 gives 90500
             * and 1.0009 gives 1000. toInt then keeps only the low 32 bits, so a start past
             * Int.MAX_VALUE milliseconds (about 596 hours) wraps.
             */
            return MediaFragmentStart((seconds * 1000).toLong().toInt())
        }

        // A compile-time constant: Java callers see a static final int, and Kotlin callers get the
        // value inlined.
        const val UNSET_VALUE = 0

        // The button's own hasOnClickListeners() is read at call time, so its click listener must
        // already be set. The long-click listener is taken only from the argument, and this method
        // does not install it on the button.
        @JvmStatic
        fun updateClickableState(
            checkableImageButton: CheckableImageButton,
            onLongClickListener: View.OnLongClickListener?
        ) {
            // Focus follows either listener, while clickable and pressable follow only the click
            // listener. Accessibility importance is 1 (yes) when any listener is set, else 2 (no).
            val hasOnClickListeners: Boolean = checkableImageButton.hasOnClickListeners()
            val z: Boolean = onLongClickListener != null
            checkableImageButton.setFocusable(hasOnClickListeners || z)
            checkableImageButton.setClickable(hasOnClickListeners)
            checkableImageButton.setPressable(hasOnClickListeners)
            checkableImageButton.setLongClickable(z)
            checkableImageButton.setImportantForAccessibility(if ((hasOnClickListeners || z)) 1 else 2)
        }

        /**
         * Tints the end icon. A stateful list is resolved against the layout's drawable state
         * followed by the button's own state, then applied as one fixed color. A stateless list is
         * applied as it is, and null clears the tint.
         */
        @JvmStatic
        fun applyEndIconTintAndMode(
            textInputLayout: TextInputLayout,
            checkableImageButton: CheckableImageButton,
            colorStateList: ColorStateList?,
            mode: PorterDuff.Mode?
        ) {
            // With no drawable nothing is tinted. The closing identity check then compares null
            // with null and sets nothing.
            var drawable: Drawable? = checkableImageButton.getDrawable()
            if (drawable != null) {
                // mutate() keeps the tint from reaching other users of the same drawable.
                drawable = drawable.mutate()
                if (colorStateList != null && colorStateList.isStateful()) {
                    val drawableState = textInputLayout.getDrawableState()
                    val drawableState1 = checkableImageButton.getDrawableState()
                    val length = drawableState.size
                    // In the merged state, layout entries come first and button entries are copied
                    // in from index length. A 3-entry layout state and a 2-entry button state give
                    // 5 entries, with the button's at 3 and 4.
                    val n = drawableState.size + drawableState1.size
                    // copyOf pads the layout's state with zero entries up to n. arraycopy then
                    // fills that tail with the button's entries.
                    val mergedState = Arrays.copyOf(drawableState, n)
                    System.arraycopy(drawableState1, 0, mergedState, length, drawableState1.size)
                    // getColorForState returns defaultColor when no spec in the list matches the
                    // merged state. The result is frozen into a one-colour list, so later state
                    // changes on the button do not resolve it again. applyEndIconTint repeats the
                    // resolution on a refresh.
                    drawable.setTintList(
                        ColorStateList.valueOf(
                            colorStateList.getColorForState(
                                mergedState,
                                colorStateList.defaultColor
                            )
                        )
                    )
                } else {
                    drawable.setTintList(colorStateList)
                }
                // A null mode leaves whatever tint mode the drawable already had.
                if (mode != null) {
                    drawable.setTintMode(mode)
                }
            }
            // The drawable is reassigned only when mutate() returned a new instance, so the same
            // drawable is not set twice.
            if (checkableImageButton.getDrawable() !== drawable) {
                checkableImageButton.setImageDrawable(drawable)
            }
        }

        /**
         * Refresh path. It does nothing without a drawable or a stateful list. Otherwise it
         * resolves one color for the merged layout and button state and sets a mutated drawable
         * with that color. The tint mode is left untouched.
         */
        @JvmStatic
        fun applyEndIconTint(
            textInputLayout: TextInputLayout,
            checkableImageButton: CheckableImageButton,
            colorStateList: ColorStateList?
        ) {
            // With no drawable there is nothing to tint, so the method returns at once.
            val drawable: Drawable =
                checkableImageButton.getDrawable() ?: return
            // A null or stateless list leaves the drawable untouched, so a tint set earlier by
            // applyEndIconTintAndMode stays in place.
            if (checkableImageButton.getDrawable() == null || colorStateList == null || !colorStateList.isStateful()) {
                return
            }
            val drawableState = textInputLayout.getDrawableState()
            val drawableState1: IntArray = checkableImageButton.getDrawableState()
            val offset = drawableState.size
            val mergedSize = drawableState.size + drawableState1.size
            // This is the same merge as in applyEndIconTintAndMode: layout entries first, then the
            // button's from offset on. A 2-entry layout state and a 3-entry button state give 5
            // entries.
            val mergedState = Arrays.copyOf(drawableState, mergedSize)
            System.arraycopy(
                drawableState1,
                0,
                mergedState,
                offset,
                drawableState1.size
            )
            // defaultColor is the fallback when no state spec in the list matches the merged
            // state.
            val colorForState =
                colorStateList.getColorForState(mergedState, colorStateList.defaultColor)
            // Unlike applyEndIconTintAndMode, this sets the mutated drawable back on the button
            // every time, even when mutate() returns the same instance.
            val mutate: Drawable = drawable.mutate()
            mutate.setTintList(ColorStateList.valueOf(colorForState))
            checkableImageButton.setImageDrawable(mutate)
        }

        /**
         * A non-zero resource id is resolved through AppCompatResources.getColorStateList first. Inline colors, id 0 or a null
         * result fall back to the TypedArray's own value, which is null when the index is unset.
         */
        @JvmStatic
        fun resolveColorStateList(
            context: Context,
            typedArray: TypedArray,
            index: Int
        ): ColorStateList? {
            // hasValue is false for an index the XML never set. That skips the id lookup and goes
            // straight to the TypedArray's own lookup.
            if (typedArray.hasValue(index)) {
                // getResourceId returns the default 0 for an inline value such as a literal
                // colour, which sends those values to the fallback below.
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    // The AppCompat lookup is given the context, so the list resolves against that
                    // context's theme.
                    val list = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId)
                    if (list != null) {
                        return list
                    }
                }
            }
            return typedArray.getColorStateList(index)
        }

        @JvmStatic
        fun resolveDrawable(context: Context, typedArray: TypedArray, index: Int): Drawable? {
            // Uses the same order as resolveColorStateList: d.a_2.w for a resource id, then the
            // TypedArray's own drawable.
            if (typedArray.hasValue(index)) {
                // As in resolveColorStateList, inline values and unset indexes give 0 here and go
                // straight to the TypedArray's own drawable.
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    val drawable = d.a_2.w(context, resourceId)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            // TypedArray.getDrawable returns null when the attribute is not defined, so an unset
            // index ends as null.
            return typedArray.getDrawable(index)
        }

        @JvmStatic
        fun resolveColorStateListFromAttrs(
            context: Context,
            attributes: androidx.appcompat.widget.TintTypedArray,
            index: Int
        ): ColorStateList? {
            // Uses the same order with the wrapped TypedArray, falling back to the tinted
            // attributes' own colour list.
            val typedArray = attributes.wrappedTypeArray
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    val list = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId)
                    if (list != null) {
                        return list
                    }
                }
            }
            return attributes.getColorStateList(index)
        }

        @JvmStatic
        fun identityString(`object`: Any?): String {
            // Uses the identity hash, so an overridden hashCode() has no effect on it, e.g.
            // "@0x1b6d3586". Null gives "@0x0".
            return "@0x" + Integer.toHexString(System.identityHashCode(`object`))
        }

        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            // The threshold is inclusive: a font scale of 1.3 counts as large, 1.15 does not.
            return context.getResources()
                .getConfiguration().fontScale >= 1.3f
        }

        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // From API 28 the call goes through Handler.createAsync. Older releases reach the Handler(Looper,
            // Callback, boolean) constructor by reflection, passing a null callback and true for
            // the boolean.
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler.createAsync(looper)
            }
            try {
                val parameterTypes = arrayOf<Class<*>>(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
                // The boolean is the async flag of that constructor. This path therefore aims at
                // the same asynchronous Handler that createAsync gives from API 28 on.
                return Handler::class.java.getDeclaredConstructor(*parameterTypes)
                    .newInstance(looper, null, true) as Handler
            } catch (e: IllegalAccessException) {
                Log.w(
                    "HandlerCompat",
                    "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                    e
                )
                // Each of the three reflection failures logs under the tag HandlerCompat and falls
                // back to an ordinary Handler on the same looper, which is not asynchronous.
                return Handler(looper)
            } catch (e2: InstantiationException) {
                Log.w(
                    "HandlerCompat",
                    "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                    e2
                )
                return Handler(looper)
            } catch (e3: NoSuchMethodException) {
                Log.w(
                    "HandlerCompat",
                    "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                    e3
                )
                return Handler(looper)
            } catch (e4: InvocationTargetException) {
                // An exception thrown inside the constructor is rethrown as itself when it is
                // unchecked, so callers see its original type. Checked causes are wrapped in
                // RuntimeException.
                val cause: Throwable? = e4.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }

        @JvmStatic
        fun floatsNearlyEqual(f: Float, f2: Float): Boolean {
            // The == check covers equal infinities, whose difference is NaN, while NaN itself
            // never matches anything. The tolerance is absolute: 1.0 and 1.0005 match, but 1.0 and
            // 1.002 do not.
            return f == f2 || Math.abs(f - f2) < 0.001f
        }

        /**
         * Returns the font closest to the requested style. Ties keep the earliest font in the
         * array, because the comparison is strict. An empty array returns null.
         */
        @JvmStatic
        fun findBestFontMatch(
            fonts: Array<p4.i_2>,
            style: Int
        ): p4.i_2? {
            // Bit 1 of style asks for bold, giving target weight 700, else 400. Bit 2 asks for
            // italic. Style 3 therefore targets weight 700, italic.
            val targetWeight = if ((style and 1) == 0) 400 else 700
            // Only bits 1 and 2 of style are read, so higher bits do not change the target.
            val italic = (style and 2) != 0
            // best starts null, so the first font is taken whatever its score. bestScore at
            // Int.MAX_VALUE only matters from the second font on.
            var best: p4.i_2? = null
            var bestScore: Int = Int.MAX_VALUE
            for (font in fonts) {
                // Weight distance counts double and an italic mismatch adds only 1, so any weight
                // difference outweighs the italic flag. For a 700 italic target, a 700 upright
                // font scores 1, while a 600 italic font scores 200.
                val score = Math.abs(font.weight - targetWeight) * 2 + (if (font.isItalic == italic) 0 else 1)
                if (best == null || bestScore > score) {
                    best = font
                    bestScore = score
                }
            }
            // A non-empty array always yields a font, because the first one is taken without a
            // comparison.
            return best
        }

        /**
         * Picks the context a transaction block runs in: inside an enclosing transaction its own
         * context, else Room's transaction executor for a transaction and its query executor
         * otherwise.
         */
        @JvmStatic
        suspend fun selectCoroutineContext(db: z_2, inTransaction: Boolean): CoroutineContext {
            // Context of an enclosing transaction, if the caller is running inside one
            val transactionContext = coroutineContext[androidx.room.TransactionElement]?.transactionDispatcher
            // An enclosing transaction's dispatcher wins even when inTransaction is false. A
            // nested call therefore keeps running in that transaction's context instead of moving
            // to an executor.
            if (transactionContext != null) {
                return transactionContext
            }
            // Each call wraps the chosen Executor in a new dispatcher through
            // asCoroutineDispatcher. transactionExecutor is used only when inTransaction is set
            // and no enclosing transaction was found.
            return (if (inTransaction) db.transactionExecutor else db.queryExecutor).asCoroutineDispatcher()
        }

        @JvmStatic
        fun getEdgeEffectDistance(edgeEffect: EdgeEffect): Float {
            // EdgeEffect distance is available from API 31. Earlier releases report 0.
            if (Build.VERSION.SDK_INT >= 31) {
                return androidx.core.widget.EdgeEffectCompat.getDistance(edgeEffect)
            }
            return 0.0f
        }

        @JvmStatic
        fun onEdgeEffectPull(edgeEffect: EdgeEffect, f: Float, f2: Float): Float {
            // Before API 31 the pull is applied with onPull, and the whole delta f is reported
            // back as consumed.
            if (Build.VERSION.SDK_INT >= 31) {
                // onPullDistance returns how much of the delta the effect actually took, which can
                // be less than f.
                return androidx.core.widget.EdgeEffectCompat.onPullDistance(edgeEffect, f, f2)
            }
            edgeEffect.onPull(f, f2)
            return f
        }

        /**
         * Blocks the calling thread (never the main one) until [block] has run on a connection of
         * [db], inside a transaction when [inTransaction] is set.
         */
        @JvmStatic
        fun runInTransaction(
            db: z_2,
            readOnly: Boolean,
            inTransaction: Boolean,
            block: Function1<*, *>
        ): Any? {
            // The tree's connection helper checks the thread and runs [block] on a connection, inside
            // a transaction when [inTransaction] is set.
            @Suppress("UNCHECKED_CAST")
            return androidx.room.util.performBlocking(db, readOnly, inTransaction, block as (androidx.sqlite.SQLiteConnection) -> Any?)
        }

        // At runtime the block must be a suspend function with no parameters. The unchecked cast
        // does not check this, so a mismatched block fails only when it is invoked.
        @JvmStatic
        suspend fun runInTransactionSuspend(db: z_2, block: Function1<*, *>): Any? {
            // [block] is a suspending block; it runs inside one transaction of [db].
            @Suppress("UNCHECKED_CAST")
            return performInTransactionSuspending(db, block as suspend () -> Any?)
        }

        // Unlike runInTransactionSuspend, the caller chooses readOnly and inTransaction here, and
        // the block is typed to receive the SQLiteConnection.
        @JvmStatic
        suspend fun runInTransactionSuspendWithFlags(
            db: z_2,
            readOnly: Boolean,
            inTransaction: Boolean,
            block: Function1<*, *>
        ): Any? {
            // The tree's connection helper runs [block] off the main thread on a connection,
            // inside a transaction when [inTransaction] is set.
            @Suppress("UNCHECKED_CAST")
            return androidx.room.util.performSuspending(db, readOnly, inTransaction, block as (androidx.sqlite.SQLiteConnection) -> Any?)
        }

        // The block is cast to a suspending lambda with a CoroutineScope receiver. runBlocking
        // runs it to completion while the calling thread waits.
        @JvmStatic
        fun runBlockingInTransaction(block: Function2<*, *, *>): Any? {
            // Thread.interrupted() reads and clears the calling thread's interrupt flag. This way
            // an interrupt raised earlier on this thread is not still pending when the call below
            // starts.
            val wasInterrupted = Thread.interrupted()
            try {
                @Suppress("UNCHECKED_CAST")
                return kotlinx.coroutines.runBlocking(EmptyCoroutineContext, block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
            } finally {
                // The flag is restored in finally, even when the block threw, so an earlier
                // interrupt is raised again afterwards. Later blocking calls on this thread still
                // see it.
                if (wasInterrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        /**
         * The packed size keeps width in the high 32 bits and height in the low 32 bits, each as
         * raw float bits. Both shrink by inset and are clamped at 0. Width 100, height 40 and
         * inset 50 give 50 and 0.
         */
        @JvmStatic
        fun insetPackedSize(packed: Long, inset: Float): Long {
            // shr keeps the sign, but toInt keeps only the low 32 bits, so the width's raw float
            // bits come back intact. Subtracting inset can go below zero, and max clamps it: width
            // 30 with inset 50 gives 0, not -20.
            val width = Math.max(0.0f, Float.fromBits((packed shr 32).toInt()) - inset)
            // Masking with 0xffffffff before toInt isolates the height's raw bits from the width
            // half.
            val height = Math.max(0.0f, Float.fromBits((packed and 0xffffffffL).toInt()) - inset)
            // Masking the height bits stops toLong() sign extension from spilling into the width
            // half.
            return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        }

        // Shows one bookmark. ph.c_2.d draws progressText, then a column with the title and
        // dateText, then f1.j_2.d draws an options button. Clicking the row runs a remembered e2_2
        // built around onGoToBookmark. The options action and the button's positioning block are
        // both built with the same itemSize state. Bit 1 of defaults stands for an omitted
        // modifier.
        @JvmStatic
        fun BookmarkItem(
            modifier: u1.r_2?,
            bookMarkItem: dc.a_2,
            onGoToBookmark: Function1<*, *>,
            onOptionBookMarkClick: Function2<*, *, *>,
            isSelected: Boolean,
            composer: androidx.compose.runtime.p,
            changed: Int,
            defaults: Int
        ) {
            val createdAt: Instant = bookMarkItem.date
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(1963706813)
            val modifierDefault = defaults and 1
            // dirty gives each parameter a 3-bit slot, where the lower flag means unchanged and
            // the upper means changed. The pairs are modifier 2/4, bookMarkItem 16/32,
            // onGoToBookmark 128/256, onOptionBookMarkClick 1024/2048 and isSelected 8192/16384.
            var dirty: Int
            var currentModifier: u1.r_2? = modifier
            if (modifierDefault != 0) {
                // A defaulted modifier gets both flags (6). The skip mask 0x2493 reads only bit 1
                // of this slot, so the slot counts as unchanged and can never force the body to
                // run on its own.
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                // composerImpl.f is consulted only when the caller left this slot at 0; otherwise
                // the caller's bits are used as they are. 4 is the changed flag and 2 the
                // unchanged one.
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                // Bit 0x40 of changed chooses between composerImpl.h and composerImpl.f for the
                // item. Either result maps to 32 or 16 the same way.
                val itemChanged = if ((changed and 0x40) == 0) composerImpl.f(bookMarkItem) else composerImpl.h(bookMarkItem)
                dirty = dirty or (if (itemChanged) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onGoToBookmark)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(onOptionBookMarkClick)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.g(isSelected)) 16384 else 8192)
            }
            // 9362 is the sum of the five "unchanged" flags (2+16+128+1024+8192). The test is
            // therefore true as soon as one slot is not flagged unchanged, or bit 0 is set.
            if (composerImpl.S(dirty and 1, (dirty and 0x2493) != 9362)) {
                if (modifierDefault != 0) {
                    // currentModifier itself is reassigned, so the restart block at the end
                    // receives u1.r_2 instead of the null that was passed.
                    currentModifier = u1.r_2
                }
                // spacing is read from the lh.d_2.a local and cast to lh.c_2. Its fields size the
                // paddings and the menu button below, and g1_2 receives it for the date line.
                val spacing = composerImpl.j(lh.d_2.a) as lh.c_2
                // The size state starts at a2.e_2(0L) and is created only once. positionAction
                // writes it, and optionAction reads it.
                var sizeState = composerImpl.P()
                // Each P() result below is compared by identity with this object. A new value is
                // built and passed to m0 only on a match or when a key changed.
                val empty = androidx.compose.runtime.o_2.b
                if (sizeState === empty) {
                    sizeState = androidx.compose.runtime.b_2.y(a2.e_2(0L))
                    composerImpl.m0(sizeState)
                }
                val itemSize = sizeState as j1_2
                var title: String? = bookMarkItem.customPhrase
                // A null or empty title falls back to bookMarkItem.phrase.
                if (title == null || title.length == 0) {
                    title = null
                }
                if (title == null) {
                    title = bookMarkItem.phrase
                }
                // The date text depends on the category. rh.e_2 gives a formatted date, rh.f_2 the
                // today string, rh.h_2 the yesterday string and rh.g_2 an empty string. Any other
                // category throws.
                val dateCategory = rh.d_2.c(createdAt.toEpochMilli())
                val dateText: String
                if (dateCategory is rh.e_2) {
                    composerImpl.b0(1631621377)
                    composerImpl.q(false)
                    val epochMilli = createdAt.toEpochMilli()
                    // The formatted branch converts the epoch milliseconds through rh.d_2.d before
                    // rh.d_2.b turns them into text. The other branches use string resources or an
                    // empty string.
                    dateText = rh.d_2.b(rh.d_2.d(epochMilli))
                } else if (dateCategory is rh.f_2) {
                    dateText = a4.g_2.k(composerImpl, 1631623249, R.string.bookmark_today_text, composerImpl, false)
                } else if (dateCategory == rh.g_2) {
                    composerImpl.b0(-959186207)
                    composerImpl.q(false)
                    dateText = ""
                } else {
                    if (dateCategory != rh.h_2) {
                        throw a4.g_2.e(composerImpl, 1631619574, false)
                    }
                    dateText = a4.g_2.k(composerImpl, 1631627349, R.string.bookmark_yesterday_text, composerImpl, false)
                }
                // The percent sign is added here, so the displayed progress text and the spoken
                // description below carry exactly the same string.
                val progressText = "${mk.a_2.Z0(bookMarkItem.percentageInBook)}%"
                val createdLabel = androidx.media3.session.legacy.b_2.c0(R.string.bookmark_created_label, composerImpl)
                val goToLabel = androidx.media3.session.legacy.b_2.c0(R.string.annotation_go_to_label, composerImpl)
                // The spoken description combines progress, title, created label and date text, in
                // that order. Its semantics action below is rebuilt only when this text changes.
                val contentDescription = a4.g_2.t(
                    StringBuilder().append(progressText).append(", ").append(title).append(", ").append(createdLabel),
                    " ",
                    dateText
                )
                // The row action is rebuilt when onGoToBookmark's slot reads 256 (changed) or the
                // item changed. Otherwise the remembered action is reused.
                val onGoToChanged = (dirty and 0x380) == 256
                // itemBits is the item's slot under mask 0x70. 32 means changed, a slot with bit
                // 0x40 set is settled by composerImpl.h, and any other value counts as unchanged.
                // A slot of 16 or 0 therefore never counts as changed, whatever the item now
                // holds.
                val itemBits = dirty and 0x70
                // The same expression is repeated for the options action below, so both actions
                // follow one rule for the item.
                val itemChanged = !(itemBits != 32 && ((dirty and 0x40) == 0 || !composerImpl.h(bookMarkItem)))
                val goToKeysChanged = onGoToChanged or itemChanged
                var goToAction = composerImpl.P()
                if (goToKeysChanged || goToAction === empty) {
                    // e2_2 gets selector 6 with onGoToBookmark and the item. The row click
                    // therefore goes to the bookmark held when the action was built, and the item
                    // is one of its keys.
                    goToAction = e2_2(6, onGoToBookmark, bookMarkItem)
                    composerImpl.m0(goToAction)
                }
                // A null modifier falls back to androidx.compose.ui.Modifier here, and goToLabel
                // is passed along with the action.
                val clickableModifier = androidx.compose.foundation.a_2.e(
                    currentModifier ?: androidx.compose.ui.Modifier, false, goToLabel, null, goToAction as Function0<*>, 13
                )
                // Unlike the go-to action, the semantics block is keyed on the description
                // string's value through composerImpl.f, so a change in title, progress or date
                // rebuilds it.
                val descriptionChanged = composerImpl.f(contentDescription)
                var semanticsAction = composerImpl.P()
                if (descriptionChanged || semanticsAction === empty) {
                    semanticsAction = b0.q0_2(contentDescription, 4)
                    composerImpl.m0(semanticsAction)
                }
                // A selected row uses spaceExtraLarge instead of spaceSemiLarge as the first
                // padding value, with spaceMedium as the second. c_2.d with 1.0 wraps the result.
                val itemModifier = androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.b_2.j(
                        c3.u_2.b(clickableModifier, true, semanticsAction as Function1<*, *>),
                        if (isSelected) spacing.spaceExtraLarge else spacing.spaceSemiLarge,
                        spacing.spaceMedium
                    ),
                    1.0F
                )
                val columnArrangement = h0.j_2.c
                val startAlignment = u1.c_2.n
                val columnPolicy = h0.t_2.a(columnArrangement, startAlignment, composerImpl, 0)
                val columnKey = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnModifier = ph.g0_2.M(composerImpl, itemModifier)
                val nodeFactory = u2.m_2.b
                // Every layout node in this file is emitted in the same order. First f0(), then
                // k(nodeFactory) when composerImpl.S is true or p0() otherwise. Then the measure
                // policy, the locals, the composite key and finally the modifier, each through its
                // u2.m_2 setter.
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                val setMeasurePolicy = u2.m_2.f
                androidx.compose.runtime.b_2.E(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = u2.m_2.e
                androidx.compose.runtime.b_2.E(composerImpl, columnLocals, setLocalMap)
                val setCompositeKey = u2.m_2.g
                // The key setter runs only when composerImpl.S is true or P() no longer equals
                // columnKey.
                if (composerImpl.S || composerImpl.P() != columnKey) {
                    w.a0_2.o(columnKey, composerImpl, columnKey, setCompositeKey)
                }
                val setModifier = u2.m_2.d
                androidx.compose.runtime.b_2.E(composerImpl, columnModifier, setModifier)
                val modifierCompanion = u1.r_2
                val fullWidth = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0F)
                val centerVertically = u1.c_2.k
                val rowPolicy = u1_2.a(h0.j_2.a, centerVertically, composerImpl, 48)
                val rowKey = composerImpl.T.hashCode()
                val rowLocals = composerImpl.l()
                val rowModifier = ph.g0_2.M(composerImpl, fullWidth)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.E(composerImpl, rowLocals, setLocalMap)
                if (composerImpl.S || composerImpl.P() != rowKey) {
                    w.a0_2.o(rowKey, composerImpl, rowKey, setCompositeKey)
                }
                androidx.compose.runtime.b_2.E(composerImpl, rowModifier, setModifier)
                val rowScope = x1_2.INSTANCE
                // The row's first child is the progress text, wrapped by cc.f_2 with selector 0
                // and handed to ph.c_2.d. The title and date follow in the text column, then the
                // options button.
                ph.c_2.d(0.0F, q1.h_2.e(-1582994743, cc.f_2(progressText, 0), composerImpl), composerImpl, 48, 1)
                val textColumnWeight = rowScope.a(
                    androidx.compose.foundation.layout.b_2.m(modifierCompanion, spacing.spaceSemiLarge, 0.0F, spacing.spaceSmall, 0.0F, 10),
                    1.0F
                )
                val textColumnPolicy = h0.t_2.a(columnArrangement, startAlignment, composerImpl, 0)
                val textColumnKey = composerImpl.T.hashCode()
                val textColumnLocals = composerImpl.l()
                val textColumnModifier = ph.g0_2.M(composerImpl, textColumnWeight)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, textColumnPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.E(composerImpl, textColumnLocals, setLocalMap)
                if (composerImpl.S || composerImpl.P() != textColumnKey) {
                    w.a0_2.o(textColumnKey, composerImpl, textColumnKey, setCompositeKey)
                }
                androidx.compose.runtime.b_2.E(composerImpl, textColumnModifier, setModifier)
                // Title and date are the text column's two children. The date line is built by
                // g1_2 with spacing, so its values come from the same lh.c_2.
                ph.c_2.d(0.0F, q1.h_2.e(1012517567, cc.f_2(title, 1), composerImpl), composerImpl, 48, 1)
                ph.c_2.d(0.0F, q1.h_2.e(-305505738, g1_2(8, spacing, dateText), composerImpl), composerImpl, 48, 1)
                composerImpl.q(true)
                // The menu button's size reuses spacing.cornerRadiusSemiLarge.
                val menuButtonSize = androidx.compose.foundation.layout.c_2.j(modifierCompanion, spacing.cornerRadiusSemiLarge)
                var positionAction = composerImpl.P()
                if (positionAction === empty) {
                    // bc.y_2 with itemSize and selector 3 is built on the first composition only
                    // and never rebuilt, so it stays bound to the one size state created above.
                    positionAction = bc.y_2(itemSize, 3)
                    composerImpl.m0(positionAction)
                }
                val menuButtonModifier = androidx.compose.ui.layout.a_2.d(menuButtonSize, positionAction as Function1<*, *>)
                // The options action follows the same rule, keyed on onOptionBookMarkClick's slot
                // reading 2048 and on the item.
                val optionKeysChanged = ((dirty and 0x1c00) == 2048) or
                    !(itemBits != 32 && ((dirty and 0x40) == 0 || !composerImpl.h(bookMarkItem)))
                var optionAction = composerImpl.P()
                if (optionKeysChanged || optionAction === empty) {
                    // cc.g_2 receives the callback, the item and itemSize, so the options handler
                    // is given the same size state that positionAction was built with.
                    optionAction = cc.g_2(onOptionBookMarkClick, bookMarkItem, itemSize, 0)
                    composerImpl.m0(optionAction)
                }
                f1.j_2.d(optionAction as Function0<*>, menuButtonModifier, false, null, null, cc.p.a, composerImpl, 1572864, 60)
                composerImpl.q(true)
                composerImpl.q(true)
            } else {
                // On a skip only V() runs, so currentModifier keeps the argument as passed, even a
                // null the body would have replaced.
                composerImpl.V()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // cc.h_2 captures currentModifier rather than the raw modifier argument, together
                // with the original changed and defaults words.
                scope.d = cc.h_2(currentModifier, bookMarkItem, onGoToBookmark, onOptionBookMarkClick, isSelected, changed, defaults, 0)
            }
        }

        @JvmStatic
        fun fileOrThrow(uri: Uri): File {
            // Only file: URIs with a path are accepted. Another scheme or a null path throws
            // IllegalArgumentException.
            require("file" == uri.scheme) { "Uri lacks 'file' scheme: " + uri }
            val path = uri.path
            requireNotNull(path) { "Uri path is null: $uri" }
            // Uri.getPath returns the decoded path, so percent escapes such as %20 reach File as
            // plain characters.
            return File(path)
        }

        // Lays out a row with a column for the brightness label and slider. On screens whose
        // smallestScreenWidthDp is under 600, a rotation SettingsRow follows. The slider's
        // starting value is remembered and taken from the brightness argument unless that argument
        // is -1.
        @JvmStatic
        fun BrightnessSettings(
            modifier: u1.r_2,
            onBrightnessValue: Function1<*, *>,
            onChangeReaderRotation: Function0<*>,
            brightness: Float,
            readerRotation: oc.r0_2,
            composer: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(-2127001568)
            // Every slot is compared here whatever the caller's bits say, so changed contributes
            // only bit 0 and any flags it already carried.
            val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or
                (if (composerImpl.h(onBrightnessValue)) 32 else 16) or
                (if (composerImpl.h(onChangeReaderRotation)) 256 else 128) or
                (if (composerImpl.c(brightness)) 2048 else 1024) or
                (if (composerImpl.f(readerRotation)) 16384 else 8192)
            if (composerImpl.S(dirty and 1, (dirty and 0x2493) != 9362)) {
                val spacing = composerImpl.j(lh.d_2.a) as lh.c_2
                // The context comes from LocalContext. It is used both to find an activity window
                // and to reach the content resolver below.
                val context = composerImpl.j(LocalContext) as Context
                // The rotation toggle is shown only when the smallest screen width is under 600
                // dp.
                val isCompact = (composerImpl.j(LocalConfiguration) as Configuration).smallestScreenWidthDp < 600
                // brightness sits in slot 0x1c00, where 2048 is the changed flag.
                val brightnessChanged = (dirty and 0x1c00) == 2048
                var initialBrightness: Any? = composerImpl.P()
                val empty = androidx.compose.runtime.o_2.b
                // The starting slider value is remembered. It is recomputed only when the
                // brightness argument's slot reads 2048 (changed).
                if (brightnessChanged || initialBrightness === empty) {
                    // resolved is replaced on every path. With no activity, window or attributes
                    // it stays -1, and the range check then sends it to the system setting.
                    var resolved = -1.0F
                    // -1 means no stored value, so the window's screenBrightness is tried first.
                    // That value is negative when the window does not override brightness, and the
                    // range check below rejects it.
                    if (brightness == -1.0F) {
                        // No stored value: use the window brightness, else the system setting
                        val activity: Activity? = ph.c_2.C(context)
                        if (activity != null) {
                            val window: Window? = activity.getWindow()
                            if (window != null) {
                                val attributes: WindowManager.LayoutParams? = window.getAttributes()
                                if (attributes != null) {
                                    // A window value of exactly 0 or 1 is accepted as it is.
                                    // Anything negative, including -1, goes on to the system
                                    // setting.
                                    resolved = attributes.screenBrightness
                                }
                            }
                        }
                        // Any value outside 0..1 falls back to the system setting. It is read on a
                        // 0..255 scale, defaults to 128 when absent, and is scaled and clamped:
                        // 128 gives about 0.502 and 255 gives 1.0. If the read throws, 0.5 stays.
                        if (!(0.0F <= resolved) || !(resolved <= 1.0F)) {
                            resolved = 0.5F
                            try {
                                // ph.u_2.o gets the 0..255 reading divided by 255, with bounds 0
                                // and 1. The earlier 0.5 remains only when getInt or the resolver
                                // throws.
                                resolved = ph.u_2.o(
                                    Settings.System.getInt(context.getContentResolver(), "screen_brightness", 128) / 255.0F,
                                    0.0F,
                                    1.0F
                                )
                            } catch (ignored: Exception) {
                            }
                        }
                    } else {
                        // A stored value is used as given, with no range check, and only the -1
                        // marker goes through the fallbacks.
                        resolved = brightness
                    }
                    // The value is stored even when it came from the system setting. Later
                    // compositions with an unchanged brightness slot therefore do not read the
                    // window or the settings again.
                    initialBrightness = resolved
                    composerImpl.m0(initialBrightness)
                }
                // P() returns Any?, so the remembered value is read back through Number.
                val brightnessValue = (initialBrightness as Number).toFloat()
                val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F)
                val rowPolicy = u1_2.a(h0.j_2.a, u1.c_2.k, composerImpl, 48)
                val rowKey = composerImpl.T.hashCode()
                val rowLocals = composerImpl.l()
                val rowModifier = ph.g0_2.M(composerImpl, fullWidth)
                val nodeFactory = u2.m_2.b
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                val setMeasurePolicy = u2.m_2.f
                androidx.compose.runtime.b_2.E(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocalMap = u2.m_2.e
                androidx.compose.runtime.b_2.E(composerImpl, rowLocals, setLocalMap)
                val setCompositeKey = u2.m_2.g
                if (composerImpl.S || composerImpl.P() != rowKey) {
                    w.a0_2.o(rowKey, composerImpl, rowKey, setCompositeKey)
                }
                val setModifier = u2.m_2.d
                androidx.compose.runtime.b_2.E(composerImpl, rowModifier, setModifier)
                val rowScope = x1_2.INSTANCE
                val modifierCompanion = u1.r_2
                val sliderWeight = rowScope.a(modifierCompanion, 1.0F)
                val columnPolicy = h0.t_2.a(h0.j_2.c, u1.c_2.n, composerImpl, 0)
                val columnKey = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnModifier = ph.g0_2.M(composerImpl, sliderWeight)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.E(composerImpl, columnLocals, setLocalMap)
                if (composerImpl.S || composerImpl.P() != columnKey) {
                    w.a0_2.o(columnKey, composerImpl, columnKey, setCompositeKey)
                }
                androidx.compose.runtime.b_2.E(composerImpl, columnModifier, setModifier)
                // The label is the column's first child. The slider after it gets (dirty shl 12)
                // and 0x70000, which lifts the onBrightnessValue slot from 0x70 to 0x70000, and no
                // bits for its other arguments.
                val label = androidx.media3.session.legacy.b_2.c0(R.string.settings_text_brightness, composerImpl)
                val labelStyle = o1_2.c(composerImpl).h
                val semiBold = j3.b0_2.i
                var labelSemantics = composerImpl.P()
                if (labelSemantics === empty) {
                    // jc.e1_2 with selector 5 is the label's semantics block, built once. Other
                    // labels in this file use other selectors of the same class.
                    labelSemantics = jc.e1_2(5)
                    composerImpl.m0(labelSemantics)
                }
                o6_2.b(
                    label, c3.u_2.a(modifierCompanion, labelSemantics as Function1<*, *>), 0L, 0L, semiBold, 0L, null,
                    0L, 0, false, 0, 0, labelStyle, composerImpl, 1572864, 0, 131004
                )
                // The slider range is 0 to 1, which matches the resolved brightness.
                m2.f_2.j(
                    null,
                    android.support.v4.media.session.l_2.N(R.drawable.ic_brightness_low_24, composerImpl),
                    android.support.v4.media.session.l_2.N(R.drawable.ic_brightness_high_24, composerImpl),
                    qk.f_2(0.0F, 1.0F),
                    brightnessValue,
                    onBrightnessValue,
                    androidx.media3.session.legacy.b_2.c0(R.string.settings_brightness_slider_cd, composerImpl),
                    composerImpl,
                    (dirty shl 12) and 0x70000
                )
                composerImpl.q(true)
                // isCompact is read from LocalConfiguration on every composition, so a
                // configuration change can show or hide the toggle.
                if (isCompact) {
                    composerImpl.b0(-953763896)
                    y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.m(modifierCompanion, spacing.spaceMedium))
                    y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierCompanion, spacing.spaceSmall))
                    // The state text depends on oc.p0_2. The icon choice tests oc.q0_2: it gets
                    // the unlock icon, and everything else gets the lock icon.
                    val isLocked = readerRotation is oc.p0_2
                    val stateKey: Int
                    val stateRes: Int
                    if (isLocked) {
                        stateKey = -953597550
                        stateRes = R.string.reader_state_locked
                    } else {
                        stateKey = -953476464
                        stateRes = R.string.reader_state_unlocked
                    }
                    // The rotation description formats reader_rotation_toggle_cd with the locked
                    // or unlocked state text as its only argument.
                    val rotationDescription = androidx.media3.session.legacy.b_2.d0(
                        R.string.reader_rotation_toggle_cd,
                        arrayOf<Any?>(a4.g_2.k(composerImpl, stateKey, stateRes, composerImpl, false)),
                        composerImpl
                    )
                    val iconRes: Int
                    if (readerRotation is oc.q0_2) {
                        composerImpl.b0(-723481304)
                        iconRes = R.drawable.ic_unlock_24
                    } else {
                        composerImpl.b0(-723479284)
                        iconRes = R.drawable.ic_lock_24
                    }
                    val rotationIcon = oi.a_2.a0(iconRes, composerImpl)
                    composerImpl.q(false)
                    // dirty and 0x380 forwards the onChangeReaderRotation slot, which already sits
                    // at SettingsRow's onClick slot 0x380, so no shift is needed. The null
                    // modifier and the other arguments carry no bits.
                    SettingsRow(
                        null, rotationIcon, onChangeReaderRotation, isLocked,
                        androidx.media3.session.legacy.b_2.c0(R.string.settings_text_rotation, composerImpl),
                        rotationDescription, composerImpl, dirty and 0x380
                    )
                } else {
                    composerImpl.b0(-980751194)
                }
                composerImpl.q(false)
                composerImpl.q(true)
            } else {
                composerImpl.V()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // l1_2 captures the six arguments and the original changed word.
                scope.d = l1_2(modifier, onBrightnessValue, onChangeReaderRotation, brightness, readerRotation, changed)
            }
        }

        /**
         * Moves the range held in start/end to account for the deleted span. There are four cases.
         * If the range lies fully inside the deletion, it collapses to the deletion's start. If
         * the deletion lies fully inside the range, only end moves back, by the deletion's length. A
         * partial overlap trims whichever side is covered. A deletion wholly before the range
         * shifts both ends back. A range wholly before the deletion comes back unchanged.
         */
        @JvmStatic
        fun coerceTextRange(range: Long, deleted: Long): Long {
            // start and end are working copies. deletedStart and rangeEnd feed the overlap test,
            // and the packed inputs are read again through the helpers below.
            var start = packedRangeStart(range)
            var end = packedRangeEnd(range)
            val deletedStart = packedRangeStart(deleted)
            val rangeEnd = packedRangeEnd(range)
            // The overlap test uses strict comparisons, so spans that only touch are not treated
            // as overlapping. A deletion ending exactly where the range starts falls to the shift
            // branch below. A deletion starting exactly at the range's end leaves the range as it
            // is.
            if ((deletedStart < rangeEnd) and (packedRangeStart(range) < packedRangeEnd(deleted))) {
                // The deletion covers the whole range. [5,10) with deletion [4,12) collapses to
                // [4,4), and an exact match [5,10) gives [5,5).
                if ((packedRangeStart(deleted) <= packedRangeStart(range)) and (packedRangeEnd(range) <= packedRangeEnd(deleted))) {
                    start = packedRangeStart(deleted)
                    end = start
                } else if ((packedRangeStart(range) <= packedRangeStart(deleted)) and (packedRangeEnd(deleted) <= packedRangeEnd(range))) {
                    // The range keeps its start and loses the deletion's length from its end:
                    // [5,10) with deletion [6,8) gives [5,8). An empty deletion such as [6,6) has
                    // length 0 and changes nothing.
                    end -= packedRangeLength(deleted)
                } else {
                    val overlapStart = packedRangeStart(deleted)
                    // Inside an overlap, start is always below the deletion's end, so the test
                    // comes down to deletedStart > start. In that case the deletion covers the
                    // tail of the range, and end is cut back to where the deletion begins.
                    // Otherwise the deletion covers the head: start moves to the deletion's start
                    // and end loses packedRangeLength(deleted).
                    if (start >= packedRangeEnd(deleted) || overlapStart > start) {
                        // The deletion covers the tail: [5,10) with deletion [8,12) is cut back to
                        // [5,8).
                        end = packedRangeStart(deleted)
                    } else {
                        // The deletion covers the head: [5,10) with deletion [3,7) gets start 3
                        // and end 10 - 4 = 6, giving [3,6). The two deleted characters before the
                        // range shift it, and the two inside shrink it.
                        start = packedRangeStart(deleted)
                        end -= packedRangeLength(deleted)
                    }
                }
            } else if (end > packedRangeStart(deleted)) {
                // [5,10) after deleting [2,4) becomes [3,8). A deletion [2,5) that only touches
                // the start also lands here and gives [2,7).
                start -= packedRangeLength(deleted)
                end -= packedRangeLength(deleted)
            }
            return f3.j0_2.b(start, end)
        }

        // A range packed as f3.j0_2.b packs it: start in the high word, end in the low one.
        private fun packedRangeStart(packed: Long): Int = (packed shr 32).toInt()

        // toInt keeps the low 32 bits, so a packed end of -1 reads back as -1 rather than
        // 4294967295.
        private fun packedRangeEnd(packed: Long): Int = (packed and 0xFFFFFFFFL).toInt()

        // Start is subtracted from end, so the callers above expect a deletion with start at or
        // below end. [3,7) has length 4.
        private fun packedRangeLength(packed: Long): Int = packedRangeEnd(packed) - packedRangeStart(packed)

        // Chooses a colour scheme from the dark flag. It passes that scheme, a null and a
        // Typography built from o1_2.c with lh.e_2.a as font family to p1_2.b.
        @JvmStatic
        fun ReaderTheme(darkTheme: Boolean, composer: androidx.compose.runtime.p, changed: Int) {
            var useDarkTheme = darkTheme
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(-421880906)
            // or 2 marks the darkTheme slot unchanged whatever the caller passed. The skip test
            // then needs bit 0 clear and bit 0x80 set, and only changed can supply bit 0x80.
            val dirty = changed or 2
            if (composerImpl.S(dirty and 1, (dirty and 0x83) != 130)) {
                composerImpl.X()
                // On the other path darkTheme is replaced by um.a_2.N(composerImpl). The argument
                // takes effect only when bit 0 of changed is set and B() is false.
                if ((changed and 1) != 0 && !composerImpl.B()) {
                    composerImpl.V()
                } else {
                    useDarkTheme = um.a_2.N(composerImpl)
                }
                composerImpl.r()
                // useDarkTheme picks lh.a_2.a, otherwise lh.a_2.b.
                val colorScheme: f1.v_2 = if (useDarkTheme) {
                    lh.a_2.a
                } else {
                    lh.a_2.b
                }
                // All fifteen text styles are taken from the matching o1_2.c entry, with
                // fontFamily set to lh.e_2.a.
                val fontFamily = lh.e_2.a
                // The styles are read from o1_2.c entries a to o in order, and each is copied with
                // only fontFamily changed, so sizes and weights follow o1_2.c.
                val displayLarge = o1_2.c(composerImpl).a.copy(fontFamily = fontFamily)
                val displayMedium = o1_2.c(composerImpl).b.copy(fontFamily = fontFamily)
                val displaySmall = o1_2.c(composerImpl).c.copy(fontFamily = fontFamily)
                val headlineLarge = o1_2.c(composerImpl).d.copy(fontFamily = fontFamily)
                val headlineMedium = o1_2.c(composerImpl).e.copy(fontFamily = fontFamily)
                val headlineSmall = o1_2.c(composerImpl).f.copy(fontFamily = fontFamily)
                val titleLarge = o1_2.c(composerImpl).g.copy(fontFamily = fontFamily)
                val titleMedium = o1_2.c(composerImpl).h.copy(fontFamily = fontFamily)
                val titleSmall = o1_2.c(composerImpl).i.copy(fontFamily = fontFamily)
                val bodyLarge = o1_2.c(composerImpl).j.copy(fontFamily = fontFamily)
                val bodyMedium = o1_2.c(composerImpl).k.copy(fontFamily = fontFamily)
                val bodySmall = o1_2.c(composerImpl).l.copy(fontFamily = fontFamily)
                val labelLarge = o1_2.c(composerImpl).m.copy(fontFamily = fontFamily)
                val labelMedium = o1_2.c(composerImpl).n.copy(fontFamily = fontFamily)
                val labelSmall = o1_2.c(composerImpl).o.copy(fontFamily = fontFamily)
                p1_2.b(
                    colorScheme,
                    null,
                    androidx.compose.material3.Typography(
                        displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall,
                        titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge,
                        labelMedium, labelSmall
                    ),
                    composerImpl,
                    3072
                )
            } else {
                composerImpl.V()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // ec.n_2 captures useDarkTheme after any replacement above, not the original
                // argument.
                scope.d = ec.n_2(useDarkTheme, changed, 1)
            }
        }

        // Forwards a list configuration to m2.f_2.d with true as its fourth argument.
        // SettingsSegmentedSelector makes the same call with false and its own arrangement and
        // alignment. Omitted state and padding are filled in through defaults bits 2 and 4.
        @JvmStatic
        fun SettingsDropdownMenu(
            modifier: u1.r_2?,
            listState: j0.y_2?,
            contentPadding: h0.p1_2?,
            verticalArrangement: h0.i_2?,
            horizontalAlignment: u1.f_2?,
            flingBehavior: d0.e1_2?,
            userScrollEnabled: Boolean,
            overscroll: b0.j_2?,
            content: Function1<*, *>,
            composer: androidx.compose.runtime.p,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(53695811)
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            var currentState = listState
            if ((changed and 0x30) == 0) {
                // defaults bit 2 forces 16 here without comparing listState, because the state
                // used below is then newly built.
                val stateBits = if ((defaults and 2) == 0) {
                    if (composerImpl.f(listState)) 32 else 16
                } else {
                    16
                }
                dirty = dirty or stateBits
            }
            val paddingDefault = defaults and 4
            var currentPadding = contentPadding
            if (paddingDefault != 0) {
                // A defaulted padding gets both flags of its slot, 0x180.
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
            }
            // Six slots are never compared. 0xc00, 0x30000 and 0xc00000 get both flags outright,
            // and 0x6000, 0x180000 and 0x6000000 get their low flag when changed leaves them
            // empty. The skip mask reads only the low bit of each slot, so none of them can force
            // the body to run.
            var withArrangement = dirty or 0xc00
            if ((changed and 0x6000) == 0) {
                withArrangement = dirty or 0x2c00
            }
            var withFling = 0x30000 or withArrangement
            if ((0x180000 and changed) == 0) {
                withFling = 0xb0000 or withArrangement
            }
            var dirtyAll = 0xc00000 or withFling
            if ((0x6000000 and changed) == 0) {
                dirtyAll = 0x2c00000 or withFling
            }
            if ((0x30000000 and changed) == 0) {
                // content is the only slot after them that is compared, with 536870912 as changed
                // and 268435456 as unchanged.
                dirtyAll = dirtyAll or (if (composerImpl.h(content)) 536870912 else 268435456)
            }
            var currentEnabled = userScrollEnabled
            val currentFling: d0.e1_2?
            val currentOverscroll: b0.j_2?
            val currentAlignment: u1.f_2?
            val currentArrangement: h0.i_2?
            if (composerImpl.S(dirtyAll and 1, (0x12492493 and dirtyAll) != 306783378)) {
                // The skip test compared against 306783378, which is 0x12492492, the mask without
                // bit 0. Every masked slot therefore had to read its low flag, and bit 0 had to be
                // clear.
                composerImpl.X()
                val finalDirty: Int
                // This branch keeps the caller's arrangement, alignment, fling and overscroll. It
                // is taken when bit 0 of changed is set and B() is false.
                if ((changed and 1) != 0 && !composerImpl.B()) {
                    composerImpl.V()
                    // 0xf1c71fff clears the slots 0xe000, 0x380000 and 0xe000000. Defaults bit 2
                    // also clears the state slot 0x70, so those slots bring no change bits into
                    // m2.f_2.d.
                    finalDirty = (if ((defaults and 2) != 0) dirtyAll and 0x70.inv() else dirtyAll) and 0xf1c71fff.toInt()
                    currentArrangement = verticalArrangement
                    currentAlignment = horizontalAlignment
                    currentFling = flingBehavior
                    currentOverscroll = overscroll
                } else {
                    currentModifier = if (modifierDefault != 0) u1.r_2 else currentModifier
                    // With defaults bit 2, a new list state is created at index 0 and offset 0.
                    // With bit 4, the padding is zero on all sides.
                    if ((defaults and 2) != 0) {
                        currentState = j0.b0_2.a(0, 0, composerImpl, 0, 3)
                        dirtyAll = dirtyAll and 0x70.inv()
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        currentPadding = q1_2(zero, zero, zero, zero)
                    }
                    // On this path arrangement, fling, overscroll and alignment are replaced by
                    // h0.j_2.c, c2_2.a, f1_2.a and u1.c_2.n whatever was passed, and
                    // userScrollEnabled becomes true. The caller's values survive only on the
                    // other two paths.
                    val topArrangement = h0.j_2.c
                    val defaultFling = c2_2.a(composerImpl)
                    currentOverscroll = f1_2.a(composerImpl)
                    currentAlignment = u1.c_2.n
                    currentArrangement = topArrangement
                    currentFling = defaultFling
                    finalDirty = dirtyAll and 0xf1c71fff.toInt()
                    currentEnabled = true
                }
                composerImpl.r()
                // The change words are repacked before the call. (finalDirty shr 3) and 0x380000
                // moves bits down from 0x1c00000, (finalDirty shl 12) and 0x70000000 lifts the
                // 0x70000 slot, and (finalDirty shr 18) and 0x1c00 brings 0x7000000 down.
                m2.f_2.d(
                    currentModifier, currentState, currentPadding, true, currentFling, currentEnabled,
                    currentOverscroll, currentAlignment, currentArrangement, null, null, content, composerImpl,
                    (finalDirty and 0xe) or 0x6000 or (finalDirty and 0x70) or (finalDirty and 0x380) or
                        (finalDirty and 0x1c00) or ((finalDirty shr 3) and 0x380000) or
                        ((finalDirty shl 12) and 0x70000000),
                    (finalDirty shr 18) and 0x1c00,
                    6400
                )
            } else {
                composerImpl.V()
                currentAlignment = horizontalAlignment
                currentOverscroll = overscroll
                currentArrangement = verticalArrangement
                currentFling = flingBehavior
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // j0.b_2 serves both list wrappers. The trailing 0 here and 1 in
                // SettingsSegmentedSelector tell the two uses apart.
                scope.d = j0.b_2(
                    currentModifier, currentState, currentPadding, currentArrangement, currentAlignment,
                    currentFling, currentEnabled, currentOverscroll, content, changed, defaults, 0
                )
            }
        }

        // Makes the same m2.f_2.d call as SettingsDropdownMenu, with false as the fourth argument
        // and a required modifier and contentPadding. Alignment defaults to u1.c_2.k.
        @JvmStatic
        fun SettingsSegmentedSelector(
            modifier: u1.r_2,
            listState: j0.y_2?,
            contentPadding: q1_2,
            horizontalArrangement: h0.f_2,
            verticalAlignment: u1.g_2?,
            flingBehavior: d0.e1_2?,
            userScrollEnabled: Boolean,
            overscroll: b0.j_2?,
            content: Function1<*, *>,
            composer: androidx.compose.runtime.p,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(-1884325601)
            // The modifier is compared only when changed leaves its slot empty. listState,
            // contentPadding, horizontalArrangement and content are compared whatever changed
            // holds.
            val base = if ((changed and 6) == 0) changed or (if (composerImpl.f(modifier)) 4 else 2) else changed
            var currentState = listState
            val stateBits = if ((defaults and 2) == 0) {
                if (composerImpl.f(listState)) 32 else 16
            } else {
                16
            }
            // 0x2cb0000 sets the remaining slots in one constant: both flags at 0x30000 and
            // 0xc00000, and low flags at 0x80000 and 0x2000000. 0xc00 likewise gives both flags to
            // its slot.
            var dirty = base or stateBits or (if (composerImpl.f(contentPadding)) 256 else 128) or 0xc00 or
                (if (composerImpl.f(horizontalArrangement)) 16384 else 8192) or 0x2cb0000 or
                (if (composerImpl.h(content)) 536870912 else 268435456)
            var currentEnabled = userScrollEnabled
            val currentFling: d0.e1_2?
            val currentOverscroll: b0.j_2?
            val currentAlignment: u1.g_2?
            if (composerImpl.S(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                composerImpl.X()
                val finalDirty: Int
                if ((changed and 1) != 0 && !composerImpl.B()) {
                    composerImpl.V()
                    // 0xf1c7ffff clears only 0x380000 and 0xe000000, one slot fewer than
                    // SettingsDropdownMenu clears, so 0xe000 keeps horizontalArrangement's bits.
                    finalDirty = (if ((defaults and 2) != 0) dirty and 0x70.inv() else dirty) and 0xf1c7ffff.toInt()
                    currentAlignment = verticalAlignment
                    currentFling = flingBehavior
                    currentOverscroll = overscroll
                } else {
                    // With defaults bit 2, a new list state is created at index 0 and offset 0.
                    // Fling and overscroll come from the composition.
                    if ((defaults and 2) != 0) {
                        currentState = j0.b0_2.a(0, 0, composerImpl, 0, 3)
                        dirty = dirty and 0x70.inv()
                    }
                    val defaultFling = c2_2.a(composerImpl)
                    currentOverscroll = f1_2.a(composerImpl)
                    finalDirty = dirty and 0xf1c7ffff.toInt()
                    // On this path alignment is always u1.c_2.k, userScrollEnabled becomes true,
                    // and fling and overscroll come from c2_2.a and f1_2.a.
                    currentAlignment = u1.c_2.k
                    currentEnabled = true
                    currentFling = defaultFling
                }
                composerImpl.r()
                // (finalDirty shr 6) and 0x380 moves the 0xe000 slot down to 0x380. 0x180c00 and
                // 0x30 are constant flags added on top.
                m2.f_2.d(
                    modifier, currentState, contentPadding, false, currentFling, currentEnabled, currentOverscroll,
                    null, null, currentAlignment, horizontalArrangement, content, composerImpl,
                    (finalDirty and 0xe) or 0x6000 or (finalDirty and 0x70) or (finalDirty and 0x380) or 0x180c00,
                    ((finalDirty shr 18) and 0x1c00) or (((finalDirty shr 6) and 0x380) or 0x30),
                    1792
                )
            } else {
                composerImpl.V()
                currentAlignment = verticalAlignment
                currentFling = flingBehavior
                currentOverscroll = overscroll
            }
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = j0.b_2(
                    modifier, currentState, contentPadding, horizontalArrangement, currentAlignment, currentFling,
                    currentEnabled, currentOverscroll, content, changed, defaults, 1
                )
            }
        }

        // changed is passed through untouched, with no dirty word or skip test computed here.
        @JvmStatic
        fun ProvideViewModelOwners(
            owner: d8.o_2,
            stateHolder: androidx.compose.runtime.saveable.SaveableStateHolder,
            content: q1.b_2,
            composer: androidx.compose.runtime.p,
            changed: Int
        ) {
            // navigation-compose's own provider gives [owner] as the view model store, lifecycle and
            // saved-state registry owner, and keeps [content]'s saveable state in [stateHolder].
            NavOwnerCalls.localOwnersProvider(owner, stateHolder, content, composer, changed)
        }

        /**
         * A labelled toggle: the text sits above a button that is 44 high, with corner radius 8
         * and a 2-wide border at 20% alpha of color q. Selection swaps the container color from p
         * to o and the icon tint from o to n, and adds a dot.
         */
        @JvmStatic
        fun SettingsRow(
            modifier: u1.r_2?,
            icon: h2.g_2,
            onClick: Function0<*>,
            isSelected: Boolean,
            text: String,
            contentDescription: String?,
            composer: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(-737996116)
            // changed or 6 gives the modifier slot both flags without comparing it. The skip mask
            // 0x12493 reads only its bit 1, so the modifier never forces the body to run.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(icon)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.g(isSelected)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.f(text)) 16384 else 8192)
            }
            // contentDescription in slot 0x30000 is the last compared slot. 74898 in the skip test
            // is 0x12492, the mask 0x12493 without bit 0.
            val dirtyAll = if ((0x30000 and changed) == 0) dirty or (if (composerImpl.f(contentDescription)) 131072 else 65536) else dirty
            val currentModifier: u1.r_2?
            if (composerImpl.S(dirtyAll and 1, (dirtyAll and 0x12493) != 74898)) {
                val modifierCompanion = u1.r_2
                val spacing = composerImpl.j(lh.d_2.a) as lh.c_2
                val columnArrangement = h0.j_2.c
                val columnPolicy = h0.t_2.a(columnArrangement, u1.c_2.n, composerImpl, 0)
                val columnKey = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnModifier = ph.g0_2.M(composerImpl, modifierCompanion)
                val nodeFactory = u2.m_2.b
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                val setMeasurePolicy = u2.m_2.f
                androidx.compose.runtime.b_2.E(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = u2.m_2.e
                androidx.compose.runtime.b_2.E(composerImpl, columnLocals, setLocalMap)
                val setCompositeKey = u2.m_2.g
                if (composerImpl.S || composerImpl.P() != columnKey) {
                    w.a0_2.o(columnKey, composerImpl, columnKey, setCompositeKey)
                }
                val setModifier = u2.m_2.d
                androidx.compose.runtime.b_2.E(composerImpl, columnModifier, setModifier)
                var labelSemantics = composerImpl.P()
                val empty = androidx.compose.runtime.o_2.b
                if (labelSemantics === empty) {
                    // jc.e1_2 with selector 3 is the label's semantics block, built once.
                    labelSemantics = jc.e1_2(3)
                    composerImpl.m0(labelSemantics)
                }
                val labelModifier = c3.u_2.a(modifierCompanion, labelSemantics as Function1<*, *>)
                val labelStyle = o1_2.c(composerImpl).h
                // ((dirtyAll shr 12) and 0xe) moves the text slot from 0xe000 down to 0xe, to
                // match text being the first argument of o6_2.b.
                o6_2.b(
                    text, labelModifier, 0L, 0L, j3.b0_2.i, 0L, null, 0L, 0, false, 0, 0, labelStyle, composerImpl,
                    ((dirtyAll shr 12) and 0xe) or 0x180000, 0, 131004
                )
                y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierCompanion, spacing.spaceSmall))
                val buttonHeight = androidx.compose.foundation.layout.c_2.f(modifierCompanion, 44f)
                val containerColor: Long
                if (isSelected) {
                    composerImpl.b0(427337422)
                    containerColor = o1_2.a(composerImpl).o
                } else {
                    composerImpl.b0(427338825)
                    containerColor = o1_2.a(composerImpl).p
                }
                composerImpl.q(false)
                val cornerRadius = 8f
                // The same radius-8 shape from o0.e_2.a is used three times: for this background,
                // for the border drawn by colorBorder and for ph.q.l.
                val background = androidx.compose.foundation.a_2.b(buttonHeight, containerColor, o0.e_2.a(cornerRadius))
                // The chain runs background, then colorBorder, then ph.q.l, and the click handler
                // with onClick comes last.
                val clickableButton = androidx.compose.foundation.a_2.e(
                    ph.q.l(
                        colorBorder(2f, b2.h0_2.b(o1_2.a(composerImpl).q, 0.2F), o0.e_2.a(cornerRadius), background),
                        o0.e_2.a(cornerRadius)
                    ),
                    false, null, null, onClick, 15
                )
                // The button semantics are rebuilt only when contentDescription's slot reads
                // 131072 (changed).
                val descriptionChanged = (dirtyAll and 0x70000) == 131072
                var buttonSemantics = composerImpl.P()
                if (descriptionChanged || buttonSemantics === empty) {
                    // b0.q0_2 with selector 26 takes contentDescription, which may be null.
                    buttonSemantics = b0.q0_2(contentDescription, 26)
                    composerImpl.m0(buttonSemantics)
                }
                val buttonModifier = c3.u_2.b(clickableButton, false, buttonSemantics as Function1<*, *>)
                // The button content uses h0.j_2.e with u1.c_2.o, the same pair IconLabel uses for
                // its column.
                val buttonPolicy = h0.t_2.a(h0.j_2.e, u1.c_2.o, composerImpl, 54)
                val buttonKey = composerImpl.T.hashCode()
                val buttonLocals = composerImpl.l()
                val buttonContentModifier = ph.g0_2.M(composerImpl, buttonModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, buttonPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.E(composerImpl, buttonLocals, setLocalMap)
                if (composerImpl.S || composerImpl.P() != buttonKey) {
                    w.a0_2.o(buttonKey, composerImpl, buttonKey, setCompositeKey)
                }
                androidx.compose.runtime.b_2.E(composerImpl, buttonContentModifier, setModifier)
                // The icon gets 20 as its first padding value from b_2.k.
                val iconModifier = androidx.compose.foundation.layout.b_2.k(modifierCompanion, 20f, 0.0F, 2)
                val iconTint: Long
                if (isSelected) {
                    composerImpl.b0(-1790430910)
                    iconTint = o1_2.a(composerImpl).n
                } else {
                    composerImpl.b0(-1790429564)
                    iconTint = o1_2.a(composerImpl).o
                }
                composerImpl.q(false)
                // ((dirtyAll shr 3) and 0xe) moves the icon slot from 0x70 down to 0xe.
                k1_2.b(icon, null, iconModifier, iconTint, composerImpl, ((dirtyAll shr 3) and 0xe) or 0x1b0, 0)
                // Unselected rows get a spacer of the same 3 height as the dot. This way toggling
                // does not change the height of the button's content.
                if (isSelected) {
                    composerImpl.b0(331361534)
                    val indicatorSize = androidx.compose.foundation.layout.c_2.j(modifierCompanion, 3f)
                    val indicatorColor = o1_2.a(composerImpl).n
                    val circle = o0.e_2.a
                    h0.n_2.a(ph.q.l(androidx.compose.foundation.a_2.b(indicatorSize, indicatorColor, circle), circle), composerImpl, 0)
                    composerImpl.q(false)
                } else {
                    composerImpl.b0(331627266)
                    y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 3f))
                    composerImpl.q(false)
                }
                composerImpl.q(true)
                composerImpl.q(true)
                currentModifier = modifierCompanion
            } else {
                composerImpl.V()
                currentModifier = modifier
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // bc.g_2 captures currentModifier and the original changed word.
                scope.d = bc.g_2(currentModifier, icon, onClick, isSelected, text, contentDescription, changed)
            }
        }

        // Shows the highlight editor only while editHighlight holds a Pair of an oc.s_2 colour and
        // a Rect2. It forwards the handlers to bc.p.d, with a dismiss action bound to
        // editHighlight and a change action built from changeHandler.
        @JvmStatic
        fun EditHighlightContent(
            editHighlight: j1_2,
            colorHandler: pc.l1_2,
            noteHandler: pc.l1_2,
            changeHandler: pc.l1_2,
            showOptions: Boolean,
            isEditable: Boolean,
            composer: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(930190955)
            // editHighlight gets no comparison of its own. Its slot bits come from changed alone,
            // and the body reads its value directly.
            val dirty = changed or (if (composerImpl.h(colorHandler)) 32 else 16) or
                (if (composerImpl.h(noteHandler)) 256 else 128) or
                (if (composerImpl.h(changeHandler)) 2048 else 1024) or
                (if (composerImpl.g(showOptions)) 16384 else 8192) or
                (if (composerImpl.g(isEditable)) 131072 else 65536)
            if (composerImpl.S(dirty and 1, (0x12493 and dirty) != 74898)) {
                // Nothing is shown while editHighlight holds null.
                val value = editHighlight.value as Pair<*, *>?
                if (value == null) {
                    composerImpl.b0(190060954)
                    composerImpl.q(false)
                } else {
                    composerImpl.b0(190060955)
                    var dismissAction = composerImpl.P()
                    val empty = androidx.compose.runtime.o_2.b
                    if (dismissAction === empty) {
                        // The dismiss action is created only once and is bound to editHighlight
                        // itself.
                        dismissAction = x0_2(editHighlight, 9)
                        composerImpl.m0(dismissAction)
                    }
                    val onDismiss = dismissAction as Function0<*>
                    // A pair holding other types throws ClassCastException on these casts.
                    val highlight = value.second as app.document.Rect2
                    val highlightColor = value.first as oc.s_2
                    // changeHandler's slot is 0x1c00. The change action is rebuilt when that slot
                    // reads 2048 or when no action exists yet.
                    val handlerChanged = (dirty and 0x1c00) == 2048
                    var changeAction = composerImpl.P()
                    if (handlerChanged || changeAction === empty) {
                        changeAction = pc.x_2(changeHandler, 1)
                        composerImpl.m0(changeAction)
                    }
                    val onChange = changeAction as Function1<*, *>
                    // shifted lifts every slot 9 bits: showOptions from 0xe000 to 0x1c00000 and
                    // isEditable from 0x70000 to 0xe000000. (dirty shl 6) and 0xfc00 moves
                    // colorHandler and noteHandler from 0x70 and 0x380 to 0x1c00 and 0xe000, and
                    // 0x40000 is a fixed flag.
                    val shifted = dirty shl 9
                    bc.p.d(
                        null, onDismiss, highlight, colorHandler as app.reader7.ActionDispatcher2?, noteHandler as app.reader7.ActionDispatcher2?, highlightColor, onChange, showOptions,
                        isEditable, composerImpl,
                        (shifted and 0xe000000) or (((dirty shl 6) and 0xfc00) or 0x40000 or (0x1c00000 and shifted))
                    )
                    composerImpl.q(false)
                }
            } else {
                composerImpl.V()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // ph.f_2 captures the six arguments and the original changed word.
                scope.d = ph.f_2(editHighlight, colorHandler, noteHandler, changeHandler, showOptions, isEditable, changed)
            }
        }

        // When annotation is not null, shows the annotation menu through
        // androidx.media3.session.legacy.b_2.u. Its dismiss, edit, copy and remove actions are
        // each built from actions and one handler.
        @JvmStatic
        fun SelectedAnnotationContent(
            annotation: gc.r_2?,
            windowSizeClass: i1.d_2,
            actions: gc.w_2,
            editHandler: pc.l1_2,
            copyHandler: pc.l1_2,
            removeHandler: pc.l1_2,
            readerActions: pc.i0_2,
            composer: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(-474408124)
            // Each of the seven slots is compared only when the caller's bits for it are 0.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.f(annotation)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(windowSizeClass)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(actions)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(editHandler)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.h(copyHandler)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(removeHandler)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(readerActions)) 1048576 else 524288)
            }
            if (composerImpl.S(dirty and 1, (0x92493 and dirty) != 599186)) {
                // A null annotation shows nothing.
                if (annotation == null) {
                    composerImpl.b0(1645272941)
                    composerImpl.q(false)
                } else {
                    composerImpl.b0(1645272942)
                    // Each action is rebuilt when actions changes or when its own handler's slot
                    // reads changed.
                    val dismissChanged = ((0x380000 and dirty) == 1048576) or composerImpl.h(actions)
                    var dismissAction = composerImpl.P()
                    val empty = androidx.compose.runtime.o_2.b
                    if (dismissChanged || dismissAction === empty) {
                        // Dismiss is keyed on the readerActions slot (0x380000) rather than on a
                        // handler, and nl.e_2 with selector 3 receives readerActions and actions.
                        dismissAction = nl.e_2(3, readerActions, actions)
                        composerImpl.m0(dismissAction)
                    }
                    val onDismiss = dismissAction as Function0<*>
                    val editChanged = composerImpl.h(actions) or ((dirty and 0x1c00) == 2048)
                    var editAction = composerImpl.P()
                    if (editChanged || editAction === empty) {
                        // Edit, copy and remove all use p9.a0_2, told apart by selectors 7, 8 and
                        // 9, each built with actions and its own handler.
                        editAction = p9.a0_2(7, actions, editHandler)
                        composerImpl.m0(editAction)
                    }
                    val onEdit = editAction as Function1<*, *>
                    val copyChanged = composerImpl.h(actions) or ((0xe000 and dirty) == 16384)
                    var copyAction = composerImpl.P()
                    if (copyChanged || copyAction === empty) {
                        copyAction = p9.a0_2(8, actions, copyHandler)
                        composerImpl.m0(copyAction)
                    }
                    val onCopy = copyAction as Function1<*, *>
                    val removeChanged = composerImpl.h(actions) or ((0x70000 and dirty) == 131072)
                    var removeAction = composerImpl.P()
                    if (removeChanged || removeAction === empty) {
                        removeAction = p9.a0_2(9, actions, removeHandler)
                        composerImpl.m0(removeAction)
                    }
                    // dirty and 0x70 forwards only the windowSizeClass slot, which already sits
                    // where the call takes it. The casts present the remembered actions as plain
                    // function types.
                    androidx.media3.session.legacy.b_2.u(
                        onDismiss as () -> Unit, windowSizeClass, onEdit as (Any?) -> Unit, onCopy as (Any?) -> Unit, removeAction as (Any?) -> Unit, annotation,
                        composerImpl, dirty and 0x70
                    )
                    composerImpl.q(false)
                }
            } else {
                composerImpl.V()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // y3_2 with selector 2 captures all seven arguments and the original changed word.
                scope.d = y3_2(annotation, windowSizeClass, actions, editHandler, copyHandler, removeHandler, readerActions, changed, 2)
            }
        }

        // Builds the reader settings bottom sheet through ph.h0_2.d. It remembers a coroutine
        // scope, a size state, three menu flags and the selected colour, and maps readerFont and
        // readerDirection to jc values on each composition. All of these, with every callback, go
        // to the d1 content block.
        @JvmStatic
        fun ReaderSettingsSheet(
            onDismiss: Function0<*>,
            fontSize: Float,
            brightness: Float,
            readerDirection: oc.w_2,
            onFontValue: Function1<*, *>,
            readerFont: oc.k0_2,
            readerRotation: oc.r0_2,
            boldFont: oc.d_2,
            onChangeBoldFont: Function0<*>,
            readerColor: oc.f0_2,
            onColorOptionSelect: Function1<*, *>,
            onChangeReaderRotation: Function0<*>,
            onFont: Function1<*, *>,
            onBrightnessValue: Function1<*, *>,
            onResetSettingsClick: Function0<*>,
            onSpacingClick: Function0<*>,
            onReaderDirection: Function1<*, *>,
            windowSizeClass: i1.d_2,
            showReset: Boolean,
            insets: b1_2,
            contentDocumentLayout: pa.f_2,
            optionEnabled: Boolean,
            onOptionChange: Function1<*, *>,
            composer: androidx.compose.runtime.p,
            changed: Int,
            changed1: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(-1181643463)
            // The first ten arguments fill dirty. Each is compared every time: floats through
            // composerImpl.c, callbacks through h, other values through f.
            val dirty = changed or (if (composerImpl.h(onDismiss)) 4 else 2) or
                (if (composerImpl.c(fontSize)) 32 else 16) or
                (if (composerImpl.c(brightness)) 256 else 128) or
                (if (composerImpl.f(readerDirection)) 2048 else 1024) or
                (if (composerImpl.h(onFontValue)) 16384 else 8192) or
                (if (composerImpl.f(readerFont)) 131072 else 65536) or
                (if (composerImpl.f(readerRotation)) 1048576 else 524288) or
                (if (composerImpl.f(boldFont)) 8388608 else 4194304) or
                (if (composerImpl.h(onChangeBoldFont)) 67108864 else 33554432) or
                (if (composerImpl.f(readerColor)) 536870912 else 268435456)
            // The next ten arguments fill dirty1 and are compared only when changed1 leaves their
            // slot empty.
            var dirtyCallbacks = if ((changed1 and 6) == 0) changed1 or (if (composerImpl.h(onColorOptionSelect)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirtyCallbacks = dirtyCallbacks or (if (composerImpl.h(onChangeReaderRotation)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirtyCallbacks = dirtyCallbacks or (if (composerImpl.h(onFont)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirtyCallbacks = dirtyCallbacks or (if (composerImpl.h(onBrightnessValue)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirtyCallbacks = dirtyCallbacks or (if (composerImpl.h(onResetSettingsClick)) 16384 else 8192)
            }
            if ((0x30000 and changed1) == 0) {
                dirtyCallbacks = dirtyCallbacks or (if (composerImpl.h(onSpacingClick)) 131072 else 65536)
            }
            if ((0x180000 and changed1) == 0) {
                dirtyCallbacks = dirtyCallbacks or (if (composerImpl.h(onReaderDirection)) 1048576 else 524288)
            }
            if ((changed1 and 0xc00000) == 0) {
                dirtyCallbacks = dirtyCallbacks or (if (!composerImpl.f(windowSizeClass)) 4194304 else 8388608)
            }
            if ((changed1 and 0x6000000) == 0) {
                dirtyCallbacks = dirtyCallbacks or (if (composerImpl.g(showReset)) 67108864 else 33554432)
            }
            val dirty1 = if ((changed1 and 0x30000000) == 0) dirtyCallbacks or (if (composerImpl.f(insets)) 536870912 else 268435456) else dirtyCallbacks
            // dirty2 holds the last three: contentDocumentLayout by its ordinal, then
            // optionEnabled and onOptionChange. 146 against mask 0x93 needs the three low flags 2,
            // 16 and 128.
            val dirty2 = (if (!composerImpl.d(contentDocumentLayout.ordinal)) 2 else 4) or
                (if (composerImpl.g(optionEnabled)) 32 else 16) or
                (if (composerImpl.h(onOptionChange)) 256 else 128)
            // The sheet body is skipped only when all three dirty words report every slot
            // unchanged.
            if (composerImpl.S(
                    dirty and 1,
                    (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 || (dirty2 and 0x93) != 146
                )
            ) {
                val spacing = composerImpl.j(lh.d_2.a) as lh.c_2
                var scopeValue = composerImpl.P()
                val empty = androidx.compose.runtime.o_2.b
                // The coroutine scope is created once from EmptyCoroutineContext and reused on
                // later recompositions.
                if (scopeValue === empty) {
                    scopeValue = androidx.compose.runtime.b_2.o(EmptyCoroutineContext, composerImpl)
                    composerImpl.m0(scopeValue)
                }
                val coroutineScope = scopeValue as wk.w_2
                // isExpanded decides the c_2.b modifier below and is also passed into the content
                // block.
                val isExpanded = util.isExpanded(windowSizeClass)
                val sheetState = g2_2.f(null, composerImpl, 6, 2)
                val navigationInsets = y2_2.f(composerImpl)
                var sheetModifier: u1.r_2 = u1.r_2
                if (isExpanded) {
                    sheetModifier = androidx.compose.foundation.layout.c_2.b(sheetModifier, 1.0F)
                }
                var sizeValue = composerImpl.P()
                if (sizeValue === empty) {
                    // The content size starts at a2.e_2(0L), as in BookmarkItem, and the holder
                    // itself is handed to d1.
                    sizeValue = androidx.compose.runtime.b_2.y(a2.e_2(0L))
                    composerImpl.m0(sizeValue)
                }
                val contentSize = sizeValue as j1_2
                // The font, colour and direction menus start closed. Each state is created only
                // once.
                var fontMenuValue = composerImpl.P()
                if (fontMenuValue === empty) {
                    fontMenuValue = androidx.compose.runtime.b_2.y(java.lang.Boolean.FALSE)
                    composerImpl.m0(fontMenuValue)
                }
                val fontMenuExpanded = fontMenuValue as j1_2
                var colorMenuValue = composerImpl.P()
                if (colorMenuValue === empty) {
                    colorMenuValue = androidx.compose.runtime.b_2.y(java.lang.Boolean.FALSE)
                    composerImpl.m0(colorMenuValue)
                }
                val colorMenuExpanded = colorMenuValue as j1_2
                var directionMenuValue = composerImpl.P()
                if (directionMenuValue === empty) {
                    directionMenuValue = androidx.compose.runtime.b_2.y(java.lang.Boolean.FALSE)
                    composerImpl.m0(directionMenuValue)
                }
                val directionMenuExpanded = directionMenuValue as j1_2
                val colorChanged = (dirty and 0x70000000) == 536870912
                var colorValue = composerImpl.P()
                // The colour selection state is recreated only when readerColor's slot reads
                // 536870912 (changed). Each oc reader color maps to its jc counterpart, and an
                // unknown value throws a3.e_2(0).
                if (colorChanged || colorValue === empty) {
                    // readerColor is tested with is for oc.z_2 but by equality for the other five
                    // values.
                    val selectedColor: jc.m_2 = if (readerColor is oc.z_2) {
                        jc.g_2.INSTANCE
                    } else if (readerColor == oc.a0_2) {
                        jc.h_2.INSTANCE
                    } else if (readerColor == oc.b0_2) {
                        jc.i_2.INSTANCE
                    } else if (readerColor == oc.c0_2) {
                        jc.j_2.INSTANCE
                    } else if (readerColor == oc.d0_2) {
                        jc.k_2.INSTANCE
                    } else {
                        if (readerColor != oc.e0_2) {
                            throw a3.e_2(0)
                        }
                        jc.l_2.INSTANCE
                    }
                    colorValue = androidx.compose.runtime.b_2.y(selectedColor)
                    composerImpl.m0(colorValue)
                }
                val selectedColorState = colorValue as j1_2
                // Font and direction are mapped again on every composition. Both mappings are
                // exhaustive and throw on an unknown value.
                val selectedFont: jc.q0_2 = if (readerFont == oc.h0_2) {
                    jc.n0_2.INSTANCE
                } else if (readerFont == oc.g0_2) {
                    jc.m0_2.INSTANCE
                } else if (readerFont == oc.i0_2) {
                    jc.o0_2.INSTANCE
                } else {
                    if (readerFont != oc.j0_2) {
                        throw a3.e_2(0)
                    }
                    jc.p0_2.INSTANCE
                }
                val selectedDirection: jc.j0_2 = if (readerDirection == oc.u_2) {
                    jc.h0_2.INSTANCE
                } else {
                    if (readerDirection != oc.v_2) {
                        throw a3.e_2(0)
                    }
                    jc.i0_2.INSTANCE
                }
                // statusInsets are limited by i1_2 to the sides in b3_2.e with bit 0x20 added, and
                // y2_2.o applies that to the sheet modifier.
                val statusInsets = y2_2.g(composerImpl)
                val insetSides = b3_2.e or 0x20
                val paddedModifier = y2_2.o(sheetModifier, i1_2(statusInsets, insetSides))
                // The container colour is entry n of o1_2.a, the same entry SettingsRow uses to
                // tint a selected icon.
                val containerColor = o1_2.a(composerImpl).n
                // d1 receives the argument values and the state holders themselves
                // (fontMenuExpanded, contentSize, colorMenuExpanded, directionMenuExpanded,
                // selectedColorState), not their current values.
                val sheetContent = q1.h_2.e(
                    -2018024088,
                    d1(
                        contentDocumentLayout, onReaderDirection, selectedDirection, insets, onColorOptionSelect,
                        onFont, selectedFont, isExpanded, spacing, navigationInsets, showReset,
                        onResetSettingsClick, coroutineScope, sheetState, onDismiss, selectedColorState, fontSize,
                        onFontValue, onChangeBoldFont, boldFont, onSpacingClick, optionEnabled, onOptionChange,
                        onBrightnessValue, onChangeReaderRotation, brightness, readerRotation, fontMenuExpanded,
                        contentSize, colorMenuExpanded, directionMenuExpanded
                    ),
                    composerImpl
                )
                // Only onDismiss's slot, dirty and 0xe, is forwarded. sheetState and
                // paddedModifier carry no change bits.
                ph.h0_2.d(
                    onDismiss as () -> Unit, paddedModifier, sheetState, null, containerColor, 0L, 0.0F, 0L, null, false,
                    sheetContent, composerImpl, dirty and 0xe, 1000
                )
            } else {
                composerImpl.V()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // jc.g1_2 captures all twenty-three arguments with changed and changed1, not the
                // derived dirty words.
                scope.d = jc.g1_2(
                    onDismiss, fontSize, brightness, readerDirection, onFontValue, readerFont, readerRotation,
                    boldFont, onChangeBoldFont, readerColor, onColorOptionSelect, onChangeReaderRotation, onFont,
                    onBrightnessValue, onResetSettingsClick, onSpacingClick, onReaderDirection, windowSizeClass,
                    showReset, insets, contentDocumentLayout, optionEnabled, onOptionChange, changed, changed1
                )
            }
        }

        // A row of the ic_reset_16 icon, a spacer built from cornerRadius 8 and the label text. It
        // sits inside a modifier chain of ph.q.l, semantics, the click handler and padding.
        @JvmStatic
        fun ResetButton(
            modifier: u1.r_2?,
            onClick: Function0<*>,
            composer: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(1756169264)
            // changed or 6 fixes the modifier slot. 18 against mask 0x13 then also needs bit 4, so
            // the body runs on bit 0 or when onClick's slot reads 32.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(onClick)) 32 else 16)
            }
            val currentModifier: u1.r_2?
            if (composerImpl.S(dirty and 1, (dirty and 0x13) != 18)) {
                val modifierCompanion = u1.r_2
                val description = androidx.media3.session.legacy.b_2.c0(R.string.reader_reset_button_cd, composerImpl)
                val cornerRadius = 8f
                val clipped = ph.q.l(modifierCompanion, o0.e_2.a(cornerRadius))
                // The semantics block is keyed on the description string, so anything that changes
                // the resolved text, such as a locale change, rebuilds it.
                val descriptionChanged = composerImpl.f(description)
                var buttonSemantics = composerImpl.P()
                val empty = androidx.compose.runtime.o_2.b
                if (descriptionChanged || buttonSemantics === empty) {
                    buttonSemantics = b0.q0_2(description, 27)
                    composerImpl.m0(buttonSemantics)
                }
                // cornerRadius 8 is reused as the second padding value, after 12.
                val buttonModifier = androidx.compose.foundation.layout.b_2.j(
                    androidx.compose.foundation.a_2.e(
                        c3.u_2.b(clipped, false, buttonSemantics as Function1<*, *>),
                        false, null, null, onClick, 15
                    ),
                    12f,
                    cornerRadius
                )
                val rowPolicy = u1_2.a(h0.j_2.a, u1.c_2.l, composerImpl, 48)
                val rowKey = composerImpl.T.hashCode()
                val rowLocals = composerImpl.l()
                val rowModifier = ph.g0_2.M(composerImpl, buttonModifier)
                val nodeFactory = u2.m_2.b
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, rowPolicy, u2.m_2.f)
                androidx.compose.runtime.b_2.E(composerImpl, rowLocals, u2.m_2.e)
                val setCompositeKey = u2.m_2.g
                if (composerImpl.S || composerImpl.P() != rowKey) {
                    w.a0_2.o(rowKey, composerImpl, rowKey, setCompositeKey)
                }
                androidx.compose.runtime.b_2.E(composerImpl, rowModifier, u2.m_2.d)
                val resetIcon = android.support.v4.media.session.l_2.N(R.drawable.ic_reset_16, composerImpl)
                // The icon and the text both use entry a of o1_2.a.
                val iconTint = o1_2.a(composerImpl).a
                currentModifier = modifierCompanion
                k1_2.a(resetIcon, null, null, iconTint, composerImpl, 48, 4)
                y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.m(modifierCompanion, cornerRadius))
                var textSemantics = composerImpl.P()
                if (textSemantics === empty) {
                    textSemantics = hl.o_2(29)
                    composerImpl.m0(textSemantics)
                }
                val textModifier = c3.u_2.a(modifierCompanion, textSemantics as Function1<*, *>)
                val textColor = o1_2.a(composerImpl).a
                val textStyle = o1_2.c(composerImpl).h
                // The label is the fixed text "Reset"; only the description comes from a string
                // resource.
                o6_2.b(
                    "Reset", textModifier, textColor, 0L, j3.b0_2.i, 0L, null, 0L, 0, false, 0, 0, textStyle,
                    composerImpl, 1572870, 0, 131000
                )
                composerImpl.q(true)
            } else {
                composerImpl.V()
                currentModifier = modifier
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // androidx.compose.runtime.d0_2 gets changed, selector 8, currentModifier and
                // onClick.
                scope.d = androidx.compose.runtime.d0_2(changed, 8, currentModifier, onClick)
            }
        }

        // A column with the painter image, a spaceMedium spacer and the text, styled from entry k
        // of o1_2.c (the entry ReaderTheme copies into bodyMedium) with colour q.
        @JvmStatic
        fun IconLabel(
            modifier: u1.r_2,
            text: String,
            painter: androidx.compose.ui.graphics.painter.Painter,
            composer: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(763244902)
            // All three slots are compared every time, and 146 against 0x93 needs all three
            // unchanged.
            val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or
                (if (composerImpl.f(text)) 32 else 16) or
                (if (composerImpl.h(painter)) 256 else 128)
            if (composerImpl.S(dirty and 1, (dirty and 0x93) != 146)) {
                val spacing = composerImpl.j(lh.d_2.a) as lh.c_2
                // The column gets c_2.b with 1.0 and spaceExtremelyLarge as its first padding
                // value.
                val paddedModifier = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.layout.c_2.b(modifier, 1.0F),
                    spacing.spaceExtremelyLarge,
                    0.0F,
                    2
                )
                val columnPolicy = h0.t_2.a(h0.j_2.e, u1.c_2.o, composerImpl, 54)
                val columnKey = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnModifier = ph.g0_2.M(composerImpl, paddedModifier)
                val nodeFactory = u2.m_2.b
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, columnPolicy, u2.m_2.f)
                androidx.compose.runtime.b_2.E(composerImpl, columnLocals, u2.m_2.e)
                val setCompositeKey = u2.m_2.g
                if (composerImpl.S || composerImpl.P() != columnKey) {
                    w.a0_2.o(columnKey, composerImpl, columnKey, setCompositeKey)
                }
                androidx.compose.runtime.b_2.E(composerImpl, columnModifier, u2.m_2.d)
                // ((dirty shr 6) and 0xe) moves the painter slot from 0x380 down to 0xe.
                wo.a_2.c(painter, null, null, null, null, 0.0F, composerImpl, ((dirty shr 6) and 0xe) or 0x30, 124)
                y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(u1.r_2, spacing.spaceMedium))
                // y0_2.a combines entry k of o1_2.c with colour q from o1_2.a.
                val textStyle = y0_2.a(
                    o1_2.c(composerImpl).k, o1_2.a(composerImpl).q, 0L, null, null, 0L, 0L, null, null, 16777214
                )
                // ((dirty shr 3) and 0xe) moves the text slot from 0x70 down to 0xe.
                o6_2.b(
                    text, null, 0L, 0L, null, 0L, q3.y_2(3), 0L, 0, false, 0, 0, textStyle, composerImpl,
                    (dirty shr 3) and 0xe, 0, 130046
                )
                composerImpl.q(true)
            } else {
                composerImpl.V()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = bc.z_2(changed, 3, modifier, text, painter)
            }
        }

        // Draws a title above a 44-high bordered button that holds the left icon, the button text
        // and the right icon. A click runs a remembered bc.x_2 built from onClick and the row's
        // size state. Defaults bits 0x40 and 0x100 stand for an omitted keepIconColors and role.
        @JvmStatic
        fun SettingsSelectorRow(
            modifier: u1.r_2,
            textTitle: String,
            textButton: String,
            leftIcon: androidx.compose.ui.graphics.painter.Painter,
            rightIcon: h2.g_2,
            onClick: Function1<*, *>,
            keepIconColors: Boolean,
            wrapContent: Boolean,
            role: Int,
            composer: androidx.compose.runtime.p,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(1618251079)
            // The six leading slots are compared only when changed leaves them empty.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(textTitle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(textButton)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(leftIcon)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.f(rightIcon)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onClick)) 131072 else 65536)
            }
            // keepIconColors defaults to false when defaults has 0x40, and role defaults to 6 when
            // defaults has 0x100. FontSettingsSection passes 256 (role defaulted), 320 (256 + 64,
            // both defaulted) or 0 (neither, so role is 0 as given).
            val keepColorsDefault = defaults and 0x40
            if (keepColorsDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.g(keepIconColors)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                // wrapContent has no default: 8388608 marks it changed and 4194304 unchanged.
                dirty = dirty or (if (composerImpl.g(wrapContent)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                // With defaults 0x100 the role slot is forced to 33554432 without comparing role.
                dirty = dirty or (if ((defaults and 0x100) == 0 && composerImpl.d(role)) 67108864 else 33554432)
            }
            var currentKeepColors = keepIconColors
            var currentRole = role
            // 38347922 is 0x2492492, the mask without bit 0, so all nine slots must read their low
            // flag for a skip.
            if (composerImpl.S(dirty and 1, (dirty and 0x2492493) != 38347922)) {
                composerImpl.X()
                if ((changed and 1) != 0 && !composerImpl.B()) {
                    composerImpl.V()
                    if ((defaults and 0x100) != 0) {
                        // 0xf1ffffff clears the role slot 0xe000000, so a defaulted role brings no
                        // change bits into the semantics test below.
                        dirty = dirty and 0xf1ffffff.toInt()
                    }
                } else {
                    // keepIconColors becomes false here when its defaults bit is set, and role
                    // becomes 6 when bit 0x100 is set.
                    currentKeepColors = if (keepColorsDefault != 0) false else currentKeepColors
                    if ((defaults and 0x100) != 0) {
                        dirty = dirty and 0xf1ffffff.toInt()
                        currentRole = 6
                    }
                }
                composerImpl.r()
                var sizeValue = composerImpl.P()
                val empty = androidx.compose.runtime.o_2.b
                if (sizeValue === empty) {
                    sizeValue = androidx.compose.runtime.b_2.y(a2.e_2(0L))
                    composerImpl.m0(sizeValue)
                }
                val rowSize = sizeValue as j1_2
                val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F)
                var mergeSemantics = composerImpl.P()
                if (mergeSemantics === empty) {
                    mergeSemantics = jc.e1_2(0)
                    composerImpl.m0(mergeSemantics)
                }
                // The whole column carries c3.u_2.b with true and jc.e1_2(0), then the positioning
                // block built with rowSize.
                val mergedModifier = c3.u_2.b(fullWidth, true, mergeSemantics as Function1<*, *>)
                var positionAction = composerImpl.P()
                if (positionAction === empty) {
                    // bc.y_2 with rowSize and selector 12 is built once, like BookmarkItem's with
                    // selector 3.
                    positionAction = bc.y_2(rowSize, 12)
                    composerImpl.m0(positionAction)
                }
                val positionedModifier = androidx.compose.ui.layout.a_2.d(mergedModifier, positionAction as Function1<*, *>)
                val columnArrangement = h0.j_2.c
                val columnPolicy = h0.t_2.a(columnArrangement, u1.c_2.n, composerImpl, 0)
                val columnKey = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnModifier = ph.g0_2.M(composerImpl, positionedModifier)
                val nodeFactory = u2.m_2.b
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                val setMeasurePolicy = u2.m_2.f
                androidx.compose.runtime.b_2.E(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = u2.m_2.e
                androidx.compose.runtime.b_2.E(composerImpl, columnLocals, setLocalMap)
                val setCompositeKey = u2.m_2.g
                if (composerImpl.S || composerImpl.P() != columnKey) {
                    w.a0_2.o(columnKey, composerImpl, columnKey, setCompositeKey)
                }
                val setModifier = u2.m_2.d
                androidx.compose.runtime.b_2.E(composerImpl, columnModifier, setModifier)
                val modifierCompanion = u1.r_2
                var titleSemantics = composerImpl.P()
                if (titleSemantics === empty) {
                    titleSemantics = jc.e1_2(1)
                    composerImpl.m0(titleSemantics)
                }
                val titleModifier = c3.u_2.a(modifierCompanion, titleSemantics as Function1<*, *>)
                val titleStyle = o1_2.c(composerImpl).h
                val semiBold = j3.b0_2.i
                // ((dirty shr 3) and 0xe) moves the title slot from 0x70 down to 0xe.
                o6_2.b(
                    textTitle, titleModifier, 0L, 0L, semiBold, 0L, null, 0L, 2, false, 1, 0, titleStyle, composerImpl,
                    ((dirty shr 3) and 0xe) or 0x180000, 24960, 110524
                )
                val cornerRadius = 8f
                // The button reuses cornerRadius 8 as a padding value, gets a height of 44 from
                // c_2.f, and has c_2.d with 1.0 applied last.
                val buttonBounds = androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.c_2.f(
                        androidx.compose.foundation.layout.b_2.m(modifierCompanion, 0.0F, cornerRadius, 0.0F, 0.0F, 13),
                        44f
                    ),
                    1.0F
                )
                // The button semantics depend on role, title and button text. They are rebuilt
                // when any of those slots reports a change.
                val semanticsChanged = ((((dirty and 0xe000000) xor 0x6000000) > 67108864 && composerImpl.d(currentRole)) ||
                    (dirty and 0x6000000) == 67108864) or
                    ((dirty and 0x70) == 32) or
                    ((dirty and 0x380) == 256)
                // For role, a slot of 0 or one with bit 0x8000000 falls back to
                // composerImpl.d(currentRole), a slot reading 67108864 counts as changed directly,
                // and a plain 33554432 never does. Title counts when its 0x70 slot reads 32, and
                // button text when 0x380 reads 256. After the 0xf1ffffff clear the role slot is 0,
                // so d is asked.
                var buttonSemantics = composerImpl.P()
                if (semanticsChanged || buttonSemantics === empty) {
                    // f2_2 gets the role, the title and the button text, the same three inputs the
                    // test above watches.
                    buttonSemantics = f2_2(currentRole, textTitle, textButton)
                    composerImpl.m0(buttonSemantics)
                }
                val semanticModifier = c3.u_2.b(buttonBounds, false, buttonSemantics as Function1<*, *>)
                val clickChanged = (0x70000 and dirty) == 131072
                var clickAction = composerImpl.P()
                if (clickChanged || clickAction === empty) {
                    // bc.x_2 gets onClick, rowSize and selector 2, so the click goes through a
                    // block that also holds the row's size state.
                    clickAction = bc.x_2(onClick, rowSize, 2)
                    composerImpl.m0(clickAction)
                }
                // The chain runs click handler, background in colour p with the radius-8 shape,
                // border, then ph.q.l with the same shape.
                val backgroundModifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.a_2.e(semanticModifier, false, null, null, clickAction as Function0<*>, 15),
                    o1_2.a(composerImpl).p,
                    o0.e_2.a(cornerRadius)
                )
                val borderedModifier = ph.q.l(
                    colorBorder(2f, b2.h0_2.b(o1_2.a(composerImpl).q, 0.2F), o0.e_2.a(cornerRadius), backgroundModifier),
                    o0.e_2.a(cornerRadius)
                )
                // The button content sits in a box built by h0.n_2.d with u1.c_2.f and false.
                val boxPolicy = h0.n_2.d(u1.c_2.f, false)
                val boxKey = composerImpl.T.hashCode()
                val boxLocals = composerImpl.l()
                val boxModifier = ph.g0_2.M(composerImpl, borderedModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, boxPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.E(composerImpl, boxLocals, setLocalMap)
                if (composerImpl.S || composerImpl.P() != boxKey) {
                    w.a0_2.o(boxKey, composerImpl, boxKey, setCompositeKey)
                }
                androidx.compose.runtime.b_2.E(composerImpl, boxModifier, setModifier)
                // The inner content gets c_2.d with 1.0 and 16 as its first padding value.
                val innerPadding = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0F),
                    16f,
                    0.0F,
                    2
                )
                var innerSemantics = composerImpl.P()
                if (innerSemantics === empty) {
                    innerSemantics = jc.e1_2(2)
                    composerImpl.m0(innerSemantics)
                }
                val innerModifier = c3.u_2.a(innerPadding, innerSemantics as Function1<*, *>)
                val startArrangement = h0.j_2.a
                val centerVertically = u1.c_2.l
                val rowPolicy = u1_2.a(startArrangement, centerVertically, composerImpl, 48)
                val rowKey = composerImpl.T.hashCode()
                val rowLocals = composerImpl.l()
                val rowModifier = ph.g0_2.M(composerImpl, innerModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.E(composerImpl, rowLocals, setLocalMap)
                if (composerImpl.S || composerImpl.P() != rowKey) {
                    w.a0_2.o(rowKey, composerImpl, rowKey, setCompositeKey)
                }
                androidx.compose.runtime.b_2.E(composerImpl, rowModifier, setModifier)
                val rowScope = x1_2.INSTANCE
                // With wrapContent, the left icon and the text sit in an inner row that takes
                // weight 1. Without it, the text itself takes the weight and the right icon gets
                // start padding 8.
                if (wrapContent) {
                    composerImpl.b0(-137390742)
                    // c_2.q with 2 is applied after rowScope.a, on the inner row.
                    val contentWeight = androidx.compose.foundation.layout.c_2.q(rowScope.a(modifierCompanion, 1.0F), 2)
                    val contentPolicy = u1_2.a(startArrangement, centerVertically, composerImpl, 48)
                    val contentKey = composerImpl.T.hashCode()
                    val contentLocals = composerImpl.l()
                    val contentModifier = ph.g0_2.M(composerImpl, contentWeight)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.E(composerImpl, contentPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.E(composerImpl, contentLocals, setLocalMap)
                    if (composerImpl.S || composerImpl.P() != contentKey) {
                        w.a0_2.o(contentKey, composerImpl, contentKey, setCompositeKey)
                    }
                    androidx.compose.runtime.b_2.E(composerImpl, contentModifier, setModifier)
                    val iconTint: Long
                    // With keepIconColors, the left icon is tinted with b2.h0_2.k instead of the
                    // current f1.k0_2.a value.
                    if (currentKeepColors) {
                        composerImpl.b0(1623948307)
                        composerImpl.q(false)
                        iconTint = b2.h0_2.k
                    } else {
                        composerImpl.b0(1623949423)
                        // The local f1.k0_2.a is read as a Color, and its ULong value is
                        // reinterpreted as Long with the same bits.
                        iconTint = (composerImpl.j(f1.k0_2.a) as androidx.compose.ui.graphics.Color).value.toLong()
                        composerImpl.q(false)
                    }
                    // Both branches pass the literal "Selector" as the icon's description. ((dirty
                    // shr 9) and 0xe) moves the leftIcon slot from 0x1c00 down to 0xe.
                    k1_2.a(
                        leftIcon, "Selector",
                        androidx.compose.foundation.layout.b_2.m(modifierCompanion, 0.0F, 0.0F, cornerRadius, 0.0F, 11),
                        iconTint, composerImpl, ((dirty shr 9) and 0xe) or 0x1b0, 0
                    )
                    // In this branch the button text gets no modifier of its own.
                    o6_2.b(
                        textButton, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, composerImpl,
                        (dirty shr 6) and 0xe, 24960, 241662
                    )
                    composerImpl.q(true)
                    // The right icon follows outside the inner row. ((dirty shr 12) and 0xe) moves
                    // its slot from 0xe000 down to 0xe.
                    k1_2.b(rightIcon, null, null, 0L, composerImpl, ((dirty shr 12) and 0xe) or 0x30, 12)
                    composerImpl.q(false)
                } else {
                    composerImpl.b0(-136390837)
                    val iconTint: Long
                    if (currentKeepColors) {
                        composerImpl.b0(-558585902)
                        composerImpl.q(false)
                        iconTint = b2.h0_2.k
                    } else {
                        composerImpl.b0(-558584786)
                        iconTint = (composerImpl.j(f1.k0_2.a) as androidx.compose.ui.graphics.Color).value.toLong()
                        composerImpl.q(false)
                    }
                    k1_2.a(
                        leftIcon, "Selector",
                        androidx.compose.foundation.layout.b_2.m(modifierCompanion, 0.0F, 0.0F, cornerRadius, 0.0F, 11),
                        iconTint, composerImpl, ((dirty shr 9) and 0xe) or 0x1b0, 0
                    )
                    // In this branch rowScope.a with 1.0 goes on the text itself.
                    o6_2.b(
                        textButton, rowScope.a(modifierCompanion, 1.0F), 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0,
                        null, composerImpl, (dirty shr 6) and 0xe, 24960, 241660
                    )
                    // In this branch the right icon gets cornerRadius 8 as its first padding
                    // value.
                    k1_2.b(
                        rightIcon, null,
                        androidx.compose.foundation.layout.b_2.m(modifierCompanion, cornerRadius, 0.0F, 0.0F, 0.0F, 14),
                        0L, composerImpl, ((dirty shr 12) and 0xe) or 0x1b0, 8
                    )
                    composerImpl.q(false)
                }
                composerImpl.q(true)
                composerImpl.q(true)
                composerImpl.q(true)
            } else {
                composerImpl.V()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // jc.f1_2 captures currentKeepColors and currentRole after defaulting, with the
                // original changed and defaults words.
                scope.d = jc.f1_2(
                    modifier, textTitle, textButton, leftIcon, rightIcon, onClick, currentKeepColors, wrapContent,
                    currentRole, changed, defaults
                )
            }
        }

        // The direction and colour icons are read from selectedDirection and selectedColor before
        // the group starts. The selector rows below are built with defaults words that fix their
        // role and icon-colour handling.
        @JvmStatic
        fun FontSettingsSection(
            modifier: u1.r_2?,
            fontSize: Float,
            spacing: lh.c_2,
            contentDocumentLayout: pa.f_2,
            onFontValue: Function1<*, *>,
            onChangeBoldFont: Function0<*>,
            boldFont: oc.d_2,
            selectedFont: jc.q0_2,
            onFontCLick: Function1<*, *>,
            onReadingDirectionClick: Function1<*, *>,
            onColorClick: Function1<*, *>,
            onSpacingClick: Function0<*>,
            selectedDirection: jc.j0_2,
            selectedColor: jc.m_2,
            composer: androidx.compose.runtime.p,
            changed: Int,
            changed1: Int
        ) {
            val directionOption = selectedDirection.icon
            val colorOption = selectedColor.icon
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(-920209101)
            // fontSize and spacing are always compared. contentDocumentLayout is compared by its
            // ordinal through composerImpl.d, and only when changed leaves 0x6000 empty.
            val withFontSize = changed or (if (composerImpl.c(fontSize)) 256 else 128)
            val withSpacing = withFontSize or (if (composerImpl.f(spacing)) 2048 else 1024)
            val dirty = (if ((changed and 0x6000) == 0) withSpacing or (if (composerImpl.d(contentDocumentLayout.ordinal)) 16384 else 8192) else withSpacing) or
                (if (composerImpl.h(onFontValue)) 131072 else 65536) or
                (if (composerImpl.h(onChangeBoldFont)) 1048576 else 524288) or
                (if (composerImpl.f(boldFont)) 8388608 else 4194304) or
                (if (composerImpl.f(selectedFont)) 67108864 else 33554432)
            // dirty1 compares onSpacingClick only when changed1 leaves 0x380 empty, and always
            // compares selectedDirection and selectedColor.
            val dirty1 = (if ((changed1 and 0x180) == 0) changed1 or (if (composerImpl.h(onSpacingClick)) 256 else 128) else changed1) or
                (if (composerImpl.f(selectedDirection)) 2048 else 1024) or
                (if (composerImpl.f(selectedColor)) 16384 else 8192)
            val currentModifier: u1.r_2?
            if (composerImpl.S(dirty and 1, (dirty and 0x12492491) != 306783376 || (dirty1 and 0x2493) != 9362)) {
                val modifierCompanion = u1.r_2
                val reflowable = pa.f_2.REFLOWABLE
                val empty = androidx.compose.runtime.o_2.b
                val centerVertically = u1.c_2.k
                // Reflowable documents get the size slider, the bold toggle and the font, colour,
                // direction and spacing rows. Any other layout gets only the direction row,
                // between spacers of 24 and 16.
                if (contentDocumentLayout == reflowable) {
                    composerImpl.b0(827661891)
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0F)
                    val startArrangement = h0.j_2.a
                    val sizeRowPolicy = u1_2.a(startArrangement, centerVertically, composerImpl, 48)
                    val sizeRowKey = composerImpl.T.hashCode()
                    val sizeRowLocals = composerImpl.l()
                    val sizeRowModifier = ph.g0_2.M(composerImpl, fullWidth)
                    val nodeFactory = u2.m_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    val setMeasurePolicy = u2.m_2.f
                    androidx.compose.runtime.b_2.E(composerImpl, sizeRowPolicy, setMeasurePolicy)
                    val setLocalMap = u2.m_2.e
                    androidx.compose.runtime.b_2.E(composerImpl, sizeRowLocals, setLocalMap)
                    val setCompositeKey = u2.m_2.g
                    if (composerImpl.S || composerImpl.P() != sizeRowKey) {
                        w.a0_2.o(sizeRowKey, composerImpl, sizeRowKey, setCompositeKey)
                    }
                    val setModifier = u2.m_2.d
                    androidx.compose.runtime.b_2.E(composerImpl, sizeRowModifier, setModifier)
                    val rowScope = x1_2.INSTANCE
                    val sliderWeight = rowScope.a(modifierCompanion, 1.0F)
                    val sliderColumnPolicy = h0.t_2.a(h0.j_2.c, u1.c_2.n, composerImpl, 0)
                    val sliderColumnKey = composerImpl.T.hashCode()
                    val sliderColumnLocals = composerImpl.l()
                    val sliderColumnModifier = ph.g0_2.M(composerImpl, sliderWeight)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.E(composerImpl, sliderColumnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.E(composerImpl, sliderColumnLocals, setLocalMap)
                    if (composerImpl.S || composerImpl.P() != sliderColumnKey) {
                        w.a0_2.o(sliderColumnKey, composerImpl, sliderColumnKey, setCompositeKey)
                    }
                    androidx.compose.runtime.b_2.E(composerImpl, sliderColumnModifier, setModifier)
                    val sizeLabel = androidx.media3.session.legacy.b_2.c0(R.string.settings_text_size, composerImpl)
                    val labelStyle = o1_2.c(composerImpl).h
                    val semiBold = j3.b0_2.i
                    var labelSemantics = composerImpl.P()
                    if (labelSemantics === empty) {
                        labelSemantics = jc.e1_2(4)
                        composerImpl.m0(labelSemantics)
                    }
                    // The size label is the slider column's first child. The slider after it gets
                    // ((dirty shl 6) and 0xe000), the fontSize slot lifted from 0x380, together
                    // with onFontValue's slot 0x70000 left in place.
                    o6_2.b(
                        sizeLabel, c3.u_2.a(modifierCompanion, labelSemantics as Function1<*, *>), 0L, 0L, semiBold,
                        0L, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 1572864, 0, 131004
                    )
                    // The font size slider spans 0.5 to 2.0.
                    m2.f_2.j(
                        null,
                        android.support.v4.media.session.l_2.N(R.drawable.ic_font_small_24, composerImpl),
                        android.support.v4.media.session.l_2.N(R.drawable.ic_font_big_24, composerImpl),
                        qk.f_2(0.5F, 2.0F),
                        fontSize,
                        onFontValue,
                        androidx.media3.session.legacy.b_2.c0(R.string.settings_font_size_slider_cd, composerImpl),
                        composerImpl,
                        ((dirty shl 6) and 0xe000) or (dirty and 0x70000)
                    )
                    composerImpl.q(true)
                    y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.m(modifierCompanion, spacing.spaceMedium))
                    // Bold counts as on when boldFont is oc.c_2. The on/off state text goes into
                    // the toggle's description.
                    val isBold = boldFont is oc.c_2
                    val stateKey: Int
                    val stateRes: Int
                    if (isBold) {
                        stateKey = 1174363518
                        stateRes = R.string.reader_state_on
                    } else {
                        stateKey = 1174480605
                        stateRes = R.string.reader_state_off
                    }
                    val boldDescription = androidx.media3.session.legacy.b_2.d0(
                        R.string.reader_bold_toggle_cd,
                        arrayOf<Any?>(a4.g_2.k(composerImpl, stateKey, stateRes, composerImpl, false)),
                        composerImpl
                    )
                    // (dirty shr 12) and 0x380 moves the onChangeBoldFont slot from 0x380000 down
                    // to SettingsRow's onClick slot 0x380.
                    SettingsRow(
                        null, oi.a_2.a0(R.drawable.ic_bold_24, composerImpl), onChangeBoldFont, isBold,
                        androidx.media3.session.legacy.b_2.c0(R.string.settings_text_bold, composerImpl),
                        boldDescription, composerImpl, (dirty shr 12) and 0x380
                    )
                    composerImpl.q(true)
                    // A 16-high spacer separates the size and bold rows from the font and colour
                    // row.
                    y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 16f))
                    val fontRowPolicy = u1_2.a(startArrangement, centerVertically, composerImpl, 0)
                    val fontRowKey = composerImpl.T.hashCode()
                    val fontRowLocals = composerImpl.l()
                    val fontRowModifier = ph.g0_2.M(composerImpl, modifierCompanion)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.E(composerImpl, fontRowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.E(composerImpl, fontRowLocals, setLocalMap)
                    if (composerImpl.S || composerImpl.P() != fontRowKey) {
                        w.a0_2.o(fontRowKey, composerImpl, fontRowKey, setCompositeKey)
                    }
                    androidx.compose.runtime.b_2.E(composerImpl, fontRowModifier, setModifier)
                    val fontWeight = rowScope.a(modifierCompanion, 1.0F)
                    val fontTitle = androidx.media3.session.legacy.b_2.c0(R.string.settings_text_font, composerImpl)
                    val fontName = selectedFont.name
                    val fontIcon = android.support.v4.media.session.l_2.N(selectedFont.icon.icon, composerImpl)
                    val fontArrow = oi.a_2.a0(R.drawable.ic_up_down_arrow_16, composerImpl)
                    // useTint of the font's icon is passed as keepIconColors. With defaults 256
                    // that value is kept while role becomes 6.
                    val fontKeepColors = selectedFont.icon.useTint
                    var fontAction = composerImpl.P()
                    if (fontAction === empty) {
                        // bc.y0_2 with onFontCLick and selector 18 is created on the first
                        // composition only, keyed on the identity check alone.
                        fontAction = bc.y0_2(onFontCLick, 18)
                        composerImpl.m0(fontAction)
                    }
                    // 12582912 is 0xc00000, both flags of SettingsSelectorRow's wrapContent slot,
                    // so wrapContent is not compared there.
                    SettingsSelectorRow(
                        fontWeight, fontTitle, fontName, fontIcon, fontArrow, fontAction as Function1<*, *>,
                        fontKeepColors, true, 0, composerImpl, 12582912, 256
                    )
                    // The 24 gap is used both between the font and colour rows and between the row
                    // groups.
                    val sectionGap = 24f
                    y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.m(modifierCompanion, sectionGap))
                    val colorWeight = rowScope.a(modifierCompanion, 1.0F)
                    val colorTitle = androidx.media3.session.legacy.b_2.c0(R.string.settings_text_color, composerImpl)
                    val colorName = selectedColor.name
                    val colorIcon = android.support.v4.media.session.l_2.N(colorOption.icon, composerImpl)
                    val colorArrow = oi.a_2.a0(R.drawable.ic_up_down_arrow_16, composerImpl)
                    var colorAction = composerImpl.P()
                    if (colorAction === empty) {
                        colorAction = bc.y0_2(onColorClick, 19)
                        composerImpl.m0(colorAction)
                    }
                    // colorOption.useTint becomes the colour row's keepIconColors, kept as passed
                    // because 256 leaves 0x40 clear.
                    SettingsSelectorRow(
                        colorWeight, colorTitle, colorName, colorIcon, colorArrow, colorAction as Function1<*, *>,
                        colorOption.useTint, true, 0, composerImpl, 12582912, 256
                    )
                    composerImpl.q(true)
                    y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierCompanion, sectionGap))
                    val directionRowPolicy = u1_2.a(startArrangement, centerVertically, composerImpl, 0)
                    val directionRowKey = composerImpl.T.hashCode()
                    val directionRowLocals = composerImpl.l()
                    val directionRowModifier = ph.g0_2.M(composerImpl, modifierCompanion)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.E(composerImpl, directionRowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.E(composerImpl, directionRowLocals, setLocalMap)
                    if (composerImpl.S || composerImpl.P() != directionRowKey) {
                        w.a0_2.o(directionRowKey, composerImpl, directionRowKey, setCompositeKey)
                    }
                    androidx.compose.runtime.b_2.E(composerImpl, directionRowModifier, setModifier)
                    val directionKey: Int
                    val directionRes: Int
                    // The direction text is flip left/right for jc.h0_2 and scroll up/down for
                    // jc.i0_2. Any other direction throws.
                    if (selectedDirection is jc.h0_2) {
                        directionKey = -1250249867
                        directionRes = R.string.settings_flip_left_right
                    } else {
                        if (selectedDirection !is jc.i0_2) {
                            throw a4.g_2.e(composerImpl, -1250251407, false)
                        }
                        directionKey = -1250245996
                        directionRes = R.string.settings_scroll_up_down
                    }
                    val directionText = a4.g_2.k(composerImpl, directionKey, directionRes, composerImpl, false)
                    val directionWeight = rowScope.a(modifierCompanion, 1.0F)
                    val directionTitle = androidx.media3.session.legacy.b_2.c0(R.string.settings_direction_title, composerImpl)
                    val directionIcon = android.support.v4.media.session.l_2.N(directionOption.icon, composerImpl)
                    val directionArrow = oi.a_2.a0(R.drawable.ic_up_down_arrow_16, composerImpl)
                    var directionAction = composerImpl.P()
                    if (directionAction === empty) {
                        // Selector 20 here and 21 in the non-reflowable branch keep the two
                        // direction actions distinct.
                        directionAction = bc.y0_2(onReadingDirectionClick, 20)
                        composerImpl.m0(directionAction)
                    }
                    // 320 includes 0x40, so the false passed for keepIconColors is replaced by the
                    // default false and role by 6.
                    SettingsSelectorRow(
                        directionWeight, directionTitle, directionText, directionIcon, directionArrow,
                        directionAction as Function1<*, *>, false, true, 0, composerImpl, 12582912, 320
                    )
                    y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.m(modifierCompanion, sectionGap))
                    val spacingWeight = rowScope.a(modifierCompanion, 1.0F)
                    val spacingTitle = androidx.media3.session.legacy.b_2.c0(R.string.settings_spacing_title, composerImpl)
                    val spacingText = androidx.media3.session.legacy.b_2.c0(R.string.settings_change_spacing, composerImpl)
                    val spacingIcon = android.support.v4.media.session.l_2.N(R.drawable.ic_text_alignment_16, composerImpl)
                    val spacingArrow = oi.a_2.a0(R.drawable.ic_right_arrow_24, composerImpl)
                    // onSpacingClick's slot sits in dirty1 at 0x380, and 256 there rebuilds the
                    // action.
                    val spacingChanged = (dirty1 and 0x380) == 256
                    var spacingAction = composerImpl.P()
                    if (spacingChanged || spacingAction === empty) {
                        // i2_2 with selector 9 wraps onSpacingClick and is used as the Function1
                        // that SettingsSelectorRow expects.
                        spacingAction = i2_2(9, onSpacingClick)
                        composerImpl.m0(spacingAction)
                    }
                    val onSpacingSelect = spacingAction as Function1<*, *>
                    val spacingKeepColors = directionOption.useTint
                    // defaults 0 leaves keepIconColors and role as passed, so this row's role is 0
                    // rather than 6.
                    SettingsSelectorRow(
                        spacingWeight, spacingTitle, spacingText, spacingIcon, spacingArrow, onSpacingSelect,
                        spacingKeepColors, true, 0, composerImpl, 12582912, 0
                    )
                    composerImpl.q(true)
                    composerImpl.q(false)
                } else {
                    composerImpl.b0(832507904)
                    // The non-reflowable layout shows a 24 spacer, the direction row and then a 16
                    // spacer.
                    y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 24f))
                    val startArrangement = h0.j_2.a
                    val rowPolicy = u1_2.a(startArrangement, centerVertically, composerImpl, 0)
                    val rowKey = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowModifier = ph.g0_2.M(composerImpl, modifierCompanion)
                    val nodeFactory = u2.m_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.E(composerImpl, rowPolicy, u2.m_2.f)
                    androidx.compose.runtime.b_2.E(composerImpl, rowLocals, u2.m_2.e)
                    val setCompositeKey = u2.m_2.g
                    if (composerImpl.S || composerImpl.P() != rowKey) {
                        w.a0_2.o(rowKey, composerImpl, rowKey, setCompositeKey)
                    }
                    androidx.compose.runtime.b_2.E(composerImpl, rowModifier, u2.m_2.d)
                    val rowScope = x1_2.INSTANCE
                    val directionKey: Int
                    val directionRes: Int
                    if (selectedDirection is jc.h0_2) {
                        directionKey = -1318322876
                        directionRes = R.string.settings_flip_left_right
                    } else {
                        if (selectedDirection !is jc.i0_2) {
                            throw a4.g_2.e(composerImpl, -1318324416, false)
                        }
                        directionKey = -1318319005
                        directionRes = R.string.settings_scroll_up_down
                    }
                    val directionText = a4.g_2.k(composerImpl, directionKey, directionRes, composerImpl, false)
                    val directionWeight = rowScope.a(modifierCompanion, 1.0F)
                    val directionTitle = androidx.media3.session.legacy.b_2.c0(R.string.settings_direction_title, composerImpl)
                    val directionIcon = android.support.v4.media.session.l_2.N(directionOption.icon, composerImpl)
                    val directionArrow = oi.a_2.a0(R.drawable.ic_up_down_arrow_16, composerImpl)
                    var directionAction = composerImpl.P()
                    if (directionAction === empty) {
                        directionAction = bc.y0_2(onReadingDirectionClick, 21)
                        composerImpl.m0(directionAction)
                    }
                    SettingsSelectorRow(
                        directionWeight, directionTitle, directionText, directionIcon, directionArrow,
                        directionAction as Function1<*, *>, false, true, 0, composerImpl, 12582912, 320
                    )
                    composerImpl.q(true)
                    y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 16f))
                    composerImpl.q(false)
                }
                currentModifier = modifierCompanion
            } else {
                composerImpl.V()
                currentModifier = modifier
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // m1_2 captures currentModifier, which is u1.r_2 once the body has run, with
                // changed and changed1.
                scope.d = m1_2(
                    currentModifier, fontSize, spacing, contentDocumentLayout, onFontValue, onChangeBoldFont,
                    boldFont, selectedFont, onFontCLick, onReadingDirectionClick, onColorClick, onSpacingClick,
                    selectedDirection, selectedColor, changed, changed1
                )
            }
        }

        // A row with the title, a spacer from rowScope.a with 1.0, an optional ResetButton and a
        // close button built by f1.j_2.d with cc.t_2 as its content.
        @JvmStatic
        fun SettingsScreenHeader(
            modifier: u1.r_2,
            spacing: lh.c_2,
            showReset: Boolean,
            onResetSettingsClick: Function0<*>,
            onCloseClick: Function0<*>,
            composer: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(153189884)
            val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or
                (if (composerImpl.f(spacing)) 32 else 16) or
                (if (composerImpl.g(showReset)) 256 else 128) or
                (if (composerImpl.h(onResetSettingsClick)) 2048 else 1024) or
                (if (composerImpl.h(onCloseClick)) 16384 else 8192)
            // All five slots are compared every time, and a skip needs each one's low flag.
            if (composerImpl.S(dirty and 1, (dirty and 0x2493) != 9362)) {
                val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F)
                val rowPolicy = u1_2.a(h0.j_2.a, u1.c_2.l, composerImpl, 48)
                val rowKey = composerImpl.T.hashCode()
                val rowLocals = composerImpl.l()
                val rowModifier = ph.g0_2.M(composerImpl, fullWidth)
                val nodeFactory = u2.m_2.b
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, rowPolicy, u2.m_2.f)
                androidx.compose.runtime.b_2.E(composerImpl, rowLocals, u2.m_2.e)
                val setCompositeKey = u2.m_2.g
                if (composerImpl.S || composerImpl.P() != rowKey) {
                    w.a0_2.o(rowKey, composerImpl, rowKey, setCompositeKey)
                }
                androidx.compose.runtime.b_2.E(composerImpl, rowModifier, u2.m_2.d)
                val rowScope = x1_2.INSTANCE
                val modifierCompanion = u1.r_2
                var titleSemantics = composerImpl.P()
                if (titleSemantics === androidx.compose.runtime.o_2.b) {
                    titleSemantics = jc.e1_2(6)
                    composerImpl.m0(titleSemantics)
                }
                val titleModifier = c3.u_2.b(modifierCompanion, false, titleSemantics as Function1<*, *>)
                val title = androidx.media3.session.legacy.b_2.c0(R.string.settings_title, composerImpl)
                // Entry g of o1_2.c is the one ReaderTheme copies into titleLarge. The settings
                // rows use entry h, which it copies into titleMedium.
                val titleStyle = o1_2.c(composerImpl).g
                o6_2.b(
                    title, titleModifier, 0L, 0L, j3.b0_2.i, 0L, null, 0L, 0, false, 0, 0, titleStyle, composerImpl,
                    1572864, 0, 131004
                )
                y2_2.b(composerImpl, rowScope.a(modifierCompanion, 1.0F))
                if (showReset) {
                    composerImpl.b0(151910079)
                    // (dirty shr 6) and 0x70 moves the onResetSettingsClick slot from 0x1c00 down
                    // to ResetButton's onClick slot 0x70.
                    ResetButton(null, onResetSettingsClick, composerImpl, (dirty shr 6) and 0x70)
                } else {
                    composerImpl.b0(134343650)
                }
                composerImpl.q(false)
                // ((dirty shr 12) and 0xe) moves onCloseClick's slot from 0xe000 down to 0xe.
                f1.j_2.d(
                    onCloseClick, null, false, null, null,
                    q1.h_2.e(-748718466, cc.t_2(spacing, 8), composerImpl),
                    composerImpl, ((dirty shr 12) and 0xe) or 0x180000, 62
                )
                composerImpl.q(true)
            } else {
                composerImpl.V()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = cc.l_2(modifier, spacing, showReset, onResetSettingsClick, onCloseClick, changed, 3)
            }
        }

        // Builds the sort options, picks the one that matches selectedSortBy, and shows the list
        // through ph.p.k at offset.
        @JvmStatic
        fun SortMenu(
            modifier: u1.r_2?,
            offset: Long,
            selectedSortBy: bc.f1_2,
            selectedAnnotationMenuSelectable: bc.m0_2,
            onSortBy: Function1<*, *>,
            onDismiss: Function0<*>,
            composer: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.w_2
            composerImpl.d0(498086038)
            // selectedSortBy is compared by ordinal through composerImpl.d. modifier and onDismiss
            // are not compared at all.
            val dirty = changed or (if (composerImpl.e(offset)) 32 else 16) or
                (if (composerImpl.d(selectedSortBy.ordinal)) 256 else 128) or
                (if (composerImpl.f(selectedAnnotationMenuSelectable)) 2048 else 1024) or
                (if (composerImpl.h(onSortBy)) 16384 else 8192)
            val currentModifier: u1.r_2?
            if (composerImpl.S(dirty and 1, (0x12491 and dirty) != 74896)) {
                currentModifier = u1.r_2
                val options: List<*>
                // When the selectable is bc.j0_2, the options are page number and last modified.
                // Otherwise they are page number, colour and last modified.
                if (selectedAnnotationMenuSelectable == bc.j0_2.INSTANCE) {
                    composerImpl.b0(1919323776)
                    val pageLabel = androidx.media3.session.legacy.b_2.c0(R.string.bookmark_sort_by_page_number, composerImpl)
                    val pageColor = o1_2.a(composerImpl).q
                    val byPage = bc.d1(pageColor, pageLabel)
                    val modifiedLabel = androidx.media3.session.legacy.b_2.c0(R.string.bookmark_sort_by_last_modified, composerImpl)
                    val modifiedColor = o1_2.a(composerImpl).q
                    options = ph.u_2.D(arrayOf<bc.e1_2>(byPage, c1(modifiedColor, modifiedLabel)))
                    composerImpl.q(false)
                } else {
                    composerImpl.b0(1919339211)
                    val pageLabel = androidx.media3.session.legacy.b_2.c0(R.string.bookmark_sort_by_page_number, composerImpl)
                    val pageColor = o1_2.a(composerImpl).q
                    val byPage = bc.d1(pageColor, pageLabel)
                    val colourLabel = androidx.media3.session.legacy.b_2.c0(R.string.text_colour_title, composerImpl)
                    val colourColor = o1_2.a(composerImpl).q
                    // The colour option is built only for selectables other than bc.j0_2.
                    val byColour = bc.b1_2(colourColor, colourLabel)
                    val modifiedLabel = androidx.media3.session.legacy.b_2.c0(R.string.bookmark_sort_by_last_modified, composerImpl)
                    val modifiedColor = o1_2.a(composerImpl).q
                    options = ph.u_2.D(arrayOf<bc.e1_2>(byPage, byColour, c1(modifiedColor, modifiedLabel)))
                    composerImpl.q(false)
                }
                // a1_2 wraps offset with selector 0.
                val menuOffset = a1_2(offset, 0)
                val ordinal = selectedSortBy.ordinal
                // Ordinal 0 selects the page option, 1 last modified (c1) and 2 colour; any other
                // ordinal throws. Colour on the two-option list finds nothing and falls back to
                // wj.r_2.l0(options).
                val matchingOption: bc.e1_2? = when (ordinal) {
                    0 -> options.firstOrNull { it is bc.d1 } as bc.e1_2?
                    1 -> options.firstOrNull { it is c1 } as bc.e1_2?
                    2 -> options.firstOrNull { it is bc.b1_2 } as bc.e1_2?
                    else -> throw a3.e_2(0)
                }
                val selectedOption = matchingOption ?: wj.r_2.l0(options) as bc.e1_2
                val sortChanged = (dirty and 0xe000) == 16384
                var sortAction = composerImpl.P()
                if (sortChanged || sortAction === androidx.compose.runtime.o_2.b) {
                    // bc.y0_2 with selector 0 wraps onSortBy and is rebuilt when its 0xe000 slot
                    // reads 16384.
                    sortAction = bc.y0_2(onSortBy, 0)
                    composerImpl.m0(sortAction)
                }
                ph.p.k(null, menuOffset, onDismiss, selectedOption, options, sortAction as Function1<*, *>, composerImpl, 384)
            } else {
                composerImpl.V()
                currentModifier = modifier
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // z0_2 captures currentModifier, which is u1.r_2 once the body has run.
                scope.d = z0_2(currentModifier, offset, selectedSortBy, selectedAnnotationMenuSelectable, onSortBy, onDismiss, changed)
            }
        }

        /**
         * An int presence flag comes first. 0 means null, and nothing more is read; any other
         * value is followed by the object itself. The writer must use the same layout.
         */
        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // Any non-zero flag, negative values included, counts as present.
            return if (parcel.readInt() != 0) {
                creator.createFromParcel(parcel)
            } else {
                null
            }
        }

        @JvmStatic
        fun colorBorder(width: Float, color: Long, shape: androidx.compose.ui.graphics.Shape, modifier: u1.r_2): u1.r_2 {
            // The Long colour is reinterpreted bit for bit as the ULong a Compose Color wraps,
            // then drawn as a SolidColor brush.
            return withBorder(modifier, width, androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(color.toULong())), shape)
        }

        @JvmStatic
        fun withBorder(modifier: u1.r_2, width: Float, brush: androidx.compose.ui.graphics.Brush, shape: androidx.compose.ui.graphics.Shape): u1.r_2 {
            // width is taken in dp.
            return modifier.border(androidx.compose.ui.unit.Dp(width), brush, shape)
        }

        /**
         * Maps 0 to FIT_XY, 1 to FIT_START, 2 to FIT_CENTER, 3 to FIT_END, 5 to CENTER_CROP and 6
         * to CENTER_INSIDE. 4, 7 and every other value give CENTER.
         */
        @JvmStatic
        fun toScaleType(i2: Int): ImageView.ScaleType {
            // Negative values fall through the same chain and give CENTER.
            if (i2 != 0) {
                if (i2 != 1) {
                    if (i2 != 2) {
                        if (i2 != 3) {
                            if (i2 != 5) {
                                if (i2 != 6) {
                                    return ImageView.ScaleType.CENTER
                                } else {
                                    return ImageView.ScaleType.CENTER_INSIDE
                                }
                            } else {
                                return ImageView.ScaleType.CENTER_CROP
                            }
                        } else {
                            return ImageView.ScaleType.FIT_END
                        }
                    } else {
                        return ImageView.ScaleType.FIT_CENTER
                    }
                } else {
                    return ImageView.ScaleType.FIT_START
                }
            } else {
                return ImageView.ScaleType.FIT_XY
            }
        }
    }
}
