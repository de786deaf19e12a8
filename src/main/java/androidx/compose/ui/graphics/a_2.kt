package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** Compose's graphics-layer modifier under the obfuscated name the first commit calls it by. */
object a_2 {
    /** Modifier.graphicsLayer with its property [block] (run on the layer's GraphicsLayerScope). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(modifier: Modifier, block: (Any?) -> Unit): Modifier =
        modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)
}
