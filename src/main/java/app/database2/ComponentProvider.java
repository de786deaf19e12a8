/*
 * Builds one application dependency per integer index, which stays fixed for the life of the
 * instance. get() splits the index by hundreds between two switch methods, and each case reads its
 * inputs from the provider fields and applicationContextModule of the shared AppComponent before
 * calling a constructor or a module method. Asking for one binding can therefore set off further
 * get() calls on the component's other fields, in the order the case lists them. Values from
 * module and factory methods are handed to wo.a_2.n before they are returned, except the default
 * interceptor of case 28. Values built here with new are returned directly. An index with no case
 * ends in an AssertionError.
 */
package app.database2;

import android.app.Application;
import android.content.Context;

import app.settings.AccessibilitySettingsRepository;
import stores.SupportPreferences;
import account.api.AccountInfoApi;
import app.reader4.AccountIdProvider;
import app.account4.AccountService;
import deeplink.PendingDeepLinkHolder;
import book.state.AnnotationSource;
import app.auth.logout.LogoutInterceptor;
import app.login.AuthorizationManager;
import app.auth2.AuthStateStore;
import api.BookSource;
import app.storage3.ScreenBrightnessStore;
import app.copyrights.ChapterSource;
import app.collection3.CollectionRepository;
import app.collection2.CollectionModule;
import ie.NetworkInfo;
import app.converters.JsonConverters;
import reporting.CrashReporter;
import app.callbacks.FavoriteRepository;
import app.callbacks.FileStateReconciler;
import app.callbacks.HistoryRepository;
import app.callbacks.PublicationDao;
import app.collections.di.DatabaseModule;
import app.device.DeviceInfo;
import app.device.android.AndroidDeviceInfo;
import app.di.AppConfig;
import app.di.AuthModule;
import app.di.OAuthConfigModule;
import app.di.WorkModule;
import app.collection.DownloadQueue;
import app.endsession.EndSessionApi;
import endsession.EndSessionService;
import app.external.ExternalServicesModule;
import app.network2.LogoutInterceptorFactory;
import app.session.refresh.SessionRefresher;
import app.network2.HttpClientFactory;
import app.retriever.LcpCopyLimiter;
import app.auth.BearerTokenInterceptor;
import app.auth.BearerTokenRetryInterceptor;
import app.lcpdi.LcpModule;
import app.renrovan.RenroVanRepository;
import app.publication.LibrarySyncDelegate;
import reader.MiniReaderRepository;
import app.download.di.ExecutorModule;
import app.download.di.DownloadModule;
import app.network5.NetworkModule;
import app.model2.OAuthConfig;
import app.oauth3.OauthProviderApi;
import lg.PublicationFetchPreferences;
import app.publication.PublicationRepository;
import app.publication.di.PublicationModule;
import app.download.sync.DownloadSyncManager;
import androidx.work.WorkManager;
import app.download.sync.ReadingStore;
import app.account3.CouchDbReplicationManager;
import app.account3.ReplicationCollections;
import app.repository.BookStateRepositoryImpl;
import app.repository.CollectionDocumentRepositoryImpl;
import app.repository.DownloadManagerImpl;
import app.repository.LibrarySortSettingsImpl;
import app.resources.ResourceProvider;
import app.retriever.PublicationImporter;
import app.retriever.PublicationRetriever;
import app.download5.DownloadScheduler;
import authtoken.AuthenticationTokenProvider;
import reader.loader.TutorialFlagStore;
import domain.OpenIdConfig;
import app.auth.refresh.AnnotationCollection;
import app.collection.ShelfCollectionRepository;
import app.collections.UserCollectionRepository;
import app.coroutines.publication.HighlightSyncer;
import app.dao.UserPrefs;
import app.dao.UserSettings;
import app.db.DbManager;
import app.lcp.LcpContainer;
import app.progress.LookupSource;
import app.navigation.VolumeNavigationEventObserver;
import app.network4.NetworkStatusMonitor;
import app.reader6.PublicationCopyRights;
import app.reader6.ReaderRepository;
import app.account.AccountProvider;
import app.cache.CacheModule;
import app.di.PreferenceStoreProvider;
import app.oauth.TokenRepository;
import app.prefs.VisibilityRepository;
import app.reader5.ReaderStateHolder;
import app.session2.CouchSessionProvider;
import app.settings2.ViewerSettingsRepository;
import app.signout.DelegatingProvider;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import oauth.AuthProviderHolder;
import stores.ProgressStore;
import app.di.RepositoryFactory;
import app.library2.BookmarkStore;
import app.library2.LibraryDataContract;
import app.library2.LibraryDataManager;
import app.progress.ProgressSyncRepository;
import app.storage3.HighlightRepository;
import app.storage3.NoteRepository;
import app.storage3.ReaderSettingsRepository;
import app.tasks.CouchDbConfigStorage;
import account.DeviceSettingsRepository;
import book.state.BookStateRepository;
import com.evderio.reader.database.EbookDataBase;
import db.collections.CollectionProvider;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.datastore.core.DataStore;
import com.squareup.moshi.Moshi;
import kotlinx.coroutines.flow.MutableSharedFlow;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import java.util.Objects;

/**
 * Creates the dependency bound to {@code index} from the bindings held by {@link AppComponent}.
 */
public final class ComponentProvider implements nj.c_2 {
    /**
     * Every case reads its inputs through this component. Whether two bindings end up holding one
     * shared object depends on how the component's fields are set up, not on this class.
     */
    public final AppComponent component;
    /**
     * The number of the one binding this instance builds. Values 0–99 are handled in get0 and
     * 100–106 in get1. Any other value only fails when get() is first called, not at construction.
     */
    public final int index;

    /**
     * Stores both arguments without checking them, so an index with no matching case is only
     * caught later in get().
     */
    public ComponentProvider(AppComponent component, int index) {
        this.component = component;
        this.index = index;
    }

    /**
     * Chooses the switch by integer division. Index 57 gives 57 / 100 = 0 and runs get0, index 104
     * gives 1 and runs get1, and index 250 gives 2 and falls through to the AssertionError. Java
     * division truncates toward zero, so index -5 also gives 0 and fails inside get0. Every call
     * runs the chosen case again, and this class keeps nothing between calls.
     */
    @Override
    public final Object get() {
        switch (index / 100) {
            case 0: return get0();
            case 1: return get1();
        }
        // The error's message is the index itself, for example 250, which identifies the missing
        // binding.
        throw new AssertionError(index);
    }

    /**
     * Holds bindings 0 to 99, one switch case each. A case reads other bindings only through
     * component fields, never by calling another case directly.
     */
    private Object get0() {
        switch (index) {
            case 0:
                // Cases 0 and 90 both pass this instance and a number to ProvidedFactory and
                // differ only in that number.
                return new ProvidedFactory(this, 0);
            case 1: {
                // The DAO read from readerStateProvider is the same field that case 5 reads for
                // its sync delegate, so both consumers see whatever object that field supplies.
                HistoryRepository downloadDao = (HistoryRepository) component.readerStateProvider.get();
                ReadingStore readingStore = DownloadModule.INSTANCE.provideDownloadRepository(downloadDao);
                wo.a_2.n(readingStore);
                return readingStore;
            }
            case 2: {
                // The unqualified DatabaseModule is the imported app.collections.di one. The
                // sync-side code further down uses di.database.DatabaseModule, which is written
                // out in full. Every DAO case (2, 6, 7, 8, 38, 59, 63, 67, 71, 75, 84) reads the
                // database from progressRepositoryProvider. Go by the declared types here rather
                // than the method names: for example, provideHighlightDao yields a
                // HistoryRepository.
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                HistoryRepository downloadDao = DatabaseModule.INSTANCE.provideHighlightDao(dataBase);
                wo.a_2.n(downloadDao);
                return downloadDao;
            }
            case 3: {
                // The database takes two inputs, the application from applicationContextModule.a()
                // and the converters from fileStateStoreProvider. Both are fetched before
                // provideDatabase runs.
                Application application = component.applicationContextModule.a();
                wo.a_2.n(application);
                JsonConverters converters = (JsonConverters) component.fileStateStoreProvider.get();
                EbookDataBase dataBase = DatabaseModule.INSTANCE.provideDatabase(application, converters);
                wo.a_2.n(dataBase);
                return dataBase;
            }
            case 4: {
                // The converters need no inputs, so building them does not depend on any other
                // binding.
                JsonConverters converters = DatabaseModule.INSTANCE.provideTypeConverters();
                wo.a_2.n(converters);
                return converters;
            }
            case 5: {
                // Reads the six inputs of providePublicationRepository in the method's parameter
                // order. The seventh, the sync delegate, is built further down with new on every
                // call, along with its own ResourceProvider.
                PublicationDao publicationDao = (PublicationDao) component.downloadRepositoryProvider.get();
                FileStateReconciler fileStateDao = (FileStateReconciler) component.scheduleProvider.get();
                FavoriteRepository bookStateDao = (FavoriteRepository) component.loggerProvider.get();
                BookSource bookSource = (BookSource) component.cacheHolderProvider.get();
                OpenIdConfig publicationPreferences = (OpenIdConfig) component.publicationUrlProvider.get();
                PublicationFetchPreferences fetchPreferences = (PublicationFetchPreferences) component.publicationFetchPreferencesProvider.get();
                // The publication and file state DAOs are fetched a second time for the sync
                // delegate. Whether both fetches give one object depends on the component's
                // providers, not on this code.
                PublicationDao delegatePublicationDao = (PublicationDao) component.downloadRepositoryProvider.get();
                FileStateReconciler delegateFileStateDao = (FileStateReconciler) component.scheduleProvider.get();
                HistoryRepository downloadDao = (HistoryRepository) component.readerStateProvider.get();
                Context context = lj.b_2.a(component.applicationContextModule);
                ResourceProvider resources = new ResourceProvider(context);
                LibrarySyncDelegate syncDelegate = new LibrarySyncDelegate(delegatePublicationDao, delegateFileStateDao, downloadDao, resources);
                // The result type is domain.PublicationRepository, written out in full. Cases 51,
                // 54, 57 and 77 cast publicationRepositoryDelegate to the imported
                // app.publication.PublicationRepository, which is a different type.
                domain.PublicationRepository repository = PublicationModule.INSTANCE.providePublicationRepository(publicationDao, fileStateDao, bookStateDao, bookSource, publicationPreferences, fetchPreferences, syncDelegate);
                wo.a_2.n(repository);
                return repository;
            }
            case 6: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                PublicationDao publicationDao = DatabaseModule.INSTANCE.provideSettingsDao(dataBase);
                wo.a_2.n(publicationDao);
                return publicationDao;
            }
            case 7: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                FileStateReconciler fileStateDao = DatabaseModule.INSTANCE.provideNoteDao(dataBase);
                wo.a_2.n(fileStateDao);
                return fileStateDao;
            }
            case 8: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                FavoriteRepository bookStateDao = DatabaseModule.INSTANCE.provideCollectionDao(dataBase);
                wo.a_2.n(bookStateDao);
                return bookStateDao;
            }
            case 9: {
                // The publication API is created on the Retrofit from deepLinkHolder, the same
                // field that case 13 uses for the account info API.
                Retrofit apiClient = (Retrofit) component.deepLinkHolder.get();
                BookSource bookSource = PublicationModule.INSTANCE.providePublicationApi(apiClient);
                wo.a_2.n(bookSource);
                return bookSource;
            }
            case 10: {
                nj.c_2 httpClientProvider = component.dispatchersProvider;
                // Use the provider as it is when it is already lazy, else wrap it in a lazy holder
                dj.a_2 lazyHttpClient = httpClientProvider instanceof dj.a_2 ? (dj.a_2) httpClientProvider : new nj.b_2(Objects.requireNonNull(httpClientProvider));
                // The Moshi from sessionTokenProvider is read on every call. The HTTP client is
                // passed on still wrapped, so this case never calls get() on dispatchersProvider
                // itself. If that field were null, it would fail the instanceof test and
                // Objects.requireNonNull would throw a NullPointerException.
                Moshi serializer = (Moshi) component.sessionTokenProvider.get();
                Retrofit apiClient = NetworkModule.INSTANCE.createApi(lazyHttpClient, serializer);
                wo.a_2.n(apiClient);
                return apiClient;
            }
            case 11: {
                // Two contexts are read: one from applicationContextModule.b() for the client
                // factory, and one through lj.b_2.a for NetworkInfo. A new BearerTokenInterceptor
                // and a new NetworkInfo are made on each call. The logging interceptor from
                // ioScopeProvider is the same field that case 26 uses.
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // The account service is cast to AuthenticationTokenProvider here and in cases 26, 27,
                // 82 and 86, and to AccountService in the collection cases. The one object it
                // returns must implement both types.
                AuthenticationTokenProvider tokenSource = (AuthenticationTokenProvider) component.accountServiceDelegate.get();
                BearerTokenInterceptor tokenInterceptor = new BearerTokenInterceptor(tokenSource);
                LogoutInterceptor authenticator = (LogoutInterceptor) component.analyticsProvider.get();
                Context appContext = lj.b_2.a(component.applicationContextModule);
                NetworkInfo networkInfo = new NetworkInfo(appContext);
                Interceptor loggingInterceptor = (Interceptor) component.ioScopeProvider.get();
                // createAppClient and createGatewayClient take the same kinds of arguments in a
                // different order. Copy a call between them with care.
                OkHttpClient httpClient = HttpClientFactory.INSTANCE.createAppClient(context, tokenInterceptor, authenticator, networkInfo, loggingInterceptor);
                wo.a_2.n(httpClient);
                return httpClient;
            }
            case 12: {
                // All sixteen inputs of AccountService except the sign-out clean-up are fetched
                // eagerly, one get() each, in the constructor's order. A new ResourceProvider is
                // made on every call.
                AccountInfoApi accountInfoApi = (AccountInfoApi) component.networkClientProvider.get();
                ProgressStore accountRepository = (ProgressStore) component.collectionRepositoryProvider.get();
                AuthStateStore authStateStore = (AuthStateStore) component.tokenProvider.get();
                AuthorizationManager authorizationManager = (AuthorizationManager) component.authorizationManagerProvider.get();
                BookmarkStore couchDatabase = (BookmarkStore) component.lazyStateProvider.get();
                UserPrefs databaseRunner = (UserPrefs) component.sideEffectProvider.get();
                Context context = lj.b_2.a(component.applicationContextModule);
                ResourceProvider resources = new ResourceProvider(context);
                MiniReaderRepository miniReaderRepository = (MiniReaderRepository) component.miniReaderRepositoryProvider.get();
                CouchSessionProvider sessionProvider = (CouchSessionProvider) component.navigatorProvider.get();
                DownloadScheduler downloadScheduler = (DownloadScheduler) component.downloadSchedulerProvider.get();
                PublicationFetchPreferences fetchPreferences = (PublicationFetchPreferences) component.publicationFetchPreferencesProvider.get();
                AccessibilitySettingsRepository accessibilitySettings = (AccessibilitySettingsRepository) component.accessibilitySettingsRepositoryProvider.get();
                CouchDbConfigStorage couchDbConfigStorage = (CouchDbConfigStorage) component.readingSessionProvider.get();
                AccountProvider accountProvider = (AccountProvider) component.accountProviderProvider.get();
                // This case casts crashReporterProvider to app.crashreport.CrashReporter, while
                // the other cases cast the same field to the imported reporting.CrashReporter. The
                // object that field supplies must therefore be of both types, or one of the casts
                // throws ClassCastException.
                app.crashreport.CrashReporter crashReporter = (app.crashreport.CrashReporter) component.crashReporterProvider.get();
                // This case never calls get() on the library data provider. It hands the provider
                // on, wrapped the same way as the HTTP client providers, and the sign-out clean-up
                // reads it only when it runs.
                nj.c_2 libraryDataProvider = component.downloadSyncProvider;
                dj.a_2 lazyLibraryData;
                if (libraryDataProvider instanceof dj.a_2) {
                    lazyLibraryData = (dj.a_2) libraryDataProvider;
                } else {
                    lazyLibraryData = new nj.b_2(Objects.requireNonNull(libraryDataProvider));
                }
                final dj.a_2 libraryData = lazyLibraryData;
                // Signing out stops both replicators, then every repository's observing.
                DelegatingProvider signOutCleanup = new DelegatingProvider() {
                    // run takes a Kotlin continuation and returns Unit.INSTANCE itself, so it
                    // finishes without suspending and leaves the continuation unused. It fetches
                    // the manager from the lazy holder each time it runs, not once when the
                    // account service is built.
                    public Object run(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
                        LibraryDataManager libraryDataManager = (LibraryDataManager) libraryData.get();
                        libraryDataManager.getReplicatorsOrchestrator().stopReplicators();
                        libraryDataManager.clearAll();
                        return kotlin.Unit.INSTANCE;
                    }
                };
                return new AccountService(accountInfoApi, accountRepository, authStateStore, authorizationManager, couchDatabase, databaseRunner, resources, miniReaderRepository, sessionProvider, downloadScheduler, fetchPreferences, accessibilitySettings, couchDbConfigStorage, accountProvider, crashReporter, signOutCleanup);
            }
            case 13: {
                Retrofit apiClient = (Retrofit) component.deepLinkHolder.get();
                // Account info goes through the API client. The end-session and OAuth provider
                // APIs in cases 24 and 30 go through the auth API client instead. Switching the
                // provider field changes which HTTP client, interceptor and authenticator carry
                // the calls.
                AccountInfoApi accountInfoApi = new CacheModule().provideApi(apiClient);
                wo.a_2.n(accountInfoApi);
                return accountInfoApi;
            }
            case 14: {
                // A new CacheModule instance is created on every call, as in cases 13, 15 and 35.
                // The cache repository takes its DataStore from dataSourceProvider and its crash
                // reporter from crashReporterProvider.
                DataStore dataStore = (DataStore) component.dataSourceProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                ProgressStore accountInfoStore = new CacheModule().provideCacheRepository(dataStore, crashReporter);
                wo.a_2.n(accountInfoStore);
                return accountInfoStore;
            }
            case 15: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                DataStore dataStore = new CacheModule().provideDataStore(context);
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 16: {
                // The crash reporter comes from RepositoryFactory.create with no inputs. The other
                // cases get theirs through crashReporterProvider.
                CrashReporter crashReporter = RepositoryFactory.INSTANCE.create();
                wo.a_2.n(crashReporter);
                return crashReporter;
            }
            case 17: {
                // The auth state store wraps the DataStore from sessionProvider. Cases 12 and 19
                // read an AuthStateStore through tokenProvider.
                DataStore dataStore = (DataStore) component.sessionProvider.get();
                return new AuthStateStore(dataStore);
            }
            case 18: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // With the androidx DataStore factory, the null argument means no corruption
                // handler, so an unreadable file's exception reaches the code that reads it. The
                // empty list means no migrations run. The file comes from PreferenceStoreProvider,
                // and each DataStore case here passes it a different number (0, 9, 8, 3, 4, 6, 1,
                // 5).
                DataStore dataStore = PreferenceDataStoreFactory.INSTANCE.create(null, CollectionsKt.emptyList(), (Function0) new PreferenceStoreProvider(context, 0));
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 19: {
                // The auth service, OAuth config and end-session service are read from
                // settingsStoreProvider, dispatcherProvider and sharedPreferencesProvider. Go by
                // the casts rather than the field names when tracing them.
                net.openid.appauth.AuthorizationService authService = (net.openid.appauth.AuthorizationService) component.settingsStoreProvider.get();
                AuthStateStore authStateStore = (AuthStateStore) component.tokenProvider.get();
                OAuthConfig oAuthConfig = (OAuthConfig) component.dispatcherProvider.get();
                SupportPreferences supportPreferences = (SupportPreferences) component.supportPreferencesProvider.get();
                EndSessionService endSessionService = (EndSessionService) component.sharedPreferencesProvider.get();
                AuthProviderHolder authProviderHolder = (AuthProviderHolder) component.authProviderHolderProvider.get();
                CouchDbConfigStorage couchDbConfigStorage = (CouchDbConfigStorage) component.readingSessionProvider.get();
                OpenIdConfig publicationPreferences = (OpenIdConfig) component.publicationUrlProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                // The nine arguments are positional and must follow the constructor's order.
                return new AuthorizationManager(authService, authStateStore, oAuthConfig, supportPreferences, endSessionService, authProviderHolder, couchDbConfigStorage, publicationPreferences, crashReporter);
            }
            case 20: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // The auth service sees whatever user agent the component's binding supplies, not
                // the AppConfig value read directly.
                String userAgent = (String) component.bookRepositoryProvider.get();
                net.openid.appauth.AuthorizationService authService = AuthModule.INSTANCE.provideAuthService(context, userAgent);
                wo.a_2.n(authService);
                return authService;
            }
            case 21: {
                // The user agent is fetched from AppConfig on every call.
                String userAgent = AppConfig.INSTANCE.getUserAgent();
                wo.a_2.n(userAgent);
                return userAgent;
            }
            case 22: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // The OAuth config is built from the context alone. Case 19 reads an OAuthConfig
                // through dispatcherProvider.
                OAuthConfig oAuthConfig = OAuthConfigModule.INSTANCE.provideOAuthConfig(context);
                wo.a_2.n(oAuthConfig);
                return oAuthConfig;
            }
            case 23: {
                // The end-session service wraps the API read from connectivityProvider. Case 24
                // builds an EndSessionApi.
                EndSessionApi endSessionApi = (EndSessionApi) component.connectivityProvider.get();
                return new EndSessionService(endSessionApi);
            }
            case 24: {
                // Retrofit.create gives a new proxy on every call. Each get() therefore returns a
                // separate EndSessionApi backed by the one Retrofit read from
                // downloadServiceProvider. Case 30 builds the OAuth provider API the same way.
                Retrofit authApiClient = (Retrofit) component.downloadServiceProvider.get();
                EndSessionApi endSessionApi = authApiClient.create(EndSessionApi.class);
                wo.a_2.n(endSessionApi);
                return endSessionApi;
            }
            case 25: {
                // This Retrofit gets its base URL from AppConfig.getProviderUrl. Its HTTP client
                // comes from workManagerProvider and is kept lazy, so no client is fetched while
                // the Retrofit is built. A null field would make Objects.requireNonNull throw.
                nj.c_2 httpClientProvider = component.workManagerProvider;
                dj.a_2 lazyHttpClient = httpClientProvider instanceof dj.a_2 ? (dj.a_2) httpClientProvider : new nj.b_2(Objects.requireNonNull(httpClientProvider));
                String baseUrl = AppConfig.INSTANCE.getProviderUrl();
                wo.a_2.n(baseUrl);
                Retrofit authApiClient = NetworkModule.INSTANCE.createAuthProvidersApi(lazyHttpClient, baseUrl);
                wo.a_2.n(authApiClient);
                return authApiClient;
            }
            case 26: {
                // The gateway client uses BearerTokenRetryInterceptor and the authenticator from
                // coroutineScopeProvider. The app client of case 11 uses BearerTokenInterceptor
                // and the one from analyticsProvider. Both share the logging interceptor field and
                // build their own NetworkInfo.
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                Context appContext = lj.b_2.a(component.applicationContextModule);
                NetworkInfo networkInfo = new NetworkInfo(appContext);
                AuthenticationTokenProvider tokenSource = (AuthenticationTokenProvider) component.accountServiceDelegate.get();
                BearerTokenRetryInterceptor retryInterceptor = new BearerTokenRetryInterceptor(tokenSource);
                LogoutInterceptor authenticator = (LogoutInterceptor) component.coroutineScopeProvider.get();
                Interceptor loggingInterceptor = (Interceptor) component.ioScopeProvider.get();
                OkHttpClient httpClient = HttpClientFactory.INSTANCE.createGatewayClient(context, networkInfo, retryInterceptor, authenticator, loggingInterceptor);
                wo.a_2.n(httpClient);
                return httpClient;
            }
            case 27: {
                // Here, and in case 82, the account service delegate is cast to SessionRefresher.
                // The object it supplies must therefore also be of that type.
                SessionRefresher tokenSource = (SessionRefresher) component.accountServiceDelegate.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                LogoutInterceptor authenticator = LogoutInterceptorFactory.INSTANCE.createLogoutInterceptor(tokenSource, crashReporter);
                wo.a_2.n(authenticator);
                return authenticator;
            }
            case 28:
                // The only case that returns a module value without passing it to wo.a_2.n.
                return AppConfig.INSTANCE.getDefaultInterceptor();
            case 29: {
                // The token repository holds the OAuth provider API read from storageProvider.
                OauthProviderApi oauthProviderApi = (OauthProviderApi) component.storageProvider.get();
                return new TokenRepository(oauthProviderApi);
            }
            case 30: {
                Retrofit authApiClient = (Retrofit) component.downloadServiceProvider.get();
                OauthProviderApi oauthProviderApi = authApiClient.create(OauthProviderApi.class);
                wo.a_2.n(oauthProviderApi);
                return oauthProviderApi;
            }
            case 31: {
                // The config storage comes from di.database.DatabaseModule over the DataStore from
                // cacheProvider. Cases 12, 19 and 49 read a CouchDbConfigStorage through
                // readingSessionProvider.
                DataStore dataStore = (DataStore) component.cacheProvider.get();
                CouchDbConfigStorage couchDbConfigStorage = di.database.DatabaseModule.INSTANCE.provideCouchDbConfigStorage(dataStore);
                wo.a_2.n(couchDbConfigStorage);
                return couchDbConfigStorage;
            }
            case 32: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // This is the same factory call as case 18, but with the number 9 passed to
                // PreferenceStoreProvider.
                DataStore dataStore = PreferenceDataStoreFactory.INSTANCE.create(null, CollectionsKt.emptyList(), (Function0) new PreferenceStoreProvider(context, 9));
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 33: {
                // Cases 33 and 44 both take their DataStore from couchDbProvider, so the
                // publication URL settings and the fetch settings use whatever store that field
                // supplies.
                DataStore dataStore = (DataStore) component.couchDbProvider.get();
                OpenIdConfig publicationPreferences = PublicationModule.INSTANCE.providePublicationUrlPreferences(dataStore);
                wo.a_2.n(publicationPreferences);
                return publicationPreferences;
            }
            case 34: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // This DataStore comes from PublicationModule rather than from the
                // PreferenceDataStoreFactory call used in cases 18, 32, 36, 40, 46, 97, 100 and
                // 103.
                DataStore dataStore = PublicationModule.INSTANCE.provideDataStore(context);
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 35: {
                DataStore dataStore = (DataStore) component.crashReportingProvider.get();
                // The support preferences sit on the DataStore from crashReportingProvider. Case
                // 19 reads SupportPreferences through supportPreferencesProvider.
                SupportPreferences supportPreferences = new CacheModule().provideLocalSource(dataStore);
                wo.a_2.n(supportPreferences);
                return supportPreferences;
            }
            case 36: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // This is the same factory call as case 18, but with the number 8 passed to
                // PreferenceStoreProvider.
                DataStore dataStore = PreferenceDataStoreFactory.INSTANCE.create(null, CollectionsKt.emptyList(), (Function0) new PreferenceStoreProvider(context, 8));
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 37: {
                // The BookmarkStore takes no inputs. Cases 12, 49 and 52 read it through
                // lazyStateProvider.
                BookmarkStore couchDatabase = di.database.DatabaseModule.INSTANCE.provideBookmarkStore();
                wo.a_2.n(couchDatabase);
                return couchDatabase;
            }
            case 38: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                // Despite the method name, this gives the UserPrefs that case 12 reads through
                // sideEffectProvider.
                UserPrefs databaseRunner = DatabaseModule.INSTANCE.provideReadingSessionDao(dataBase);
                wo.a_2.n(databaseRunner);
                return databaseRunner;
            }
            case 39: {
                // The visibility repository wraps the DataStore read from volumeObserverProvider.
                DataStore dataStore = (DataStore) component.volumeObserverProvider.get();
                return new VisibilityRepository(dataStore);
            }
            case 40: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                DataStore dataStore = PreferenceDataStoreFactory.INSTANCE.create(null, CollectionsKt.emptyList(), (Function0) new PreferenceStoreProvider(context, 3));
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 41: {
                // The session provider accepts any okhttp3.Call.Factory. Case 42 supplies one from
                // the auth Retrofit's callFactory().
                okhttp3.Call.Factory gatewayClient = (okhttp3.Call.Factory) component.navigationProvider.get();
                return new CouchSessionProvider(gatewayClient);
            }
            case 42: {
                // The session endpoints are on the Sync Gateway, so the session provider uses the
                // gateway HTTP client, through the auth API client of case 25, which makes it
                // only on the first call.
                Retrofit authApiClient = (Retrofit) component.downloadServiceProvider.get();
                okhttp3.Call.Factory gatewayClient = authApiClient.callFactory();
                wo.a_2.n(gatewayClient);
                return gatewayClient;
            }
            case 43: {
                // The download sync manager comes from a component method, not a provider field.
                // The work scheduler is read anew on each call from the context.
                DownloadSyncManager downloadSyncManager = component.createController();
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                WorkManager workScheduler = WorkModule.INSTANCE.provideWorkScheduler(context);
                wo.a_2.n(workScheduler);
                return new DownloadScheduler(downloadSyncManager, workScheduler);
            }
            case 44: {
                // Uses the same couchDbProvider DataStore as case 33.
                DataStore dataStore = (DataStore) component.couchDbProvider.get();
                PublicationFetchPreferences fetchPreferences = PublicationModule.INSTANCE.providePublicationFetchPreferences(dataStore);
                wo.a_2.n(fetchPreferences);
                return fetchPreferences;
            }
            case 45: {
                // The viewer settings wrap the DataStore read from fileSyncProvider.
                DataStore dataStore = (DataStore) component.fileSyncProvider.get();
                return new ViewerSettingsRepository(dataStore);
            }
            case 46: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                DataStore dataStore = PreferenceDataStoreFactory.INSTANCE.create(null, CollectionsKt.emptyList(), (Function0) new PreferenceStoreProvider(context, 4));
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 47: {
                // Built with no inputs.
                return new ReaderStateHolder();
            }
            case 48: {
                // This case calls get() on downloadSyncProvider at once. Case 12 only keeps that
                // provider and reads it when sign-out runs.
                LibraryDataManager libraryDataManager = (LibraryDataManager) component.downloadSyncProvider.get();
                LibraryDataContract bookmarkSync = di.database.DatabaseModule.INSTANCE.provideBookmarkSync(libraryDataManager);
                wo.a_2.n(bookmarkSync);
                return bookmarkSync;
            }
            case 49: {
                // The account service is read twice here. One result goes to the library data
                // manager and the other to the replication manager.
                AccountService accountService = (AccountService) component.accountServiceDelegate.get();
                BookmarkStore couchDatabase = (BookmarkStore) component.lazyStateProvider.get();
                // The repository providers are read in the order of provideLibraryDataManager's
                // parameters. All nine are DbManager, so swapping two still compiles but puts the
                // wrong repository in that slot.
                DbManager bookStateRepository = (DbManager) component.readerSettingsProvider.get();
                DbManager fileStateRepository = (DbManager) component.pageSpecProvider.get();
                DbManager userCollectionDocumentRepository = (DbManager) component.authRefreshProvider.get();
                DbManager bookmarkRepository = (DbManager) component.mainStateProvider.get();
                DbManager highlightRepository = (DbManager) component.libraryProvider.get();
                DbManager noteRepository = (DbManager) component.readerProvider.get();
                DbManager readerSettingsRepository = (DbManager) component.noteWriterProvider.get();
                DbManager deviceSettingRepository = (DbManager) component.subcomponentProvider.get();
                DbManager renroVanRepository = (DbManager) component.mediaProvider.get();
                // This is the same readingSessionProvider read by cases 12 and 19. The replication
                // manager and the account code see one storage only if that field gives back one
                // object.
                CouchDbConfigStorage couchDbConfigStorage = (CouchDbConfigStorage) component.readingSessionProvider.get();
                AccountService replicationAccount = (AccountService) component.accountServiceDelegate.get();
                CollectionProvider collectionProvider = (CollectionProvider) component.themeProvider.get();
                // The replication collections and the replication manager are built with new on
                // every call, on the shared collection provider.
                ReplicationCollections collections = new ReplicationCollections(collectionProvider);
                MutableStateFlow userReplicatorStatus = (MutableStateFlow) component.wallClockProvider.get();
                MutableStateFlow publicationReplicatorStatus = (MutableStateFlow) component.uptimeClockProvider.get();
                // Both status flows have the same type, so swapping them compiles but reports each
                // replicator's status as the other's.
                CouchDbReplicationManager replicationManager = new CouchDbReplicationManager(couchDbConfigStorage, replicationAccount, collections, userReplicatorStatus, publicationReplicatorStatus);
                // provideLibraryDataManager takes the account service first, the BookmarkStore
                // second, the nine repositories next, and the replication manager last.
                LibraryDataManager libraryDataManager = di.database.DatabaseModule.INSTANCE.provideLibraryDataManager(accountService, couchDatabase, bookStateRepository, fileStateRepository, userCollectionDocumentRepository, bookmarkRepository, highlightRepository, noteRepository, readerSettingsRepository, deviceSettingRepository, renroVanRepository, replicationManager);
                wo.a_2.n(libraryDataManager);
                return libraryDataManager;
            }
            case 50: {
                // Each bind case (50, 53, 56, 60, 64, 68, 72, 76, 78) takes one sync repository
                // and returns it as a DbManager, the type of all nine repository slots that case
                // 49 fills.
                BookStateRepository bookStateRepository = (BookStateRepository) component.pageProvider.get();
                DbManager dbManager = di.database.DatabaseModule.INSTANCE.bindBookStateRepository(bookStateRepository);
                wo.a_2.n(dbManager);
                return dbManager;
            }
            case 51: {
                CollectionProvider collectionProvider = (CollectionProvider) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                PublicationRepository publicationRepository = (PublicationRepository) component.publicationRepositoryDelegate.get();
                AccountService accountService = (AccountService) component.accountServiceDelegate.get();
                // The sync repositories of cases 51, 54, 57, 61, 65, 69, 73, 77 and 79 all start
                // with the CollectionProvider from themeProvider and the crash reporter, and all
                // take the account service. The positions after the first two differ: for example,
                // case 57 puts the account service third, while case 51 puts it fourth.
                return new BookStateRepository(collectionProvider, crashReporter, publicationRepository, accountService);
            }
            case 52: {
                BookmarkStore couchDatabase = (BookmarkStore) component.lazyStateProvider.get();
                // The CollectionProvider is derived from the BookmarkStore read through
                // lazyStateProvider. Every sync repository and case 49 read theirs through
                // themeProvider.
                CollectionProvider collectionProvider = di.database.DatabaseModule.INSTANCE.provideCollectionProvider(couchDatabase);
                wo.a_2.n(collectionProvider);
                return collectionProvider;
            }
            case 53: {
                // Case 92 casts the same notificationProvider to LookupSource. Whatever it
                // supplies must therefore be both a ProgressSyncRepository and a LookupSource.
                ProgressSyncRepository progressSyncRepository = (ProgressSyncRepository) component.notificationProvider.get();
                DbManager dbManager = di.database.DatabaseModule.INSTANCE.bindProgressSyncRepository(progressSyncRepository);
                wo.a_2.n(dbManager);
                return dbManager;
            }
            case 54: {
                CollectionProvider collectionProvider = (CollectionProvider) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                PublicationRepository publicationRepository = (PublicationRepository) component.publicationRepositoryDelegate.get();
                AccountService accountService = (AccountService) component.accountServiceDelegate.get();
                // The progress sync also takes device details from accountPresenterProvider. Case
                // 55 builds an AndroidDeviceInfo from the context.
                DeviceInfo deviceInfo = (DeviceInfo) component.accountPresenterProvider.get();
                return new ProgressSyncRepository(collectionProvider, crashReporter, publicationRepository, accountService, deviceInfo);
            }
            case 55: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // A new AndroidDeviceInfo is made on every call.
                return new AndroidDeviceInfo(context);
            }
            case 56: {
                ShelfCollectionRepository shelfCollectionRepository = (ShelfCollectionRepository) component.tutorialProvider.get();
                DbManager dbManager = di.database.DatabaseModule.INSTANCE.bindShelfCollectionRepository(shelfCollectionRepository);
                wo.a_2.n(dbManager);
                return dbManager;
            }
            case 57: {
                CollectionProvider collectionProvider = (CollectionProvider) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                AccountService accountService = (AccountService) component.accountServiceDelegate.get();
                UserCollectionRepository collectionRepository = (UserCollectionRepository) component.readerSettingsStoreProvider.get();
                PublicationRepository publicationRepository = (PublicationRepository) component.publicationRepositoryDelegate.get();
                return new ShelfCollectionRepository(collectionProvider, crashReporter, accountService, collectionRepository, publicationRepository);
            }
            case 58: {
                // This is app.collection3.CollectionRepository, which is not the same type as
                // app.settings.CollectionRepository in cases 72 and 73.
                CollectionRepository collectionDao = (CollectionRepository) component.syncControllerProvider.get();
                UserCollectionRepository collectionRepository = CollectionModule.INSTANCE.provideLocalRepository(collectionDao);
                wo.a_2.n(collectionRepository);
                return collectionRepository;
            }
            case 59: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                CollectionRepository collectionDao = DatabaseModule.INSTANCE.provideStatsDao(dataBase);
                wo.a_2.n(collectionDao);
                return collectionDao;
            }
            case 60: {
                // app.bookmark3.BookmarkSync is written out in full. The unqualified BookmarkSync
                // in cases 66 and 67 is a type from this package, app.database2.
                app.bookmark3.BookmarkSync bookmarkSync = (app.bookmark3.BookmarkSync) component.bookmarkRepositoryProvider.get();
                DbManager dbManager = di.database.DatabaseModule.INSTANCE.bindCollectionRepository(bookmarkSync);
                wo.a_2.n(dbManager);
                return dbManager;
            }
            case 61: {
                CollectionProvider collectionProvider = (CollectionProvider) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                // BookmarkRepository, BookmarkDao, ParserResult, NoteWriter, ReaderSettingsDao and
                // TrackingStore are not imported. They are therefore types from this same package.
                BookmarkRepository bookmarkRepository = (BookmarkRepository) component.readerCoroutineBlockProvider.get();
                AccountService accountService = (AccountService) component.accountServiceDelegate.get();
                return new app.bookmark3.BookmarkSync(collectionProvider, crashReporter, bookmarkRepository, accountService);
            }
            case 62: {
                BookmarkDao bookmarkDao = (BookmarkDao) component.copyRightsProvider.get();
                // Built with new, so every call gives a new repository over the bookmark DAO.
                return new BookmarkRepository(bookmarkDao);
            }
            case 63: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                BookmarkDao bookmarkDao = DatabaseModule.INSTANCE.provideReadingDao(dataBase);
                wo.a_2.n(bookmarkDao);
                return bookmarkDao;
            }
            case 64: {
                HighlightSyncer highlightSyncer = (HighlightSyncer) component.highlightRepositoryProvider.get();
                DbManager dbManager = di.database.DatabaseModule.INSTANCE.bindHighlightSyncer(highlightSyncer);
                wo.a_2.n(dbManager);
                return dbManager;
            }
            case 65: {
                CollectionProvider collectionProvider = (CollectionProvider) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                // The highlight sync receives whatever parserResultProvider supplies, cast to
                // ParserResult.
                ParserResult highlightRepository = (ParserResult) component.parserResultProvider.get();
                AccountService accountService = (AccountService) component.accountServiceDelegate.get();
                return new HighlightSyncer(collectionProvider, crashReporter, highlightRepository, accountService);
            }
            case 66: {
                BookmarkSync highlightDao = (BookmarkSync) component.searchProvider.get();
                // Built with new, so every call gives a new repository over the highlight DAO.
                return new HighlightRepository(highlightDao);
            }
            case 67: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                // This package's BookmarkSync is used here as the highlight DAO, which case 66
                // wraps in a HighlightRepository.
                BookmarkSync highlightDao = DatabaseModule.INSTANCE.provideDownloadDao(dataBase);
                wo.a_2.n(highlightDao);
                return highlightDao;
            }
            case 68: {
                AnnotationCollection annotationCollection = (AnnotationCollection) component.noteRepositoryProvider.get();
                DbManager dbManager = di.database.DatabaseModule.INSTANCE.bindAnnotationCollection(annotationCollection);
                wo.a_2.n(dbManager);
                return dbManager;
            }
            case 69: {
                CollectionProvider collectionProvider = (CollectionProvider) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                NoteRepository noteRepository = (NoteRepository) component.themeSettingsProvider.get();
                AccountService accountService = (AccountService) component.accountServiceDelegate.get();
                return new AnnotationCollection(collectionProvider, crashReporter, noteRepository, accountService);
            }
            case 70: {
                // The note DAO is read from accountIdHolderProvider as a NoteWriter. Case 71
                // builds a NoteWriter from the database.
                NoteWriter noteDao = (NoteWriter) component.accountIdHolderProvider.get();
                // Built with new, so every call gives a new repository over the note DAO.
                return new NoteRepository(noteDao);
            }
            case 71: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                NoteWriter noteDao = DatabaseModule.INSTANCE.provideSyncDao(dataBase);
                wo.a_2.n(noteDao);
                return noteDao;
            }
            case 72: {
                // app.settings.CollectionRepository is written out in full, apart from the
                // imported collection repository of case 58.
                app.settings.CollectionRepository readerSettingsSync = (app.settings.CollectionRepository) component.appSettingsRepositoryProvider.get();
                DbManager handler = di.database.DatabaseModule.INSTANCE.bindReaderSettingsSync(readerSettingsSync);
                wo.a_2.n(handler);
                return handler;
            }
            case 73: {
                CollectionProvider collectionProvider = (CollectionProvider) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                AccountService accountService = (AccountService) component.accountServiceDelegate.get();
                // The reading-setting sync stores what it receives in the reader settings table.
                ReaderSettingsDao readerSettingsDao = (ReaderSettingsDao) component.deviceProvider.get();
                return new app.settings.CollectionRepository(collectionProvider, crashReporter, accountService, readerSettingsDao);
            }
            case 74: {
                // Case 73 casts deviceProvider to ReaderSettingsDao and this case casts it to
                // TrackingStore. The one object must be of both types. Case 75 builds a
                // TrackingStore.
                TrackingStore readerSettingsDao = (TrackingStore) component.deviceProvider.get();
                // Built with new, so every call gives a new repository over the reader settings DAO.
                return new ReaderSettingsRepository(readerSettingsDao);
            }
            case 75: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                TrackingStore readerSettingsDao = DatabaseModule.INSTANCE.provideUserDao(dataBase);
                wo.a_2.n(readerSettingsDao);
                return readerSettingsDao;
            }
            case 76: {
                DeviceSettingsRepository deviceSettingsRepository = (DeviceSettingsRepository) component.deviceSettingsStoreProvider.get();
                DbManager dbManager = di.database.DatabaseModule.INSTANCE.bindDeviceSettingsRepository(deviceSettingsRepository);
                wo.a_2.n(dbManager);
                return dbManager;
            }
            case 77: {
                CollectionProvider collectionProvider = (CollectionProvider) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                PublicationRepository publicationRepository = (PublicationRepository) component.publicationRepositoryDelegate.get();
                AccountService accountService = (AccountService) component.accountServiceDelegate.get();
                MiniReaderRepository miniReaderRepository = (MiniReaderRepository) component.miniReaderRepositoryProvider.get();
                AccessibilitySettingsRepository accessibilitySettings = (AccessibilitySettingsRepository) component.accessibilitySettingsRepositoryProvider.get();
                return new DeviceSettingsRepository(collectionProvider, crashReporter, publicationRepository, accountService, miniReaderRepository, accessibilitySettings);
            }
            case 78: {
                // loaderProvider is also read by case 94, so the rights sync and the copy limiter
                // get the same field's object.
                RenroVanRepository renroVanRepository = (RenroVanRepository) component.loaderProvider.get();
                DbManager dbManager = di.database.DatabaseModule.INSTANCE.bindRenroVanRepository(renroVanRepository);
                wo.a_2.n(dbManager);
                return dbManager;
            }
            case 79: {
                CollectionProvider collectionProvider = (CollectionProvider) component.themeProvider.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                AccountService accountService = (AccountService) component.accountServiceDelegate.get();
                return new RenroVanRepository(collectionProvider, crashReporter, accountService);
            }
            case 80: {
                // Cases 80 and 81 each build a status flow with no inputs. Case 49 passes two
                // flows to the replication manager, the user flow first.
                MutableStateFlow userReplicatorStatus = di.database.DatabaseModule.INSTANCE.provideUserReplicatorStatusFlow();
                wo.a_2.n(userReplicatorStatus);
                return userReplicatorStatus;
            }
            case 81: {
                MutableStateFlow publicationReplicatorStatus = di.database.DatabaseModule.INSTANCE.providePublicationReplicatorStatusFlow();
                wo.a_2.n(publicationReplicatorStatus);
                return publicationReplicatorStatus;
            }
            case 82: {
                // The same inputs as case 27, but with createRetryingLogoutInterceptor. The two
                // authenticators differ only in the factory method used.
                SessionRefresher tokenSource = (SessionRefresher) component.accountServiceDelegate.get();
                CrashReporter crashReporter = (CrashReporter) component.crashReporterProvider.get();
                LogoutInterceptor authenticator = LogoutInterceptorFactory.INSTANCE.createRetryingLogoutInterceptor(tokenSource, crashReporter);
                wo.a_2.n(authenticator);
                return authenticator;
            }
            case 83: {
                // This Moshi has no inputs. Case 10 reads a Moshi through sessionTokenProvider.
                Moshi serializer = NetworkModule.INSTANCE.createMoshi();
                wo.a_2.n(serializer);
                return serializer;
            }
            case 84: {
                EbookDataBase dataBase = (EbookDataBase) component.progressRepositoryProvider.get();
                // Despite the method name, this yields the UserSettings type.
                UserSettings transactionRunner = DatabaseModule.INSTANCE.provideBookmarkDao(dataBase);
                wo.a_2.n(transactionRunner);
                return transactionRunner;
            }
            case 85: {
                // The shared flow comes from ExecutorModule's companion and takes no inputs.
                MutableSharedFlow<Object> downloadEvents = ExecutorModule.Companion.createClock();
                wo.a_2.n(downloadEvents);
                return downloadEvents;
            }
            case 86: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // The retriever combines the LCP container from dataSourceHolderProvider, the
                // account service as token source, and a new ResourceProvider. Two contexts are
                // read, as in case 11.
                LcpContainer lcpService = (LcpContainer) component.dataSourceHolderProvider.get();
                AuthenticationTokenProvider tokenSource = (AuthenticationTokenProvider) component.accountServiceDelegate.get();
                Context appContext = lj.b_2.a(component.applicationContextModule);
                ResourceProvider resources = new ResourceProvider(appContext);
                PublicationRetriever retriever = LcpModule.INSTANCE.providePublicationRetriever(context, lcpService, tokenSource, resources);
                wo.a_2.n(retriever);
                return retriever;
            }
            case 87: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // The LCP container is built from the context. Cases 86, 89 and 92 read one
                // through dataSourceHolderProvider.
                LcpContainer lcpService = LcpModule.INSTANCE.provideLcpService(context);
                wo.a_2.n(lcpService);
                return lcpService;
            }
            case 88: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // The image loader is the Coil ImageLoader and needs only the context.
                coil.ImageLoader externalService = ExternalServicesModule.INSTANCE.provideExternalService(context);
                wo.a_2.n(externalService);
                return externalService;
            }
            case 89: {
                // The importer needs only the LCP container.
                LcpContainer lcpContainer = (LcpContainer) component.dataSourceHolderProvider.get();
                return new PublicationImporter(lcpContainer);
            }
            case 90:
                return new ProvidedFactory(this, 1);
            case 91:
                return new PendingDeepLinkHolder();
            case 92: {
                LcpContainer lcpContainer = (LcpContainer) component.dataSourceHolderProvider.get();
                // The reader repository takes four inputs in order: the LCP container, the
                // retriever from licenseProvider, the chapter source, and the lookup source.
                PublicationRetriever retriever = (PublicationRetriever) component.licenseProvider.get();
                ChapterSource chapterSource = (ChapterSource) component.chapterSourceProvider.get();
                // There is no separate progress provider; the file state collection supplies the
                // LookupSource.
                LookupSource progressRepository = (LookupSource) component.notificationProvider.get();
                return new ReaderRepository(lcpContainer, retriever, chapterSource, progressRepository);
            }
            case 93: {
                // The copy rights wrap the LcpCopyLimiter read from deepLinkProvider.
                LcpCopyLimiter copyLimiter = (LcpCopyLimiter) component.deepLinkProvider.get();
                return new PublicationCopyRights(copyLimiter);
            }
            case 94: {
                // The copy limiter reads the LCP rights collection, so copy checks read what that
                // sync holds.
                RenroVanRepository rightsRepository = (RenroVanRepository) component.loaderProvider.get();
                return new LcpCopyLimiter(rightsRepository);
            }
            case 95: {
                return new VolumeNavigationEventObserver();
            }
            case 96: {
                // The tutorial flags live in the DataStore from libraryStateProvider.
                DataStore dataStore = (DataStore) component.libraryStateProvider.get();
                return new TutorialFlagStore(dataStore);
            }
            case 97: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                DataStore dataStore = PreferenceDataStoreFactory.INSTANCE.create(null, CollectionsKt.emptyList(), (Function0) new PreferenceStoreProvider(context, 6));
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 98: {
                // The account ID provider reads from the account service delegate, cast to
                // AccountService as in the sync cases.
                AccountService accountService = (AccountService) component.accountServiceDelegate.get();
                return new AccountIdProvider(accountService);
            }
            case 99: {
                // The brightness store wraps the DataStore from menuStateProvider.
                DataStore dataStore = (DataStore) component.menuStateProvider.get();
                return new ScreenBrightnessStore(dataStore);
            }
        }
        throw new AssertionError(index);
    }

    /**
     * Holds bindings 100 to 106. An index from 107 to 199 passes get()'s split but matches no
     * case, so it reaches the AssertionError below.
     */
    private Object get1() {
        switch (index) {
            case 100: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // This is the same factory call as case 18, but with the number 1 passed to
                // PreferenceStoreProvider.
                DataStore dataStore = PreferenceDataStoreFactory.INSTANCE.create(null, CollectionsKt.emptyList(), (Function0) new PreferenceStoreProvider(context, 1));
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 101: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // A new network monitor is built from the context on every call.
                return new NetworkStatusMonitor(context);
            }
            case 102: {
                // The sort settings wrap the DataStore read from extraProvider.
                DataStore dataStore = (DataStore) component.extraProvider.get();
                return new LibrarySortSettingsImpl(dataStore);
            }
            case 103: {
                Context context = component.applicationContextModule.b();
                wo.a_2.n(context);
                // This is the same factory call as case 18, but with the number 5 passed to
                // PreferenceStoreProvider.
                DataStore dataStore = PreferenceDataStoreFactory.INSTANCE.create(null, CollectionsKt.emptyList(), (Function0) new PreferenceStoreProvider(context, 5));
                wo.a_2.n(dataStore);
                return dataStore;
            }
            case 104: {
                // The download queue comes from the shelf collection provider, cast to
                // DownloadQueue.
                DownloadQueue downloadQueue = (DownloadQueue) component.tutorialProvider.get();
                return new CollectionDocumentRepositoryImpl(downloadQueue);
            }
            case 105: {
                // The annotation source comes from the book state collection provider, cast to
                // AnnotationSource.
                AnnotationSource annotationSource = (AnnotationSource) component.pageProvider.get();
                return new BookStateRepositoryImpl(annotationSource);
            }
            case 106: {
                // downloadSchedulerProvider is the same field that case 12 passes into the account
                // service.
                DownloadScheduler downloadScheduler = (DownloadScheduler) component.downloadSchedulerProvider.get();
                return new DownloadManagerImpl(downloadScheduler);
            }
        }
        // Reached for indexes 107 to 199. The error message is the index.
        throw new AssertionError(index);
    }
}
