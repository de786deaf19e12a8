package app.download.di

import app.callbacks.DownloadDao
import app.download.api.DownloadApi
import app.download.sync.ReadingStore
import app.download2.DownloadRepositoryImpl
import retrofit2.Retrofit

/**
 * Provides download/sync components.
 */
object DownloadModule {
    /**
     * Provide DownloadApi using the shared Retrofit instance.
     */
    fun provideDownloadApi(retrofit: Retrofit): DownloadApi {
        return retrofit.create(DownloadApi::class.java)
    }

    /**
     * Provide the download repository.
     */
    fun provideDownloadRepository(downloadDao: DownloadDao): ReadingStore {
        // Each call builds a new repository. Sharing a single instance is up to the caller.
        return DownloadRepositoryImpl(downloadDao)
    }
}
