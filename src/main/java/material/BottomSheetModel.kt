@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package material

/** The state of a modal bottom sheet. */
typealias BottomSheetModel = androidx.compose.material3.SheetState
