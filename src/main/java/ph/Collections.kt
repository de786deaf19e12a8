/*
 * Gives Kotlin collection builders and Compose modifier, serialization and menu calls short static
 * names. u_2, t_2, q.l, p.t and p.y forward straight to the standard call. q.b and p.k work
 * differently. They pack their parameters into SearchFieldArgs or SortMenuArgs and replace a null
 * modifier with the empty Modifier. They then run a private composable body through restartArg,
 * with the caller's composer and 0 as its changed flags. sortMenuBody draws a Material3
 * DropdownMenu, and searchFieldBody hands the fields to UiHelpers2.SearchField.
 */
package ph

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Shape
import selection.restartArg

// kotlin.collections and Compose helpers under the obfuscated names the first commit calls them by.

/** Collection and range builders. */
object u_2 {
    /** listOf(vararg). */
    @JvmStatic
    fun <T> D(elements: Array<out T>): List<T> = listOf(*elements)

    /** listOf(first, second). */
    @JvmStatic
    fun D(first: Any?, second: Any?): List<Any?> = listOf(first, second)

    /** listOf(first, second, third). */
    @JvmStatic
    fun D(first: Any?, second: Any?, third: Any?): List<Any?> = listOf(first, second, third)

    /** listOf(element). */
    @JvmStatic
    fun <T> C(element: T): List<T> = listOf(element)

    /** arrayListOf(vararg). */
    @JvmStatic
    fun f(vararg elements: Any?): ArrayList<Any?> = arrayListOf(*elements)

    /** from until to. */
    @JvmStatic
    fun P(from: Int, to: Int): IntRange = from until to

    /** coerceIn. */
    @JvmStatic
    fun o(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}

/** Modifier clipping and the search field. */
object q {
    /**
     * The search field (UiHelpers2.SearchField) with the caller's composer; a null [onClick] (bit 64 of
     * the defaults) does nothing.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun b(
        modifier: Modifier?,
        value: String,
        onValueChanged: Function1<*, *>,
        onSearch: Function0<*>,
        autoFocus: Boolean,
        isFocused: Boolean,
        onClick: Function0<*>?,
        onClearSearch: Function0<*>,
        onFocusChanged: Function1<*, *>,
        showCancel: Boolean,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Only nulls choose the fallbacks here, and the defaults mask is not read. A null modifier
        // becomes Modifier, and a null onClick becomes a lambda that does nothing. The casts
        // narrow the wildcard function types so the body can call them. The changed bits are not
        // passed on, so the body gets 0.
        restartArg<(SearchFieldArgs, androidx.compose.runtime.Composer, Int) -> Unit>(searchFieldBody).invoke(
            SearchFieldArgs(
                modifier ?: Modifier, value, onValueChanged as (Any?) -> Any?, onSearch as () -> Any?, autoFocus, isFocused,
                (onClick ?: {}) as () -> Any?, onClearSearch as () -> Any?, onFocusChanged as (Any?) -> Any?, showCancel,
            ),
            composer, 0,
        )
    }

    /** Modifier.clip(shape). */
    @JvmStatic
    fun l(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

/** Modifier shadows. */
object t_2 {
    /** Modifier.shadow(elevation, shape), the elevation in dp. */
    @JvmStatic
    fun C(modifier: Modifier, elevation: Float, shape: Shape): Modifier =
        modifier.shadow(androidx.compose.ui.unit.Dp(elevation), shape)
}

/** Modifier alpha, serial descriptor builders and the annotation sort menu. */
object p {
    /**
     * The sort menu of the annotation lists, with the caller's composer: a drop-down at the place
     * [anchor] gives (in pixels) listing each option's label in its colour, [selected] in bold.
     * Choosing an option hands it to [onSelect] and dismisses the menu.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun k(
        modifier: Modifier?,
        anchor: () -> androidx.compose.ui.geometry.Offset,
        onDismiss: Function0<*>,
        selected: app.compose.lambda.KeyedValue?,
        options: List<*>,
        onSelect: Function1<*, *>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // The options list is cast without checking its elements, so a non-KeyedValue element only
        // fails with ClassCastException when the body reads it. As in q.b, changed is not
        // forwarded and the body runs with 0 as its changed flags.
        restartArg<(SortMenuArgs, androidx.compose.runtime.Composer, Int) -> Unit>(sortMenuBody).invoke(
            SortMenuArgs(
                modifier ?: Modifier,
                anchor,
                onDismiss as () -> Any?,
                selected,
                options as List<app.compose.lambda.KeyedValue>,
                onSelect as (Any?) -> Any?,
            ),
            composer,
            0,
        )
    }

    /** Modifier.alpha(alpha). */
    @JvmStatic
    fun t(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

    /** buildSerialDescriptor(serialName, kind, typeParameters, builder). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun y(
        serialName: String,
        kind: kotlinx.serialization.descriptors.SerialKind,
        typeParameters: Array<kotlinx.serialization.descriptors.SerialDescriptor>,
        builder: Function1<*, *>,
    ): kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.descriptors.buildSerialDescriptor(
            serialName,
            kind,
            *typeParameters,
            builder = builder as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder.() -> Unit,
        )
}

/**
 * Carries the sort menu's parameters, with the handlers narrowed to callable types, as the single
 * argument of sortMenuBody.
 */
private class SortMenuArgs(
    val modifier: Modifier,
    val anchor: () -> androidx.compose.ui.geometry.Offset,
    val onDismiss: () -> Any?,
    val selected: app.compose.lambda.KeyedValue?,
    val options: List<app.compose.lambda.KeyedValue>,
    val onSelect: (Any?) -> Any?,
)

/**
 * The anchor is called each time the body composes. Its pixel offset becomes dp with the current
 * density: an anchor of (300, 150) px at density 2 gives DpOffset(150.dp, 75.dp). expanded is
 * always true, so the menu shows for as long as the caller composes it, and a dismiss request only
 * calls onDismiss.
 */
private val sortMenuBody: @androidx.compose.runtime.Composable (SortMenuArgs) -> Unit = { args ->
    val offset = args.anchor()
    val density = androidx.compose.ui.platform.LocalDensity.current
    val dpOffset = with(density) { androidx.compose.ui.unit.DpOffset(offset.x.toDp(), offset.y.toDp()) }
    androidx.compose.material3.DropdownMenu(
        expanded = true,
        onDismissRequest = { args.onDismiss() },
        modifier = args.modifier,
        offset = dpOffset,
    ) {
        // Makes one item per option, in list order; an empty list gives a menu with no items.
        for (option in args.options) {
            // Equality of KeyedValue decides which option is bold, and a null selection matches no
            // option.
            val isSelected = option == args.selected
            // The option's timeMillis is read as a packed Compose Color value for the label. A
            // click hands the option to onSelect before calling onDismiss, so the choice is passed
            // on before the menu is asked to close.
            androidx.compose.material3.DropdownMenuItem(
                text = {
                    androidx.compose.material3.Text(
                        option.label,
                        color = androidx.compose.ui.graphics.Color(option.timeMillis.toULong()),
                        fontWeight = if (isSelected) androidx.compose.ui.text.font.FontWeight.Bold else null,
                    )
                },
                onClick = {
                    args.onSelect(option)
                    args.onDismiss()
                },
            )
        }
    }
}

/** What [q.b] hands to the search field. */
class SearchFieldArgs(
    val modifier: Modifier,
    val value: String,
    val onValueChanged: (Any?) -> Any?,
    val onSearch: () -> Any?,
    val autoFocus: Boolean,
    val isFocused: Boolean,
    val onClick: () -> Any?,
    val onClearSearch: () -> Any?,
    val onFocusChanged: (Any?) -> Any?,
    val showCancel: Boolean,
)

/**
 * Wraps each stored handler in a new lambda so SearchField gets parameters of its own types. The
 * fields are passed in the order q.b received them.
 */
private val searchFieldBody: @androidx.compose.runtime.Composable (SearchFieldArgs) -> Unit = { a ->
    app.ui3.UiHelpers2.SearchField(
        a.modifier, a.value, { a.onValueChanged(it) }, { a.onSearch() }, a.autoFocus, a.isFocused, { a.onClick() },
        { a.onClearSearch() }, { a.onFocusChanged(it) }, a.showCancel,
    )
}
