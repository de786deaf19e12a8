/*
 * Failed AuthResult carrying its exception; toString prints it as "Error(error=…)".
 */
package app.model2

data class AuthError(val error: Exception) : AuthResult() {
    override fun toString(): String = "Error(error=$error)"
}
