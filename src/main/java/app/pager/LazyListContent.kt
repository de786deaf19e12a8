package app.pager

import androidx.compose.runtime.j1_2
import app.json.publication.ContentLayout
import app.reader6.HeaderStyle
import app.reader6.VolumeSettingsStore
import app.ui.theme.Dimensions
import app.reader2.q4_2
import androidx.compose.runtime.names.q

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
    @JvmField val listState: IdleSyncState,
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
    @JvmField val headerStyle: HeaderStyle
) : (Any?) -> Any? {
    /**
     * Adds three sections in order: a sticky header, the ListItemContent item, then the
     * VolumeButtonItem item. The order of the calls is the order on screen.
     */
    override fun invoke(p: Any?): Any? {
        val lazyListScope = p as j0.i_2
        val config = this.config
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
        val intervals = lazyListScope.b
        var headerIndices = lazyListScope.c
        // The header index list is created on first use and stored back on the scope. Later sticky
        // headers then add to the same list.
        if (headerIndices == null) {
            headerIndices = w.t_2()
            lazyListScope.c = headerIndices
        }
        // The value of intervals.a is recorded before the header is added. The same value is
        // handed to the header item, so the recorded index and the item agree.
        headerIndices.a(intervals.a)
        lazyListScope.p(
            q1.b_2(
                -1588696110,
                j0.h_2(stickyHeader, intervals.a),
                true
            )
        )
        // Both items are added after the header, so they follow it in the list.
        j0.i_2.q(
            lazyListScope,
            q1.b_2(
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
            )
        )
        j0.i_2.q(
            lazyListScope,
            q1.b_2(
                513159880,
                VolumeButtonItem(
                    config,
                    this.showHeader,
                    this.onHeaderTap,
                    this.onHeaderRetry,
                    this.onHeaderRefresh,
                    this.headerSpacing,
                    this.headerStyle
                ),
                true
            )
        )
        return Unit
    }
}
