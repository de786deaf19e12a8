/*
 * Gives Material 3's window size class a second name here.
 */
package windowsize

typealias WindowSizeInfo = androidx.compose.material3.windowsizeclass.WindowSizeClass
