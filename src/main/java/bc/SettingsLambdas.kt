package bc

import androidx.compose.runtime.MutableState

// The remembered lambdas of the reader settings' and annotation rows (app.reader.ui.ComposeUiHelpers, the search
// sheet) under the obfuscated names the first commit uses.

/**
 * Keeps what a row reports in [state]: kinds 3 and 12 are the row's onSizeChanged (the measured size), kind 9 the
 * search field's focus change (whether the field is focused).
 */
class y_2(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        state.value = arg
        return Unit
    }
}

/** A row's tap: hands the row's last measured size in [size] to [onClick], so that its menu opens below the row. */
class x_2(
    private val onClick: Function1<*, *>,
    private val size: MutableState<Any?>,
    @Suppress("unused") private val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (onClick as (Any?) -> Any?)(size.value)
        return Unit
    }
}

/**
 * A selector row's click (kind 18 the font, 19 the colour, 20 and 21 the reading direction): hands what the row
 * reports on to the section's handler.
 */
class y0_2(private val handler: Function1<*, *>, @Suppress("unused") private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        (handler as (Any?) -> Any?)(arg)
        return Unit
    }
}
