package app.reader7

import net.openid.appauth.Preconditions

/** The reader's static helpers, as the Java callers reach them. */
object ReaderUiKt {
    /** Throws IllegalArgumentException with [message] unless [expression] holds. */
    @JvmStatic
    fun checkArgument(message: String, expression: Boolean) {
        Preconditions.checkArgument(expression, message)
    }
}
