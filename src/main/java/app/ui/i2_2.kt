package app.ui

/**
 * A one-argument callback that ignores its argument and runs the captured action; [kind] 9 is the
 * reader settings' spacing row (its onSpacingClick).
 */
@Suppress("ClassName", "UNCHECKED_CAST")
class i2_2(private val kind: Int, private val action: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            9 -> (action as () -> Any?).invoke()
            else -> throw IllegalArgumentException("No callback of kind $kind")
        }
    }
}
