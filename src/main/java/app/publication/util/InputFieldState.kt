package app.publication.util

import app.selection.UiLambda
import app.ui3.SemanticsAndQueryLambda

data class InputFieldState(
    val value: String = "",
    val isError: Boolean = false
) {
    /**
     * isError is kept, so changing the text does not clear an error.
     */
    fun copyWithValue(newValue: String) = copy(value = newValue)

    // The error text is always null, so it only shows up in hashCode and toString
    override fun hashCode(): Int = value.hashCode() * 961 + isError.hashCode()

    override fun toString(): String = "InputFieldState(value=$value, errorText=null, isError=$isError)"

    companion object {
        val serializer = r1.k_2.b(UiLambda(7, 0), SemanticsAndQueryLambda(27))
    }
}
