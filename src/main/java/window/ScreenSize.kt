package window

/** The window's size class, by which the sheets choose their layout. */
typealias ScreenSize = androidx.compose.material3.windowsizeclass.WindowSizeClass
