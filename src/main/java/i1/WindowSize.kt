package i1

/** The window size class (calculateWindowSizeClass) under the obfuscated name the first commit uses. */
typealias d_2 = androidx.compose.material3.windowsizeclass.WindowSizeClass
