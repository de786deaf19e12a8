/*
 * Fills a lazy list with three entries in a fixed order: a sticky header, a settings body item and
 * a volume-button item. invoke receives the LazyListScope and wraps each content object in q1.b_2
 * with its own integer key and true. It then hands each result to stickyHeader or item through
 * restartArg. Every constructor field is only passed through. The first group goes to
 * StickyHeaderContent, spacing through visible go to ListItemContent, and showHeader through
 * headerStyle go to VolumeButtonItem. config is shared by all three.
 */
package app.pager

import androidx.compose.runtime.j1_2
import app.json.publication.ContentLayout
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import selection.restartArg
import settings.ReaderRotation
import app.reader6.VolumeSettingsStore
import app.ui.theme.Dimensions
import app.reader2.q4_2
import androidx.compose.runtime.names.q

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
class LazyListContent(
    @JvmField val config: Dimensions,
    @JvmField val enabled: Boolean,
    @JvmField val onTap: () -> Any?,
    @JvmField val state: wk.w_2,
    @JvmField val fontSource: q4_2,
    @JvmField val onRetry: () -> Any?,
    @JvmField val spacing: Float,
    @JvmField val progress: ContentLayout,
    @JvmField val onSelect: (Any?) -> Any?,
    @JvmField val onRefresh: () -> Any?,
    @JvmField val reader: VolumeSettingsStore,
    @JvmField val listState: FontOption,
    @JvmField val onBack: () -> Any?,
    @JvmField val content: PageModeOption,
    @JvmField val selectedItem: j1_2,
    @JvmField val isMenuOpen: j1_2,
    @JvmField val scrollOffset: j1_2,
    @JvmField val pageIndex: j1_2,
    @JvmField val visible: j1_2,
    @JvmField val showHeader: Boolean,
    @JvmField val onHeaderTap: (Any?) -> Any?,
    @JvmField val onHeaderRetry: (Any?) -> Any?,
    @JvmField val onHeaderRefresh: () -> Any?,
    @JvmField val headerSpacing: Float,
    @JvmField val headerStyle: ReaderRotation
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val lazyListScope = p as LazyListScope
        val config = this.config
        // The header is registered first, so it stays pinned above the items added after it.
        // Reordering these calls changes the list order.
        val stickyHeader = q1.b_2(
            -831737251,
            StickyHeaderContent(
                config,
                this.enabled,
                this.onTap,
                this.state,
                this.fontSource,
                this.onRetry
            ),
            true
        )
        lazyListScope.stickyHeader(content = restartArg<@Composable LazyItemScope.() -> Unit>(stickyHeader))
        // The body item receives the four j1_2 states, which ListItemContent later pairs in its
        // remembered setters.
        lazyListScope.item(
            content = restartArg<@Composable LazyItemScope.() -> Unit>(q1.b_2(
                1424574801,
                ListItemContent(
                    this.spacing,
                    config,
                    this.progress,
                    this.onSelect,
                    this.onRefresh,
                    this.reader,
                    this.listState,
                    this.onBack,
                    this.content,
                    this.selectedItem,
                    this.isMenuOpen,
                    this.scrollOffset,
                    this.pageIndex,
                    this.visible
                ),
                true
            ))
        )
        // The unchecked casts narrow the stored header callbacks to the Boolean and no-argument
        // shapes that VolumeButtonItem takes.
        lazyListScope.item(
            content = restartArg<@Composable LazyItemScope.() -> Unit>(q1.b_2(
                513159880,
                VolumeButtonItem(
                    config,
                    this.showHeader,
                    this.onHeaderTap as (Boolean) -> Unit,
                    this.onHeaderRetry as (Boolean) -> Unit,
                    this.onHeaderRefresh as () -> Unit,
                    this.headerSpacing,
                    this.headerStyle
                ),
                true
            ))
        )
        return Unit
    }
}
