package androidx.compose.runtime

/**
 * An action that hands on to [target]: a click callback (kind 14, the close button's onClose) or a
 * Runnable run inside a database transaction (kind 18, the work cancellations). Usable both as a
 * Kotlin function and as a Runnable.
 */
class i2_2(private val target: Any?, private val kind: Int) : () -> Unit, Runnable {
    override fun invoke() = run()

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (val action = target) {
            is Runnable -> action.run()
            else -> (action as () -> Any?).invoke()
        }
    }
}
