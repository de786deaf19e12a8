package app.reader7

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import selection.restartArg

/**
 * An entry of the reader's screen-reader menu, in the compiled form the first commit calls it by:
 * a full-width line of [text] that runs [onClick] when tapped; [label] names the click for
 * accessibility services. Bits 4 and 8 of [defaults] leave [enabled] (on) and [label] (none) at
 * their defaults.
 */
fun ClickableLabel(
    text: String,
    onClick: Function0<*>,
    enabled: Boolean,
    label: String?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val args = ClickableLabelArgs(
        text,
        onClick,
        if (defaults and 4 != 0) true else enabled,
        if (defaults and 8 != 0) null else label
    )
    @Suppress("UNCHECKED_CAST")
    restartArg<(ClickableLabelArgs, Composer, Int) -> Unit>(clickableLabelContent).invoke(args, composer, 0)
}

private class ClickableLabelArgs(
    val text: String,
    val onClick: Function0<*>,
    val enabled: Boolean,
    val label: String?
)

private val clickableLabelContent: @Composable (ClickableLabelArgs) -> Unit = { args ->
    Text(
        text = args.text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = args.enabled, onClickLabel = args.label) { args.onClick.invoke() }
            .padding(16.dp)
    )
}
