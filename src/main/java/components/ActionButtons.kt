package components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import selection.restartArg

/** The app's filled action button (tutorial pages, annotation and settings save buttons). */
object ActionButtons {
    /**
     * A filled button labelled [text], in the compiled form its callers use: colours are packed
     * Color values (0 leaves them to the default), [height] is in dp. [defaults] marks the
     * defaulted arguments: bit 0 the modifier, bit 4 the height, bit 8 enabled (default true),
     * bit 10 the disabled colour.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun ActionButton(
        modifier: Modifier?,
        text: String,
        height: Float,
        contentColor: Long,
        onClick: () -> Unit,
        containerColor: Long,
        enabled: Boolean,
        textStyle: TextStyle,
        disabledContainerColor: Long,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        val args = ActionButtonArgs(
            modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
            text = text,
            height = if (defaults and 0x10 != 0) ButtonDefaults.MinHeight else height.dp,
            contentColor = contentColor,
            onClick = onClick,
            containerColor = containerColor,
            enabled = if (defaults and 0x100 != 0) true else enabled,
            textStyle = textStyle,
            disabledContainerColor = if (defaults and 0x400 != 0) 0L else disabledContainerColor,
        )
        restartArg<(ActionButtonArgs, Composer, Int) -> Unit>(actionButtonBody).invoke(args, composer, 0)
    }
}

internal class ActionButtonArgs(
    val modifier: Modifier,
    val text: String,
    val height: Dp,
    val contentColor: Long,
    val onClick: () -> Unit,
    val containerColor: Long,
    val enabled: Boolean,
    val textStyle: TextStyle,
    val disabledContainerColor: Long,
)

private fun packed(value: Long): Color = if (value == 0L) Color.Unspecified else Color(value.toULong())

internal val actionButtonBody: @Composable (ActionButtonArgs) -> Unit = { args ->
    val container = packed(args.containerColor).orElse(ButtonDefaults.buttonColors().containerColor)
    // Without a given content colour the label takes black or white, whichever reads on the container.
    val content = packed(args.contentColor).orElse(if (container.luminance() > 0.5f) Color.Black else Color.White)
    val disabled = packed(args.disabledContainerColor).orElse(container.copy(alpha = 0.38f))
    Button(
        onClick = args.onClick,
        modifier = args.modifier.height(args.height),
        enabled = args.enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = container,
            contentColor = content,
            disabledContainerColor = disabled,
            disabledContentColor = content.copy(alpha = 0.6f),
        ),
    ) {
        Text(args.text, style = args.textStyle, textAlign = TextAlign.Center)
    }
}

private inline fun Color.orElse(other: Color): Color = if (this == Color.Unspecified) other else this
