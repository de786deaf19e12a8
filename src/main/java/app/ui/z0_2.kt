package app.ui

/**
 * Semantics blocks that capture nothing, shared as one instance per [kind]. Kind 28 is the chapter
 * divider's: it sets no property, so the divider's semantics are cleared and screen readers skip it.
 */
@Suppress("ClassName")
class z0_2(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (kind) {
            28 -> Unit
            else -> throw IllegalArgumentException("z0_2 kind $kind is not in this build")
        }
    }
}
