/*
 * Serves as the composable body of the sticky settings header. When run, it gives the modifier a
 * background through androidx.compose.foundation.a_2.b and bottom padding of config.bottomPadding.
 * It then remembers a SearchLaunchActions built from state, fontSource and onRetry, and draws
 * ComposeUiHelpers.SettingsScreenHeader. Otherwise it calls wVar.V().
 */
package app.pager

import app.bookmark.SearchLaunchActions
import app.reader.ui.ComposeUiHelpers
import app.ui.theme.Dimensions
import app.ui.theme.bottomPadding
import app.reader2.q4_2
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.m0

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class StickyHeaderContent(
    @JvmField val config: Dimensions,
    @JvmField val enabled: Boolean,
    @JvmField val onTap: () -> Any?,
    @JvmField val state: wk.w_2,
    @JvmField val fontSource: q4_2,
    @JvmField val onRetry: () -> Any?
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p3: Any?, p4: Any?): Any? {
        p1 as j0.c_2
        val composer = p3 as androidx.compose.runtime.p
        val iIntValue: Int = p4 as Int
        // The mask is 0x81 here. For example, 128 gives false and 129 gives true.
        val shouldRun = (iIntValue and 0x81) != 128
        val wVar = composer as androidx.compose.runtime.w_2
        if (wVar.S(iIntValue and 1, shouldRun)) {
            val background = androidx.compose.foundation.a_2.b(u1.r_2, f1.o1_2.a(wVar).n, b2.p1_2.a)
            val config = this.config
            val padded = androidx.compose.foundation.layout.b_2.m(background, 0.0f, 0.0f, 0.0f, config.bottomPadding, 7)
            val state = this.state
            val fontSource = this.fontSource
            val onRetry = this.onRetry
            // The non-short-circuit or runs h and f for all three inputs. The action object is
            // rebuilt when any of them reports a change or the slot is empty.
            val invalid = wVar.h(state) or wVar.f(fontSource) or wVar.f(onRetry)
            var remembered = wVar.P()
            if (invalid || remembered === androidx.compose.runtime.o_2.b) {
                remembered = SearchLaunchActions(state, fontSource, onRetry, 8)
                wVar.m0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            ComposeUiHelpers.SettingsScreenHeader(padded, config, this.enabled, this.onTap, remembered as () -> Any?, wVar, 0)
        } else {
            wVar.V()
        }
        return Unit
    }
}
