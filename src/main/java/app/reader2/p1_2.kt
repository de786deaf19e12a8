package app.reader2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * MaterialTheme(colorScheme, shapes, typography) in the form ComposeUiHelpers.ReaderTheme calls it; that call
 * passes no content, so the theme wraps none. A null [shapes] keeps the current shapes.
 */
object p1_2 {
    @JvmStatic
    fun b(colorScheme: ColorScheme, shapes: Shapes?, typography: Typography, composer: Composer, changed: Int) {
        val theme: @Composable () -> Unit = { MaterialTheme(colorScheme, shapes ?: MaterialTheme.shapes, typography) {} }
        @Suppress("UNCHECKED_CAST")
        (theme as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
