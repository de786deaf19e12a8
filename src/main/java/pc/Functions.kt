package pc

/** A one-argument action, as the selection and highlight menus hand their handlers on. */
typealias l1_2 = (Any?) -> Any?

/** A reader action with no argument, run before an annotation sheet is hidden. */
typealias i0_2 = () -> Any?

/** Guava's argument checks under the obfuscated name the first commit calls them by. */
object t1_2 {
    /** Fails with IllegalArgumentException, the message formatted with [arg], unless [expression] holds. */
    @JvmStatic
    fun k(expression: Boolean, errorMessageTemplate: String, arg: Long) {
        com.google.common.base.Preconditions.checkArgument(expression, errorMessageTemplate, arg)
    }
}

/**
 * The highlight menus' colour choice (kind 0 a new highlight from the selection menu, kind 1 the colour change of
 * an edited highlight): hands the chosen colour on to [handler].
 */
class x_2(private val handler: l1_2, @Suppress("unused") private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        handler(arg)
        return Unit
    }
}
