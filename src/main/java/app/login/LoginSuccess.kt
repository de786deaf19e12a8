/*
 * Successful login result holding a b0_2 response, printed as Success(...).
 */
package app.login

import oidc.auth.b0_2

data class LoginSuccess(val response: b0_2) : LoginResult() {
    override fun toString(): String = "Success(response=$response)"
}
