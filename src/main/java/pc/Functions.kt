package pc

/** A one-argument action, as the selection and highlight menus hand their handlers on. */
typealias l1_2 = (Any?) -> Any?

/** Guava's argument checks under the obfuscated name the first commit calls them by. */
object t1_2 {
    /** Fails with IllegalArgumentException, the message formatted with [arg], unless [expression] holds. */
    @JvmStatic
    fun k(expression: Boolean, errorMessageTemplate: String, arg: Long) {
        com.google.common.base.Preconditions.checkArgument(expression, errorMessageTemplate, arg)
    }
}
