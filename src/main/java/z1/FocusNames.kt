package z1

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

// androidx.compose.ui.focus under the obfuscated names the first commit uses.

/** FocusManager. */
typealias l_2 = FocusManager

/** The focus owner, which the code reaches only through FocusManager. */
typealias n_2 = FocusManager

/** FocusDirection. */
typealias e_2 = FocusDirection

/** The FocusDirection of Compose's code [value]: 1 Next, 2 Previous, 3 Left, 4 Right, 5 Up, 6 Down, 7 Enter, 8 Exit. */
@OptIn(ExperimentalComposeUiApi::class)
operator fun FocusDirection.Companion.invoke(value: Int): FocusDirection = when (value) {
    1 -> FocusDirection.Next
    2 -> FocusDirection.Previous
    3 -> FocusDirection.Left
    4 -> FocusDirection.Right
    5 -> FocusDirection.Up
    6 -> FocusDirection.Down
    7 -> FocusDirection.Enter
    8 -> FocusDirection.Exit
    else -> throw IllegalArgumentException("Invalid focus direction $value")
}

/** A scratch array for View.getLocationInWindow. */
object h_2 {
    @JvmField
    val a = IntArray(2)
}

/** FocusState, as the tooltip's focus trigger reads it. */
typealias y_2 = androidx.compose.ui.focus.FocusState

/** FocusState, under the second obfuscated name the tooltip's trigger is cast to. */
typealias z_2 = androidx.compose.ui.focus.FocusState

/** FocusState.isFocused. */
fun androidx.compose.ui.focus.FocusState.a(): Boolean = isFocused
