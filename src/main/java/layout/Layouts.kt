package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

/** The Row measure policy for an arrangement and a vertical alignment. */
object RowPolicies {
    @JvmStatic
    fun create(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        LayoutPolicies.row(arrangement, alignment, composer, changed)
}

/** The Column measure policy for an arrangement and a horizontal alignment. */
object ColumnPolicies {
    @JvmStatic
    fun create(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        LayoutPolicies.column(arrangement, alignment, composer, changed)
}

/** Arrangements of the compiled menus; gaps are in dp. */
object Arrangements {
    @JvmField
    val columnDefault: Arrangement.Vertical = Arrangement.Top

    @JvmStatic
    fun withGap(gap: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(gap.dp)
}

typealias IntrinsicSizing = androidx.compose.foundation.layout.IntrinsicSize

/** The scope a Row hands its children. */
object HorizontalScope : RowScope by LayoutPolicies.rowScope()

/** The scope a Column hands its children. */
object VerticalScope : ColumnScope by LayoutPolicies.columnScope()
