/*
 * Each alias is the library type itself, so values pass to and from Compose's own APIs with no
 * conversion.
 */
package graphics

// Compose's graphics types under the names the decompiled drawing code uses.

typealias Canvas = androidx.compose.ui.graphics.Canvas
typealias ImageBitmap = androidx.compose.ui.graphics.ImageBitmap
typealias Path = androidx.compose.ui.graphics.Path
typealias Brush = androidx.compose.ui.graphics.Brush
typealias Color = androidx.compose.ui.graphics.Color
typealias Outline = androidx.compose.ui.graphics.Outline
/**
 * Outline's three nested subclasses are aliased too, so code can test an Outline's kind by these
 * names.
 */
typealias RectOutline = androidx.compose.ui.graphics.Outline.Rectangle
typealias RoundedOutline = androidx.compose.ui.graphics.Outline.Rounded
typealias GenericOutline = androidx.compose.ui.graphics.Outline.Generic
typealias ShapeSpec = androidx.compose.ui.graphics.Shape
