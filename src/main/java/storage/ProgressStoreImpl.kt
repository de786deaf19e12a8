/*
 * Keeps the account as one JSON string under a single preferences key. save encodes the account
 * and replaces the stored string. getAccount and getAccountFlow both go through decode, which
 * turns a missing or unreadable value into null. Writing and reading share one Json instance, so
 * both use the same settings.
 */
package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.evderio.reader.account_domain.Account
import crash.CrashReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import stores.ProgressStore

/** Stores the account as JSON in the preferences data store. */
class ProgressStoreImpl(
    private val dataStore: DataStore<Preferences>,
    private val crashReporter: CrashReporter,
) : ProgressStore {
    /**
     * Internal, so code in the module can remove the same key that the account is stored under.
     */
    internal val accountKey = stringPreferencesKey("account")
    /** The data store, under the name sign-out clears the account through. */
    internal val dispatcher: DataStore<Preferences> get() = dataStore
    /**
     * Ignoring unknown keys lets stored JSON with fields that Account does not declare still
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun save(account: Account) {
        dataStore.edit { it[accountKey] = json.encodeToString(Account.serializer(), account) }
    }

    override suspend fun getAccount(): Account? = decode(dataStore.data.first()[accountKey])

    /**
     * Every data store emission is decoded, including changes to other keys, so the same account
     * can be emitted more than once.
     */
    override fun getAccountFlow(): Flow<Account?> = dataStore.data.map { decode(it[accountKey]) }

    private fun decode(stored: String?): Account? {
        if (stored == null) return null
        return try {
            json.decodeFromString(Account.serializer(), stored)
        } catch (e: Exception) {
            // A failure is logged as a warning and read as no account; the unreadable string stays
            // stored until the next save.
            crashReporter.logWarning("ProgressStoreImpl: stored account could not be read", e)
            null
        }
    }
}
