/*
 * Turns an integer IME action code into behaviour and reports whether it was handled. Code 3 runs
 * keyboardActions.onDone when it is set, codes 6 and 5 call f with 1 and 2 on focusManager, and 7
 * calls a() on a non-null keyboard controller. Unknown codes throw.
 */
package app.selection

import v2.m3_2
import v2.o4_2

internal class KeyboardActionHandler(
    private val keyboardController: o4_2?
) {
    lateinit var keyboardActions: SyncController
    lateinit var focusManager: z1.l_2

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun performImeAction(imeAction: Int): Boolean {
        val action = when (imeAction) {
            7, 2, 6, 5, 4 -> {
                // Only makes sure that keyboardActions has been set
                keyboardActions
                null
            }

            3 -> keyboardActions.onDone

            1, 0 -> null

            else -> error("invalid ImeAction")
        }

        action?.let {
            it(this)
            return true
        }

        when (imeAction) {
            6 -> (focusManager as z1.n_2).f(1)
            5 -> (focusManager as z1.n_2).f(2)
            7 -> {
                if (keyboardController != null) {
                    (keyboardController as m3_2).a()
                    return true
                }
                return false
            }

            else -> return false
        }

        return true
    }
}
