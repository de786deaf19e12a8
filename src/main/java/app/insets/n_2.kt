package app.insets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Compose foundation's Spacer under the obfuscated name the context menu's divider calls it by. */
object n_2 {
    @JvmStatic
    @Composable
    fun a(modifier: Modifier) {
        Spacer(modifier)
    }
}
