package drawing

// Compose's draw scopes under the names the decompiled drawing code uses.

typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
typealias CanvasDrawScope = androidx.compose.ui.graphics.drawscope.CanvasDrawScope
