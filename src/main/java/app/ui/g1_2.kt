package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextOverflow

/**
 * A bookmark row's date line (kind 8), under the obfuscated name app.reader.ui.ComposeUiHelpers
 * uses; it runs in the caller's composer.
 */
@Suppress("ClassName")
class g1_2(
    @Suppress("unused") private val kind: Int,
    @Suppress("unused") private val spacing: Any?,
    private val text: String?,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        Text(text = text ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}
