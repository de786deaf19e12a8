package app.ui3

import androidx.compose.runtime.Composer

/** Static helpers that the compiled composables call. */
object ComposeUtils {
    /**
     * Stores the composite key hash on the node being emitted: remembers [value] in the slot table
     * and applies [setter] to the node with it.
     */
    @JvmStatic
    fun applyKeyHash(keyHash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(keyHash)
        @Suppress("UNCHECKED_CAST")
        composer.apply(value, setter as Any?.(Int) -> Unit)
    }

    /** Appends each part in order; a null part is written as "null". */
    @JvmStatic
    fun appendAll(builder: StringBuilder, vararg parts: String?): StringBuilder {
        for (part in parts) {
            builder.append(part)
        }
        return builder
    }
}
