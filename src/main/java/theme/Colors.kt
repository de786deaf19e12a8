package theme

/** The window's size class, which the reader menus and the slider lay themselves out by. */
typealias Colors = androidx.compose.material3.windowsizeclass.WindowSizeClass
