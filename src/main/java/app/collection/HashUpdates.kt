package app.collection

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy

/** The Box measure policies by alignment, the cache that app.insets.LayoutHelpers fills. */
typealias ModifierMap = HashMap<androidx.compose.ui.Alignment, MeasurePolicy>

/**
 * Writes a layout node's composite key hash the way Compose's generated code does: only when the composer is
 * inserting or the remembered hash differs (the callers check that), it remembers [value] and applies [setter]
 * to the node.
 */
object HashUpdates {
    @JvmStatic
    fun update(hash: Int, composer: Composer, value: Int, setter: (Any?, Any?) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply<Int, Any?>(value) { v -> setter(this, v) }
    }
}
