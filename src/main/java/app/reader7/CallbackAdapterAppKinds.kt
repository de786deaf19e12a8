package app.reader7

/**
 * The mode fixes the cast applied to the argument. A mismatched argument throws
 * ClassCastException. This copy keeps the kinds the app builds; the first commit's
 * CallbackAdapter.kt, with every kind, is skipped by the build (split-out.txt).
 */
internal class CallbackAdapter(private val outerCallback: (Any?) -> Any?, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Modes 2 and 3 discard the callback result and return Unit.
        return when (mode) {
            2 -> {
                outerCallback(p1 as Double)
                Unit
            }
            3 -> {
                outerCallback(p1)
                Unit
            }
            else -> throw IllegalArgumentException("CallbackAdapter kind $mode is not in this build")
        }
    }
}
