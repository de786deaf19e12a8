package sheets

/** The state of a modal bottom sheet: Material 3's SheetState. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
typealias BottomPanelState = androidx.compose.material3.SheetState
