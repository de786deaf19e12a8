package g1

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import selection.restartArg

/** Material's content colour, under the obfuscated name the first commit calls it by, with the caller's composer. */
object z0_2 {
    /** Shows [content] with [color] (a packed Color) as its content colour. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(color: Long, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        restartArg<(Long, Function2<*, *, *>, Composer, Int) -> Unit>(provideContentColor).invoke(color, content, composer, 0)
    }
}

@Suppress("UNCHECKED_CAST")
private val provideContentColor: @Composable (Long, Function2<*, *, *>) -> Unit = { color, content ->
    CompositionLocalProvider(LocalContentColor provides Color(color.toULong()), content as @Composable () -> Unit)
}
