/*
 * Builds the app's dependency objects on demand: get() switches on the fixed id and returns the
 * matching network client, Retrofit service, Room database or DAO, settings value, repository or
 * view model. Each branch pulls its inputs from the component's lazy fields and casts them to the
 * expected type, so it relies on those fields being wired to providers of matching types. Data
 * moves from settings values (base URLs) and OkHttp clients into Retrofit instances, then into API
 * interfaces, and from there into repositories. An id with no branch fails only when get() is
 * called.
 */
package app.di2

import android.content.SharedPreferences
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.athletics.remote.AthleticsMapper
import attendance.AttendanceApi
import app.auth.session.AuthApi
import app.auth.session.AuthRepository
import app.auth.session.AuthTokenInterceptor
import auth.TokenAuthenticator
import badgeinterceptor.BadgesInterceptor
import app.badge.BadgeRepository
import app.badge.BadgeSubscriptionManager
import app.badge.SocketBadgeRepository
import app.network.ApolloConnector as BadgesConnector
import app.core.TaggedHolder as BadgesWebSocketFactory
import app.chat.repository.ChatRepository2
import chatapi.ChatThreadApi
import chatlocal.MessageLocalDataSource
import chatlocal.MessagesThreadDao
import chatlocal.RemoteKeysDao
import chatservice.ChatServiceRepo
import app.chat.repository2.ChatServiceHolder
import app.rooms.classes.ClassesApi
import app.rooms.classes.RoomsClassesViewModel
import classinfo.ClassInfoApi
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.branelor.db.BlackHatDb
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import app.velvorio.FileTypeUtils
import core.DispatchersProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import app.mapper.DataMapper
import app.documents.api.DirectoriesService
import app.documents.api.DocumentsService
import app.sync.DeviceFetcher as FormAnswerDao
import app.sync.SchoolSync as FormDao
import app.sync.NotificationGroupSync as PendingFormDao
import app.model.ListHolder
import app.network2.AllowAllHostnameVerifier as AppHostnameVerifier
import net.quameren.LocaleInterceptor
import net.quameren.UrlParamInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import app.pbis.data.KeyValueStore as KeyValueDataSource
import app.pbis.data.KeyValueStoreImpl as KeyValueDataSourceImpl
import app.pbis.data.KeyValueStoreImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.languages.LanguageRepositoryImpl
import app.languages.LanguagesLoader
import manager.ManagerFunctions
import app.notifications.mapper.ClassInfoMapper
import newsstate.NewsArticlesState
import app.notifications.remote.NotificationApi
import app.notifications.NotificationRepository
import notificationstate.NotificationSource
import notificationstate.NotificationStateManager
import notificationsync.NotificationSyncRepository
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import pages.PagesRepository
import app.pages.api.PagesApi
import pagesremote.PagesRemoteDataSource
import app.prefs.PrefStore
import profiler.ProfilerInterceptor
import retrofit2.Retrofit
import app.network.GsonConverterFactory
import wardmappers.WardMapper as RoomsRequestInterceptor
import app.school.cache.SchoolRepository
import schoolcache.SchoolCache
import app.school.CurrentSectionProvider
import session.SessionSettings
import sessionstore.SessionStore
import app.flags.EncryptedSettings
import app.flags.FeatureFlags
import app.startup.AppStartupState
import app.subscriptions.SubscriptionDataSource
import app.subscriptions.SubscriptionRepository
import app.subscriptions.api.SubscriptionsApi
import subscriptionstore.SubscriptionStore
import app.auth.mapper.AuthTokenMapper
import tracking.ClientSetup
import app.tracking.EventTracker
import app.rooms.wards.WardRepository
import app.rooms.wards.WardApi as WardsApi

/**
 * Implements javax.inject.Provider so one class can serve many bindings; id is a val set at
 * construction, so a given instance always produces the same kind of object.
 */
class SwitchingProvider2(
    val component: ComponentImpl,
    val id: Int
) : Provider<Any?> {

    /**
     * Most branches construct a new object on every call, so any sharing of instances depends on
     * the component's lazy fields. A cast that does not match what a lazy field returns throws
     * ClassCastException here, not when the provider is created.
     */
    override fun get(): Any? = when (id) {
        0 -> {
            // Derives a client from the base client with newBuilder(), which in OkHttp keeps the
            // base's connection pool, dispatcher and existing interceptors and appends the new
            // ones after them. Application interceptors run in the order added, so the locale
            // interceptor sees each request before the chucker interceptor does.
            val okHttpClient = component.lazyOkHttpClient.get() as OkHttpClient
            val interceptor = component.lazyLocaleInterceptor.get() as LocaleInterceptor
            component.lazyProfilerInterceptor.get()
            val chuckerInterceptor = component.lazyChuckerInterceptor.get() as Interceptor
            okHttpClient.newBuilder()
                .addInterceptor(interceptor)
                .addInterceptor(chuckerInterceptor)
                .hostnameVerifier(AppHostnameVerifier())
                .build()
        }

        1 -> {
            val authTokenInterceptor = component.lazyAuthTokenInterceptor.get() as AuthTokenInterceptor
            component.lazyProfilerInterceptor.get()
            val authenticator = component.lazyTokenAuthenticator.get() as TokenAuthenticator
            val chuckerInterceptor = component.lazyChuckerInterceptor.get() as Interceptor
            // Starts from a fresh builder instead of the base client, so it shares no pool or
            // interceptors with it. ClientSetup.configure runs first, so any timeout it sets is
            // overwritten by the zero timeouts below, while interceptors are appended after
            // whatever it added.
            val builder = OkHttpClient.Builder()
            ClientSetup.configure(builder)
            builder.addInterceptor(authTokenInterceptor)
            // OkHttp calls the authenticator when a response comes back with status 401;
            // TokenAuthenticator can then return a retried request or null to give up.
            builder.authenticator(authenticator)
            builder.addInterceptor(chuckerInterceptor)
            // Network interceptors run after the connection is set up and see each network
            // request, including redirects and retries, unlike the application interceptors added
            // above.
            builder.addNetworkInterceptor(StethoInterceptor())
            // A zero duration means no timeout.
            builder.connectTimeout(0L, TimeUnit.SECONDS)
            builder.readTimeout(0L, TimeUnit.SECONDS)
            builder.writeTimeout(0L, TimeUnit.SECONDS)
            builder.callTimeout(0L, TimeUnit.SECONDS)
            builder.build()
        }

        // Receives the files and rooms base URLs as resolved strings, so a later change to either
        // setting is not seen by an instance that is already built.
        2 -> AuthTokenInterceptor(
            component.lazyFilesUrl.get() as String,
            component.lazyRoomsUrl.get() as String
        )

        // Rooms base URL, read from encrypted settings under rooms_url, with the built-in address
        // passed to getString as the fallback.
        3 -> {
            component.lazyManagerFunctions.get()
            (component.lazyEncryptedSettings.get() as EncryptedSettings).getString("rooms_url", "https://rooms-api.services.campusapp.example/")
        }

        // lazyManager may yield null; the Elvis branch turns that into NullPointerException, so
        // this binding never hands out null.
        4 -> component.lazyManager.get() as ManagerFunctions?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

        5 -> ManagerFunctions()

        6 -> ProfilerInterceptor()

        7 -> TokenAuthenticator(component.lazyAuthRepository.get() as AuthRepository)

        // Resolving this pulls the auth API, mapper, token interceptor and settings through the
        // component. TokenAuthenticator and the badge branches take an AuthRepository too, so
        // building any of them triggers this chain.
        8 -> AuthRepository(
            component.lazyClientId.get() as Int,
            component.lazyAuthApi.get() as AuthApi,
            component.lazyAuthTokenMapper.get() as AuthTokenMapper,
            component.lazyAuthTokenInterceptor.get() as AuthTokenInterceptor,
            component.lazyEncryptedSettings.get() as EncryptedSettings,
            DispatchersProvider()
        )

        9 -> {
            component.lazyManagerFunctions.get()
            -1
        }

        // Retrofit.create returns a dynamic proxy that implements the interface against the auth
        // Retrofit's base URL and client. checkNotNullFromProvides throws NullPointerException on
        // null, which keeps the non-null contract.
        10 -> Preconditions.checkNotNullFromProvides(
            (component.lazyAuthRetrofit.get() as Retrofit).create(AuthApi::class.java)
        )

        11 -> {
            val url = component.lazyAuthUrl.get() as String
            val gsonConverterFactory = component.lazyGsonConverterFactory.get() as GsonConverterFactory
            val authTokenInterceptor = component.lazyAuthTokenInterceptor.get() as AuthTokenInterceptor
            component.lazyProfilerInterceptor.get()
            val chuckerInterceptor = component.lazyChuckerInterceptor.get() as Interceptor
            // Uses a brand-new OkHttpClient with only two interceptors, so auth calls get no
            // locale or URL parameter handling and no authenticator. The chucker interceptor is
            // added first, so it sees each request before AuthTokenInterceptor handles it.
            Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(gsonConverterFactory)
                .client(
                    OkHttpClient.Builder()
                        .addInterceptor(chuckerInterceptor)
                        .addInterceptor(authTokenInterceptor)
                        .build()
                )
                .build()
        }

        12 -> {
            val settings = component.lazyEncryptedSettings.get() as EncryptedSettings
            val buildUrl = "https://id.learnspace.example/"
            // takeIf turns an empty stored value into null, so savedUrl is null both for a stored
            // "" and when nothing usable is stored, and buildUrl becomes the fallback for the
            // lookup below.
            val savedUrl = settings.getString("auth_url", buildUrl).takeIf { it.isNotEmpty() }
            settings.getString("auth_url", savedUrl ?: buildUrl)
        }

        // EncryptedSettings is given the Application from Hilt's application context module rather
        // than an activity context.
        13 -> EncryptedSettings(
            ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.activityModule)
        )

        14 -> GsonConverterFactory.create(Gson())

        15 -> SessionSettings()

        16 -> AuthTokenMapper()

        // The interceptor wraps the store returned by its own ComponentImpl.createRemoteStore
        // call; the URL parameter interceptor makes a separate call.
        17 -> LocaleInterceptor(
            ComponentImpl.createRemoteStore(component)
        )

        18 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.activityModule)
            val ioDispatcher = Preconditions.checkNotNullFromProvides(Dispatchers.IO)
            val languageData = LanguageRepositoryImpl(context, ioDispatcher, FileTypeUtils())
            // SupervisorJob means a failing child coroutine does not cancel the scope or its other
            // children, so one failed load leaves the loader's later work running on the IO
            // dispatcher.
            LanguagesLoader(
                CoroutineScope(SupervisorJob() + ioDispatcher),
                languageData,
            )
        }

        // Starts with an empty list, so readers see no items rather than null until something
        // fills it.
        19 -> ListHolder().apply {
            items = emptyList<Any?>()
        }

        20 -> AppStartupState(
            ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.activityModule)
        )

        // Same SupervisorJob reasoning: a failing child coroutine leaves this scope and its other
        // children running, on whatever dispatcher lazyIoDispatcher supplies.
        21 -> CoroutineScope(SupervisorJob() + (component.lazyIoDispatcher.get() as CoroutineDispatcher))

        22 -> Preconditions.checkNotNullFromProvides(Dispatchers.IO)

        23 -> EventTracker(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.activityModule)
        )

        24 -> {
            component.lazyManagerFunctions.get()
            "1024NJ"
        }

        // Returns a provider object, not a built dependency; every call creates a new
        // SwitchingProvider with id 0. Branches 41 and 43 follow the same pattern with ids 1 and
        // 2.
        25 -> SwitchingProvider(component, 0)

        // Combines the remote thread API, the local message source, both DAOs and the ward
        // repository. The logger comes from component.buildLogger() directly, so a new one is
        // built on each call.
        26 -> ChatRepository2(
            component.lazyChatThreadApi.get() as ChatThreadApi,
            DataMapper(),
            component.lazyMessageLocalDataSource.get() as MessageLocalDataSource,
            component.lazyMessagesThreadDao.get() as MessagesThreadDao,
            component.lazyRemoteKeysDao.get() as RemoteKeysDao,
            component.buildLogger(),
            component.lazyWardRepository.get() as WardRepository,
            DispatchersProvider()
        )

        27 -> Preconditions.checkNotNullFromProvides(
            (component.lazyChatRetrofit.get() as Retrofit).create(ChatThreadApi::class.java)
        )

        28 -> {
            val gsonConverterFactory = component.lazyGsonConverterFactory.get() as GsonConverterFactory
            val url = component.lazyChatUrl.get() as String
            val okHttpClient = component.lazyLocalizedOkHttpClient.get() as OkHttpClient
            // The chat Retrofit takes its base URL from settings and its client from
            // lazyLocalizedOkHttpClient instead of building one.
            Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build()
        }

        // The fallback is null, so this branch returns null when chat_url has not been stored.
        // This is one reason get() is typed Any?.
        29 -> (component.lazyEncryptedSettings.get() as EncryptedSettings).getString("chat_url", null)

        30 -> {
            val interceptor = component.lazyLocaleInterceptor.get() as LocaleInterceptor
            val sectionsRequestInterceptor = component.lazyUrlParamInterceptor.get() as UrlParamInterceptor
            component.lazyProfilerInterceptor.get()
            val chuckerInterceptor = component.lazyChuckerInterceptor.get() as Interceptor
            val okHttpClient = component.lazyOkHttpClient.get() as OkHttpClient
            // Same base-client derivation as branch 0, with the URL parameter interceptor placed
            // between the locale and chucker interceptors, so requests pass through them in that
            // order.
            okHttpClient.newBuilder()
                .addInterceptor(interceptor)
                .addInterceptor(sectionsRequestInterceptor)
                .addInterceptor(chuckerInterceptor)
                .build()
        }

        31 -> UrlParamInterceptor(
            ComponentImpl.createRemoteStore(component)
        )

        // The data source and the DAOs in branches 34 and 35 come from whatever database object
        // lazyMessagesListDb returns, so they share its connection when that object is shared.
        32 -> Preconditions.checkNotNullFromProvides(
            (component.lazyMessagesListDb.get() as MessagesListDB).messageLocalDataSource()
        )

        33 -> {
            val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.activityModule)
            // fallbackToDestructiveMigration makes Room drop and recreate the tables when the
            // schema version changes and no migration path exists, so the stored messages are lost
            // instead of opening failing.
            Room.databaseBuilder(application.applicationContext, MessagesListDB::class.java, "messages_list.db")
                .fallbackToDestructiveMigration()
                .build()
        }

        34 -> Preconditions.checkNotNullFromProvides(
            (component.lazyMessagesListDb.get() as MessagesListDB).messagesThreadDao()
        )

        35 -> Preconditions.checkNotNullFromProvides(
            (component.lazyMessagesListDb.get() as MessagesListDB).remoteKeysDao()
        )

        36 -> {
            val settings = component.lazyEncryptedSettings.get() as EncryptedSettings
            // Chained lookup: graphql_websockets_url wins, then ws_chat_url is the fallback, then
            // null. For example, with only ws_chat_url stored, the inner call returns it and the
            // outer call falls back to it.
            settings.getString("graphql_websockets_url", settings.getString("ws_chat_url", null))
        }

        // The repository receives the ward API, both request interceptors and settings, so it can
        // work with interceptor state directly instead of only through HTTP calls.
        37 -> WardRepository(
            component.lazyClientId.get() as Int,
            component.lazyWardsApi.get() as WardsApi,
            component.lazyRoomsRequestInterceptor.get() as RoomsRequestInterceptor,
            component.lazyLocaleInterceptor.get() as LocaleInterceptor,
            component.lazyEncryptedSettings.get() as EncryptedSettings
        )

        38 -> Preconditions.checkNotNullFromProvides(
            (component.lazyRoomsRetrofit.get() as Retrofit).create(WardsApi::class.java)
        )

        39 -> {
            val gsonConverterFactory = component.lazyGsonConverterFactory.get() as GsonConverterFactory
            val url = component.lazyRoomsUrl.get() as String
            val okHttpClient = component.lazyLocalizedOkHttpClient.get() as OkHttpClient
            // Retrofit consults added call adapter factories before its built-in ones. This lets
            // rooms service methods declare the result types ApiResultCallAdapterFactory handles
            // for the given BODY_TYPES.
            Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(app.result.ApiResultCallAdapterFactory(app.streamapi.StreamsService.BODY_TYPES))
                .client(okHttpClient)
                .build()
        }

        40 -> RoomsRequestInterceptor()

        41 -> SwitchingProvider(component, 1)

        42 -> Preconditions.checkNotNullFromProvides(
            RoomsStreamsRemote((component.lazyRoomsRetrofit.get() as Retrofit).create(RoomsStreamsApi::class.java))
        )

        43 -> SwitchingProvider(component, 2)

        44 -> BadgeSubscriptionManager(
            component.lazyBadgeRepository.get() as BadgeRepository
        )

        45 -> {
            // The connector and the websocket factory are built with the same badges URL and HTTP
            // client. AuthRepository is fetched from the component once for the connector and
            // again for the repository.
            val connector = BadgesConnector(
                component.lazyBadgesUrl.get() as String,
                component.lazyBadgesHttpClient.get() as OkHttpClient,
                component.lazyAuthRepository.get() as AuthRepository
            )
            val authRepository = component.lazyAuthRepository.get() as AuthRepository
            val clientId = component.lazyClientId.get() as Int
            val badgesWebSocketFactory = BadgesWebSocketFactory(
                component.lazyBadgesUrl.get() as String,
                component.lazyBadgesHttpClient.get() as OkHttpClient
            )
            val mapper = app.mapper.BadgeMapper()
            component.lazyBadgesUrl.get()
            SocketBadgeRepository(connector, clientId, authRepository, badgesWebSocketFactory, mapper)
        }

        46 -> {
            val settings = component.lazyEncryptedSettings.get() as EncryptedSettings
            val buildUrl = "https://badges.appsync-api.campusapp.example/graphql"
            // Example: a stored "" gives savedUrl null, and the built-in address is returned. A
            // non-empty stored value is returned as is.
            val savedUrl = settings.getString("badges_url", buildUrl).takeIf { it.isNotEmpty() }
            savedUrl ?: buildUrl
        }

        47 -> {
            val badgesInterceptor = BadgesInterceptor(component.lazyAuthRepository.get() as AuthRepository)
            component.lazyProfilerInterceptor.get()
            component.lazyChuckerInterceptor.get()
            // Fresh builder again: after ClientSetup.configure, the only interceptor added is
            // BadgesInterceptor, which holds the AuthRepository.
            val builder = OkHttpClient.Builder()
            ClientSetup.configure(builder)
            builder.hostnameVerifier(AppHostnameVerifier())
            builder.addInterceptor(badgesInterceptor)
            builder.build()
        }

        48 -> FeatureFlags(
            ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.activityModule)
        )

        49 -> "3.30.0"

        // buildNetworkRepository() is called directly, so each CurrentSectionProvider gets its own
        // network repository. The scope and URL parameter interceptor come from the component.
        50 -> CurrentSectionProvider(
            component.buildNetworkRepository(),
            component.lazyPagesRepository.get() as PagesRepository,
            component.lazyApplicationScope.get() as CoroutineScope,
            component.lazyUrlParamInterceptor.get() as UrlParamInterceptor
        )

        51 -> {
            val retrofit = component.lazyRetrofitServices.get() as Retrofit
            // PagesApi is created in place from the services Retrofit and used only by this remote
            // data source; it is not offered as its own binding here.
            val pagesApi = Preconditions.checkNotNullFromProvides(retrofit.create(PagesApi::class.java))
            val remoteDataSource = PagesRemoteDataSource(pagesApi, AthleticsMapper())
            // SchoolRepository is built here rather than injected, combining the form DAO, the
            // school cache and the key-value store with a fresh RoomDataMapper.
            val schoolRepository = SchoolRepository(
                component.lazyFormDao.get() as FormDao,
                ds.RoomDataMapper(),
                component.lazySchoolCache.get() as SchoolCache,
                component.lazyKeyValueDataSource.get() as KeyValueDataSource
            )
            PagesRepository(remoteDataSource, schoolRepository)
        }

        52 -> {
            val gsonConverterFactory = component.lazyGsonConverterFactory.get() as GsonConverterFactory
            val url = component.lazyPagesUrl.get() as String
            val okHttpClient = component.lazyPagesClient.get() as OkHttpClient
            // Pages Retrofit: base URL from settings, client from lazyPagesClient.
            Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build()
        }

        53 -> {
            component.lazyManagerFunctions.get()
            (component.lazyEncryptedSettings.get() as EncryptedSettings).getString("pages_url", "https://campusapp.example/api/")
        }

        54 -> {
            val sectionsRequestInterceptor = component.lazyUrlParamInterceptor.get() as UrlParamInterceptor
            component.lazyProfilerInterceptor.get()
            val chuckerInterceptor = component.lazyChuckerInterceptor.get() as Interceptor
            val okHttpClient = component.lazyOkHttpClient.get() as OkHttpClient
            // Like branch 30 but without the locale interceptor, so requests built from this
            // client carry the URL parameters but not the locale handling.
            okHttpClient.newBuilder()
                .addInterceptor(sectionsRequestInterceptor)
                .addInterceptor(chuckerInterceptor)
                .build()
        }

        55 -> Preconditions.checkNotNullFromProvides(
            (component.lazyBlackHatDb.get() as BlackHatDb).formDao
        )

        56 -> {
            val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.activityModule)
            // Unlike the messages database, Room gets the Application itself here; the destructive
            // fallback has the same effect, and form data is lost on an unmigrated schema change.
            Room.databaseBuilder(application, BlackHatDb::class.java, "blackhat_db")
                .fallbackToDestructiveMigration()
                .build()
        }

        57 -> SchoolCache()

        // Layers the key-value store over PrefStore, which in branch 59 wraps the
        // SharedPreferences from lazyPreferences.
        58 -> KeyValueDataSourceImpl(
            component.lazyPrefStore.get() as PrefStore
        )

        59 -> PrefStore(
            component.lazyPreferences.get() as SharedPreferences
        )

        60 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.activityModule)
            // EncryptedSharedPreferences keeps its master key in the Android Keystore and creates
            // it on first use. Keys are encrypted deterministically with AES256-SIV so lookups by
            // name still work, and values are encrypted with AES256-GCM.
            EncryptedSharedPreferences.create(
                "encrypted_settings",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }

        61 -> {
            component.lazyManagerFunctions.get()
            1584L
        }

        // The view model is given the shared application scope rather than its own, so its
        // coroutines are not tied to the view model's lifetime through this scope.
        62 -> RoomsClassesViewModel(
            component.lazyLocaleInterceptor.get() as LocaleInterceptor,
            component.lazyClassesApi.get() as ClassesApi,
            app.rooms.classes.mapper.ClassInfoMapper(),
            component.lazyApplicationScope.get() as CoroutineScope,
            component.lazyFeatureFlags.get() as FeatureFlags,
            component.lazyEncryptedSettings.get() as EncryptedSettings,
            component.lazyWardRepository.get() as WardRepository
        )

        63 -> Preconditions.checkNotNullFromProvides(
            (component.lazyRoomsRetrofit.get() as Retrofit).create(ClassesApi::class.java)
        )

        64 -> Preconditions.checkNotNullFromProvides(
            (component.lazyRoomsRetrofit.get() as Retrofit).create(ClassInfoApi::class.java)
        )

        65 -> SessionStore(
            component.lazyEncryptedSettings.get() as EncryptedSettings
        )

        // NotificationSource is requested twice: once for the sync repository and once for the
        // inner NotificationRepository. The two share an instance only if that lazy field caches.
        66 -> NotificationSyncRepository(
            component.lazyNotificationSource.get() as NotificationSource,
            NotificationRepository(
                component.lazyNotificationApi.get() as NotificationApi,
                ClassInfoMapper(),
                component.lazyNotificationSource.get() as NotificationSource
            )
        )

        // Builds its own KeyValueStoreImpl over PrefStore instead of asking the component for
        // lazyKeyValueDataSource.
        67 -> NotificationStateManager(
            component.lazyFormAnswerDao.get() as FormAnswerDao,
            component.lazyPendingFormDao.get() as PendingFormDao,
            ClassInfoMapper(),
            KeyValueStoreImpl(
                component.lazyPrefStore.get() as PrefStore
            ),
            component.lazyNewsArticlesState.get() as NewsArticlesState
        )

        68 -> Preconditions.checkNotNullFromProvides(
            (component.lazyBlackHatDb.get() as BlackHatDb).formAnswerDao
        )

        69 -> Preconditions.checkNotNullFromProvides(
            (component.lazyBlackHatDb.get() as BlackHatDb).pendingFormDao
        )

        70 -> NewsArticlesState()

        71 -> Preconditions.checkNotNullFromProvides(
            (component.lazyRetrofitServices.get() as Retrofit).create(NotificationApi::class.java)
        )

        72 -> Preconditions.checkNotNullFromProvides(
            (component.lazyFilesRetrofit.get() as Retrofit).create(DirectoriesService::class.java)
        )

        // The files Retrofit uses the base client unchanged, so file calls get none of the locale
        // or URL parameter interceptors.
        73 -> {
            val url = component.lazyFilesUrl.get() as String
            val gsonConverterFactory = component.lazyGsonConverterFactory.get() as GsonConverterFactory
            val okHttpClient = component.lazyOkHttpClient.get() as OkHttpClient
            Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build()
        }

        // Files base URL from encrypted settings under files_url, with the built-in address passed
        // to getString as the fallback.
        74 -> (component.lazyEncryptedSettings.get() as EncryptedSettings).getString("files_url", "https://files-api.services.campusapp.example/")

        75 -> Preconditions.checkNotNullFromProvides(
            (component.lazyRetrofitServices.get() as Retrofit).create(DocumentsService::class.java)
        )

        76 -> SubscriptionStore(
            component.lazySubscriptionDataSource.get() as SubscriptionDataSource,
            component.lazyChatServiceRepo.get() as ChatServiceRepo
        )

        77 -> SubscriptionRepository(
            component.lazySubscriptionsApi.get() as SubscriptionsApi,
            app.core.mappers.ApiMapper()
        )

        // SubscriptionsApi is created on the auth Retrofit, so subscription calls use the auth
        // base URL and its two-interceptor client.
        78 -> Preconditions.checkNotNullFromProvides(
            (component.lazyAuthRetrofit.get() as Retrofit).create(SubscriptionsApi::class.java)
        )

        // The chat service repository wraps a ChatServiceHolder from the component; branch 80
        // builds that holder with no arguments.
        79 -> ChatServiceRepo(
            component.lazyChatServiceHolder.get() as ChatServiceHolder
        )

        80 -> ChatServiceHolder()

        else -> throw AssertionError(id)
    }
}
