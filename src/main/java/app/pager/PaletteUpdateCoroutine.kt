/*
 * Resolves the reader's palette from the chosen theme and dark mode, writes it into the
 * publication style options, and refreshes the view. The class wraps that function as a coroutine
 * body that forwards its stored arguments.
 */
package app.pager

import app.reader6.ContentSpec
import app.options.DefaultContentSpec
import app.options.SystemContentSpec

internal suspend fun paletteUpdateCoroutine(
    holder: ReaderStateHolder,
    theme: ContentSpec,
    darkMode: Boolean,
    basePalette: String,
    altPalette: String,
    accentColor: String,
) {
    val currentOptions = holder.readerView.options
    val currentDocOptions = currentOptions.publicationStyleOptions
    // Default gives null. System gives a resolved palette only in dark mode, so light mode gives
    // null. Any other theme always resolves.
    val resolvedPalette = if (theme == DefaultContentSpec) {
        null
    } else if (theme == SystemContentSpec) {
        if (darkMode) {
            ReaderStateHolder.resolvePalette(holder, theme, basePalette, altPalette, accentColor, currentDocOptions.palette)
        } else {
            null
        }
    } else {
        ReaderStateHolder.resolvePalette(holder, theme, basePalette, altPalette, accentColor, currentDocOptions.palette)
    }
    // Only the palette changes. The options are replaced as a whole, so the refresh below sees the
    // new value.
    holder.readerView.options = currentOptions.copy(
        publicationStyleOptions = currentDocOptions.copy(
            palette = resolvedPalette,
        ),
    )
    holder.readerView.refresh(false)
}

/**
 * The effect that runs [paletteUpdateCoroutine] with the values applyTheme resolved. The last
 * argument stands for the coroutine's completion and is unused.
 */
internal class PaletteUpdateCoroutine(
    private val holder: ReaderStateHolder,
    private val theme: ContentSpec,
    private val darkMode: Boolean,
    private val basePalette: String,
    private val altPalette: String,
    private val accentColor: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope is not used. The work runs in whatever scope launches this.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        paletteUpdateCoroutine(holder, theme, darkMode, basePalette, altPalette, accentColor)
    }
}
