@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** The app's modal bottom sheet: Material3's ModalBottomSheet, as ph.h0_2.d composes it. */
object Sheets {
    /**
     * ModalBottomSheet(onDismiss, modifier, sheetState, shape, containerColor, contentColor,
     * tonalElevation, scrimColor, dragHandle, content) with the caller's [composer]; bit n of
     * [defaults] leaves the n-th parameter at Material's default.
     */
    @JvmStatic
    fun modal(
        onDismiss: () -> Unit,
        modifier: Modifier?,
        sheetState: androidx.compose.material3.SheetState?,
        shape: Shape?,
        containerColor: Long,
        contentColor: Long,
        tonalElevation: Float,
        scrimColor: Long,
        dragHandle: Function2<*, *, *>?,
        unused: Boolean,
        content: Function3<*, *, *, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = ph.h0_2.d(
        onDismiss, modifier, sheetState, shape, containerColor, contentColor, tonalElevation, scrimColor, dragHandle,
        unused, content, composer, changed, defaults,
    )
}
