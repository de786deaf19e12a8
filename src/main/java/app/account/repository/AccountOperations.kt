package app.account.repository

import com.evderio.reader.account_domain.Account
import kotlinx.coroutines.flow.Flow

/** The signed-in account: fetching it after sign-in, reading it, and signing out. */
interface AccountOperations {
    suspend fun fetchAccountInfo()

    suspend fun getUserId(): String?

    suspend fun getUserEmail(): String?

    suspend fun loadAccount(): Account?

    fun observeAccount(): Flow<Account?>

    suspend fun signOut()
}
