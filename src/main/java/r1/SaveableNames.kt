package r1

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

// androidx.compose.runtime.saveable under the obfuscated names the first commit uses.

/** Saver. */
typealias j_2 = Saver<Any?, Any>

/** SaveableStateRegistry. */
typealias f_2 = SaveableStateRegistry

/** performSave(): the values of the registry's providers, by key. */
fun SaveableStateRegistry.c(): Map<String, List<Any?>> = performSave()

/**
 * The holder behind a saveable value: [a] saves [d], the current value, into [b], the registry, under
 * the key [c]; [e] are the inputs the value was remembered with and [f] the registry entry while the
 * value is registered. As the scope of its saver it accepts what the registry can save.
 */
class a_2(
    @JvmField var a: Saver<Any?, Any>,
    @JvmField var b: SaveableStateRegistry?,
    @JvmField var c: String,
    @JvmField var d: Any?,
    @JvmField var e: Array<Any?>,
) : SaverScope {
    @JvmField
    var f: SaveableStateRegistry.Entry? = null

    private val valueProvider: () -> Any? = { with(a) { save(d) } }

    override fun canBeSaved(value: Any): Boolean = b?.canBeSaved(value) ?: true

    /** Registers the value's provider with the registry under the key, when there is a registry. */
    fun b() {
        val registry = b
        if (registry != null && f == null) {
            f = registry.registerProvider(c, valueProvider)
        }
    }
}
