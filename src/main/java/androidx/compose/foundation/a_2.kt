package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

/** Foundation modifiers under the names the compiled composables call. */
object a_2 {
    /** Fills the shape behind the content with [color]. */
    @JvmStatic
    fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /** Same, with the colour in its packed form. */
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /**
     * Makes the element clickable. Bits of [defaults] leave an argument at its default: 1 enabled
     * (true), 2 the click label (none), 4 the role (none).
     */
    @JvmStatic
    @JvmName("e")
    fun e(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Any?, defaults: Int): Modifier =
        modifier.clickable(
            enabled = if (defaults and 1 != 0) true else enabled,
            onClickLabel = if (defaults and 2 != 0) null else onClickLabel,
            role = if (defaults and 4 != 0) null else role,
            onClick = { onClick() },
        )

    /** Makes the element focusable when [enabled], reporting focus through [interactionSource]. */
    @JvmStatic
    fun h(
        modifier: Modifier,
        enabled: Boolean,
        interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
    ): Modifier = modifier.focusable(enabled, interactionSource)
}
