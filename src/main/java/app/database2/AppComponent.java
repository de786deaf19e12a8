/*
 * Holds the app's shared object graph and builds download sync controllers on request. The
 * constructor fills one final field for each number from 0 to 106, and each number is used exactly
 * once. Most fields come from ObjectHelpers.createSource; the rest wrap a ComponentProvider with
 * nj.d_2.a or nj.b_2.a. Three fields are first made with no arguments and are handed to nj.a_2.a
 * with a source later in the constructor. ComponentProvider2 and ProviderFactory read the fields
 * through get() and cast the result, so the cast at each use, not the field name, fixes what a
 * field yields.
 */
package app.database2;

import android.content.Context;
import app.datastore.DataStoreHolder;
import app.download.sync.DownloadSyncManager;
import app.download.sync.ReadingStore;
import app.insets.ObjectHelpers;
import di.database.DatabaseComponent;
import app.publication.PublicationRepository;
import app.database.TransactionRunner;
import app.download.prefs.DownloadPreferences;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class AppComponent implements ComponentApi, DatabaseComponent, kj.c_2, mj.a_2 {
   /**
    * Refers to this same instance. A field initializer sets it before the constructor body creates
    * any source.
    */
   public final AppComponent self = this;
   /**
    * Supplies the application Context through b(). createController and several ComponentProvider2
    * cases read it there and pass it to wo.a_2.n before using it.
    */
   public final lj.a_2 applicationContextModule;
   /**
    * The type each of these fields yields is fixed only by the casts where it is read. When
    * changing a source, check every cast on that field.
    */
   public final nj.c_2 fileStateStoreProvider;
   public final nj.c_2 progressRepositoryProvider;
   public final nj.c_2 readerStateProvider;
   /**
    * Cast to ReadingStore both in createController and in MainViewModel's case, where it feeds a
    * new DeepLinkUseCase.
    */
   public final nj.c_2 readingStoreProvider;
   public final nj.c_2 downloadRepositoryProvider;
   public final nj.c_2 scheduleProvider;
   public final nj.c_2 loggerProvider;
   /**
    * Made with no arguments in the constructor and only later handed to nj.a_2.a with the source
    * for number 10. Any source assigned between those two statements is created before that call
    * has run.
    */
   public final nj.a_2 deepLinkHolder;
   public final nj.c_2 networkClientProvider;
   public final nj.c_2 dataSourceProvider;
   /**
    * Cast to CrashReporter in the BookReaderViewModel and TutorialViewModel2 cases of
    * ComponentProvider2.
    */
   public final nj.c_2 crashReporterProvider;
   public final nj.c_2 collectionRepositoryProvider;
   public final nj.c_2 sessionProvider;
   public final nj.c_2 tokenProvider;
   public final nj.c_2 bookRepositoryProvider;
   public final nj.c_2 settingsStoreProvider;
   public final nj.c_2 dispatcherProvider;
   /**
    * Read as AccountService by the TutorialViewModel2, RootViewModel and AccountViewModel cases.
    * Like deepLinkHolder, it is made with no arguments and gets its source, number 12 wrapped by
    * nj.d_2.a, only partway through the constructor.
    */
   public final nj.a_2 accountServiceDelegate;
   public final nj.c_2 coroutineScopeProvider;
   public final nj.c_2 ioScopeProvider;
   public final nj.c_2 workManagerProvider;
   public final nj.c_2 downloadServiceProvider;
   public final nj.c_2 connectivityProvider;
   public final nj.c_2 sharedPreferencesProvider;
   public final nj.c_2 storageProvider;
   /**
    * Cast to oauth.AuthProviderHolder, and read only by AccountViewModel's case.
    */
   public final nj.c_2 authProviderHolderProvider;
   public final nj.c_2 cacheProvider;
   public final nj.c_2 readingSessionProvider;
   public final nj.c_2 couchDbProvider;
   public final nj.c_2 publicationUrlProvider;
   public final nj.c_2 crashReportingProvider;
   public final nj.c_2 supportPreferencesProvider;
   /**
    * Yields the AuthorizationManager that both TutorialViewModel2 and AccountViewModel receive.
    */
   public final nj.c_2 authorizationManagerProvider;
   public final nj.c_2 lazyStateProvider;
   public final nj.c_2 sideEffectProvider;
   public final nj.c_2 volumeObserverProvider;
   /**
    * Read as MiniReaderRepository by five view model cases and as VisibilityRepository by
    * MainViewModel's case. Its object must be of both types, or one of those casts throws
    * ClassCastException.
    */
   public final nj.c_2 miniReaderRepositoryProvider;
   public final nj.c_2 navigationProvider;
   public final nj.c_2 navigatorProvider;
   public final nj.c_2 downloadSchedulerProvider;
   public final nj.c_2 publicationFetchPreferencesProvider;
   public final nj.c_2 fileSyncProvider;
   /**
    * Cast to ViewerSettingsRepository for ReaderViewModel, but to AccessibilitySettingsRepository
    * for BookReaderViewModel and VolumeKeyViewModel, so its object must fit both types.
    */
   public final nj.c_2 accessibilitySettingsRepositoryProvider;
   /**
    * Used as AccountProvider by BookReaderViewModel, LibraryViewModel, VolumeKeyViewModel and
    * ProviderFactory.createLoader, and as ReaderStateHolder by MainViewModel's case. A value that
    * is not of both types fails one of those casts.
    */
   public final nj.c_2 accountProviderProvider;
   public final nj.c_2 themeProvider;
   /**
    * The PublicationRepository source, read by createController, createLoader and six
    * ComponentProvider2 cases. It is made with no arguments here and is handed the source for
    * number 5, wrapped by nj.b_2.a, near the end of the constructor.
    */
   public final nj.a_2 publicationRepositoryDelegate;
   public final nj.c_2 pageProvider;
   public final nj.c_2 readerSettingsProvider;
   public final nj.c_2 accountPresenterProvider;
   public final nj.c_2 notificationProvider;
   public final nj.c_2 pageSpecProvider;
   public final nj.c_2 syncControllerProvider;
   /**
    * Cast to UserCollectionRepository by the LibraryViewModel and SearchViewModel cases.
    */
   public final nj.c_2 readerSettingsStoreProvider;
   /**
    * Cast to app.collection.ShelfCollectionRepository and passed as the last SearchViewModel
    * argument.
    */
   public final nj.c_2 tutorialProvider;
   public final nj.c_2 authRefreshProvider;
   public final nj.c_2 copyRightsProvider;
   /**
    * Yields the BookmarkRepository for BookReaderViewModel. The BookmarkSync comes from
    * bookmarkRepositoryProvider instead.
    */
   public final nj.c_2 readerCoroutineBlockProvider;
   public final nj.c_2 bookmarkRepositoryProvider;
   public final nj.c_2 mainStateProvider;
   public final nj.c_2 searchProvider;
   /**
    * Yields the HighlightRepository for BookReaderViewModel, while highlightRepositoryProvider
    * yields a HighlightSyncer for the same view model.
    */
   public final nj.c_2 parserResultProvider;
   public final nj.c_2 highlightRepositoryProvider;
   public final nj.c_2 libraryProvider;
   public final nj.c_2 accountIdHolderProvider;
   /**
    * Yields the NoteRepository for BookReaderViewModel, while noteRepositoryProvider yields an
    * AnnotationCollection.
    */
   public final nj.c_2 themeSettingsProvider;
   public final nj.c_2 noteRepositoryProvider;
   public final nj.c_2 readerProvider;
   public final nj.c_2 deviceProvider;
   /**
    * Cast to ReaderSettingsRepository by both ReaderViewModel and BookReaderViewModel.
    */
   public final nj.c_2 syncTaskProvider;
   /**
    * Cast to ReaderSettingsCollectionRepository by the same two view models as syncTaskProvider.
    */
   public final nj.c_2 appSettingsRepositoryProvider;
   public final nj.c_2 noteWriterProvider;
   public final nj.c_2 deviceSettingsStoreProvider;
   public final nj.c_2 subcomponentProvider;
   public final nj.c_2 loaderProvider;
   public final nj.c_2 mediaProvider;
   /**
    * Yields the first of the two StateFlow arguments of AccountViewModel; uptimeClockProvider
    * yields the second.
    */
   public final nj.c_2 wallClockProvider;
   public final nj.c_2 uptimeClockProvider;
   public final nj.c_2 downloadSyncProvider;
   public final nj.c_2 downloadScheduleProvider;
   public final nj.c_2 analyticsProvider;
   public final nj.c_2 dispatchersProvider;
   public final nj.c_2 sessionTokenProvider;
   public final nj.c_2 cacheHolderProvider;
   /**
    * Yields the TransactionRunner that createController passes to DownloadSyncManager. Its source,
    * number 84, is wrapped with nj.d_2.a.
    */
   public final nj.c_2 userSettingsProvider;
   /**
    * Cast to MutableSharedFlow in createController and passed as the last DownloadSyncManager
    * argument.
    */
   public final nj.c_2 clockProvider;
   public final nj.c_2 dataSourceHolderProvider;
   public final nj.c_2 licenseProvider;
   public final nj.c_2 uiStateProvider;
   public final nj.c_2 themeStateProvider;
   public final nj.c_2 appDefaultProvider;
   public final nj.c_2 loadingProvider;
   /**
    * Yields the PendingDeepLinkHolder given to both BookReaderViewModel and MainViewModel.
    */
   public final nj.c_2 analyticsTrackerProvider;
   public final nj.c_2 deepLinkProvider;
   /**
    * Read only through factory.appComponent in BookReaderViewModel's case, where it is wrapped in
    * a new CopyTextWithRightsCheckUseCase.
    */
   public final nj.c_2 chapterSourceProvider;
   public final nj.c_2 readerRepositoryProvider;
   /**
    * Cast to VolumeNavigationEventObserver for BookReaderViewModel and VolumeKeyViewModel.
    */
   public final nj.c_2 cacheConfigProvider;
   public final nj.c_2 libraryStateProvider;
   public final nj.c_2 tutorialRepositoryProvider;
   public final nj.c_2 accountIdProvider;
   public final nj.c_2 menuStateProvider;
   /**
    * Cast to ScreenBrightnessStore and passed to BookReaderViewModel.
    */
   public final nj.c_2 menuProvider;
   /**
    * Read as Account2 by LibraryViewModel, SearchViewModel and createLoader, and as
    * NetworkStatusMonitor for DeepLinkUseCase in MainViewModel's case, so its object must be of
    * both types.
    */
   public final nj.c_2 account2Provider;
   public final nj.c_2 extraProvider;
   /**
    * Cast to LibrarySortSettings for LibraryViewModel.
    */
   public final nj.c_2 readingProgressRepositoryProvider;
   /**
    * Cast to CollectionDocumentRepository by the LibraryViewModel and SearchViewModel cases.
    */
   public final nj.c_2 downloadStateRepositoryProvider;
   public final nj.c_2 bookStateRepositoryProvider;
   public final nj.c_2 downloadManagerProvider;

   /**
    * Each source below receives this before the constructor finishes. So when a source is made,
    * every field assigned later in this body is still null. Assignment order is not numeric order,
    * for example number 4 is assigned before 3 and number 0 near the end.
    */
   public AppComponent(lj.a_2 contextModule) {
      this.applicationContextModule = contextModule;
      this.fileStateStoreProvider = ObjectHelpers.createSource(this, 4);
      this.progressRepositoryProvider = ObjectHelpers.createSource(this, 3);
      this.readerStateProvider = ObjectHelpers.createSource(this, 2);
      this.readingStoreProvider = ObjectHelpers.createSource(this, 1);
      this.downloadRepositoryProvider = ObjectHelpers.createSource(this, 6);
      this.scheduleProvider = ObjectHelpers.createSource(this, 7);
      this.loggerProvider = ObjectHelpers.createSource(this, 8);
      this.deepLinkHolder = new nj.a_2();
      this.networkClientProvider = ObjectHelpers.createSource(this, 13);
      this.dataSourceProvider = ObjectHelpers.createSource(this, 15);
      this.crashReporterProvider = ObjectHelpers.createSource(this, 16);
      this.collectionRepositoryProvider = ObjectHelpers.createSource(this, 14);
      this.sessionProvider = ObjectHelpers.createSource(this, 18);
      this.tokenProvider = ObjectHelpers.createSource(this, 17);
      this.bookRepositoryProvider = ObjectHelpers.createSource(this, 21);
      this.settingsStoreProvider = ObjectHelpers.createSource(this, 20);
      this.dispatcherProvider = ObjectHelpers.createSource(this, 22);
      this.accountServiceDelegate = new nj.a_2();
      this.coroutineScopeProvider = ObjectHelpers.createSource(this, 27);
      this.ioScopeProvider = ObjectHelpers.createSource(this, 28);
      this.workManagerProvider = ObjectHelpers.createSource(this, 26);
      this.downloadServiceProvider = ObjectHelpers.createSource(this, 25);
      this.connectivityProvider = ObjectHelpers.createSource(this, 24);
      this.sharedPreferencesProvider = ObjectHelpers.createSource(this, 23);
      this.storageProvider = ObjectHelpers.createSource(this, 30);
      this.authProviderHolderProvider = ObjectHelpers.createSource(this, 29);
      this.cacheProvider = ObjectHelpers.createSource(this, 32);
      this.readingSessionProvider = ObjectHelpers.createSource(this, 31);
      this.couchDbProvider = ObjectHelpers.createSource(this, 34);
      this.publicationUrlProvider = ObjectHelpers.createSource(this, 33);
      this.crashReportingProvider = ObjectHelpers.createSource(this, 36);
      this.supportPreferencesProvider = ObjectHelpers.createSource(this, 35);
      this.authorizationManagerProvider = ObjectHelpers.createSource(this, 19);
      this.lazyStateProvider = ObjectHelpers.createSource(this, 37);
      // This field wraps a ComponentProvider with nj.d_2.a instead of calling
      // ObjectHelpers.createSource. Other fields use nj.b_2.a, and each field keeps its own
      // choice.
      this.sideEffectProvider = nj.d_2.a(new ComponentProvider(this, 38));
      this.volumeObserverProvider = ObjectHelpers.createSource(this, 40);
      this.miniReaderRepositoryProvider = nj.b_2.a(new ComponentProvider(this, 39));
      this.navigationProvider = ObjectHelpers.createSource(this, 42);
      this.navigatorProvider = ObjectHelpers.createSource(this, 41);
      this.downloadSchedulerProvider = ObjectHelpers.createSource(this, 43);
      this.publicationFetchPreferencesProvider = ObjectHelpers.createSource(this, 44);
      this.fileSyncProvider = ObjectHelpers.createSource(this, 46);
      this.accessibilitySettingsRepositoryProvider = nj.b_2.a(new ComponentProvider(this, 45));
      this.accountProviderProvider = ObjectHelpers.createSource(this, 47);
      this.themeProvider = ObjectHelpers.createSource(this, 52);
      this.publicationRepositoryDelegate = new nj.a_2();
      this.pageProvider = ObjectHelpers.createSource(this, 51);
      this.readerSettingsProvider = ObjectHelpers.createSource(this, 50);
      this.accountPresenterProvider = ObjectHelpers.createSource(this, 55);
      this.notificationProvider = ObjectHelpers.createSource(this, 54);
      this.pageSpecProvider = ObjectHelpers.createSource(this, 53);
      this.syncControllerProvider = ObjectHelpers.createSource(this, 59);
      this.readerSettingsStoreProvider = ObjectHelpers.createSource(this, 58);
      this.tutorialProvider = ObjectHelpers.createSource(this, 57);
      this.authRefreshProvider = ObjectHelpers.createSource(this, 56);
      this.copyRightsProvider = ObjectHelpers.createSource(this, 63);
      this.readerCoroutineBlockProvider = ObjectHelpers.createSource(this, 62);
      this.bookmarkRepositoryProvider = ObjectHelpers.createSource(this, 61);
      this.mainStateProvider = ObjectHelpers.createSource(this, 60);
      this.searchProvider = ObjectHelpers.createSource(this, 67);
      this.parserResultProvider = ObjectHelpers.createSource(this, 66);
      this.highlightRepositoryProvider = ObjectHelpers.createSource(this, 65);
      this.libraryProvider = ObjectHelpers.createSource(this, 64);
      this.accountIdHolderProvider = ObjectHelpers.createSource(this, 71);
      this.themeSettingsProvider = ObjectHelpers.createSource(this, 70);
      this.noteRepositoryProvider = ObjectHelpers.createSource(this, 69);
      this.readerProvider = ObjectHelpers.createSource(this, 68);
      this.deviceProvider = ObjectHelpers.createSource(this, 75);
      this.syncTaskProvider = ObjectHelpers.createSource(this, 74);
      this.appSettingsRepositoryProvider = ObjectHelpers.createSource(this, 73);
      this.noteWriterProvider = ObjectHelpers.createSource(this, 72);
      this.deviceSettingsStoreProvider = ObjectHelpers.createSource(this, 77);
      this.subcomponentProvider = ObjectHelpers.createSource(this, 76);
      this.loaderProvider = ObjectHelpers.createSource(this, 79);
      this.mediaProvider = ObjectHelpers.createSource(this, 78);
      this.wallClockProvider = ObjectHelpers.createSource(this, 80);
      this.uptimeClockProvider = ObjectHelpers.createSource(this, 81);
      this.downloadSyncProvider = ObjectHelpers.createSource(this, 49);
      this.downloadScheduleProvider = ObjectHelpers.createSource(this, 48);
      // Hands accountServiceDelegate its source for number 12 only now. Every field assigned since
      // that delegate was made was created before this call ran.
      nj.a_2.a(this.accountServiceDelegate, nj.d_2.a(new ComponentProvider(this, 12)));
      this.analyticsProvider = nj.b_2.a(new ComponentProvider(this, 82));
      this.dispatchersProvider = ObjectHelpers.createSource(this, 11);
      this.sessionTokenProvider = ObjectHelpers.createSource(this, 83);
      // The same late step for deepLinkHolder, but with number 10 wrapped by nj.b_2.a rather than
      // nj.d_2.a.
      nj.a_2.a(this.deepLinkHolder, nj.b_2.a(new ComponentProvider(this, 10)));
      this.cacheHolderProvider = nj.b_2.a(new ComponentProvider(this, 9));
      // publicationRepositoryDelegate gets number 5 here, after every source assigned above this
      // line.
      nj.a_2.a(this.publicationRepositoryDelegate, nj.b_2.a(new ComponentProvider(this, 5)));
      this.userSettingsProvider = nj.d_2.a(new ComponentProvider(this, 84));
      this.clockProvider = ObjectHelpers.createSource(this, 85);
      this.dataSourceHolderProvider = ObjectHelpers.createSource(this, 87);
      this.licenseProvider = ObjectHelpers.createSource(this, 86);
      this.uiStateProvider = ObjectHelpers.createSource(this, 88);
      this.themeStateProvider = ObjectHelpers.createSource(this, 89);
      // Number 0 comes this late in the sequence, which again shows that numbers do not follow
      // assignment order.
      this.appDefaultProvider = nj.d_2.a(new ComponentProvider(this, 0));
      this.loadingProvider = nj.d_2.a(new ComponentProvider(this, 90));
      this.analyticsTrackerProvider = ObjectHelpers.createSource(this, 91);
      this.deepLinkProvider = ObjectHelpers.createSource(this, 94);
      this.chapterSourceProvider = ObjectHelpers.createSource(this, 93);
      this.readerRepositoryProvider = ObjectHelpers.createSource(this, 92);
      this.cacheConfigProvider = ObjectHelpers.createSource(this, 95);
      this.libraryStateProvider = ObjectHelpers.createSource(this, 97);
      this.tutorialRepositoryProvider = nj.b_2.a(new ComponentProvider(this, 96));
      this.accountIdProvider = ObjectHelpers.createSource(this, 98);
      this.menuStateProvider = ObjectHelpers.createSource(this, 100);
      this.menuProvider = nj.b_2.a(new ComponentProvider(this, 99));
      this.account2Provider = ObjectHelpers.createSource(this, 101);
      this.extraProvider = ObjectHelpers.createSource(this, 103);
      this.readingProgressRepositoryProvider = nj.b_2.a(new ComponentProvider(this, 102));
      this.downloadStateRepositoryProvider = nj.b_2.a(new ComponentProvider(this, 104));
      this.bookStateRepositoryProvider = nj.b_2.a(new ComponentProvider(this, 105));
      // The last assignment. downloadManagerProvider, which LibraryViewModel, MainViewModel,
      // SearchViewModel and createLoader read, is set after every other field.
      this.downloadManagerProvider = nj.b_2.a(new ComponentProvider(this, 106));
   }

   /**
    * Builds a new DownloadSyncManager on each call, together with a new DataStoreHolder and
    * DownloadPreferences over the app Context. Only the other four arguments come from this
    * component's fields. LibraryViewModel's case in ComponentProvider2 calls this once for each
    * view model it builds.
    */
   public final DownloadSyncManager createController() {
      ReadingStore readingStore = (ReadingStore)this.readingStoreProvider.get();
      Context context = this.applicationContextModule.b();
      wo.a_2.n(context);
      // A fresh DataStoreHolder on every call; the store from getDataStore() is what the new
      // DownloadPreferences is built on.
      DataStoreHolder dataStoreHolder = new DataStoreHolder(context);
      DownloadPreferences downloadPreferences = new DownloadPreferences(dataStoreHolder.getDataStore());
      PublicationRepository publicationRepository = (PublicationRepository)this.publicationRepositoryDelegate.get();
      // In this method the object from userSettingsProvider serves as the TransactionRunner.
      TransactionRunner transactionRunner = (TransactionRunner)this.userSettingsProvider.get();
      MutableSharedFlow clock = (MutableSharedFlow)this.clockProvider.get();
      return new DownloadSyncManager(readingStore, downloadPreferences, publicationRepository, transactionRunner, clock);
   }
}
