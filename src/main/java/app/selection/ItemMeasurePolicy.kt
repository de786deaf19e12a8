package app.selection

import androidx.compose.ui.layout.MeasurePolicy

/** Inline content's layout: each child measured with the given constraints and placed at the top left of a box as large as they allow. */
internal val ItemMeasurePolicy = MeasurePolicy { measurables, constraints ->
    val placeables = measurables.map { it.measure(constraints) }
    layout(constraints.maxWidth, constraints.maxHeight) {
        placeables.forEach { it.placeRelative(0, 0) }
    }
}
