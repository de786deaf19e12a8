package app.reader7

import androidx.compose.runtime.Composer
import net.openid.appauth.Preconditions

/** The reader's static helpers, as the Java callers reach them. */
object ReaderUiKt {
    /** Throws IllegalArgumentException with [message] unless [expression] holds. */
    @JvmStatic
    fun checkArgument(message: String, expression: Boolean) {
        Preconditions.checkArgument(expression, message)
    }

    /** [app.reader7.ClickableLabel], as the Java callers reach it. */
    @JvmStatic
    fun ClickableLabel(text: String, onClick: Function0<*>, enabled: Boolean, label: String?, composer: Composer, changed: Int, defaults: Int) =
        app.reader7.ClickableLabel(text, onClick, enabled, label, composer, changed, defaults)
}
