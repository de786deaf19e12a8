package app.auth.logout

import app.auth.AuthRepository
import kotlinx.coroutines.CoroutineScope

/** [kind] 0 refreshes the session and returns its result; any other value signs out. */
class CollectionSuspendAction(
    private val owner: LogoutInterceptor,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (kind) {
            0 -> authRepository.refreshSession()
            else -> {
                authRepository.signOut()
                // Returns Unit so that both branches yield a value for the Any? result.
                Unit
            }
        }

    private val authRepository: AuthRepository get() = owner.authRepository as AuthRepository

}
