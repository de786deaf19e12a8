@file:OptIn(ExperimentalMaterial3Api::class)

package app.reader2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

/** Material's bottom-sheet state under the obfuscated name the first commit uses. */
typealias q4_2 = SheetState

/** The values of a bottom sheet (Hidden, Expanded, PartiallyExpanded). */
typealias r4_2 = SheetValue


/** The values of a bottom sheet, under the name its confirm callbacks use. */
typealias BottomSheetVisibility = SheetValue

/** Material's navigation-drawer state, whose saver restores it from its value and confirm callback. */
typealias PanelState = androidx.compose.material3.DrawerState

/** The values of a navigation drawer (Closed, Open). */
typealias PanelValue = androidx.compose.material3.DrawerValue
