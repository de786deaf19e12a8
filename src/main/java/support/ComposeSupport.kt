package support

import androidx.compose.runtime.Composer
import app.ui3.ComposeUtils

/** Node updates of the compiled layouts, as the reader menus call them. */
object ComposeSupport {
    /** Remembers the composite key hash and applies it to the node being composed (app.ui3.ComposeUtils). */
    @JvmStatic
    fun updateKeyHash(keyHash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) =
        ComposeUtils.applyKeyHash(keyHash, composer, value, setter)
}
