package annotations

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only

/**
 * The derived state of a sheet's insets (kind 2): the bottom part of [sheetMetrics], which the
 * sheet's list keeps clear of.
 */
class DerivedSheetValue(val sheetMetrics: WindowInsets, val kind: Int) : () -> WindowInsets {
    override fun invoke(): WindowInsets = sheetMetrics.only(WindowInsetsSides.Bottom)
}
