package app.database2;

import accessibility.AccessibilitySettingsRepository;
import account.DeviceSettingsStore;
import app.account.AccountProvider;
import android.content.Context;
import app.auth.refresh.NoteRepository;
import app.bookmark3.BookmarkRepository;
import app.copyright.CopyRightsChecker;
import app.coroutines.publication.HighlightRepository;
import deeplink.AnalyticsTracker;
import deeplink.DeepLinkUseCase;
import app.download.sync.DownloadSyncManager;
import app.download.sync.ReadingStore;
import app.download5.DownloadScheduler;
import app.flow2.AccountViewModel;
import app.flow2.ReaderViewModel;
import app.library.download.DownloadCompletionHandler;
import app.library.download.DownloadNotificationHelper;
import app.library.download.HandleDownloadSuccessUseCase;
import app.library.download.LibraryDownloadUseCases;
import app.library.download.PublicationRepositoryHolder;
import app.library.download.SearchResultsBuilder;
import app.login.AuthorizationManager;
import app.network4.Account2;
import app.reader.BookReaderViewModel;
import app.reader.ReaderSettings;
import app.reader4.AccountIdProvider;
import app.reader6.ReaderRepository;
import app.reading.LibraryViewModel;
import app.search.SearchViewModel;
import app.settings.AppSettingsRepository;
import app.ui3.TutorialViewModel;
import app.ui3.TutorialViewModel2;
import auth.AuthProviderHolder;
import cache.CacheConfig;
import chapters.ChapterSource;
import crash.CrashReporter;
import app.repository.BookStateRepository;
import app.repository.DownloadManager;
import downloads.DownloadStateRepository;
import downloads.ReadingProgressRepository;
import minireader.MiniReaderRepository;
import publication.PublicationFetchPreferences;
import publication.PublicationRepository;
import app.account4.AccountService;
import app.account.SupportPreferences;
import tutorial.TutorialRepository;

/**
 * Builds the view model for a given index, 0 to 10. Each get() returns a new view model, and every
 * helper created inline with new is also new per call.
 */
public final class ComponentProvider2 implements nj.c_2 {
   public final AppComponent appComponent;
   public final ProviderFactory factory;
   /**
    * Chooses the case in get(). Any value outside 0..10 falls to the default branch and throws
    * AssertionError carrying the index.
    */
   public final int index;

   public ComponentProvider2(AppComponent appComponent, ProviderFactory factory, int index) {
      this.appComponent = appComponent;
      this.factory = factory;
      this.index = index;
   }

   @Override
   public final Object get() {
      // When ProviderFactory creates this provider, it passes its own component, so
      // factory.appComponent and appComponent are the same object. The cases below use either one.
      ProviderFactory factory = this.factory;
      AppComponent component = this.appComponent;
      switch (this.index) {
         case 0: {
            SyncTask syncTask = (SyncTask)component.syncTaskProvider.get();
            MiniReaderRepository miniReaderRepository = (MiniReaderRepository)component.miniReaderRepositoryProvider.get();
            AccessibilitySettingsRepository accessibilitySettingsRepository = (AccessibilitySettingsRepository)component.accessibilitySettingsRepositoryProvider.get();
            AppSettingsRepository appSettingsRepository = (AppSettingsRepository)component.appSettingsRepositoryProvider.get();
            DeviceSettingsStore deviceSettingsStore = (DeviceSettingsStore)component.deviceSettingsStoreProvider.get();
            return new ReaderViewModel(syncTask, miniReaderRepository, accessibilitySettingsRepository, appSettingsRepository, deviceSettingsStore);
         }
         // Only this case passes factory.args, so each BookReaderViewModel gets the args of the
         // factory that created its provider.
         case 1: {
            Context context = component.applicationContextModule.b();
            wo.a_2.n(context);
            AccountProvider accountProvider = (AccountProvider)component.accountProviderProvider.get();
            ReaderRepository readerRepository = (ReaderRepository)component.readerRepositoryProvider.get();
            PublicationRepository publicationRepository = (PublicationRepository)component.publicationRepositoryDelegate.get();
            BookmarkRepository bookmarkRepository = (BookmarkRepository)component.bookmarkRepositoryProvider.get();
            HighlightRepository highlightRepository = (HighlightRepository)component.highlightRepositoryProvider.get();
            NoteRepository noteRepository = (NoteRepository)component.noteRepositoryProvider.get();
            ReaderCoroutineBlock readerCoroutineBlock = (ReaderCoroutineBlock)component.readerCoroutineBlockProvider.get();
            ParserResult parserResult = (ParserResult)component.parserResultProvider.get();
            ThemeSettings themeSettings = (ThemeSettings)component.themeSettingsProvider.get();
            SyncTask syncTask = (SyncTask)component.syncTaskProvider.get();
            AppSettingsRepository appSettingsRepository = (AppSettingsRepository)component.appSettingsRepositoryProvider.get();
            CacheConfig cacheConfig = (CacheConfig)component.cacheConfigProvider.get();
            DeviceSettingsStore deviceSettingsStore = (DeviceSettingsStore)component.deviceSettingsStoreProvider.get();
            AccessibilitySettingsRepository accessibilitySettingsRepository = (AccessibilitySettingsRepository)component.accessibilitySettingsRepositoryProvider.get();
            TutorialRepository tutorialRepository = (TutorialRepository)component.tutorialRepositoryProvider.get();
            ChapterSource chapterSource = (ChapterSource)factory.appComponent.chapterSourceProvider.get();
            CopyRightsChecker copyRightsChecker = new CopyRightsChecker(chapterSource);
            AccountIdProvider accountIdProvider = (AccountIdProvider)component.accountIdProvider.get();
            AccountPresenter accountPresenter = (AccountPresenter)component.menuProvider.get();
            CrashReporter crashReporter = (CrashReporter)component.crashReporterProvider.get();
            AnalyticsTracker analyticsTracker = (AnalyticsTracker)component.analyticsTrackerProvider.get();
            androidx.lifecycle.SavedStateHandle args = factory.args;
            return new BookReaderViewModel(context, accountProvider, readerRepository, publicationRepository, bookmarkRepository, highlightRepository, noteRepository, readerCoroutineBlock, parserResult, themeSettings, syncTask, appSettingsRepository, cacheConfig, deviceSettingsStore, accessibilitySettingsRepository, tutorialRepository, copyRightsChecker, accountIdProvider, accountPresenter, crashReporter, analyticsTracker, args);
         }
         case 2: {
            TutorialRepository tutorialRepository = (TutorialRepository)component.tutorialRepositoryProvider.get();
            Context context = component.applicationContextModule.b();
            wo.a_2.n(context);
            AccountService accountService = (AccountService)component.accountServiceDelegate.get();
            AuthorizationManager authorizationManager = (AuthorizationManager)component.authorizationManagerProvider.get();
            CrashReporter crashReporter = (CrashReporter)component.crashReporterProvider.get();
            return new TutorialViewModel2(tutorialRepository, context, accountService, authorizationManager, crashReporter);
         }
         // createController builds a fresh DownloadSyncManager, and DownloadCompletionHandler
         // wraps it together with a new HandleDownloadSuccessUseCase. The holder and the
         // notification helper are also new per call.
         case 3: {
            PublicationRepository holderRepository = (PublicationRepository)factory.appComponent.publicationRepositoryDelegate.get();
            PublicationRepositoryHolder repositoryHolder = new PublicationRepositoryHolder(holderRepository);
            DownloadSyncManager downloadSyncManager = factory.appComponent.createController();
            AccountProvider accountProvider = (AccountProvider)factory.appComponent.accountProviderProvider.get();
            PublicationRepository publicationRepository = (PublicationRepository)factory.appComponent.publicationRepositoryDelegate.get();
            HandleDownloadSuccessUseCase downloadSuccessUseCase = new HandleDownloadSuccessUseCase(accountProvider, publicationRepository);
            DownloadCompletionHandler completionHandler = new DownloadCompletionHandler(downloadSyncManager, downloadSuccessUseCase);
            ReaderSettings readerSettings = (ReaderSettings)component.readerSettingsStoreProvider.get();
            Account2 account = (Account2)component.account2Provider.get();
            ReadingProgressRepository readingProgressRepository = (ReadingProgressRepository)component.readingProgressRepositoryProvider.get();
            DownloadNotificationHelper notificationHelper = new DownloadNotificationHelper();
            DownloadStateRepository downloadStateRepository = (DownloadStateRepository)component.downloadStateRepositoryProvider.get();
            BookStateRepository bookStateRepository = (BookStateRepository)component.bookStateRepositoryProvider.get();
            DownloadManager downloadManager = (DownloadManager)component.downloadManagerProvider.get();
            // createLoader returns new LibraryDownloadUseCases on each call, so cases 3, 4 and 8
            // never share an instance.
            LibraryDownloadUseCases downloadUseCases = factory.createLoader();
            MiniReaderRepository miniReaderRepository = (MiniReaderRepository)component.miniReaderRepositoryProvider.get();
            return new LibraryViewModel(repositoryHolder, completionHandler, readerSettings, account, readingProgressRepository, notificationHelper, downloadStateRepository, bookStateRepository, downloadManager, downloadUseCases, miniReaderRepository);
         }
         // DeepLinkUseCase is assembled inline from the factory's component and is new for each
         // MainViewModel.
         case 4: {
            AccountProvider accountProvider = (AccountProvider)component.accountProviderProvider.get();
            MiniReaderRepository miniReaderRepository = (MiniReaderRepository)component.miniReaderRepositoryProvider.get();
            PublicationRepository publicationRepository = (PublicationRepository)component.publicationRepositoryDelegate.get();
            LibraryDownloadUseCases downloadUseCases = factory.createLoader();
            AppComponent factoryComponent = factory.appComponent;
            PublicationRepository linkRepository = (PublicationRepository)factoryComponent.publicationRepositoryDelegate.get();
            ReadingStore readingStore = (ReadingStore)factoryComponent.readingStoreProvider.get();
            DownloadManager downloadManager = (DownloadManager)factoryComponent.downloadManagerProvider.get();
            Account2 account = (Account2)factoryComponent.account2Provider.get();
            DeepLinkUseCase deepLinkUseCase = new DeepLinkUseCase(linkRepository, readingStore, downloadManager, account);
            AnalyticsTracker analyticsTracker = (AnalyticsTracker)component.analyticsTrackerProvider.get();
            DeviceSettingsStore deviceSettingsStore = (DeviceSettingsStore)component.deviceSettingsStoreProvider.get();
            Context context = component.applicationContextModule.b();
            wo.a_2.n(context);
            return new MainViewModel(accountProvider, miniReaderRepository, publicationRepository, downloadUseCases, deepLinkUseCase, analyticsTracker, deviceSettingsStore, context);
         }
         case 5: {
            PublicationRepository publicationRepository = (PublicationRepository)component.publicationRepositoryDelegate.get();
            return new PublicationListViewModel(publicationRepository);
         }
         case 6: {
            TutorialRepository tutorialRepository = (TutorialRepository)component.tutorialRepositoryProvider.get();
            Context context = component.applicationContextModule.b();
            wo.a_2.n(context);
            return new TutorialViewModel(tutorialRepository, context);
         }
         case 7: {
            AccountService accountService = (AccountService)component.accountServiceDelegate.get();
            return new RootViewModel(accountService);
         }
         // SearchResultsBuilder is created per view model and not shared with other cases.
         case 8: {
            PublicationRepository publicationRepository = (PublicationRepository)component.publicationRepositoryDelegate.get();
            SearchResultsBuilder resultsBuilder = new SearchResultsBuilder();
            Account2 account = (Account2)component.account2Provider.get();
            DownloadManager downloadManager = (DownloadManager)component.downloadManagerProvider.get();
            BookStateRepository bookStateRepository = (BookStateRepository)component.bookStateRepositoryProvider.get();
            ReaderSettings readerSettings = (ReaderSettings)component.readerSettingsStoreProvider.get();
            DownloadStateRepository downloadStateRepository = (DownloadStateRepository)component.downloadStateRepositoryProvider.get();
            LibraryDownloadUseCases downloadUseCases = factory.createLoader();
            MiniReaderRepository miniReaderRepository = (MiniReaderRepository)component.miniReaderRepositoryProvider.get();
            return new SearchViewModel(publicationRepository, resultsBuilder, account, downloadManager, bookStateRepository, readerSettings, downloadStateRepository, downloadUseCases, miniReaderRepository);
         }
         // wallClock and uptimeClock have the same type, zk.m0_2. Only argument position tells
         // them apart, so swapping them would still compile.
         case 9: {
            AuthProviderHolder authProviderHolder = (AuthProviderHolder)component.authProviderHolderProvider.get();
            AuthorizationManager authorizationManager = (AuthorizationManager)component.authorizationManagerProvider.get();
            AccountService accountService = (AccountService)component.accountServiceDelegate.get();
            PublicationRepository publicationRepository = (PublicationRepository)component.publicationRepositoryDelegate.get();
            SupportPreferences supportPreferences = (SupportPreferences)component.supportPreferencesProvider.get();
            zk.m0_2 wallClock = (zk.m0_2)component.wallClockProvider.get();
            zk.m0_2 uptimeClock = (zk.m0_2)component.uptimeClockProvider.get();
            MiniReaderRepository miniReaderRepository = (MiniReaderRepository)component.miniReaderRepositoryProvider.get();
            PublicationFetchPreferences fetchPreferences = (PublicationFetchPreferences)component.publicationFetchPreferencesProvider.get();
            DownloadScheduler downloadScheduler = (DownloadScheduler)component.downloadSchedulerProvider.get();
            return new AccountViewModel(authProviderHolder, authorizationManager, accountService, publicationRepository, supportPreferences, wallClock, uptimeClock, miniReaderRepository, fetchPreferences, downloadScheduler);
         }
         case 10: {
            AccountProvider accountProvider = (AccountProvider)component.accountProviderProvider.get();
            AccessibilitySettingsRepository accessibilitySettingsRepository = (AccessibilitySettingsRepository)component.accessibilitySettingsRepositoryProvider.get();
            CacheConfig cacheConfig = (CacheConfig)component.cacheConfigProvider.get();
            return new VolumeKeyViewModel(accountProvider, accessibilitySettingsRepository, cacheConfig);
         }
         // Reached only when an index has no case; the AssertionError carries the index.
         default:
            throw new AssertionError(this.index);
      }
   }
}
