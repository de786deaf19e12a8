package app.components

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.publication.util.MenuItem2
import app.ui.common.ContentInfoPanel
import selection.restartArg

/** The reader's sheet parts that the chapter menu calls with its composer. */
object ReaderComponents {
    /**
     * The head of a book's sheet (ContentInfoPanel): the cover at [uri], the [title] that runs
     * [onTitleClick] when tapped, the [subtitle] line and the reading [progress] (bit 32 of [defaults]:
     * none). The modifier is not used by the panel.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun BookHeader(
        modifier: Modifier?,
        uri: String?,
        subtitle: String,
        title: String,
        onTitleClick: Function0<*>,
        progress: Float,
        windowSize: WindowSizeClass,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val args = HeaderArgs(uri, subtitle, title, onTitleClick as () -> Any?, if (defaults and 32 != 0) 0f else progress, windowSize)
        restartArg<(HeaderArgs, Composer, Int) -> Unit>(header).invoke(args, composer, 0)
    }

    /**
     * A row of a sheet's menu (app.reader7.SelectableItemRow): the item's icon and name, marked when
     * [isSelected]; a tap hands the item to [onClick]. Bits 1 and 8 of [defaults] leave [modifier] and
     * [enabled] at their defaults.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun EntryRow(
        modifier: Modifier?,
        item: MenuItem2,
        isSelected: Boolean,
        enabled: Boolean,
        onClick: Function1<*, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        app.reader7.SelectableItemRow(modifier, item, isSelected, enabled, onClick as (Any?) -> Unit, composer, changed, defaults)
    }

    private class HeaderArgs(
        val uri: String?,
        val subtitle: String,
        val title: String,
        val onTitleClick: () -> Any?,
        val progress: Float,
        val windowSize: WindowSizeClass,
    )

    private val header: @Composable (HeaderArgs) -> Unit = { a ->
        ContentInfoPanel(a.uri, a.subtitle, a.title, { a.onTitleClick() }, a.progress, a.windowSize)
    }
}
