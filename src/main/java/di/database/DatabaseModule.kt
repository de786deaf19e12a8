/*
 * Builds the database and sync layer by hand. The preferences DataStore feeds the CouchDB config
 * storage, and the bookmark store is initialized before it is handed out. Many sync repositories
 * are exposed as DbManager so that provideLibraryDataManager can take them as one type. Bind
 * functions only upcast an object they are given. Provide functions create or initialize one, and
 * each call creates a fresh instance, except where the bookmark store object itself is returned.
 */
package di.database

import account.DeviceSettingsRepository
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.account.AccountService
import app.auth.refresh.AnnotationCollection
import app.collection.ShelfCollectionRepository
import app.coroutines.publication.HighlightSyncer
import app.db.DbManager
import app.renrovan.RenroVanRepository
import app.library2.BookmarkStore
import app.library2.LibraryDataContract as BookmarkSync
import app.library2.LibraryDataManager
import app.library2.LibraryDataAccess as LibraryDataSource
import app.livesync.LiveSyncManager
import app.progress.ProgressSyncRepository
import app.account3.CouchDbReplicationManager
import app.bookmark3.BookmarkSync as CollectionRepository
import app.tasks.CouchDbConfigStorage
import app.tasks.CouchDbConfigStore
import book.state.BookStateRepository
import db.collections.CollectionManager
import db.collections.CollectionProvider
import app.syncstate.ReplicationStatus
import app.syncstate.Stopped
import kotlinx.coroutines.flow.MutableStateFlow

object DatabaseModule {

    fun provideCollectionProvider(
        couchDatabase: BookmarkStore,
    ): CollectionProvider {
        // Each call returns a new CollectionManager.
        return CollectionManager()
    }

    fun provideBookmarkStore(): BookmarkStore {
        // Initialize runs on every call, before the store object is returned.
        BookmarkStore.initialize()
        return BookmarkStore
    }

    fun provideDataStore(context: Context): DataStore<Preferences> {
        return PreferenceDataStoreFactory.create {
            // Every call builds another DataStore instance over this same preferences file named
            // settings.
            context.preferencesDataStoreFile("settings")
        }
    }

    fun provideCouchDbConfigStorage(dataStore: DataStore<Preferences>):
            CouchDbConfigStorage = CouchDbConfigStore(dataStore)


    fun provideLibraryDataManager(
        accountService: AccountService,
        couchDatabase: BookmarkStore,
        bookStateCollectionRepository: DbManager,
        fileStateRepository: DbManager,
        userCollectionDocumentRepository: DbManager,
        bookmarkCollectionRepository: DbManager,
        highlightCollectionRepository: DbManager,
        noteCollectionRepository: DbManager,
        readerSettingsCollectionRepository: DbManager,
        deviceSettingRepository: DbManager,
        renroVanSyncRepository: DbManager,
        replicatorsOrchestrator: CouchDbReplicationManager
    ): LibraryDataManager {
        // Arguments go in a different order from this function's parameters. The bookmark store is
        // second here but goes last to the constructor, while the nine DbManager values keep their
        // order after the account service.
        return LibraryDataManager(
            accountService,
            bookStateCollectionRepository,
            fileStateRepository,
            userCollectionDocumentRepository,
            bookmarkCollectionRepository,
            highlightCollectionRepository,
            noteCollectionRepository,
            readerSettingsCollectionRepository,
            deviceSettingRepository,
            renroVanSyncRepository,
            replicatorsOrchestrator,
            couchDatabase
        )
    }

    /**
     * Each bind function returns its argument unchanged, typed as the interface, so one
     * implementation can fill a DbManager slot.
     */
    fun bindLiveSyncManager(
        impl: LiveSyncManager,
    ): DbManager = impl

    /**
     * This function and provideBookmarkSync hand out the same LibraryDataManager under different
     * interfaces.
     */
    fun bindLibraryDataSource(
        dbManager: LibraryDataManager
    ): LibraryDataSource = dbManager

    fun bindDeviceSettingsRepository(
        impl: DeviceSettingsRepository
    ): DbManager = impl

    fun bindProgressSyncRepository(
        impl: ProgressSyncRepository
    ): DbManager = impl

    fun bindHighlightSyncer(
        impl: HighlightSyncer
    ): DbManager = impl

    fun bindRenroVanRepository(
        impl: RenroVanRepository
    ): DbManager = impl

    fun bindAnnotationCollection(
        impl: AnnotationCollection
    ): DbManager = impl

    /**
     * Fully qualified because CollectionRepository in this file is an import alias for
     * app.bookmark3.BookmarkSync, which bindCollectionRepository takes.
     */
    fun bindReaderSettingsSync(
        impl: app.settings.CollectionRepository
    ): DbManager = impl

    /**
     * Holds the user replicator's latest status, which each new collector gets first; a
     * replicator that has not started yet reads as stopped.
     */
    fun provideUserReplicatorStatusFlow(): MutableStateFlow<ReplicationStatus> =
        MutableStateFlow(Stopped)

    fun bindCollectionRepository(
        impl: CollectionRepository
    ): DbManager = impl

    fun bindBookStateRepository(
        impl: BookStateRepository,
        ): DbManager =
        impl

    fun bindShelfCollectionRepository(
        impl: ShelfCollectionRepository,
    ): DbManager =
        impl

    fun provideBookmarkSync(
        dbManager: LibraryDataManager
    ): BookmarkSync = dbManager


    /**
     * This starts like the user status flow, but each call creates a separate flow.
     */
    fun providePublicationReplicatorStatusFlow(): MutableStateFlow<ReplicationStatus> =
        MutableStateFlow(Stopped)
}
