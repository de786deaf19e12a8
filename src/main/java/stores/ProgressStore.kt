package stores

import com.evderio.reader.account_domain.Account
import kotlinx.coroutines.flow.Flow

/** Keeps the signed-in account, with its tokens and sync sessions, between runs. */
interface ProgressStore {
    /** Replaces the stored account with [account]. */
    suspend fun save(account: Account)

    /** [save], under the name the token refresh calls it by. */
    suspend fun saveAccount(account: Account) = save(account)

    /** The stored account, or null when none is stored or it cannot be read. */
    suspend fun getAccount(): Account?

    /** The stored account and every later change of it. */
    fun getAccountFlow(): Flow<Account?>
}
