package chapters

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import selection.restartArg

private val expandIconContent: @Composable (Boolean) -> Unit = { expanded ->
    Icon(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, contentDescription = null)
}

/** The arrow of a chapter row that has sub-chapters: up when they are shown, down when not. */
class ExpandIcon(val expanded: Boolean) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        restartArg<(Boolean, Composer, Int) -> Unit>(expandIconContent).invoke(expanded, composer, 0)
    }
}
