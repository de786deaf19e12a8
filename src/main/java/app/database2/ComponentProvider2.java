/*
 * Builds view models on request. Each instance carries an index from 0 to 10, and get() switches
 * on it to build a new view model from AppComponent's shared fields, plus helper objects made on
 * the spot. ProviderFactory creates one instance per index and passes the same AppComponent both
 * directly and through its own appComponent field, so for those instances component and
 * factory.appComponent are the same object. Only BookReaderViewModel also receives the factory's
 * SavedStateHandle. An index outside 0 to 10 makes get() throw an AssertionError carrying that
 * index.
 */
package app.database2;

import app.settings.AccessibilitySettingsRepository;
import app.settings2.ViewerSettingsRepository;
import app.storage3.ReaderSettingsRepository;
import account.DeviceSettingsStore;
import app.account.AccountProvider;
import android.content.Context;
import app.storage3.NoteRepository;
import app.storage3.ScreenBrightnessStore;
import app.bookmark3.BookmarkSync;
import app.coroutines.publication.HighlightSyncer;
import app.auth.refresh.AnnotationCollection;
import app.reader4.AccountIdProvider;
import app.copy.CopyTextWithRightsCheckUseCase;
import app.storage3.HighlightRepository;
import deeplink.PendingDeepLinkHolder;
import deeplink.DeepLinkUseCase;
import app.download.sync.DownloadSyncManager;
import app.download.sync.ReadingStore;
import app.network4.NetworkStatusMonitor;
import app.prefs.VisibilityRepository;
import app.reader5.ReaderStateHolder;
import app.db.ReaderSettingsCollectionRepository;
import app.flow2.AccountViewModel;
import app.flow2.ReaderViewModel;
import app.library.download.DownloadCompletionHandler;
import app.usecase.SortPublicationsUseCase;
import app.collections.UserCollectionRepository;
import app.repository.CollectionDocumentRepository;
import app.repository.LibrarySortSettings;
import app.library.download.HandleDownloadSuccessUseCase;
import app.library.download.LibraryDownloadUseCases;
import app.library.download.PublicationRepositoryHolder;
import app.library.download.SearchResultsBuilder;
import app.login.AuthorizationManager;
import app.network4.Account2;
import app.reader.BookReaderViewModel;
import app.reader6.ReaderRepository;
import app.navigation.VolumeNavigationEventObserver;
import app.reading.LibraryViewModel;
import app.search.SearchViewModel;
import app.ui3.TutorialViewModel;
import app.ui3.TutorialViewModel2;
import app.copyrights.ChapterSource;
import reporting.CrashReporter;
import app.repository.BookStateRepository;
import app.repository.DownloadManager;
import reader.MiniReaderRepository;
import lg.PublicationFetchPreferences;
import app.publication.PublicationRepository;
import app.account4.AccountService;
import tutorial.TutorialRepository;

public final class ComponentProvider2 implements nj.c_2 {
   public final AppComponent appComponent;
   /**
    * The ProviderFactory that made this provider. It supplies args, createLoader() and a second
    * route to the same AppComponent.
    */
   public final ProviderFactory factory;
   /**
    * Chooses the switch case in get(). ProviderFactory assigns 0 through 10 in the order of its
    * fields.
    */
   public final int index;

   public ComponentProvider2(AppComponent appComponent, ProviderFactory factory, int index) {
      this.appComponent = appComponent;
      this.factory = factory;
      this.index = index;
   }

   @Override
   public final Object get() {
      ProviderFactory factory = this.factory;
      AppComponent component = this.appComponent;
      switch (this.index) {
         // ReaderViewModel takes five shared objects. accessibilitySettingsRepositoryProvider is
         // read here as ViewerSettingsRepository, unlike in cases 1 and 10.
         case 0: {
            ReaderSettingsRepository readerSettingsRepository = (ReaderSettingsRepository)component.syncTaskProvider.get();
            MiniReaderRepository miniReaderRepository = (MiniReaderRepository)component.miniReaderRepositoryProvider.get();
            ViewerSettingsRepository accessibilitySettingsRepository = (ViewerSettingsRepository)component.accessibilitySettingsRepositoryProvider.get();
            ReaderSettingsCollectionRepository readerSettingsCollectionRepository = (ReaderSettingsCollectionRepository)component.appSettingsRepositoryProvider.get();
            DeviceSettingsStore deviceSettingsStore = (DeviceSettingsStore)component.deviceSettingsStoreProvider.get();
            return new ReaderViewModel(readerSettingsRepository, miniReaderRepository, accessibilitySettingsRepository, readerSettingsCollectionRepository, deviceSettingsStore);
         }
         // BookReaderViewModel takes twenty-two positional arguments, each typed only by its cast,
         // so keep the order and the casts aligned when editing. It is the only case that passes
         // factory.args.
         case 1: {
            Context context = component.applicationContextModule.b();
            wo.a_2.n(context);
            AccountProvider accountProvider = (AccountProvider)component.accountProviderProvider.get();
            ReaderRepository readerRepository = (ReaderRepository)component.readerRepositoryProvider.get();
            PublicationRepository publicationRepository = (PublicationRepository)component.publicationRepositoryDelegate.get();
            BookmarkSync bookmarkCollectionRepository = (BookmarkSync)component.bookmarkRepositoryProvider.get();
            HighlightSyncer highlightCollectionRepository = (HighlightSyncer)component.highlightRepositoryProvider.get();
            AnnotationCollection noteCollectionRepository = (AnnotationCollection)component.noteRepositoryProvider.get();
            // The bookmark, highlight and note repositories come from
            // readerCoroutineBlockProvider, parserResultProvider and themeSettingsProvider. The
            // sync objects just above come from bookmarkRepositoryProvider,
            // highlightRepositoryProvider and noteRepositoryProvider.
            BookmarkRepository bookmarkRepository = (BookmarkRepository)component.readerCoroutineBlockProvider.get();
            HighlightRepository highlightRepository = (HighlightRepository)component.parserResultProvider.get();
            NoteRepository noteRepository = (NoteRepository)component.themeSettingsProvider.get();
            ReaderSettingsRepository readerSettingsRepository = (ReaderSettingsRepository)component.syncTaskProvider.get();
            ReaderSettingsCollectionRepository readerSettingsCollectionRepository = (ReaderSettingsCollectionRepository)component.appSettingsRepositoryProvider.get();
            VolumeNavigationEventObserver volumeNavigationEventObserver = (VolumeNavigationEventObserver)component.cacheConfigProvider.get();
            DeviceSettingsStore deviceSettingsStore = (DeviceSettingsStore)component.deviceSettingsStoreProvider.get();
            AccessibilitySettingsRepository accessibilitySettingsRepository = (AccessibilitySettingsRepository)component.accessibilitySettingsRepositoryProvider.get();
            TutorialRepository tutorialRepository = (TutorialRepository)component.tutorialRepositoryProvider.get();
            // Reads chapterSourceProvider through factory.appComponent, which for factory-made
            // providers is the same object as component. The value is then wrapped in a new
            // CopyTextWithRightsCheckUseCase.
            ChapterSource chapterSource = (ChapterSource)factory.appComponent.chapterSourceProvider.get();
            CopyTextWithRightsCheckUseCase copyRightsChecker = new CopyTextWithRightsCheckUseCase(chapterSource);
            AccountIdProvider accountIdProvider = (AccountIdProvider)component.accountIdProvider.get();
            ScreenBrightnessStore brightnessPreferences = (ScreenBrightnessStore)component.menuProvider.get();
            CrashReporter crashReporter = (CrashReporter)component.crashReporterProvider.get();
            PendingDeepLinkHolder pendingDeepLinkHolder = (PendingDeepLinkHolder)component.analyticsTrackerProvider.get();
            // Handed over as is, so each BookReaderViewModel gets the SavedStateHandle its
            // ProviderFactory was constructed with.
            androidx.lifecycle.SavedStateHandle args = factory.args;
            return new BookReaderViewModel(context, accountProvider, readerRepository, publicationRepository, bookmarkCollectionRepository, highlightCollectionRepository, noteCollectionRepository, bookmarkRepository, highlightRepository, noteRepository, readerSettingsRepository, readerSettingsCollectionRepository, volumeNavigationEventObserver, deviceSettingsStore, accessibilitySettingsRepository, tutorialRepository, copyRightsChecker, accountIdProvider, brightnessPreferences, crashReporter, pendingDeepLinkHolder, args);
         }
         // TutorialViewModel2 shares the TutorialRepository source with cases 1 and 6, but unlike
         // case 6 it also takes AccountService, AuthorizationManager and CrashReporter.
         case 2: {
            TutorialRepository tutorialRepository = (TutorialRepository)component.tutorialRepositoryProvider.get();
            Context context = component.applicationContextModule.b();
            wo.a_2.n(context);
            AccountService accountService = (AccountService)component.accountServiceDelegate.get();
            AuthorizationManager authorizationManager = (AuthorizationManager)component.authorizationManagerProvider.get();
            CrashReporter crashReporter = (CrashReporter)component.crashReporterProvider.get();
            return new TutorialViewModel2(tutorialRepository, context, accountService, authorizationManager, crashReporter);
         }
         // LibraryViewModel builds a chain of new objects on every call: a
         // PublicationRepositoryHolder, a DownloadSyncManager, a HandleDownloadSuccessUseCase, a
         // DownloadCompletionHandler, a SortPublicationsUseCase and a LibraryDownloadUseCases.
         // None of these are shared between view models.
         case 3: {
            PublicationRepository holderRepository = (PublicationRepository)factory.appComponent.publicationRepositoryDelegate.get();
            PublicationRepositoryHolder repositoryHolder = new PublicationRepositoryHolder(holderRepository);
            // createController gives each LibraryViewModel its own DownloadSyncManager, with its
            // own DataStoreHolder and DownloadPreferences.
            DownloadSyncManager downloadSyncManager = factory.appComponent.createController();
            AccountProvider accountProvider = (AccountProvider)factory.appComponent.accountProviderProvider.get();
            PublicationRepository publicationRepository = (PublicationRepository)factory.appComponent.publicationRepositoryDelegate.get();
            HandleDownloadSuccessUseCase downloadSuccessUseCase = new HandleDownloadSuccessUseCase(accountProvider, publicationRepository);
            // The completion handler joins the sync manager and the success use case built just
            // above, so both must be created before it.
            DownloadCompletionHandler completionHandler = new DownloadCompletionHandler(downloadSyncManager, downloadSuccessUseCase);
            UserCollectionRepository readerSettings = (UserCollectionRepository)component.readerSettingsStoreProvider.get();
            Account2 account = (Account2)component.account2Provider.get();
            LibrarySortSettings readingProgressRepository = (LibrarySortSettings)component.readingProgressRepositoryProvider.get();
            // SortPublicationsUseCase takes no arguments and is created fresh each time.
            SortPublicationsUseCase notificationHelper = new SortPublicationsUseCase();
            CollectionDocumentRepository downloadStateRepository = (CollectionDocumentRepository)component.downloadStateRepositoryProvider.get();
            BookStateRepository bookStateRepository = (BookStateRepository)component.bookStateRepositoryProvider.get();
            DownloadManager downloadManager = (DownloadManager)component.downloadManagerProvider.get();
            // createLoader() reads five AppComponent fields and returns a new
            // LibraryDownloadUseCases on every call. Cases 4 and 8 call it too.
            LibraryDownloadUseCases downloadUseCases = factory.createLoader();
            MiniReaderRepository miniReaderRepository = (MiniReaderRepository)component.miniReaderRepositoryProvider.get();
            return new LibraryViewModel(repositoryHolder, completionHandler, readerSettings, account, readingProgressRepository, notificationHelper, downloadStateRepository, bookStateRepository, downloadManager, downloadUseCases, miniReaderRepository);
         }
         // MainViewModel reads accountProviderProvider as ReaderStateHolder and
         // miniReaderRepositoryProvider as VisibilityRepository. Those objects must also be of the
         // types other cases cast them to.
         case 4: {
            ReaderStateHolder readerStateHolder = (ReaderStateHolder)component.accountProviderProvider.get();
            VisibilityRepository miniReaderRepository = (VisibilityRepository)component.miniReaderRepositoryProvider.get();
            PublicationRepository publicationRepository = (PublicationRepository)component.publicationRepositoryDelegate.get();
            LibraryDownloadUseCases downloadUseCases = factory.createLoader();
            AppComponent factoryComponent = factory.appComponent;
            PublicationRepository linkRepository = (PublicationRepository)factoryComponent.publicationRepositoryDelegate.get();
            ReadingStore readingStore = (ReadingStore)factoryComponent.readingStoreProvider.get();
            DownloadManager downloadManager = (DownloadManager)factoryComponent.downloadManagerProvider.get();
            NetworkStatusMonitor connectivityMonitor = (NetworkStatusMonitor)factoryComponent.account2Provider.get();
            // DeepLinkUseCase is built fresh from four fields of factory.appComponent. Here
            // account2Provider is read as NetworkStatusMonitor rather than as Account2.
            DeepLinkUseCase deepLinkUseCase = new DeepLinkUseCase(linkRepository, readingStore, downloadManager, connectivityMonitor);
            PendingDeepLinkHolder pendingDeepLinkHolder = (PendingDeepLinkHolder)component.analyticsTrackerProvider.get();
            DeviceSettingsStore deviceSettingsStore = (DeviceSettingsStore)component.deviceSettingsStoreProvider.get();
            // The Context is fetched last and passed as the last argument, after wo.a_2.n has been
            // called on it.
            Context context = component.applicationContextModule.b();
            wo.a_2.n(context);
            return new MainViewModel(readerStateHolder, miniReaderRepository, publicationRepository, downloadUseCases, deepLinkUseCase, pendingDeepLinkHolder, deviceSettingsStore, context);
         }
         case 5: {
            PublicationRepository publicationRepository = (PublicationRepository)component.publicationRepositoryDelegate.get();
            // PublicationListViewModel needs only the PublicationRepository.
            return new PublicationListViewModel(publicationRepository);
         }
         case 6: {
            TutorialRepository tutorialRepository = (TutorialRepository)component.tutorialRepositoryProvider.get();
            Context context = component.applicationContextModule.b();
            wo.a_2.n(context);
            // TutorialViewModel takes only the tutorial repository and the app Context, a subset
            // of case 2's inputs.
            return new TutorialViewModel(tutorialRepository, context);
         }
         case 7: {
            AccountService accountService = (AccountService)component.accountServiceDelegate.get();
            // RootViewModel depends only on AccountService, read through accountServiceDelegate,
            // the field that gets its source late in the AppComponent constructor.
            return new RootViewModel(accountService);
         }
         // SearchViewModel gets a new SearchResultsBuilder and a new LibraryDownloadUseCases on
         // each call, plus shared fields. Its last argument is tutorialProvider cast to
         // ShelfCollectionRepository.
         case 8: {
            PublicationRepository publicationRepository = (PublicationRepository)component.publicationRepositoryDelegate.get();
            SearchResultsBuilder resultsBuilder = new SearchResultsBuilder();
            Account2 account = (Account2)component.account2Provider.get();
            DownloadManager downloadManager = (DownloadManager)component.downloadManagerProvider.get();
            BookStateRepository bookStateRepository = (BookStateRepository)component.bookStateRepositoryProvider.get();
            UserCollectionRepository readerSettings = (UserCollectionRepository)component.readerSettingsStoreProvider.get();
            CollectionDocumentRepository downloadStateRepository = (CollectionDocumentRepository)component.downloadStateRepositoryProvider.get();
            LibraryDownloadUseCases downloadUseCases = factory.createLoader();
            MiniReaderRepository miniReaderRepository = (MiniReaderRepository)component.miniReaderRepositoryProvider.get();
            return new SearchViewModel(publicationRepository, resultsBuilder, account, downloadManager, bookStateRepository, readerSettings, downloadStateRepository, downloadUseCases, miniReaderRepository, (app.collection.ShelfCollectionRepository)component.tutorialProvider.get());
         }
         // AccountViewModel takes ten arguments, all from shared fields, and none are built here.
         case 9: {
            oauth.AuthProviderHolder oauthProviderRepository = (oauth.AuthProviderHolder)component.authProviderHolderProvider.get();
            AuthorizationManager authorizationManager = (AuthorizationManager)component.authorizationManagerProvider.get();
            AccountService accountService = (AccountService)component.accountServiceDelegate.get();
            PublicationRepository publicationRepository = (PublicationRepository)component.publicationRepositoryDelegate.get();
            stores.SupportPreferences supportPreferences = (stores.SupportPreferences)component.supportPreferencesProvider.get();
            // The replicator status flows of the library data manager's replication manager.
            kotlinx.coroutines.flow.StateFlow userReplicatorStatus = (kotlinx.coroutines.flow.StateFlow)component.wallClockProvider.get();
            // The two StateFlows come from wallClockProvider and then uptimeClockProvider, so
            // swapping the reads swaps the two status arguments.
            kotlinx.coroutines.flow.StateFlow publicationReplicatorStatus = (kotlinx.coroutines.flow.StateFlow)component.uptimeClockProvider.get();
            MiniReaderRepository miniReaderRepository = (MiniReaderRepository)component.miniReaderRepositoryProvider.get();
            PublicationFetchPreferences fetchPreferences = (PublicationFetchPreferences)component.publicationFetchPreferencesProvider.get();
            app.download5.DownloadScheduler downloadScheduler = (app.download5.DownloadScheduler)component.downloadSchedulerProvider.get();
            return new AccountViewModel(oauthProviderRepository, authorizationManager, accountService, publicationRepository, supportPreferences, userReplicatorStatus, publicationReplicatorStatus, miniReaderRepository, fetchPreferences, downloadScheduler);
         }
         case 10: {
            AccountProvider accountProvider = (AccountProvider)component.accountProviderProvider.get();
            AccessibilitySettingsRepository accessibilitySettingsRepository = (AccessibilitySettingsRepository)component.accessibilitySettingsRepositoryProvider.get();
            VolumeNavigationEventObserver volumeNavigationEventObserver = (VolumeNavigationEventObserver)component.cacheConfigProvider.get();
            // VolumeKeyViewModel shares accessibilitySettingsRepositoryProvider and
            // cacheConfigProvider with case 1, cast to the same types as there.
            return new VolumeKeyViewModel(accountProvider, accessibilitySettingsRepository, volumeNavigationEventObserver);
         }
         // Reached only for an index outside 0 to 10, which ProviderFactory never assigns. The
         // AssertionError message is that index.
         default:
            throw new AssertionError(this.index);
      }
   }
}
