/*
 * Builds the publication components by hand: a Retrofit-generated API, two preference stores over
 * one DataStore, and a repository that combines them with three DAOs and a sync delegate. The
 * DataStore should be created once and the same instance passed to both preference providers,
 * because each provideDataStore call makes a new DataStore over the file.
 */
package app.publication.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.di.PreferenceStoreProvider
import app.callbacks.BookStateDao
import app.callbacks.FileStateDao
import app.callbacks.PublicationDao
import app.publication.LastFetchEpochStore
import app.publication.LibrarySyncDelegate
import app.publication.PublicationRepositoryImpl
import app.publication.PublicationUrlPreferences
import app.publication.api.BookSource
import app.publication.domain.OpenIdConfig
import app.publication.domain.PublicationFetchPreferences
import app.publication.domain.PublicationRepository
import java.io.File
import retrofit2.Retrofit

/**
 * Provides publication-related components.
 */
object PublicationModule {
    /**
     * Provide PublicationApi from the shared Retrofit instance.
     */
    fun providePublicationApi(retrofit: Retrofit): BookSource {
        // Retrofit generates the BookSource implementation from its annotated interface, and each
        // call creates a new proxy.
        return retrofit.create(BookSource::class.java)
    }

    /**
     * Provide FetchPreferences.
     */
    fun providePublicationFetchPreferences(dataStore: DataStore<Preferences>): PublicationFetchPreferences {
        // The last-fetch time lives in the given DataStore and shares it with the URL preferences
        // when the same instance is passed to both.
        return LastFetchEpochStore(dataStore)
    }

    /**
     * Provide PublicationRepository with dependencies.
     */
    fun providePublicationRepository(
        publicationDao: PublicationDao,
        fileStateDao: FileStateDao,
        bookStateDao: BookStateDao,
        publicationApi: BookSource,
        publicationUrlPreferences: OpenIdConfig,
        publicationFetchPreferences: PublicationFetchPreferences,
        librarySyncDelegate: LibrarySyncDelegate
    ): PublicationRepository {
        // The constructor takes the API first and then the three DAOs, which is not the order of
        // this method's parameters.
        return PublicationRepositoryImpl(
            publicationApi,
            publicationDao,
            fileStateDao,
            bookStateDao,
            publicationUrlPreferences,
            publicationFetchPreferences,
            librarySyncDelegate
        )
    }

    /**
     * Provide PublicationUrlPreferences.
     */
    fun providePublicationUrlPreferences(dataStore: DataStore<Preferences>): OpenIdConfig {
        return PublicationUrlPreferences(dataStore)
    }

    /**
     * Provide DataStore for preferences.
     */
    fun provideDataStore(context: Context): DataStore<Preferences> {
        // DataStore calls produceFile lazily, the first time it needs the file; a provider result
        // that is not a File then throws ClassCastException.
        return PreferenceDataStoreFactory.create(produceFile = { PreferenceStoreProvider(context, 2).invoke() as File })
    }
}
