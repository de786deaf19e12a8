/*
 * Serves as the composable body of the settings list item. When the composer allows it to run, the
 * body reads selectedItem as a ThemeOption and remembers three StateFlagSetter callbacks. These
 * pair isMenuOpen with scrollOffset, pageIndex and visible in turn. All three, with the other
 * fields, go to ComposeUiHelpers.FontSettingsSection; otherwise wVar.V() is called instead. Each
 * setter is built only when its slot still holds the empty marker, so later runs reuse the first
 * instance.
 */
package app.pager

import androidx.compose.runtime.j1_2
import app.compose.lambda.StateFlagSetter
import app.json.publication.ContentLayout
import app.reader.ui.ComposeUiHelpers
import app.reader6.VolumeSettingsStore
import app.ui.theme.Dimensions
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.m0

class ListItemContent(
    @JvmField val spacing: Float,
    @JvmField val config: Dimensions,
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
    @JvmField val visible: j1_2
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as j0.c_2
        val composer = p2 as androidx.compose.runtime.p
        val iIntValue: Int = p3 as Int
        // shouldRun is false only when, of bits 0x01 and 0x10, just 0x10 is set. For example, 18
        // and 0x11 gives 16, so false, while 17 gives 17, so true.
        val shouldRun = (iIntValue and 0x11) != 16
        val wVar = composer as androidx.compose.runtime.w_2
        if (wVar.S(iIntValue and 1, shouldRun)) {
            val selected = selectedItem.value as ThemeOption
            val empty = androidx.compose.runtime.o_2.b
            // The three P/m0 pairs read consecutive remembered slots, so their order must stay
            // fixed across runs or each setter would receive another's slot.
            var scrollSetter = wVar.P()
            if (scrollSetter === empty) {
                // Because the setters are never rebuilt, they keep the isMenuOpen and target
                // states captured when they were first created.
                scrollSetter = StateFlagSetter(this.isMenuOpen, this.scrollOffset, 11)
                wVar.m0(scrollSetter)
            }
            var pageSetter = wVar.P()
            if (pageSetter === empty) {
                pageSetter = StateFlagSetter(this.isMenuOpen, this.pageIndex, 12)
                wVar.m0(pageSetter)
            }
            var visibleSetter = wVar.P()
            if (visibleSetter === empty) {
                visibleSetter = StateFlagSetter(this.isMenuOpen, this.visible, 13)
                wVar.m0(visibleSetter)
            }
            @Suppress("UNCHECKED_CAST")
            ComposeUiHelpers.FontSettingsSection(
                null,
                this.spacing,
                this.config,
                this.progress,
                this.onSelect,
                this.onRefresh,
                this.reader,
                this.listState,
                scrollSetter as (Any?) -> Any?,
                pageSetter as (Any?) -> Any?,
                visibleSetter as (Any?) -> Any?,
                this.onBack,
                this.content,
                selected,
                wVar,
                805306416,
                54
            )
        } else {
            wVar.V()
        }
        return Unit
    }
}
