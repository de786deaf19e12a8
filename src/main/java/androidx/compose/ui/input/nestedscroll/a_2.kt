package androidx.compose.ui.input.nestedscroll

import androidx.compose.ui.Modifier

/** The nested scroll modifier under the obfuscated name the first commit calls it by. */
object a_2 {
    /** Modifier.nestedScroll(connection, dispatcher). */
    @JvmStatic
    fun a(modifier: Modifier, connection: NestedScrollConnection, dispatcher: NestedScrollDispatcher?): Modifier =
        modifier.nestedScroll(connection, dispatcher)
}
