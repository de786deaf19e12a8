/*
 * Packs six unrelated three-argument callbacks into one Function3 class. The integer a picks which
 * body invoke runs, and b holds the object that body needs, cast to the type it expects. Two
 * bodies clean up a lock or a semaphore after cancellation, two measure a layout child with a
 * minimum size, one composes a trailing loading indicator, and the last applies a selection range
 * to a text field. A mismatched a and b, or wrong argument types, fails with a ClassCastException
 * only when invoke is called.
 */
package fl

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import app.account2.AccountUiItem
import app.ui.typeface.AccountUiState
import app.ui.typeface.LoadingState
import app.reader2.q3_2
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import app.selection.e0_2
import app.selection.q1_2
import y0.f_2
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.shouldExecute

class b_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Always selects case 0 and stores only the lock; the waiter argument is not kept.
     */
    constructor(lock: d_2, waiter: c_2) : this(lock, 0)

    private fun unlockOnCancellation(cause: Throwable, value: Unit, context: CoroutineContext): Unit {
        val lock = b as d_2
        // Nulls the lock's slot reached through d_2.h before calling b(null) on the same lock.
        d_2.h.set(lock, null)
        lock.b(null)
    }

    private fun releaseOnCancellation(cause: Throwable, value: Unit, context: CoroutineContext): Unit {
        val semaphore = b as i_2
        // Calls d() once on the semaphore held in b for each cancellation delivered here.
        semaphore.d()
    }

    private fun measureWithMinHeight(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        @Suppress("UNCHECKED_CAST")
        val minHeight = (b as () -> Dp).invoke()
        // An unspecified (NaN) Dp counts as 0. The pixel value is then clamped into the incoming
        // height range, so 48.dp at density 2 gives 96px, which becomes 80 if maxHeight is 80.
        val height = constraints.constrainHeight(
            if (!minHeight.value.isNaN()) with(scope) { minHeight.roundToPx() } else 0,
        )
        // Only minHeight is replaced, so width constraints pass through unchanged.
        val placeable = measurable.measure(constraints.copy(minHeight = height))
        return scope.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }

    private fun itemTrailing(
        item: AccountUiItem,
        composer: Composer,
        changed: Int,
    ): Unit {
        var dirty = changed
        val state = b as LoadingState
        // The bits under 0x06 hold the item's change state. When neither bit is set, the composer
        // is asked and the result is recorded as 0x04 (changed) or 0x02 (same).
        if ((dirty and 0x06) == 0) {
            dirty = dirty or (if (composer.changed(item)) 0x04 else 0x02)
        }

        // The body runs unless the masked flags equal 0x12, which means the item is reported
        // unchanged with no forcing bits; otherwise the group is skipped.
        if (composer.shouldExecute((dirty and 0x13) != 0x12, dirty and 0x01)) {
            // The spinner appears only for an item whose action equals AccountUiState while the
            // shared status is Loading.
            if (item.action == AccountUiState && state.status is LoadingState.Loading) {
                // Each branch opens a group with its own key so Compose can tell which branch was
                // composed. The single endReplaceableGroup below closes either group, so start and
                // end must stay paired.
                composer.startReplaceableGroup(-1628057560)
                q3_2.a(
                    Modifier
                        .padding(start = 8.dp)
                        .size(24.dp),
                    0L,
                    0.0f,
                    0L,
                    0,
                    0.0f,
                    composer,
                    6,
                    62,
                )
            } else {
                composer.startReplaceableGroup(-1640310744)
            }

            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun measureWithMinSize(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // width in the high 32 bits, height in the low 32 bits
        val minSize = (b as q1_2).f
        // Both packed dimensions are clamped into the constraint ranges, so the minimum never
        // exceeds the maximum. For example, width 100 and height 40 under width 0..80 and height
        // 50..200 give minWidth 80 and minHeight 50.
        val placeable =
            measurable.measure(
                constraints.copy(
                    minWidth = (minSize shr 32).toInt().coerceIn(
                        constraints.minWidth,
                        constraints.maxWidth,
                    ),
                    minHeight = (0xffffffffL and minSize).toInt().coerceIn(
                        constraints.minHeight,
                        constraints.maxHeight,
                    ),
                ),
            )
        return scope.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (a) {
        0 -> unlockOnCancellation(
            p1 as Throwable,
            p2 as Unit,
            p3 as CoroutineContext,
        )
        1 -> releaseOnCancellation(
            p1 as Throwable,
            p2 as Unit,
            p3 as CoroutineContext,
        )
        2 -> measureWithMinHeight(
            p1 as MeasureScope,
            p2 as Measurable,
            p3 as Constraints,
        )
        3 -> itemTrailing(
            p1 as AccountUiItem,
            p2 as Composer,
            p3 as Int,
        )
        4 -> measureWithMinSize(
            p1 as MeasureScope,
            p2 as Measurable,
            p3 as Constraints,
        )
        else -> {
            // Any a other than 0 through 4 lands here. p1 and p2 are selection offsets, and p3
            // tells whether they are already in the form the manager's text uses.
            val manager = b as f_2
            var v1 = p1 as Int
            var v2 = p2 as Int
            val offsetMappingCopy = p3 as Boolean

            // When the flag is false, both offsets are converted through manager.J.c; when it is
            // true, they are used as given.
            if (!offsetMappingCopy) v1 = manager.J.c(v1)
            if (!offsetMappingCopy) v2 = manager.J.c(v2)
            when {
                // If manager.I is false, nothing is changed and the result is false.
                !manager.I -> {
                    false
                }
                else -> {
                    val selection = manager.G.selection
                    // A range equal to the current selection is a no-op and returns false.
                    if (v1 == selection.start && v2 == selection.end) {
                        false
                    } else {
                        when {
                            // An offset below 0 or past the text length, such as (2, 7) on a
                            // 5-character text, resets K through w(false) and s(None) and returns
                            // false without touching the value.
                            min(v1, v2) < 0 || max(v1, v2) > manager.G.annotatedString.text.length -> {
                                manager.K.w(false)
                                manager.K.s(e0_2.None)
                                false
                            }
                            // A converted, non-collapsed range sets K.j(true) and pushes the new
                            // selection through H.v, keeping the same annotated string.
                            !offsetMappingCopy && v1 != v2 -> {
                                manager.K.j(true)
                                manager.H.v.invoke(TextFieldValue(manager.G.annotatedString, TextRange(v1, v2), null))
                                true
                            }
                            else -> {
                                // This branch handles a collapsed converted range such as (3, 3),
                                // or any range given with the flag true. K is reset as in the
                                // out-of-range case, but the new selection is still pushed.
                                manager.K.w(false)
                                manager.K.s(e0_2.None)
                                manager.H.v.invoke(TextFieldValue(manager.G.annotatedString, TextRange(v1, v2), null))
                                true
                            }
                        }
                    }
                }
            }
        }
    }
}
