/*
 * Body of a bottom sheet column: calls SheetDragHandle with showDragHandle, then draws the given
 * content in the same scope.
 */
package app.publication.util

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import components.SheetDragHandle
import androidx.compose.runtime.names.shouldExecute

class ModalBottomSheetContent(
    val showDragHandle: Boolean,
    val content: ComposableLambda,
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        var intValue = changed
        // When the caller left the scope bits unset, they are filled from composer.changed(scope).
        // For example, changed = 0 with the same scope becomes 2, which still runs, while 16
        // becomes 18 and may skip.
        if ((intValue and 6) == 0) {
            intValue = intValue or if (composer.changed(scope)) 4 else 2
        }
        val flags = intValue and 1
        if (composer.shouldExecute((intValue and 19) != 18, flags)) {
            SheetDragHandle(showDragHandle, composer, 0)
            val contentFlags = intValue and 14
            content.invoke(scope, composer, contentFlags)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
