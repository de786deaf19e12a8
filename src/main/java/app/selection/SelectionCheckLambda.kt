/*
 * Checks a link. Kind 2 and every unlisted kind compare target.b with the a.a field of the
 * MutableState value at target.a, while kinds 0 and 1 delegate to a kind-2 instance.
 */
package app.selection

import androidx.compose.runtime.l3_2

class SelectionCheckLambda(
    private val target: SelectionTarget,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return target?.let {
                    SelectionCheckLambda(it, 2)() as Boolean
                } ?: false
            }

            1 -> {
                return target?.let {
                    SelectionCheckLambda(it, 2)() as Boolean
                } ?: false
            }

            else -> {
                val link = target.b
                // A null state value gives a null storedLink, so a null link then counts as a
                // match.
                val currentValue = (target.a as androidx.compose.runtime.MutableState<*>).value as f3.s0_2?
                val storedLink = currentValue?.a?.a
                return link == storedLink
            }
        }
    }
}
