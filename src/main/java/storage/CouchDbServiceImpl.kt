/*
 * Keeps three support page addresses as string preferences, each under its own key. Reads take the
 * data store's current snapshot, and each write edits only its own key, leaving the others
 * untouched.
 */
package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import stores.SupportPreferences

/** Reads the provider's support pages from the preferences data store. */
class CouchDbServiceImpl(private val dataStore: DataStore<Preferences>) : SupportPreferences {
    /**
     * These names are the keys stored on disk, so renaming one makes values saved earlier
     * unreadable through it.
     */
    private val supportUrlKey = stringPreferencesKey("support_url")
    private val licenseAgreementUrlKey = stringPreferencesKey("license_agreement_url")
    private val accountDeletionUrlKey = stringPreferencesKey("account_deletion_url")

    /**
     * first() takes only the current preferences snapshot, so a key that was never saved gives
     * null.
     */
    override suspend fun supportUrl(): String? = dataStore.data.first()[supportUrlKey]

    override suspend fun licenseAgreementUrl(): String? = dataStore.data.first()[licenseAgreementUrlKey]

    override suspend fun accountDeletionUrl(): String? = dataStore.data.first()[accountDeletionUrlKey]

    /**
     * edit writes the change as one transaction; an empty url is stored as given and does not
     * remove the key.
     */
    override suspend fun saveSupportUrl(url: String) { dataStore.edit { it[supportUrlKey] = url } }

    override suspend fun saveLicenseAgreementUrl(url: String) { dataStore.edit { it[licenseAgreementUrlKey] = url } }

    override suspend fun saveAccountDeletionUrl(url: String) { dataStore.edit { it[accountDeletionUrlKey] = url } }
}
