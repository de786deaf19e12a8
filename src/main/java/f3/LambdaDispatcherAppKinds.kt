package f3

/**
 * Runs one of several saver, composable and serializer lambdas, picked by [selector]. This copy keeps
 * the kind the app builds; the first commit's LambdaDispatcher.kt, with every kind, is skipped by the
 * build (split-out.txt).
 */
class LambdaDispatcher(
    @JvmField val selector: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(savedState: Any?, value: Any?): Any? {
        when (selector) {
            27 -> {
                // Only the argument types are checked; nothing else happens.
                savedState as ln.f0_2
                value as ln.m_2
                return Unit
            }

            else -> throw IllegalArgumentException("No lambda of kind $selector")
        }
    }
}
