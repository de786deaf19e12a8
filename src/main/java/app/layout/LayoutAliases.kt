package app.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable

// Compose UI's layout types, under the names the decompiled Box helpers (app.insets.LayoutHelpers) import.

/** A measured child: Compose UI's Placeable (its width and height). */
typealias Constraints = Placeable

/** A child to measure: Compose UI's Measurable. */
typealias MeasurableItem = Measurable

/** The scope children are placed in: Compose UI's Placeable.PlacementScope. */
typealias MeasureScope = Placeable.PlacementScope

/** A layout's measure policy: Compose UI's MeasurePolicy. */
typealias ModifierSpec = MeasurePolicy
