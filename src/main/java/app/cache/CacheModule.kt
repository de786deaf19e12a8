/*
 * Dagger module that builds two Preferences DataStores, one backed by a file named "cache" and one
 * by a file named "settings", and creates AccountInfoApi from the injected Retrofit. The
 * unqualified cache store feeds both ProgressStoreImpl and CouchDbServiceImpl, while the settings
 * store is reached only through the SettingsDataStore qualifier.
 */
package app.cache

import account.api.AccountInfoApi
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import crash.CrashReporter
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import storage.CouchDbServiceImpl
import storage.ProgressStoreImpl
import stores.ProgressStore
import stores.SupportPreferences

@Module
class CacheModule {
    @Provides
    fun provideDataStore(context: Context): DataStore<Preferences> = PreferenceDataStoreFactory.create(
        produceFile = { context.preferencesDataStoreFile("cache") }
    )

    @Provides
    fun provideApi(retrofit: Retrofit): AccountInfoApi = retrofit.create(AccountInfoApi::class.java)

    @Provides
    fun provideCacheRepository(
        dataStore: DataStore<Preferences>,
        crashReporter: CrashReporter
    ): ProgressStore =
        ProgressStoreImpl(dataStore, crashReporter)

    @Provides
    fun provideLocalSource(dataStore: DataStore<Preferences>): SupportPreferences = CouchDbServiceImpl(dataStore)

    /**
     * The qualifier keeps this binding apart from the unqualified DataStore<Preferences> above;
     * without it Dagger would report two bindings for the same type.
     */
    @Provides
    @SettingsDataStore
    fun provideSettingsDataStore(context: Context): DataStore<Preferences> = PreferenceDataStoreFactory.create(
        produceFile = { context.preferencesDataStoreFile("settings") }
    )
}
