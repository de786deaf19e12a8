package app.ui.accessibility

import functional.Supplier2

/**
 * The marker a memoizer puts in place of its delegate once the value is computed (kind 6): it
 * stands for "already computed" and is never asked for a value itself.
 */
class UninitializedMarker(private val kind: Int) : Supplier2 {
    override fun get(): Any? {
        if (kind != 6) throw IllegalArgumentException("UninitializedMarker kind $kind is not in this build")
        throw IllegalStateException()
    }
}
