/*
 * Wraps Compose's border modifiers and LazyColumn for callers that pass a Composer, change flags
 * and a default mask themselves. lazyColumn turns each defaulted bit into a null and packs the
 * arguments into a LazyColumnArgs. It then invokes lazyColumnBody through restartArg with the
 * caller's composer and changed value, and the body swaps each null for LazyColumn's own default.
 * The border functions need no composer.
 */
package widgets

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import selection.restartArg

/** Borders and the lazy column, for code that passes its composer by hand. */
object Decorations {
    /** [modifier] with a border [width] dp wide, painted with [brush], following [shape]. */
    @JvmStatic
    fun border(modifier: Modifier, width: Float, brush: Brush, shape: Shape): Modifier =
        modifier.border(width.dp, brush, shape)

    /** [modifier] with a border [width] dp wide in [color], following [shape]. */
    @JvmStatic
    fun borderWith(width: Float, color: Color, shape: Shape, modifier: Modifier): Modifier =
        modifier.border(width.dp, color, shape)

    /**
     * A lazy column of [content] with [state], in the caller's composition. Bits 2 to 7 of
     * [defaults] leave contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
     * userScrollEnabled and flingBehavior at their defaults.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun lazyColumn(
        modifier: Modifier,
        state: LazyListState,
        contentPadding: PaddingValues?,
        reverseLayout: Boolean?,
        verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?,
        userScrollEnabled: Boolean,
        flingBehavior: FlingBehavior?,
        content: (LazyListScope) -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // A clear bit means the caller supplied that argument. Bits 0 and 1 are never read, so
        // modifier and state always count as given. Example: defaults = 0x24 sets bits 2 and 5, so
        // contentPadding and horizontalAlignment become null here.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // A null passed with its bit clear ends up the same as a defaulted argument, since the
        // body treats every null as "use the default".
        val args = LazyColumnArgs(
            modifier, state,
            contentPadding.takeIf { given(2) },
            reverseLayout.takeIf { given(3) },
            verticalArrangement.takeIf { given(4) },
            horizontalAlignment.takeIf { given(5) },
            userScrollEnabled.takeIf { given(6) },
            flingBehavior.takeIf { given(7) },
            content,
        )
        // The body runs within the caller's composition, and the caller's changed flags are passed
        // on as they are.
        restartArg<(LazyColumnArgs, Composer, Int) -> Unit>(lazyColumnBody).invoke(args, composer, changed)
    }

    /**
     * Carries every argument as one value, so the body lambda takes a single parameter.
     */
    private class LazyColumnArgs(
        val modifier: Modifier,
        val state: LazyListState,
        val contentPadding: PaddingValues?,
        val reverseLayout: Boolean?,
        val verticalArrangement: Arrangement.Vertical?,
        val horizontalAlignment: Alignment.Horizontal?,
        val userScrollEnabled: Boolean?,
        val flingBehavior: FlingBehavior?,
        val content: (LazyListScope) -> Unit,
    )

    /**
     * The defaults are resolved here because ScrollableDefaults.flingBehavior() is itself
     * composable. The arrangement follows the resolved direction: with reverseLayout true and the
     * arrangement defaulted, it is Arrangement.Bottom, otherwise Arrangement.Top.
     */
    private val lazyColumnBody: @Composable (LazyColumnArgs) -> Unit = { a ->
        val reverse = a.reverseLayout ?: false
        LazyColumn(
            modifier = a.modifier,
            state = a.state,
            contentPadding = a.contentPadding ?: PaddingValues(0.dp),
            reverseLayout = reverse,
            verticalArrangement = a.verticalArrangement ?: if (reverse) Arrangement.Bottom else Arrangement.Top,
            horizontalAlignment = a.horizontalAlignment ?: Alignment.Start,
            flingBehavior = a.flingBehavior ?: ScrollableDefaults.flingBehavior(),
            userScrollEnabled = a.userScrollEnabled ?: true,
            content = a.content,
        )
    }
}
