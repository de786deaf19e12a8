package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/** Focus modifiers under the names the compiled composables call. */
object a_2 {
    /** Lets [focusRequester] move focus to this element. */
    @JvmStatic
    fun a(modifier: Modifier, focusRequester: FocusRequester): Modifier = modifier.focusRequester(focusRequester)
}
