/*
 * Error outcome of authorization, with a nullable error code and description.
 */
package app.login

data class AuthError(val error: String?, val errorDescription: String?) : AuthResult()
