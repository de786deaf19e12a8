package app.insets

import mo.w_2
import mo.x_2

/** Try.success as the reader's converters call it, on the result's companion. */
object k0_2 {
    @JvmStatic
    fun <S> u(companion: x_2.Companion, value: S): w_2<S> = w_2(value)
}
