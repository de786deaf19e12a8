package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

internal class ScaledArgs(val maxFontScale: Float, val content: (Composer, Int) -> Any?)

/** [ScaledArgs.content] with the font scale capped at [ScaledArgs.maxFontScale]. */
internal val scaledBody: @Composable (ScaledArgs) -> Unit = { args ->
    val density = LocalDensity.current
    val capped = Density(density.density, minOf(density.fontScale, args.maxFontScale))
    CompositionLocalProvider(LocalDensity provides capped) {
        args.content.invoke(currentComposer, 0)
    }
}

/** The font scale the reader's sheet rows grow to at most; above it they switch to their compact forms. */
internal const val DEFAULT_MAX_FONT_SCALE = 1.3f
