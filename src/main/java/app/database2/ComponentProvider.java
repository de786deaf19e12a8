package app.database2;

import android.app.Application;
import android.content.Context;

import app.accessibility.AccessibilitySettingsRepository;
import app.accessibilitydi.AccessibilityModule;
import app.accessibilityimpl.AccessibilitySettingsRepositoryImpl;
import app.account.AccountInfoStore;
import app.account.SessionState;
import app.account.SupportPreferences;
import account.api.AccountInfoApi;
import app.accountdi.AccountInfoModule;
import app.reader4.AccountIdProvider;
import app.accounts.AccountSource;
import app.accountsdi.AccountSourceModule;
import app.account4.AccountService;
import deeplink.AnalyticsTracker;
import book.state.AnnotationSource;
import app.annotations.AnnotationSync;
import app.authenticator.TokenAuthenticator;
import app.login.AuthorizationManager;
import app.authprovider.AuthProviderHolder;
import app.auth2.AuthStateStore;
import app.bookmarks.BookmarkSync;
import app.books.BookSource;
import app.storage3.ScreenBrightnessStore;
import app.cache.CacheConfig;
import app.cachedi.CacheModule;
import app.chapters.ChapterSource;
import app.collections.CollectionRepository;
import app.collectionsdb.CollectionDao;
import app.collection2.CollectionModule;
import app.connectivity.NetworkInfo;
import app.converters.JsonConverters;
import app.crash.CrashReporter;
import app.dao.FavoriteDao;
import app.dao.FileStateDao;
import app.dao.HistoryDao;
import app.callbacks.PublicationDao;
import app.databasedi.DatabaseModule;
import app.device.DeviceInfo;
import app.devicedi.DeviceInfoModule;
import app.devicesettings.DeviceSettingsSync;
import app.di.AppConfig;
import app.di.AuthModule;
import app.di.BookmarkModule;
import app.di.CrashReportingModule;
import app.di.HighlightModule;
import app.di.NoteModule;
import app.di.OAuthConfigModule;
import app.di.ReaderSettingsModule;
import app.di.WorkModule;
import app.collection.DownloadQueue;
import app.downloads.DownloadQueueSync;
import app.endsession.EndSessionApi;
import app.endsession.EndSessionService;
import app.external.ExternalServicesModule;
import app.feed.FeedRepository;
import app.feedapi.FeedApi;
import app.feeddi.FeedModule;
import app.highlights.HighlightSync;
import app.httpdi.AuthenticatorModule;
import app.httpdi.HttpClientModule;
import app.retriever.LcpCopyLimiter;
import app.retriever.PublicationImporter;
import app.importerdi.ImportModule;
import app.auth.BearerTokenInterceptor;
import app.auth.BearerTokenRetryInterceptor;
import app.lcp.LcpService;
import app.lcpdi.LcpModule;
import app.renrovan.RenroVanRepository;
import app.renrovan.RenroVanSync;
import app.library.LibrarySource;
import app.library.LibrarySync;
import app.publication.LibrarySyncDelegate;
import app.minireader.MiniReaderRepository;
import app.minireaderdi.MiniReaderModule;
import app.minireaderimpl.MiniReaderRepositoryImpl;
import app.download.di.ExecutorModule;
import app.modules.ReadingModule;
import app.network5.NetworkModule;
import app.notes.NoteSync;
import app.model2.OAuthConfig;
import app.oauth3.OauthProviderApi;
import app.oauthdi.OauthProviderModule;
import app.preferences.AppPreferences;
import app.preferences.PreferencesModule;
import app.publications.PublicationFetchPreferences;
import app.publications.PublicationPreferences;
import app.publications.PublicationRepository;
import app.publication.di.PublicationModule;
import app.readersettings.ReaderSettingsSync;
import app.reading.ReadingStateTracker;
import app.download.sync.ReadingStore;
import app.account3.CouchDbReplicationManager;
import app.account3.ReplicationCollections;
import app.repository.BookStateRepositoryImpl;
import app.repository.CollectionDocumentRepositoryImpl;
import app.repository.DownloadCancelerImpl;
import app.repository.LibrarySortSettingsImpl;
import app.resources.ResourceProvider;
import app.retrieval.LcpLicenseRepository;
import app.retrieval.RenroVanChecker;
import app.retriever.PublicationRetriever;
import app.download5.DownloadScheduler;
import app.session.SessionTokenSource;
import app.settingsdao.UserPrefsDao;
import app.settingsdao.UserSettingsDao;
import app.storage.StorageModule;
import app.sync.SyncManager;
import app.sync.SyncScheduler;
import app.sync.SyncSettings;
import app.syncapi.SyncApi;
import app.syncdi.SyncModule;
import app.synchandler.SyncHandler;
import app.syncprefs.SyncPreferences;
import reader.loader.TutorialFlagStore;
import app.tutorialdi.TutorialModule;
import com.evderio.reader.database.EbookDataBase;
import java.util.Objects;

/**
 * Creates the dependency bound to {@code index} from the bindings held by {@link AppComponent}.
 */
public final class ComponentProvider implements nj.c_2 {
    /**
     * The component supplies every upstream binding. Each case reads its inputs from the
     * component's provider fields rather than building them itself.
     */
    public final AppComponent component;
    /**
     * Fixed at construction. It picks both the dispatch method and the case within it.
     */
    public final int index;

    /**
     * The index is not checked here. An index with no case fails only later, when get() is called.
     */
    public ComponentProvider(AppComponent component, int index) {
        this.component = component;
        this.index = index;
    }

    /**
     * Each call runs the case's construction code again. Where a case uses new, every call returns
     * a different object. Whether a provider field hands back a shared instance is up to the
     * component.
     */
    @Override
    public final Object get() {
        // Integer division splits the index into blocks of a hundred. For example, 42 goes to
        // get0, 104 goes to get1, and 250 matches no block. A negative index such as -5 divides to
        // 0 and falls through get0 to its AssertionError.
        switch (index / 100) {
            case 0: return get0();
            case 1: return get1();
        }
        // AssertionError is an Error, not an Exception, so a catch of Exception around get() does
        // not absorb a wiring mistake.
        throw new AssertionError(index);
    }

    /**
     * Handles indices 0 to 99. Several upstream providers are cast to different types in different
     * cases, so the object each returns must implement all of them, or the cast throws
     * ClassCastException.
     */
    private Object get0() {
        switch (index) {
            case 0:
                // A new ProvidedFactory is made on each call. Its second argument is 0 here and 1
                // in case 90, so it is not the same number as this provider's index.
                return new ProvidedFactory(this, 0);
            case 1: {
                PublicationDao publicationDao = (PublicationDao) component.readerStateProvider.get();
                ReadingStore readingStore = ReadingModule.INSTANCE.provideReadingStore(publicationDao);
                wo.a_2.n(readingStore);
                return readingStore;
            }
            case 2: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                PublicationDao publicationDao = DatabaseModule.INSTANCE.providePublicationDao(dataBase);
                wo.a_2.n(publicationDao);
                return publicationDao;
            }
            case 3: {
                Application application = component.applicationContextModule.a();
                wo.a_2.n(application);
                JsonConverters converters = (JsonConverters) component.fileStateStoreProvider.get();
                // The database is built from the converters fetched just above. If building the
                // converters ever read the database provider, the two would call each other
                // without end.
                EbookDataBase dataBase = DatabaseModule.INSTANCE.provideDatabase(application, converters);
                wo.a_2.n(dataBase);
                return dataBase;
            }
            case 4: {
                JsonConverters converters = DatabaseModule.INSTANCE.provideJsonConverters();
                wo.a_2.n(converters);
                return converters;
            }
            case 5: {
                FavoriteDao favoriteDao = (FavoriteDao) component.downloadRepositoryProvider.get();
                HistoryDao historyDao = (HistoryDao) component.scheduleProvider.get();
                FileStateDao fileStateDao = (FileStateDao) component.loggerProvider.get();
                BookSource bookSource = (BookSource) component.cacheHolderProvider.get();
                PublicationPreferences publicationPreferences = (PublicationPreferences) component.publicationUrlProvider.get();
                PublicationFetchPreferences fetchPreferences = (PublicationFetchPreferences) component.publicationFetchPreferencesProvider.get();
                // The favorite and history DAOs are fetched a second time for the sync delegate.
                // Whether both fetches give one object depends on the component's providers, not
                // on this code.
                FavoriteDao delegateFavoriteDao = (FavoriteDao) component.downloadRepositoryProvider.get();
                HistoryDao delegateHistoryDao = (HistoryDao) component.scheduleProvider.get();
                PublicationDao publicationDao = (PublicationDao) component.readerStateProvider.get();
                Context context = lj.b_2.a(component.applicationContextModule);
                // A new ResourceProvider is made on every call and goes only to the sync delegate.
                ResourceProvider resources = new ResourceProvider(context);
                LibrarySyncDelegate syncDelegate = new LibrarySyncDelegate(delegateFavoriteDao, delegateHistoryDao, publicationDao, resources);
                // Arguments are positional. The first DAO pair goes to the repository, and the
                // second pair goes only to the delegate.
                PublicationRepository repository = PublicationModule.INSTANCE.providePublicationRepository(favoriteDao, historyDao, fileStateDao, bookSource, publicationPreferences, fetchPreferences, syncDelegate);
                wo.a_2.n(repository);
                return repository;
            }
            case 6: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                FavoriteDao favoriteDao = DatabaseModule.INSTANCE.provideFavoriteDao(dataBase);
                wo.a_2.n(favoriteDao);
                return favoriteDao;
            }
            case 7: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                HistoryDao historyDao = DatabaseModule.INSTANCE.provideHistoryDao(dataBase);
                wo.a_2.n(historyDao);
                return historyDao;
            }
            case 8: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                FileStateDao fileStateDao = DatabaseModule.INSTANCE.provideFileStateDao(dataBase);
                wo.a_2.n(fileStateDao);
                return fileStateDao;
            }
            case 9: {
                qp.t0_2 apiClient = (qp.t0_2) component.deepLinkHolder.get();
                BookSource bookSource = PublicationModule.INSTANCE.provideBookSource(apiClient);
                wo.a_2.n(bookSource);
                return bookSource;
            }
            case 10: {
                // This case never calls get() on the HTTP client provider; it only passes the
                // provider on. Objects.requireNonNull makes a null provider field fail here with a
                // NullPointerException before it is wrapped.
                nj.c_2 httpClientProvider = component.dispatchersProvider;
                // Use the provider as it is when it is already lazy, else wrap it in a lazy holder
                dj.a_2 lazyHttpClient = httpClientProvider instanceof dj.a_2 ? (dj.a_2) httpClientProvider : new nj.b_2(Objects.requireNonNull(httpClientProvider));
                aj.h0_2 serializer = (aj.h0_2) component.sessionTokenProvider.get();
                // The API client takes the serializer, while the auth client in case 25 takes a
                // base URL instead.
                qp.t0_2 apiClient = NetworkModule.INSTANCE.provideApiClient(lazyHttpClient, serializer);
                wo.a_2.n(apiClient);
                return apiClient;
            }
            case 11: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // The session provider is cast to SessionTokenSource here and in cases 26, 27, 82
                // and 86, and to SessionState in cases 49, 51, 54, 57, 61, 65, 69, 73, 77, 79 and
                // 98. The one object it returns must implement both types.
                SessionTokenSource tokenSource = (SessionTokenSource) component.accountServiceDelegate.get();
                // The API client uses the plain bearer-token interceptor with the API
                // authenticator. The auth client in case 26 uses the retry variant with the auth
                // authenticator.
                BearerTokenInterceptor tokenInterceptor = new BearerTokenInterceptor(tokenSource);
                TokenAuthenticator authenticator = (TokenAuthenticator) component.analyticsProvider.get();
                Context appContext = lj.b_2.a(component.applicationContextModule);
                NetworkInfo networkInfo = new NetworkInfo(appContext);
                dm.p0_2 loggingInterceptor = (dm.p0_2) component.ioScopeProvider.get();
                // provideApiHttpClient and provideAuthHttpClient take the same kinds of arguments
                // in a different order. Copy a call between them with care.
                dm.y0_2 httpClient = HttpClientModule.INSTANCE.provideApiHttpClient(context, tokenInterceptor, authenticator, networkInfo, loggingInterceptor);
                wo.a_2.n(httpClient);
                return httpClient;
            }
            case 12: {
                AccountInfoApi accountInfoApi = (AccountInfoApi) component.networkClientProvider.get();
                AccountInfoStore accountInfoStore = (AccountInfoStore) component.collectionRepositoryProvider.get();
                AuthStateStore authStateStore = (AuthStateStore) component.tokenProvider.get();
                AuthorizationManager authorizationManager = (AuthorizationManager) component.authorizationManagerProvider.get();
                SyncSettings syncSettings = (SyncSettings) component.lazyStateProvider.get();
                UserSettingsDao userSettingsDao = (UserSettingsDao) component.sideEffectProvider.get();
                Context context = lj.b_2.a(component.applicationContextModule);
                ResourceProvider resources = new ResourceProvider(context);
                MiniReaderRepository miniReaderRepository = (MiniReaderRepository) component.miniReaderRepositoryProvider.get();
                FeedRepository feedRepository = (FeedRepository) component.navigatorProvider.get();
                DownloadScheduler downloadScheduler = (DownloadScheduler) component.downloadSchedulerProvider.get();
                PublicationFetchPreferences fetchPreferences = (PublicationFetchPreferences) component.publicationFetchPreferencesProvider.get();
                AccessibilitySettingsRepository accessibilitySettings = (AccessibilitySettingsRepository) component.accessibilitySettingsRepositoryProvider.get();
                SyncPreferences syncPreferences = (SyncPreferences) component.readingSessionProvider.get();
                AccountSource accountSource = (AccountSource) component.accountProviderProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                // This case never calls get() on the account sync provider. It hands the provider
                // on, wrapped the same way as the HTTP client providers.
                nj.c_2 accountSyncProvider = component.downloadSyncProvider;
                dj.a_2 lazyAccountSync;
                if (accountSyncProvider instanceof dj.a_2) {
                    lazyAccountSync = (dj.a_2) accountSyncProvider;
                } else {
                    lazyAccountSync = new nj.b_2(Objects.requireNonNull(accountSyncProvider));
                }
                // AccountService is built with new, so every get() returns a new instance. Its
                // sixteen arguments are positional and must follow the constructor's order.
                return new AccountService(accountInfoApi, accountInfoStore, authStateStore, authorizationManager, syncSettings, userSettingsDao, resources, miniReaderRepository, feedRepository, downloadScheduler, fetchPreferences, accessibilitySettings, syncPreferences, accountSource, crashReporter, lazyAccountSync);
            }
            case 13: {
                qp.t0_2 apiClient = (qp.t0_2) component.deepLinkHolder.get();
                // Account info goes through the API client. The end-session, OAuth provider and
                // feed APIs in cases 24, 30 and 42 go through the auth API client instead.
                // Switching the provider field changes which HTTP client, interceptor and
                // authenticator carry the calls.
                AccountInfoApi accountInfoApi = AccountInfoModule.Companion.provideAccountInfoApi(apiClient);
                wo.a_2.n(accountInfoApi);
                return accountInfoApi;
            }
            case 14: {
                a5.j_2 dataStore = (a5.j_2) component.dataSourceProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                AccountInfoStore accountInfoStore = AccountInfoModule.Companion.provideAccountInfoStore(dataStore, crashReporter);
                wo.a_2.n(accountInfoStore);
                return accountInfoStore;
            }
            case 15: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                a5.j_2 dataStore = AccountInfoModule.Companion.provideAccountDataStore(context);
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 16: {
                CrashReporter crashReporter = CrashReportingModule.INSTANCE.provideCrashReporter();
                wo.a_2.n(crashReporter);
                return crashReporter;
            }
            case 17: {
                a5.j_2 dataStore = (a5.j_2) component.sessionProvider.get();
                AuthStateStore authStateStore = AuthModule.INSTANCE.provideAuthStateStore(dataStore);
                wo.a_2.n(authStateStore);
                return authStateStore;
            }
            case 18: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                a5.j_2 dataStore = AuthModule.INSTANCE.provideAuthDataStore(context);
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 19: {
                AuthStateStore authStateStore = (AuthStateStore) component.tokenProvider.get();
                yl.l_2 authService = (yl.l_2) component.settingsStoreProvider.get();
                OAuthConfig oAuthConfig = (OAuthConfig) component.dispatcherProvider.get();
                EndSessionService endSessionService = (EndSessionService) component.sharedPreferencesProvider.get();
                AuthProviderHolder authProviderHolder = (AuthProviderHolder) component.authProviderHolderProvider.get();
                SyncPreferences syncPreferences = (SyncPreferences) component.readingSessionProvider.get();
                PublicationPreferences publicationPreferences = (PublicationPreferences) component.publicationUrlProvider.get();
                SupportPreferences supportPreferences = (SupportPreferences) component.supportPreferencesProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                // The nine arguments are positional. The three preference stores have different
                // types, so a mix-up there fails to compile, but a reordering in the module's
                // signature must be mirrored here.
                AuthorizationManager authorizationManager = AuthModule.INSTANCE.provideAuthorizationManager(authStateStore, authService, oAuthConfig, endSessionService, authProviderHolder, syncPreferences, publicationPreferences, supportPreferences, crashReporter);
                wo.a_2.n(authorizationManager);
                return authorizationManager;
            }
            case 20: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // The auth service sees whatever name the component's store-name binding supplies,
                // not the AppConfig value read directly.
                String storeName = (String) component.bookRepositoryProvider.get();
                yl.l_2 authService = AuthModule.INSTANCE.provideAuthService(context, storeName);
                wo.a_2.n(authService);
                return authService;
            }
            case 21: {
                String storeName = AppConfig.INSTANCE.getUserAgent();
                wo.a_2.n(storeName);
                return storeName;
            }
            case 22: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                OAuthConfig oAuthConfig = OAuthConfigModule.INSTANCE.provideOAuthConfig(context);
                wo.a_2.n(oAuthConfig);
                return oAuthConfig;
            }
            case 23: {
                EndSessionApi endSessionApi = (EndSessionApi) component.connectivityProvider.get();
                EndSessionService endSessionService = AuthModule.INSTANCE.provideEndSessionService(endSessionApi);
                wo.a_2.n(endSessionService);
                return endSessionService;
            }
            case 24: {
                qp.t0_2 authApiClient = (qp.t0_2) component.downloadServiceProvider.get();
                EndSessionApi endSessionApi = AuthModule.INSTANCE.provideEndSessionApi(authApiClient);
                wo.a_2.n(endSessionApi);
                return endSessionApi;
            }
            case 25: {
                nj.c_2 httpClientProvider = component.workManagerProvider;
                // Same null check and wrapping as case 10, but for the auth HTTP client provider.
                dj.a_2 lazyHttpClient = httpClientProvider instanceof dj.a_2 ? (dj.a_2) httpClientProvider : new nj.b_2(Objects.requireNonNull(httpClientProvider));
                String baseUrl = AppConfig.INSTANCE.getProviderUrl();
                wo.a_2.n(baseUrl);
                qp.t0_2 authApiClient = NetworkModule.INSTANCE.provideAuthApiClient(lazyHttpClient, baseUrl);
                wo.a_2.n(authApiClient);
                return authApiClient;
            }
            case 26: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                Context appContext = lj.b_2.a(component.applicationContextModule);
                NetworkInfo networkInfo = new NetworkInfo(appContext);
                SessionTokenSource tokenSource = (SessionTokenSource) component.accountServiceDelegate.get();
                // Unlike case 11, this client gets the retry interceptor and the authenticator
                // from the auth authenticator provider.
                BearerTokenRetryInterceptor retryInterceptor = new BearerTokenRetryInterceptor(tokenSource);
                TokenAuthenticator authenticator = (TokenAuthenticator) component.coroutineScopeProvider.get();
                dm.p0_2 loggingInterceptor = (dm.p0_2) component.ioScopeProvider.get();
                dm.y0_2 httpClient = HttpClientModule.INSTANCE.provideAuthHttpClient(context, networkInfo, retryInterceptor, authenticator, loggingInterceptor);
                wo.a_2.n(httpClient);
                return httpClient;
            }
            case 27: {
                SessionTokenSource tokenSource = (SessionTokenSource) component.accountServiceDelegate.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                // The auth and API authenticators in cases 27 and 82 take the same inputs but come
                // from different module methods. They are not interchangeable.
                TokenAuthenticator authenticator = AuthenticatorModule.INSTANCE.provideAuthAuthenticator(tokenSource, crashReporter);
                wo.a_2.n(authenticator);
                return authenticator;
            }
            case 28:
                return AppConfig.INSTANCE.getDefaultInterceptor();
            case 29: {
                OauthProviderApi oauthProviderApi = (OauthProviderApi) component.storageProvider.get();
                AuthProviderHolder authProviderHolder = OauthProviderModule.INSTANCE.provideAuthProviderHolder(oauthProviderApi);
                wo.a_2.n(authProviderHolder);
                return authProviderHolder;
            }
            case 30: {
                qp.t0_2 authApiClient = (qp.t0_2) component.downloadServiceProvider.get();
                OauthProviderApi oauthProviderApi = OauthProviderModule.INSTANCE.provideOauthProviderApi(authApiClient);
                wo.a_2.n(oauthProviderApi);
                return oauthProviderApi;
            }
            case 31: {
                a5.j_2 dataStore = (a5.j_2) component.cacheProvider.get();
                SyncPreferences syncPreferences = SyncModule.INSTANCE.provideSyncPreferences(dataStore);
                wo.a_2.n(syncPreferences);
                return syncPreferences;
            }
            case 32: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                a5.j_2 dataStore = SyncModule.INSTANCE.provideSyncDataStore(context);
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 33: {
                a5.j_2 dataStore = (a5.j_2) component.couchDbProvider.get();
                PublicationPreferences publicationPreferences = PublicationModule.INSTANCE.providePublicationPreferences(dataStore);
                wo.a_2.n(publicationPreferences);
                return publicationPreferences;
            }
            case 34: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                a5.j_2 dataStore = PublicationModule.INSTANCE.providePublicationDataStore(context);
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 35: {
                a5.j_2 dataStore = (a5.j_2) component.crashReportingProvider.get();
                SupportPreferences supportPreferences = AccountInfoModule.Companion.provideSupportPreferences(dataStore);
                wo.a_2.n(supportPreferences);
                return supportPreferences;
            }
            case 36: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                a5.j_2 dataStore = AccountInfoModule.Companion.provideSupportDataStore(context);
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 37: {
                SyncSettings syncSettings = SyncModule.INSTANCE.provideSyncSettings();
                wo.a_2.n(syncSettings);
                return syncSettings;
            }
            case 38: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                UserSettingsDao userSettingsDao = DatabaseModule.INSTANCE.provideUserSettingsDao(dataBase);
                wo.a_2.n(userSettingsDao);
                return userSettingsDao;
            }
            case 39: {
                a5.j_2 dataStore = (a5.j_2) component.volumeObserverProvider.get();
                // Built with new, so every call gives a new repository over the mini reader data
                // store.
                return new MiniReaderRepositoryImpl(dataStore);
            }
            case 40: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                a5.j_2 dataStore = MiniReaderModule.INSTANCE.provideMiniReaderDataStore(context);
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 41: {
                FeedApi feedApi = (FeedApi) component.navigationProvider.get();
                FeedRepository feedRepository = FeedModule.INSTANCE.provideFeedRepository(feedApi);
                wo.a_2.n(feedRepository);
                return feedRepository;
            }
            case 42: {
                qp.t0_2 authApiClient = (qp.t0_2) component.downloadServiceProvider.get();
                FeedApi feedApi = FeedModule.INSTANCE.provideFeedApi(authApiClient);
                wo.a_2.n(feedApi);
                return feedApi;
            }
            case 43: {
                // The reading state tracker comes from a component method, not a provider field.
                // The work scheduler is made anew on each call from the context.
                ReadingStateTracker readingStateTracker = component.readingStateTracker();
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                h9.o0_2 workScheduler = WorkModule.INSTANCE.provideWorkScheduler(context);
                wo.a_2.n(workScheduler);
                return new DownloadScheduler(readingStateTracker, workScheduler);
            }
            case 44: {
                a5.j_2 dataStore = (a5.j_2) component.couchDbProvider.get();
                PublicationFetchPreferences fetchPreferences = PublicationModule.INSTANCE.provideFetchPreferences(dataStore);
                wo.a_2.n(fetchPreferences);
                return fetchPreferences;
            }
            case 45: {
                a5.j_2 dataStore = (a5.j_2) component.fileSyncProvider.get();
                return new AccessibilitySettingsRepositoryImpl(dataStore);
            }
            case 46: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                a5.j_2 dataStore = AccessibilityModule.INSTANCE.provideAccessibilityDataStore(context);
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 47: {
                AccountSource accountSource = AccountSourceModule.INSTANCE.provideAccountSource();
                wo.a_2.n(accountSource);
                return accountSource;
            }
            case 48: {
                SyncManager syncManager = (SyncManager) component.downloadSyncProvider.get();
                SyncScheduler syncScheduler = SyncModule.INSTANCE.provideSyncScheduler(syncManager);
                wo.a_2.n(syncScheduler);
                return syncScheduler;
            }
            case 49: {
                // The session provider is read twice here. One result goes to the sync manager and
                // the other to the replication manager.
                SessionState sessionState = (SessionState) component.accountServiceDelegate.get();
                SyncSettings syncSettings = (SyncSettings) component.lazyStateProvider.get();
                // The handler providers are read in the order of provideSyncManager's parameters.
                // All nine are SyncHandler, so swapping two still compiles but puts the wrong
                // handler in that slot.
                SyncHandler annotationHandler = (SyncHandler) component.readerSettingsProvider.get();
                SyncHandler libraryHandler = (SyncHandler) component.pageSpecProvider.get();
                SyncHandler downloadQueueHandler = (SyncHandler) component.authRefreshProvider.get();
                SyncHandler noteHandler = (SyncHandler) component.mainStateProvider.get();
                SyncHandler highlightHandler = (SyncHandler) component.libraryProvider.get();
                SyncHandler bookmarkHandler = (SyncHandler) component.readerProvider.get();
                SyncHandler readerSettingsHandler = (SyncHandler) component.noteWriterProvider.get();
                SyncHandler deviceSettingsHandler = (SyncHandler) component.subcomponentProvider.get();
                SyncHandler renroVanHandler = (SyncHandler) component.mediaProvider.get();
                SyncPreferences syncPreferences = (SyncPreferences) component.readingSessionProvider.get();
                SessionState replicationSession = (SessionState) component.accountServiceDelegate.get();
                SyncApi syncApi = (SyncApi) component.themeProvider.get();
                // The replication collections and the replication manager are built with new on
                // every call, on the shared sync API.
                ReplicationCollections collections = new ReplicationCollections(syncApi);
                zk.m0_2 syncDispatcher = (zk.m0_2) component.wallClockProvider.get();
                zk.m0_2 replicationDispatcher = (zk.m0_2) component.uptimeClockProvider.get();
                // Both dispatchers have the same type, so swapping them compiles but runs
                // replication and sync on each other's dispatcher.
                CouchDbReplicationManager replicationManager = new CouchDbReplicationManager(syncPreferences, replicationSession, collections, syncDispatcher, replicationDispatcher);
                SyncManager syncManager = SyncModule.INSTANCE.provideSyncManager(sessionState, syncSettings, annotationHandler, libraryHandler, downloadQueueHandler, noteHandler, highlightHandler, bookmarkHandler, readerSettingsHandler, deviceSettingsHandler, renroVanHandler, replicationManager);
                wo.a_2.n(syncManager);
                return syncManager;
            }
            case 50: {
                AnnotationSync annotationSync = (AnnotationSync) component.pageProvider.get();
                // The annotation sync provider is cast to AnnotationSync here and to
                // AnnotationSource in case 105.
                SyncHandler handler = SyncModule.INSTANCE.bindAnnotationSync(annotationSync);
                wo.a_2.n(handler);
                return handler;
            }
            case 51: {
                SyncApi syncApi = (SyncApi) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                PublicationRepository publicationRepository = (PublicationRepository) component.publicationRepositoryDelegate.get();
                SessionState sessionState = (SessionState) component.accountServiceDelegate.get();
                return new AnnotationSync(syncApi, crashReporter, publicationRepository, sessionState);
            }
            case 52: {
                SyncSettings syncSettings = (SyncSettings) component.lazyStateProvider.get();
                SyncApi syncApi = SyncModule.INSTANCE.provideSyncApi(syncSettings);
                wo.a_2.n(syncApi);
                return syncApi;
            }
            case 53: {
                LibrarySync librarySync = (LibrarySync) component.notificationProvider.get();
                // The library sync provider is cast to LibrarySync here and to LibrarySource in
                // case 92.
                SyncHandler handler = SyncModule.INSTANCE.bindLibrarySync(librarySync);
                wo.a_2.n(handler);
                return handler;
            }
            case 54: {
                SyncApi syncApi = (SyncApi) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                PublicationRepository publicationRepository = (PublicationRepository) component.publicationRepositoryDelegate.get();
                SessionState sessionState = (SessionState) component.accountServiceDelegate.get();
                DeviceInfo deviceInfo = (DeviceInfo) component.accountPresenterProvider.get();
                return new LibrarySync(syncApi, crashReporter, publicationRepository, sessionState, deviceInfo);
            }
            case 55: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                DeviceInfo deviceInfo = DeviceInfoModule.INSTANCE.provideDeviceInfo(context);
                wo.a_2.n(deviceInfo);
                return deviceInfo;
            }
            case 56: {
                DownloadQueueSync downloadQueueSync = (DownloadQueueSync) component.tutorialProvider.get();
                // The download queue sync provider is cast to DownloadQueueSync here and to
                // DownloadQueue in case 104.
                SyncHandler handler = SyncModule.INSTANCE.bindDownloadQueueSync(downloadQueueSync);
                wo.a_2.n(handler);
                return handler;
            }
            case 57: {
                SyncApi syncApi = (SyncApi) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                SessionState sessionState = (SessionState) component.accountServiceDelegate.get();
                CollectionRepository collectionRepository = (CollectionRepository) component.readerSettingsStoreProvider.get();
                PublicationRepository publicationRepository = (PublicationRepository) component.publicationRepositoryDelegate.get();
                return new DownloadQueueSync(syncApi, crashReporter, sessionState, collectionRepository, publicationRepository);
            }
            case 58: {
                CollectionDao collectionDao = (CollectionDao) component.syncControllerProvider.get();
                CollectionRepository collectionRepository = CollectionModule.INSTANCE.provideCollectionRepository(collectionDao);
                wo.a_2.n(collectionRepository);
                return collectionRepository;
            }
            case 59: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                CollectionDao collectionDao = DatabaseModule.INSTANCE.provideCollectionDao(dataBase);
                wo.a_2.n(collectionDao);
                return collectionDao;
            }
            case 60: {
                NoteSync noteSync = (NoteSync) component.bookmarkRepositoryProvider.get();
                SyncHandler handler = SyncModule.INSTANCE.bindNoteSync(noteSync);
                wo.a_2.n(handler);
                return handler;
            }
            case 61: {
                SyncApi syncApi = (SyncApi) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                NoteRepository noteRepository = (NoteRepository) component.readerCoroutineBlockProvider.get();
                SessionState sessionState = (SessionState) component.accountServiceDelegate.get();
                return new NoteSync(syncApi, crashReporter, noteRepository, sessionState);
            }
            case 62: {
                NoteDao noteDao = (NoteDao) component.copyRightsProvider.get();
                NoteRepository noteRepository = NoteModule.INSTANCE.provideNoteRepository(noteDao);
                wo.a_2.n(noteRepository);
                return noteRepository;
            }
            case 63: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                NoteDao noteDao = DatabaseModule.INSTANCE.provideNoteDao(dataBase);
                wo.a_2.n(noteDao);
                return noteDao;
            }
            case 64: {
                HighlightSync highlightSync = (HighlightSync) component.highlightRepositoryProvider.get();
                SyncHandler handler = SyncModule.INSTANCE.bindHighlightSync(highlightSync);
                wo.a_2.n(handler);
                return handler;
            }
            case 65: {
                SyncApi syncApi = (SyncApi) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                HighlightRepository highlightRepository = (HighlightRepository) component.parserResultProvider.get();
                SessionState sessionState = (SessionState) component.accountServiceDelegate.get();
                return new HighlightSync(syncApi, crashReporter, highlightRepository, sessionState);
            }
            case 66: {
                HighlightDao highlightDao = (HighlightDao) component.searchProvider.get();
                HighlightRepository highlightRepository = HighlightModule.INSTANCE.provideHighlightRepository(highlightDao);
                wo.a_2.n(highlightRepository);
                return highlightRepository;
            }
            case 67: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                HighlightDao highlightDao = DatabaseModule.INSTANCE.provideHighlightDao(dataBase);
                wo.a_2.n(highlightDao);
                return highlightDao;
            }
            case 68: {
                BookmarkSync bookmarkSync = (BookmarkSync) component.noteRepositoryProvider.get();
                SyncHandler handler = SyncModule.INSTANCE.bindBookmarkSync(bookmarkSync);
                wo.a_2.n(handler);
                return handler;
            }
            case 69: {
                SyncApi syncApi = (SyncApi) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                BookmarkRepository bookmarkRepository = (BookmarkRepository) component.themeSettingsProvider.get();
                SessionState sessionState = (SessionState) component.accountServiceDelegate.get();
                return new BookmarkSync(syncApi, crashReporter, bookmarkRepository, sessionState);
            }
            case 70: {
                BookmarkDao bookmarkDao = (BookmarkDao) component.accountIdHolderProvider.get();
                BookmarkRepository bookmarkRepository = BookmarkModule.INSTANCE.provideBookmarkRepository(bookmarkDao);
                wo.a_2.n(bookmarkRepository);
                return bookmarkRepository;
            }
            case 71: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                BookmarkDao bookmarkDao = DatabaseModule.INSTANCE.provideBookmarkDao(dataBase);
                wo.a_2.n(bookmarkDao);
                return bookmarkDao;
            }
            case 72: {
                ReaderSettingsSync readerSettingsSync = (ReaderSettingsSync) component.appSettingsRepositoryProvider.get();
                SyncHandler handler = SyncModule.INSTANCE.bindReaderSettingsSync(readerSettingsSync);
                wo.a_2.n(handler);
                return handler;
            }
            case 73: {
                SyncApi syncApi = (SyncApi) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                ReaderSettingsRepository readerSettingsRepository = (ReaderSettingsRepository) component.syncTaskProvider.get();
                SessionState sessionState = (SessionState) component.accountServiceDelegate.get();
                DeviceInfo deviceInfo = (DeviceInfo) component.accountPresenterProvider.get();
                return new ReaderSettingsSync(syncApi, crashReporter, readerSettingsRepository, sessionState, deviceInfo);
            }
            case 74: {
                ReaderSettingsDao readerSettingsDao = (ReaderSettingsDao) component.deviceProvider.get();
                ReaderSettingsRepository readerSettingsRepository = ReaderSettingsModule.INSTANCE.provideReaderSettingsRepository(readerSettingsDao);
                wo.a_2.n(readerSettingsRepository);
                return readerSettingsRepository;
            }
            case 75: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                ReaderSettingsDao readerSettingsDao = DatabaseModule.INSTANCE.provideReaderSettingsDao(dataBase);
                wo.a_2.n(readerSettingsDao);
                return readerSettingsDao;
            }
            case 76: {
                DeviceSettingsSync deviceSettingsSync = (DeviceSettingsSync) component.deviceSettingsStoreProvider.get();
                SyncHandler handler = SyncModule.INSTANCE.bindDeviceSettingsSync(deviceSettingsSync);
                wo.a_2.n(handler);
                return handler;
            }
            case 77: {
                SyncApi syncApi = (SyncApi) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                PublicationRepository publicationRepository = (PublicationRepository) component.publicationRepositoryDelegate.get();
                SessionState sessionState = (SessionState) component.accountServiceDelegate.get();
                MiniReaderRepository miniReaderRepository = (MiniReaderRepository) component.miniReaderRepositoryProvider.get();
                AccessibilitySettingsRepository accessibilitySettings = (AccessibilitySettingsRepository) component.accessibilitySettingsRepositoryProvider.get();
                return new DeviceSettingsSync(syncApi, crashReporter, publicationRepository, sessionState, miniReaderRepository, accessibilitySettings);
            }
            case 78: {
                RenroVanSync renroVanSync = (RenroVanSync) component.loaderProvider.get();
                // The LCP rights sync provider is cast to RenroVanSync here and to
                // RenroVanRepository in case 94.
                SyncHandler handler = SyncModule.INSTANCE.bindRenroVanSync(renroVanSync);
                wo.a_2.n(handler);
                return handler;
            }
            case 79: {
                SyncApi syncApi = (SyncApi) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                SessionState sessionState = (SessionState) component.accountServiceDelegate.get();
                return new RenroVanSync(syncApi, crashReporter, sessionState);
            }
            case 80: {
                zk.m0_2 syncDispatcher = SyncModule.INSTANCE.provideSyncDispatcher();
                wo.a_2.n(syncDispatcher);
                return syncDispatcher;
            }
            case 81: {
                zk.m0_2 replicationDispatcher = SyncModule.INSTANCE.provideReplicationDispatcher();
                wo.a_2.n(replicationDispatcher);
                return replicationDispatcher;
            }
            case 82: {
                SessionTokenSource tokenSource = (SessionTokenSource) component.accountServiceDelegate.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                TokenAuthenticator authenticator = AuthenticatorModule.INSTANCE.provideApiAuthenticator(tokenSource, crashReporter);
                wo.a_2.n(authenticator);
                return authenticator;
            }
            case 83: {
                aj.h0_2 serializer = NetworkModule.INSTANCE.provideSerializer();
                wo.a_2.n(serializer);
                return serializer;
            }
            case 84: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                UserPrefsDao userPrefsDao = DatabaseModule.INSTANCE.provideUserPrefsDao(dataBase);
                wo.a_2.n(userPrefsDao);
                return userPrefsDao;
            }
            case 85: {
                zk.m0_2 dispatcher = ExecutorModule.Companion.provideDispatcher();
                wo.a_2.n(dispatcher);
                return dispatcher;
            }
            case 86: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                LcpService lcpService = (LcpService) component.dataSourceHolderProvider.get();
                SessionTokenSource tokenSource = (SessionTokenSource) component.accountServiceDelegate.get();
                Context appContext = lj.b_2.a(component.applicationContextModule);
                ResourceProvider resources = new ResourceProvider(appContext);
                // The two contexts are read in different ways from the context module. The
                // ResourceProvider is new on every call.
                PublicationRetriever retriever = LcpModule.INSTANCE.providePublicationRetriever(context, lcpService, tokenSource, resources);
                wo.a_2.n(retriever);
                return retriever;
            }
            case 87: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                LcpService lcpService = LcpModule.INSTANCE.provideLcpService(context);
                wo.a_2.n(lcpService);
                return lcpService;
            }
            case 88: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                v9.j_2 externalService = ExternalServicesModule.INSTANCE.provideExternalService(context);
                wo.a_2.n(externalService);
                return externalService;
            }
            case 89: {
                LcpService lcpService = (LcpService) component.dataSourceHolderProvider.get();
                return new LcpLicenseRepository(lcpService);
            }
            case 90:
                return new ProvidedFactory(this, 1);
            case 91:
                return new AnalyticsTracker();
            case 92: {
                LcpService lcpService = (LcpService) component.dataSourceHolderProvider.get();
                PublicationRetriever retriever = (PublicationRetriever) component.licenseProvider.get();
                ChapterSource chapterSource = (ChapterSource) component.chapterSourceProvider.get();
                // There is no separate library provider; the library sync provider supplies the
                // LibrarySource.
                LibrarySource librarySource = (LibrarySource) component.notificationProvider.get();
                PublicationImporter importer = ImportModule.INSTANCE.providePublicationImporter(lcpService, retriever, chapterSource, librarySource);
                wo.a_2.n(importer);
                return importer;
            }
            case 93: {
                RenroVanChecker rightsChecker = (RenroVanChecker) component.deepLinkProvider.get();
                return new LcpCopyLimiter(rightsChecker);
            }
            case 94: {
                // The rights repository is the LCP rights sync object, so rights checks read what
                // that sync holds.
                RenroVanRepository rightsRepository = (RenroVanRepository) component.loaderProvider.get();
                return new RenroVanChecker(rightsRepository);
            }
            case 95: {
                CacheConfig cacheConfig = CacheModule.INSTANCE.provideCacheConfig();
                wo.a_2.n(cacheConfig);
                return cacheConfig;
            }
            case 96: {
                a5.j_2 dataStore = (a5.j_2) component.libraryStateProvider.get();
                return new TutorialFlagStore(dataStore);
            }
            case 97: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                a5.j_2 dataStore = TutorialModule.INSTANCE.provideTutorialDataStore(context);
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 98: {
                SessionState sessionState = (SessionState) component.accountServiceDelegate.get();
                return new AccountIdProvider(sessionState);
            }
            case 99: {
                a5.j_2 dataStore = (a5.j_2) component.menuStateProvider.get();
                return new ScreenBrightnessStore(dataStore);
            }
        }
        // An index from 0 to 99 without a case, or a negative index, ends here.
        throw new AssertionError(index);
    }

    /**
     * Handles indices 100 to 106. Any other index in this block throws below.
     */
    private Object get1() {
        switch (index) {
            case 100: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                a5.j_2 dataStore = ReaderSettingsModule.INSTANCE.provideSettingsDataStore(context);
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 101: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                AppPreferences preferences = PreferencesModule.INSTANCE.provideAppPreferences(context);
                wo.a_2.n(preferences);
                return preferences;
            }
            case 102: {
                a5.j_2 dataStore = (a5.j_2) component.extraProvider.get();
                return new LibrarySortSettingsImpl(dataStore);
            }
            case 103: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                a5.j_2 dataStore = StorageModule.INSTANCE.provideDataStore(context);
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 104: {
                // The download queue comes from the download queue sync provider, cast to
                // DownloadQueue.
                DownloadQueue downloadQueue = (DownloadQueue) component.tutorialProvider.get();
                return new DownloadCancelerImpl(downloadQueue);
            }
            case 105: {
                // The annotation source comes from the annotation sync provider, cast to
                // AnnotationSource.
                AnnotationSource annotationSource = (AnnotationSource) component.pageProvider.get();
                return new CollectionDocumentRepositoryImpl(annotationSource);
            }
            case 106: {
                DownloadScheduler downloadScheduler = (DownloadScheduler) component.downloadSchedulerProvider.get();
                return new BookStateRepositoryImpl(downloadScheduler);
            }
        }
        throw new AssertionError(index);
    }
}
