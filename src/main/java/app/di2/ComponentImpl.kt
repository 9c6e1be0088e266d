/*
 * Builds the app's singleton dependency graph as a set of providers, each keyed by an integer id
 * that a switching provider resolves only when get() is called. Many of those providers are
 * exposed again under alias properties, which is how the child components, view-model providers
 * and companion factories read them. Hilt's activity-retained and service builders pass this
 * component into every child component they build, so children resolve shared objects through it.
 * The build methods and companion factories assemble use cases, repositories and holders from
 * provider values. Most of them create new objects on each call and share only what the providers
 * or the lazy school and section hand back. createWorker maps a worker id to a worker constructed
 * from the same providers.
 */
package app.di2

import app.athletics.remote.AthleticsMapper
import app.auth.session.AuthRepository
import android.app.Service
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import app.chat.repository.ChatRepository
import app.chat.repository.ChatRepository2
import chatapi.ClassChatApi
import chatlocal.MessageLocalDataSource
import app.rooms.classes.RoomsClassesViewModel
import app.core.MultiTask
import app.core.ObjectHolder
import core.StreamsHolder
import app.core.TaggedHolder
import app.languages.LanguagesLoader
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
import app.mapper.DataMapper
import datasources.ServiceDataSource
import documents.DocumentsRepository
import app.documents.api.DirectoriesService
import app.documents.api.DocumentUiMapper
import app.documents.api.DocumentsService
import factories.ArgUtils
import flow.FeatureContextStoreContract as FlowScope
import forms.repository.FormsRepository
import api.FormsApi
import mappers.FormsMapper
import app.net.HttpClient
import net.quameren.UrlParamInterceptor
import keys.ServiceKeyHolder
import keys.ServiceKeyProvider
import app.feed.list.SuspendLocaleProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule as ActivityModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import locale.GetCurrentLocaleUseCase
import notifications.CreateNotificationDeviceUseCase
import notifications.GroupSubscriptionUseCase
import pages.PagesRepository
import providers.LazyProvider
import retrofit2.Retrofit
import com.chuckerteam.chucker.api.ChuckerInterceptor
import app.velvorio.FileTypeUtils
import app.velvorio.SqlQueryFactory
import app.school.CurrentSchoolUseCase
import app.school.CurrentSectionUseCase
import app.school.LoadSchoolsUseCase
import locale.GetSupportedLocalesUseCase
import scoping.DoubleCheck
import scoping.SingleCheck
import app.continuations.measurement.ServiceAdapter
import app.socket.SocketConnectionFactory
import subscriptions.GetSubscriptions
import app.notifications.remote.NotificationApi
import notifications.SchoolsUseCase
import app.ui.util.ViewUtils
import app.rooms.wards.WardRepository
import wrappers.ValueWrapper

/**
 * The singleton component. Besides the application context module, the module instances it is
 * given hold no state and are not read.
 */
class ComponentImpl(
    val activityModule: ActivityModule,
    val pageProvider: Any? = null,
    val cacheProvider: Any? = null,
    val contextProvider: Any? = null,
    val settingsModule: Any? = null,
    val tokenProvider: Any? = null,
    val clockProvider: Any? = null,
    val networkModule: Any? = null,
    val prefsModule: Any? = null,
    val storeProvider: Any? = null,
    val retrofitHolder: Any? = null,
    val chatRetrofitHolder: Any? = null,
    val logModule: Any? = null,
    val uidProvider: Any? = null,
    val applicationModule: Any? = null,
    val sessionProvider: Any? = null,
    val dispatcherProvider: Any? = null,
    val classesRepositoryProvider: Any? = null,
    val appModule: Any? = null,
    val streamsRepositoryProvider: Any? = null
) : SingletonComponent, GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentBuilderEntryPoint, WorkerFactoryProvider,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
{

    val self: ComponentImpl = this

    /** No module disables Hilt's fragment getContext fix. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /** Hilt asks for a retained component per activity (it outlives configuration changes). */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            // The holder is dropped and not stored, so the built component receives only this
            // singleton; returning this keeps the builder chain going.
            override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

            // Every build() call creates a fresh ActivityRetainedComponentImpl bound to this
            // singleton, so keeping one alive across configuration changes is up to the caller
            // that holds it.
            override fun build(): ActivityRetainedComponent = ActivityRetainedComponentImpl(this@ComponentImpl)
        }

    /** Hilt asks for a service component per service. */
    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        object : ServiceComponentBuilder {
            // The service instance is ignored; the built component gets only this singleton.
            override fun service(service: Service): ServiceComponentBuilder = this

            // A new ServiceComponentImpl is made per build, and every one of them shares this
            // singleton's providers.
            override fun build(): ServiceComponent = ServiceComponentImpl(this@ComponentImpl)
        }

    // Providers; the number is the id the switching provider dispatches on.
    val switchProvider5: LazyProvider = ArgUtils.createProvider(this, 5)
    val switchProvider4: LazyProvider = ArgUtils.createProvider(this, 4)
    val switchProvider3: LazyProvider = ArgUtils.createProvider(this, 3)
    val switchProvider2: LazyProvider = ArgUtils.createProvider(this, 2)
    val switchProvider6: LazyProvider = ArgUtils.createProvider(this, 6)
    // Id 9 is read as an Int: it is the client id alias and the first argument of GetSubscriptions
    // in createDownloadManager.
    val integerProvider: LazyProvider = ArgUtils.createProvider(this, 9)
    val switchProvider13: LazyProvider = ArgUtils.createProvider(this, 13)
    val switchProvider12: LazyProvider = ArgUtils.createProvider(this, 12)
    val switchProvider14: LazyProvider = ArgUtils.createProvider(this, 14)
    val switchProvider15: LazyProvider = ArgUtils.createProvider(this, 15)
    val switchProvider11: LazyProvider = ArgUtils.createProvider(this, 11)
    val switchProvider10: LazyProvider = ArgUtils.createProvider(this, 10)
    val switchProvider16: LazyProvider = ArgUtils.createProvider(this, 16)
    // Id 8 is cast to AuthRepository for the DocumentUiMapper in createApiClient and is also
    // exposed as lazyAuthRepository.
    val authRepositoryProvider: LazyProvider = ArgUtils.createProvider(this, 8)
    val switchProvider7: LazyProvider = ArgUtils.createProvider(this, 7)
    val switchProvider1: LazyProvider = ArgUtils.createProvider(this, 1)
    // Ids 19, 18, 23, 57–59, 51, 50, 70, 67, 66, 77, 80, 79 and 76 are wrapped in DoubleCheck, and
    // 25, 41 and 43 in SingleCheck. The rest come from ArgUtils.createProvider, scoped too. Changing
    // a wrapper changes whether the repeated get() calls below hand out one instance or several.
    val switchProvider19: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 19))
    // Despite its name, buildLocalStore casts this id 18 value to LanguagesLoader, so id 18 must
    // yield that type or the call throws ClassCastException.
    val coroutineScopeProvider: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 18))
    val switchProvider17: LazyProvider = ArgUtils.createProvider(this, 17)
    // Id 0 is cast to HttpClient in buildLogger.
    val httpClientProvider: LazyProvider = ArgUtils.createProvider(this, 0)
    val switchProvider20: LazyProvider = ArgUtils.createProvider(this, 20)
    val switchProvider22: LazyProvider = ArgUtils.createProvider(this, 22)
    val switchProvider21: LazyProvider = ArgUtils.createProvider(this, 21)
    val switchProvider23: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 23))
    // Id 24 yields the String that buildDataSource passes first to
    // CreateNotificationDeviceUseCase.
    val deviceValueProvider: LazyProvider = ArgUtils.createProvider(this, 24)
    val switchProvider29: LazyProvider = ArgUtils.createProvider(this, 29)
    val urlParamInterceptorProvider: LazyProvider = ArgUtils.createProvider(this, 31)
    val switchProvider30: LazyProvider = ArgUtils.createProvider(this, 30)
    // Id 28 is the Retrofit that buildRetrofitService creates ClassChatApi from; lazyChatRetrofit
    // aliases it.
    val chatRetrofitProvider: LazyProvider = ArgUtils.createProvider(this, 28)
    val switchProvider27: LazyProvider = ArgUtils.createProvider(this, 27)
    val switchProvider33: LazyProvider = ArgUtils.createProvider(this, 33)
    val switchProvider32: LazyProvider = ArgUtils.createProvider(this, 32)
    // This id 34 provider is also what lazyMessagesThreadDao returns.
    val chatSocketFactoryProvider: LazyProvider = ArgUtils.createProvider(this, 34)
    val switchProvider35: LazyProvider = ArgUtils.createProvider(this, 35)
    // Id 36 yields the String passed first to SocketConnectionFactory in buildLogger.
    val socketValueProvider: LazyProvider = ArgUtils.createProvider(this, 36)
    // Id 39 is the Retrofit behind FormsApi in buildApiService and AnnouncementsSeenApi in worker
    // 1, and it is also exposed as lazyRoomsRetrofit.
    val formsRetrofitProvider: LazyProvider = ArgUtils.createProvider(this, 39)
    val switchProvider38: LazyProvider = ArgUtils.createProvider(this, 38)
    val switchProvider40: LazyProvider = ArgUtils.createProvider(this, 40)
    // Id 37 is cast to WardRepository by buildSyncWorker, createCacheStore and createAuthClient.
    val wardRepositoryProvider: LazyProvider = ArgUtils.createProvider(this, 37)
    // Id 26 feeds workers 0 and 2, createPrimaryStore and createAuthClient; whether they share one
    // ChatRepository2 depends on how ArgUtils.createProvider scopes it.
    val chatRepository2Provider: LazyProvider = ArgUtils.createProvider(this, 26)
    val switchProvider25: LazyProvider = SingleCheck.provider(SwitchingProvider2(this, 25))
    // Id 42 yields the ServiceKeyProvider that buildStreamsApi wraps.
    val serviceKeysProvider: LazyProvider = ArgUtils.createProvider(this, 42)
    val switchProvider41: LazyProvider = SingleCheck.provider(SwitchingProvider2(this, 41))
    val switchProvider43: LazyProvider = SingleCheck.provider(SwitchingProvider2(this, 43))
    val switchProvider46: LazyProvider = ArgUtils.createProvider(this, 46)
    val switchProvider47: LazyProvider = ArgUtils.createProvider(this, 47)
    val switchProvider45: LazyProvider = ArgUtils.createProvider(this, 45)
    val switchProvider44: LazyProvider = ArgUtils.createProvider(this, 44)
    val switchProvider48: LazyProvider = ArgUtils.createProvider(this, 48)
    val switchProvider49: LazyProvider = ArgUtils.createProvider(this, 49)
    val switchProvider53: LazyProvider = ArgUtils.createProvider(this, 53)
    val switchProvider54: LazyProvider = ArgUtils.createProvider(this, 54)
    val switchProvider52: LazyProvider = ArgUtils.createProvider(this, 52)
    val switchProvider56: LazyProvider = ArgUtils.createProvider(this, 56)
    val switchProvider55: LazyProvider = ArgUtils.createProvider(this, 55)
    val switchProvider57: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 57))
    val switchProvider60: LazyProvider = ArgUtils.createProvider(this, 60)
    val switchProvider59: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 59))
    val switchProvider58: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 58))
    // Id 51 is cast to PagesRepository in createSessionRepository.
    val pagesRepositoryProvider: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 51))
    // Id 61 yields the Long that every SchoolsUseCase built here takes first.
    val longValueProvider: LazyProvider = ArgUtils.createProvider(this, 61)
    val switchProvider50: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 50))
    val switchProvider63: LazyProvider = ArgUtils.createProvider(this, 63)
    // Id 62 is cast to RoomsClassesViewModel by buildSyncWorker and createStreamsRepository, and
    // classesSyncHolderProvider aliases it.
    val roomsClassesProvider: LazyProvider = ArgUtils.createProvider(this, 62)
    val switchProvider64: LazyProvider = ArgUtils.createProvider(this, 64)
    val switchProvider65: LazyProvider = ArgUtils.createProvider(this, 65)
    val switchProvider68: LazyProvider = ArgUtils.createProvider(this, 68)
    val switchProvider69: LazyProvider = ArgUtils.createProvider(this, 69)
    val switchProvider70: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 70))
    val switchProvider67: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 67))
    val switchProvider71: LazyProvider = ArgUtils.createProvider(this, 71)
    // Id 66 is cast to FlowScope in buildDataSource and buildPageRepository.
    val flowScopeProvider: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 66))
    val switchProvider74: LazyProvider = ArgUtils.createProvider(this, 74)
    val switchProvider73: LazyProvider = ArgUtils.createProvider(this, 73)
    // Id 72 is cast to DirectoriesService in createApiClient.
    val directoriesServiceProvider: LazyProvider = ArgUtils.createProvider(this, 72)
    // Id 75 is cast to DocumentsService in createApiClient.
    val documentsServiceProvider: LazyProvider = ArgUtils.createProvider(this, 75)
    val switchProvider78: LazyProvider = ArgUtils.createProvider(this, 78)
    val switchProvider77: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 77))
    val switchProvider80: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 80))
    val switchProvider79: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 79))
    // createDownloadManager wraps the id 76 value in ValueWrapper without casting it.
    val retrofitBuilderProvider: LazyProvider = DoubleCheck.provider(SwitchingProvider2(this, 76))

    /** The application context module, under the name the view-model providers read. */
    val applicationContextModule: ActivityModule get() = activityModule

    // The providers under the names SwitchingProvider2 reads them by (same ids as above).
    val lazyOkHttpClient: LazyProvider get() = switchProvider1
    val lazyLocaleInterceptor: LazyProvider get() = switchProvider17
    val lazyProfilerInterceptor: LazyProvider get() = switchProvider6
    val lazyAuthTokenInterceptor: LazyProvider get() = switchProvider2
    val lazyTokenAuthenticator: LazyProvider get() = switchProvider7
    val lazyRoomsUrl: LazyProvider get() = switchProvider3
    // Both this and lazyManager return the id 5 provider, so the two names always yield the same
    // source.
    val lazyManagerFunctions: LazyProvider get() = switchProvider5
    val lazyManager: LazyProvider get() = switchProvider5
    val lazyAuthRepository: LazyProvider get() = authRepositoryProvider
    val lazyClientId: LazyProvider get() = integerProvider
    val lazyAuthApi: LazyProvider get() = switchProvider10
    val lazyAuthTokenMapper: LazyProvider get() = switchProvider16
    val lazyEncryptedSettings: LazyProvider get() = switchProvider13
    val lazyAuthRetrofit: LazyProvider get() = switchProvider11
    val lazyAuthUrl: LazyProvider get() = switchProvider12
    val lazyGsonConverterFactory: LazyProvider get() = switchProvider14
    val lazyListHolder: LazyProvider get() = switchProvider19
    val lazyIoDispatcher: LazyProvider get() = switchProvider22
    val lazyChatThreadApi: LazyProvider get() = switchProvider27
    val lazyMessageLocalDataSource: LazyProvider get() = switchProvider32
    // This alias resolves id 34, the provider also held as chatSocketFactoryProvider.
    val lazyMessagesThreadDao: LazyProvider get() = chatSocketFactoryProvider
    val lazyRemoteKeysDao: LazyProvider get() = switchProvider35
    val lazyWardRepository: LazyProvider get() = wardRepositoryProvider
    val lazyChatRetrofit: LazyProvider get() = chatRetrofitProvider
    val lazyChatUrl: LazyProvider get() = switchProvider29
    val lazyLocalizedOkHttpClient: LazyProvider get() = switchProvider30
    val lazyMessagesListDb: LazyProvider get() = switchProvider33
    val lazyWardsApi: LazyProvider get() = switchProvider38
    val lazyRoomsRequestInterceptor: LazyProvider get() = switchProvider40
    // This is the same id 39 provider that buildApiService and worker 1 read.
    val lazyRoomsRetrofit: LazyProvider get() = formsRetrofitProvider
    val lazyBadgeRepository: LazyProvider get() = switchProvider45
    val lazyBadgesUrl: LazyProvider get() = switchProvider46
    val lazyBadgesHttpClient: LazyProvider get() = switchProvider47
    // userDataProvider returns this same id 21 provider.
    val lazyApplicationScope: LazyProvider get() = switchProvider21
    val lazyPagesRepository: LazyProvider get() = pagesRepositoryProvider
    val lazyUrlParamInterceptor: LazyProvider get() = urlParamInterceptorProvider
    val lazyRetrofitServices: LazyProvider get() = switchProvider52
    val lazyPagesUrl: LazyProvider get() = switchProvider53
    val lazyPagesClient: LazyProvider get() = switchProvider54
    val lazyFormDao: LazyProvider get() = switchProvider55
    val lazySchoolCache: LazyProvider get() = switchProvider57
    val lazyKeyValueDataSource: LazyProvider get() = switchProvider58
    val lazyBlackHatDb: LazyProvider get() = switchProvider56
    val lazyPrefStore: LazyProvider get() = switchProvider59
    val lazyPreferences: LazyProvider get() = switchProvider60
    val lazyClassesApi: LazyProvider get() = switchProvider63
    val lazyFeatureFlags: LazyProvider get() = switchProvider48
    val lazyNotificationApi: LazyProvider get() = switchProvider71
    val lazyFormAnswerDao: LazyProvider get() = switchProvider68
    val lazyPendingFormDao: LazyProvider get() = switchProvider69
    val lazyNewsArticlesState: LazyProvider get() = switchProvider70
    val lazyFilesRetrofit: LazyProvider get() = switchProvider73
    val lazyFilesUrl: LazyProvider get() = switchProvider74
    val lazySubscriptionsApi: LazyProvider get() = switchProvider78
    val lazyChatServiceRepo: LazyProvider get() = switchProvider79
    val lazyChatServiceHolder: LazyProvider get() = switchProvider80
    val lazySubscriptionDataSource: LazyProvider get() = switchProvider77

    /** The device's local push-registration state, read by the push-notification store (id 66). */
    val lazyNotificationSource: LazyProvider = DoubleCheck.provider(javax.inject.Provider<Any?> {
        // Built from the id 13 settings on first get; if id 13 yields anything other than
        // EncryptedSettings, the cast throws here.
        notificationstate.NotificationSource(lazyEncryptedSettings.get() as app.flags.EncryptedSettings)
    })

    /** The chat repository of the threads and messages (ChatRepository2, id 26). */
    val chatRepositoryProvider: LazyProvider get() = chatRepository2Provider

    /** The app's workers, by the ids GeneratedApplication's worker map gives them (25, 41, 43 hold 0, 1, 2). */
    override fun createWorker(id: Int, context: android.content.Context, params: androidx.work.WorkerParameters): androidx.work.ListenableWorker =
        when (id) {
            // An id outside 0 to 2 falls through to the AssertionError below. Workers 0 and 2 take
            // only context, params and the id 26 repository.
            0 -> com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker(context, params, chatRepository2Provider.get() as ChatRepository2)
            // Each creation builds a new use case around a new AnnouncementsSeenApi proxy from the
            // id 39 Retrofit, plus the id 22 dispatcher.
            1 -> com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker(
                context,
                params,
                usecases.MarkAnnouncementsAsSeenForTheFirstTimeUseCase(
                    (formsRetrofitProvider.get() as Retrofit).create(usecases.AnnouncementsSeenApi::class.java)
                ),
                switchProvider22.get() as kotlinx.coroutines.CoroutineDispatcher
            )
            2 -> com.branelor.chat.ui.worker.MessageThreadWorker(context, params, chatRepository2Provider.get() as ChatRepository2)
            else -> throw AssertionError(id)
        }

    /** The app's settings: the plain preferences file, and the encrypted one (id 60) for the settings kept encrypted. */
    val sharedPreferencesManagerProvider: LazyProvider = DoubleCheck.provider(javax.inject.Provider<Any?> {
        // The context comes from the application context module, so the preferences outlive any
        // activity.
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(activityModule)
        // The plain file is named after the package, so package "com.x" gives "com.x_preferences"
        // opened in MODE_PRIVATE. The second argument is the id 60 value.
        preferences.SharedPreferencesManager(
            context.getSharedPreferences(context.packageName + "_preferences", android.content.Context.MODE_PRIVATE),
            switchProvider60.get() as android.content.SharedPreferences
        )
    })

    /** The notification groups of the parent organization (the media settings' push groups). */
    fun organizationRepository(): SchoolsUseCase = buildPageRequest()

    // The names the view-model component (FormsProviders) reads its singleton dependencies by.
    /** The school media APIs' Retrofit (id 52). */
    val retrofitProvider: LazyProvider get() = switchProvider52

    /** The rooms ClassInfoApi (id 64). */
    val classInfoApiProvider: LazyProvider = ArgUtils.createProvider(this, 64)

    /** The application scope (id 21) that the sync work outlives its screen in. */
    val userDataProvider: LazyProvider get() = switchProvider21

    /** The shared HTTP client with the auth interceptor and authenticator (id 1). */
    val okHttpClientProvider: LazyProvider get() = switchProvider1

    /** Retrofit's Gson converter, with default Gson settings, for the forms services. */
    val gsonConverterFactoryProvider: LazyProvider = DoubleCheck.provider(javax.inject.Provider<Any?> {
        // GsonConverterFactory.create() with no argument builds its own Gson with default
        // settings.
        retrofit2.converter.gson.GsonConverterFactory.create()
    })

    /** Chucker's interceptor, which records the HTTP traffic of the clients that add it. */
    val lazyChuckerInterceptor: LazyProvider = DoubleCheck.provider(javax.inject.Provider<Any?> {
        // The builder takes the application context from the module, so it keeps no activity
        // alive.
        ChuckerInterceptor.Builder(ApplicationContextModule_ProvideContextFactory.provideContext(activityModule)).build()
    })

    // Builds a fresh use case on every call from the id 24 String, the id 66 scope and a new
    // DataMapper. buildNotificationDevice's fetch calls it each time.
    fun buildDataSource(): CreateNotificationDeviceUseCase {
        return CreateNotificationDeviceUseCase(deviceValueProvider.get() as String, flowScopeProvider.get() as FlowScope, DataMapper())
    }

    // Returns the shared lazy school rather than a new one, so LoadSchoolsUseCase sees the same
    // selection as every other reader.
    fun buildNetworkRepository(): CurrentSchoolUseCase {
        return currentSchool
    }

    // One current school and section for the whole app, so every screen sees the same choice.
    private val currentSchool: CurrentSchoolUseCase by lazy { CurrentSchoolUseCase() }
    // The section holds the school, so the first access to currentSection also creates
    // currentSchool. Kotlin's default lazy is synchronized, so each property is created once even
    // under concurrent first access.
    private val currentSection: CurrentSectionUseCase by lazy { CurrentSectionUseCase(currentSchool) }

    fun currentSchoolUseCase(): CurrentSchoolUseCase = currentSchool

    fun currentSectionUseCase(): CurrentSectionUseCase = currentSection

    // Not wrapped in a scoping check, because every get() reads the same lazy instance anyway.
    val currentSectionUseCaseProvider: LazyProvider = javax.inject.Provider<Any?> { currentSection }

    // Each call creates a new FormsApi proxy from the id 39 Retrofit and a new repository and
    // adapter around it.
    fun buildApiService(): ServiceAdapter {
        val retrofit = formsRetrofitProvider.get() as Retrofit
        val api = retrofit.create(FormsApi::class.java)
        ViewUtils.requireNonNullProvided(api)
        return ServiceAdapter(FormsRepository(api, FormsMapper()))
    }

    // Each call builds a new SchoolsUseCase and NotificationRepository. Only the id 61 Long, the
    // id 71 API and the notification source come from providers. organizationRepository delegates
    // here.
    fun buildPageRequest(): SchoolsUseCase {
        return SchoolsUseCase(longValueProvider.get() as Long, app.notifications.NotificationRepository(switchProvider71.get() as NotificationApi, app.notifications.mapper.ClassInfoMapper(), lazyNotificationSource.get() as notificationstate.NotificationSource))
    }

    // Each call builds a new groups repository and a new device adapter, with the id 66 scope
    // shared through its provider.
    fun buildPageRepository(): GroupSubscriptionUseCase {
        return GroupSubscriptionUseCase(flowScopeProvider.get() as FlowScope, buildGroupsRequest(), buildNotificationDevice())
    }

    /** The district's notification groups, as the subscription use case looks a group up in them. */
    fun buildGroupsRequest(): school.SchoolsUseCase =
        school.SchoolsUseCase(longValueProvider.get() as Long, app.notifications.NotificationRepository(switchProvider71.get() as NotificationApi, app.notifications.mapper.ClassInfoMapper(), lazyNotificationSource.get() as notificationstate.NotificationSource))

    /**
     * The device's id with the notification server, read when a group is subscribed: the device
     * is registered (the server answers with the id it holds for this device).
     */
    fun buildNotificationDevice(): ServiceAdapter = ServiceAdapter(object : app.images.ImageRepository {
        // Every fetch registers the device again through a fresh buildDataSource() use case;
        // nothing is cached between calls.
        override suspend fun fetch(): Any? {
            val device = buildDataSource().createDevice()
            // Only an app.flags3.Success is rewrapped as app.core.status.Success carrying its
            // result; any other outcome is returned as it came. For example, Success(result=r)
            // becomes the other Success(r).
            return if (device is app.flags3.Success<*>) app.core.status.Success(device.result) else device
        }
    })

    /** The home feed's sources: the current section and the dining menus of the media Retrofit. */
    val feedRepositoryProvider: LazyProvider = DoubleCheck.provider(javax.inject.Provider<Any?> {
        // The feed shares the app-wide currentSection. Its dining API comes from the id 52
        // Retrofit, with null passed as the module argument.
        feed.FeedRepository(
            currentSection,
            app.support.TaggedHolder(
                app.continuations.repository.DiningMenuRepository(
                    app.di.NetworkModule.provideDiningApi(null, lazyRetrofitServices.get() as Retrofit),
                    app.dining.remote.EventMapper(app.core.meta.MetaMapper()),
                )
            ),
        )
    })

    /** The user's classes, under the name the class info holders take them by. */
    val classesSyncHolderProvider: LazyProvider get() = roomsClassesProvider

    // New use case per call over the id 18 value.
    fun buildLocalStore(): GetSupportedLocalesUseCase {
        return GetSupportedLocalesUseCase(coroutineScopeProvider.get() as LanguagesLoader)
    }

    // A new factory per call from the id 36 String and the id 0 HttpClient; buildSyncWorker gets
    // its own.
    fun buildLogger(): SocketConnectionFactory {
        return SocketConnectionFactory(socketValueProvider.get() as String, httpClientProvider.get() as HttpClient)
    }

    // Retrofit.create returns a new proxy on each call, so each ChatRepository from
    // buildSyncWorker gets its own ClassChatApi.
    fun buildRetrofitService(): ClassChatApi {
        val retrofit = chatRetrofitProvider.get() as Retrofit
        val api = retrofit.create(ClassChatApi::class.java)
        ViewUtils.requireNonNullProvided(api)
        return api
    }

    // SqlQueryFactory is passed in two argument positions. The chat API and socket factory are
    // built fresh, while the other arguments come from ids 32, 62 and 37.
    fun buildSyncWorker(): ChatRepository {
        return ChatRepository(
            buildRetrofitService(),
            switchProvider32.get() as MessageLocalDataSource,
            SqlQueryFactory,
            roomsClassesProvider.get() as RoomsClassesViewModel,
            wardRepositoryProvider.get() as WardRepository,
            buildLogger(),
            SqlQueryFactory
        )
    }

    // Builds the same graph as buildPageRequest, again as a new instance per call.
    fun buildPageRequestSource(): SchoolsUseCase {
        return SchoolsUseCase(longValueProvider.get() as Long, app.notifications.NotificationRepository(switchProvider71.get() as NotificationApi, app.notifications.mapper.ClassInfoMapper(), lazyNotificationSource.get() as notificationstate.NotificationSource))
    }

    // A fresh ServiceKeyHolder goes into each adapter, so createStreamsRepository and
    // createCacheStore each hold their own.
    fun buildStreamsApi(): ServiceAdapter {
        return ServiceAdapter(ServiceDataSource(serviceKeysProvider.get() as ServiceKeyProvider, ServiceKeyHolder()))
    }

    // Each factory takes a built component and reads its providers, so create must run first.
    companion object {
        /** The application's singleton component (its module instances hold no state). */
        @JvmStatic
        fun create(application: android.app.Application): ComponentImpl =
            ComponentImpl(ActivityModule(application))

        @JvmStatic
        fun createPrimaryStore(component: ComponentImpl): ObjectHolder {
            // Pairs the id 26 repository with a new DispatchersProvider on each call.
            return ObjectHolder(component.chatRepository2Provider.get() as ChatRepository2, dispatchers.DispatchersProvider())
        }

        @JvmStatic
        fun createStreamsRepository(component: ComponentImpl): StreamsHolder {
            // The fields are set after construction, so the holder exists briefly without streams
            // and classes.
            return StreamsHolder().also {
                it.streams = component.buildStreamsApi()
                it.classes = component.roomsClassesProvider.get() as RoomsClassesViewModel
            }
        }

        @JvmStatic
        fun createRemoteStore(component: ComponentImpl): SuspendLocaleProvider {
            // The current locale use case is new on each call, and the supported-locales use case
            // is built from the id 18 value.
            return SuspendLocaleProvider(GetCurrentLocaleUseCase(), component.buildLocalStore())
        }

        @JvmStatic
        fun createSessionRepository(component: ComponentImpl): LoadSchoolsUseCase {
            // Takes the app-wide current school and the id 51 PagesRepository.
            return LoadSchoolsUseCase(component.buildNetworkRepository(), component.pagesRepositoryProvider.get() as PagesRepository)
        }

        @JvmStatic
        fun createDownloadManager(component: ComponentImpl): GetSubscriptions {
            // Combines the id 9 client id, the id 11 auth Retrofit and the id 76 value.
            return GetSubscriptions(component.integerProvider.get() as Int, component.lazyAuthRetrofit.get() as Retrofit, ValueWrapper(component.retrofitBuilderProvider.get()))
        }

        @JvmStatic
        fun createApiClient(component: ComponentImpl): app.support.TaggedHolder {
            // The repository gets the id 72 and id 75 services, and a mapper built over the id 8
            // AuthRepository.
            return app.support.TaggedHolder(
                DocumentsRepository(
                    component.directoriesServiceProvider.get() as DirectoriesService,
                    component.documentsServiceProvider.get() as DocumentsService,
                    DocumentUiMapper(component.authRepositoryProvider.get() as AuthRepository)
                )
            )
        }

        @JvmStatic
        fun createCacheStore(component: ComponentImpl): TaggedHolder {
            // Gets its own streams adapter from buildStreamsApi plus the id 37 WardRepository.
            return TaggedHolder(component.buildStreamsApi(), component.wardRepositoryProvider.get() as WardRepository)
        }

        @JvmStatic
        fun createAuthClient(component: ComponentImpl): MultiTask {
            // Hands the id 37 and id 26 repositories to MultiTask along with SqlQueryFactory.
            return MultiTask(component.wardRepositoryProvider.get() as WardRepository, component.chatRepository2Provider.get() as ChatRepository2, SqlQueryFactory)
        }
    }
}
