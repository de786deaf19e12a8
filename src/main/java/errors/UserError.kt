package errors

/**
 * An error to show the user: the string resource [stringId], or the plurals resource when
 * [quantity] is given, formatted with [args], and the [error] it reports.
 */
class UserError(
    val stringId: Int,
    val quantity: Int?,
    val args: Array<Any?>,
    val error: Any?,
) {
    constructor(stringId: Int, args: Array<Any?>, error: Any?) : this(stringId, null, args, error)
}
