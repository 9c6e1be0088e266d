package app.di2

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The view-model component (Hilt's ViewModelCImpl): FormsProviders holds its modules and
 * providers, so the factory's casts name it under this name.
 */
typealias ViewModelCImpl = FormsProviders

// The names the view-model factory reads on the singleton component, joined to the component's
// providers that build those values (SwitchingProvider2 ids in brackets).

/** AuthRepository [8]. */
val ComponentImpl.accountRepositoryProvider: javax.inject.Provider<*> get() = authRepositoryProvider

/** The classes repository RoomsClassesViewModel [62]. */
val ComponentImpl.userRepositoryProvider: javax.inject.Provider<*> get() = roomsClassesProvider

/** The wards (roles) repository WardRepository [37]. */
val ComponentImpl.rolesRepositoryProvider: javax.inject.Provider<*> get() = wardRepositoryProvider

/** The rooms badges BadgeSubscriptionManager [44]. */
val ComponentImpl.roomsRepositoryProvider: javax.inject.Provider<*> get() = switchProvider44

/** FeatureFlags [48]. */
val ComponentImpl.analyticsTrackerProvider: javax.inject.Provider<*> get() = lazyFeatureFlags

/** The IO dispatcher [22]. */
val ComponentImpl.clientProvider: javax.inject.Provider<*> get() = lazyIoDispatcher

/** The application scope [21] that login work outlives the screen in. */
val ComponentImpl.loginClientProvider: javax.inject.Provider<*> get() = lazyApplicationScope

/** The Retrofit of the school media APIs [52]. */
val ComponentImpl.mediaRetrofitProvider: javax.inject.Provider<*> get() = lazyRetrofitServices

/** The rooms Retrofit [39]. */
val ComponentImpl.roomsRetrofitProvider: javax.inject.Provider<*> get() = lazyRoomsRetrofit

/** The client id constant [9]. */
val ComponentImpl.versionCodeProvider: javax.inject.Provider<*> get() = integerProvider

/** The long constant [61]. */
val ComponentImpl.sessionTimeoutProvider: javax.inject.Provider<*> get() = longValueProvider

/** The chat messages local data source [32]. */
val ComponentImpl.messageDaoProvider: javax.inject.Provider<*> get() = lazyMessageLocalDataSource

/** The message threads DAO [34]. */
val ComponentImpl.threadDaoProvider: javax.inject.Provider<*> get() = lazyMessagesThreadDao

/** The current section, which the school-scoped screens follow. */
val ComponentImpl.schoolUseCaseProvider: javax.inject.Provider<*> get() = currentSectionUseCaseProvider

/** The chat API on the chat Retrofit. */
fun ComponentImpl.chatService(): chatapi.ClassChatApi = buildRetrofitService()

/** The chat socket connection factory. */
fun ComponentImpl.chatMapper(): app.socket.SocketConnectionFactory = buildLogger()

/** The chat threads repository. */
fun ComponentImpl.threadsRepository(): app.chat.repository.ChatRepository = buildSyncWorker()

/** The view-model component's parent, the singleton component. */
val FormsProviders.singletonComponent: ComponentImpl get() = component

/** The SavedStateHandle of the view model being built. */
val FormsProviders.savedStateHandle: androidx.lifecycle.SavedStateHandle get() = lifecycleOwner

/** The analytics events tracker EventTracker [23]. */
val ComponentImpl.sessionManagerProvider: javax.inject.Provider<*> get() = switchProvider23

// The names the factory reads on the view-model component, joined to its providers (the factory's
// case numbers).
val FormsProviders.attachmentsRepositoryProvider: javax.inject.Provider<*> get() = scopedProvider7
val FormsProviders.attachmentsApiProvider: javax.inject.Provider<*> get() = scopedProvider8
val FormsProviders.behaviorStudentsUseCaseProvider: javax.inject.Provider<*> get() = scopedProvider10
val FormsProviders.behaviorRepositoryProvider: javax.inject.Provider<*> get() = scopedProvider11
val FormsProviders.behaviorApiProvider: javax.inject.Provider<*> get() = scopedProvider12
val FormsProviders.behaviorPointsUseCaseProvider: javax.inject.Provider<*> get() = scopedProvider13
val FormsProviders.behaviorNotesUseCaseProvider: javax.inject.Provider<*> get() = scopedProvider14
val FormsProviders.behaviorContactUseCaseProvider: javax.inject.Provider<*> get() = scopedProvider15
val FormsProviders.classInfoUseCaseProvider: javax.inject.Provider<*> get() = scopedProvider17
val FormsProviders.classworkUseCaseProvider: javax.inject.Provider<*> get() = scopedProvider19
val FormsProviders.formsRepositoryProvider: javax.inject.Provider<*> get() = scopedProvider33
val FormsProviders.formsApiProvider: javax.inject.Provider<*> get() = scopedProvider34
val FormsProviders.homeRepositoryProvider: javax.inject.Provider<*> get() = scopedProvider36
val FormsProviders.homeApiProvider: javax.inject.Provider<*> get() = scopedProvider37
val FormsProviders.newsApiProvider: javax.inject.Provider<*> get() = scopedProvider49
val FormsProviders.roomsFormsListUseCaseProvider: javax.inject.Provider<*> get() = scopedProvider55
val FormsProviders.schoolsLocalStoreProvider: javax.inject.Provider<*> get() = scopedProvider58
val FormsProviders.staffUseCaseProvider: javax.inject.Provider<*> get() = scopedProvider63
val FormsProviders.streamsUseCaseProvider: javax.inject.Provider<*> get() = scopedProvider65
val FormsProviders.uploadRepositoryProvider: javax.inject.Provider<*> get() = scopedProvider69
val FormsProviders.uploadApiProvider: javax.inject.Provider<*> get() = scopedProvider70

// The module objects hold no state: one instance of each serves every view-model component.
private val servicesModule = services.ServicesModule()
private val attachmentsModuleInstance = attachments.AttachmentsModule()
val FormsProviders.athleticsModule: services.ServicesModule get() = servicesModule
val FormsProviders.calendarModule: services.ServicesModule get() = servicesModule
val FormsProviders.eventsModule: services.ServicesModule get() = servicesModule
val FormsProviders.behaviorModule: services.ServicesModule get() = servicesModule
val FormsProviders.diningModule: services.ServicesModule get() = servicesModule
val FormsProviders.attachmentsModule: attachments.AttachmentsModule get() = attachmentsModuleInstance

/** The athletics scores pager of the current section. */
fun FormsProviders.Companion.athleticsPagerFactory(provide: FormsProviders): datasource.AthleticsDataSourceFactory =
    datasource.AthleticsDataSourceFactory(
        app.athletics2.AthleticsScoresRepository(
            provide.athleticsApiProvider.get() as app.athletics.remote.AthleticsApi,
            app.athletics.remote.AthleticsMapper(),
        ),
        provide.component.currentSectionUseCase(),
        mapping.AthleticsItemMapper(),
    )

/** The dates of the section's calendar that have events. */
fun FormsProviders.Companion.calendarUseCase(provide: FormsProviders): calendar.events.CalendarEventsLoader =
    FormsProviders.provideCalendarEventsLoader(provide)

/** Creates a chat thread for the behaviour note's participants. */
fun ComponentImpl.Companion.createStatusUseCase(component: ComponentImpl): app.chat.send.CreateChatThreadUseCase =
    app.chat.send.CreateChatThreadUseCase(component.chatRepository2Provider.get() as app.chat.repository.ChatRepository2)

/** Sends a message to a chat thread. */
fun ComponentImpl.Companion.createServiceUseCase(component: ComponentImpl): app.chat.send.SendMessageUseCase =
    app.chat.send.SendMessageUseCase(component.chatRepository2Provider.get() as app.chat.repository.ChatRepository2)

/** The app's settings (preferences.SharedPreferencesManager). */
val ComponentImpl.appConfigProvider: javax.inject.Provider<*> get() = sharedPreferencesManagerProvider

/** The class info repository on the rooms ClassInfoApi [64]. */
private fun FormsProviders.classInfoRepository(): classinfo.data.ClassInfoRepository =
    classinfo.data.ClassInfoRepository(
        component.switchProvider64.get() as classinfo.api.ClassInfoApi,
        classinfo.mapper.ClassInfoMapper(),
    )

/** The selected class's info. */
fun FormsProviders.Companion.roomInfoUseCase(provide: FormsProviders): usecase.ClassInfoUseCase =
    usecase.ClassInfoUseCase(provide.classInfoRepository(), provide.classInfoUseCaseProvider.get() as currentclass.CurrentClassUseCase)

/** The selected class's teachers. */
fun FormsProviders.Companion.roomStatusUseCase(provide: FormsProviders): usecase.TeachersListUseCase =
    usecase.TeachersListUseCase(provide.classInfoRepository(), provide.classInfoUseCaseProvider.get() as currentclass.CurrentClassUseCase)

/** The events of the current school, paged. */
fun FormsProviders.Companion.eventsPagerFactory(provide: FormsProviders): datasource.EventsDataSourceFactory =
    datasource.EventsDataSourceFactory(
        app.events.repository.EventRepository(
            provide.eventApiProvider.get() as app.events.api.EventsApi,
            app.events.mapper.EventMapper(),
        ),
        provide.component.currentSchoolUseCase(),
    )

/** A file's info, from the documents repository. */
fun FormsProviders.Companion.documentDetailsUseCase(provide: FormsProviders): usecases.GetFileInfoUseCase =
    usecases.GetFileInfoUseCase(
        documents.DocumentsRepository(
            provide.component.directoriesServiceProvider.get() as app.documents.api.DirectoriesService,
            provide.component.documentsServiceProvider.get() as app.documents.api.DocumentsService,
            app.documents.api.DocumentUiMapper(provide.component.authRepositoryProvider.get() as app.auth.session.AuthRepository),
        ),
    )

/** One announcement of a class stream, from the rooms streams service. */
fun ComponentImpl.Companion.createInfoUseCase(component: ComponentImpl): announcementdetails.ObserveAnnouncementDetailsUseCase =
    announcementdetails.ObserveAnnouncementDetailsUseCase(
        dagger.internal.Preconditions.checkNotNullFromProvides(
            (component.lazyRoomsRetrofit.get() as retrofit2.Retrofit).create(app.streamapi.StreamsService::class.java),
        ),
        component.wardRepositoryProvider.get() as app.rooms.wards.WardRepository,
    )

/** The rooms streams repository (the streams service behind a ServiceAdapter). */
fun ComponentImpl.streamsRepositoryWrapper(): app.continuations.measurement.ServiceAdapter = buildStreamsApi()

/** The forms v2 repository (remote forms api with the local forms cache). */
fun FormsProviders.formsV2Repository(): app.continuations.measurement.FormsRepository = createFormsRepository()

/** The rooms assignments api. */
fun FormsProviders.Companion.classworkMapperAdapter(provide: FormsProviders): com.branelor.assignments.provider.repository.AssignmentsApi =
    dagger.internal.Preconditions.checkNotNullFromProvides(
        (provide.component.lazyRoomsRetrofit.get() as retrofit2.Retrofit)
            .create(com.branelor.assignments.provider.repository.AssignmentsApi::class.java),
    )

/** The user's classes, whose selected class the class-scoped lists follow. */
fun ComponentImpl.Companion.createRepositoryUseCase(component: ComponentImpl): app.rooms.classes.RoomsClassesViewModel =
    component.roomsClassesProvider.get() as app.rooms.classes.RoomsClassesViewModel

/** The combined (valsa lin) feed's paged source task. */
fun FormsProviders.Companion.valsaLinServiceUseCase(provide: FormsProviders): app.core.MultiTask =
    FormsProviders.provideLiveFeedImageTask(provide)

/** The preferences store PrefStore [59]. */
val ComponentImpl.preferencesStoreProvider: javax.inject.Provider<*> get() = lazyPrefStore

/** Subscribes the device to notification groups. */
fun ComponentImpl.updateSubscriptionsUseCase(): notifications.GroupSubscriptionUseCase = buildPageRepository()

/** Registers the device for notifications. */
fun ComponentImpl.getSubscriptionsUseCase(): notifications.CreateNotificationDeviceUseCase = buildDataSource()

/** The client's subscriptions (push groups and feature flags). */
fun ComponentImpl.Companion.createPushTokenUseCase(component: ComponentImpl): subscriptions.GetSubscriptions =
    ComponentImpl.createDownloadManager(component)

/** An assignment's submission history, from the rooms submission history api. */
fun FormsProviders.submissionHistoryUseCase(): usecase.GetSubmissionHistoryUseCase {
    val api = dagger.internal.Preconditions.checkNotNullFromProvides(
        (component.lazyRoomsRetrofit.get() as retrofit2.Retrofit).create(submissionapi.SubmissionHistoryApi::class.java),
    )
    return usecase.GetSubmissionHistoryUseCase(
        app.submit.history.SubmissionHistoryRepository(api, submissionmappers.SubmissionHistoryMapper()),
    )
}

/** The user's current and supported chat languages. */
fun ComponentImpl.Companion.createFeatureFlagsUseCase(component: ComponentImpl): app.feed.list.SuspendLocaleProvider =
    ComponentImpl.createRemoteStore(component)

/** The staff directory repository, on the staff directory api of the media Retrofit. */
fun FormsProviders.staffRepositoryWrapper(): app.staff.directory.StaffDirectoryRepository =
    app.staff.directory.StaffDirectoryRepository(
        dagger.internal.Preconditions.checkNotNullFromProvides(
            (component.retrofitProvider.get() as retrofit2.Retrofit).create(app.staff.directory.StaffDirectoryApi::class.java),
        ),
        app.events.EventMapper(app.core.meta.MetaMapper()),
    )

/** The dining menus of the current school, on the dining api of the media Retrofit. */
fun FormsProviders.Companion.diningServiceUseCase(provide: FormsProviders): app.continuations.repository.DiningMenuRepository =
    app.continuations.repository.DiningMenuRepository(
        dagger.internal.Preconditions.checkNotNullFromProvides(
            (provide.component.retrofitProvider.get() as retrofit2.Retrofit).create(app.dining.remote.DiningMenuApi::class.java),
        ),
        app.dining.remote.EventMapper(app.core.meta.MetaMapper()),
    )

/** Sends the e-signature verification code to an email, through the forms v2 api. */
fun FormsProviders.Companion.eSignatureUseCase(provide: FormsProviders): verification.SendEmailVerificationUseCase =
    verification.SendEmailVerificationUseCase(provide.formsV2Repository().remote)

/** Checks the e-signature code the user typed, through the forms v2 api. */
fun FormsProviders.Companion.eSignatureValidationUseCase(provide: FormsProviders): verification.ValidateEmailOtpUseCase =
    verification.ValidateEmailOtpUseCase(provide.formsV2Repository().remote)

/** The current school's branding (incentives) for the form's header. */
fun ComponentImpl.Companion.createSchoolLinksUseCase(component: ComponentImpl): school.LoadIncentivesContinuation =
    school.LoadIncentivesContinuation(component.currentSchoolUseCase())

/** The form's brand, by its id, from the branding api. */
fun FormsProviders.Companion.formV2DetailsUseCase(provide: FormsProviders): app.support.TaggedHolder =
    FormsProviders.provideBrandingHolder(provide)

/**
 * The school app's state for the combined feed: the current school's sections (its pages), kept
 * while the application runs.
 */
fun ComponentImpl.schoolAppRepository(): schoolapp.FeatureContextStoreContract {
    val school = currentSchoolUseCase()
    val scope = userDataProvider.get() as kotlinx.coroutines.CoroutineScope
    return object : schoolapp.FeatureContextStoreContract {
        override val schoolAppState: kotlinx.coroutines.flow.StateFlow<settings.PageLoadState?> =
            school().map { it?.let { s -> settings.PageLoadState(sections = s.pages) } }
                .stateIn(scope, kotlinx.coroutines.flow.SharingStarted.Eagerly, null)
    }
}

/** The class forms repository, on the forms api of the rooms Retrofit [39]. */
internal fun ComponentImpl.roomsFormsRepositoryWrapper(): forms.repository.FormsRepository =
    forms.repository.FormsRepository(
        dagger.internal.Preconditions.checkNotNullFromProvides(
            (formsRetrofitProvider.get() as retrofit2.Retrofit).create(api.FormsApi::class.java),
        ),
        mappers.FormsMapper(),
    )

/** The rooms submissions api [67], which hands in and deletes an assignment's submission. */
fun FormsProviders.submissionsServiceUseCase(): submissionsapi.SubmissionsApi =
    dagger.internal.Preconditions.checkNotNullFromProvides(
        (component.roomsRetrofitProvider.get() as retrofit2.Retrofit).create(submissionsapi.SubmissionsApi::class.java),
    )

/**
 * The chat-thread creation use case in the type the assignment screen's view model declares for
 * it (SubmitAssignmentViewModel's createChatThreadUseCase).
 */
class CreateChatThreadHolder(val createChatThreadUseCase: app.chat.send.CreateChatThreadUseCase) :
    app.continuations.result.ChatStateHolder()

private val organizationRepositories = java.util.WeakHashMap<ComponentImpl, localorganization.LocalOrganizationRepository>()

/** The district's schools, one store per application component, on the media Retrofit [52]. */
fun ComponentImpl.localOrganizationRepository(): localorganization.LocalOrganizationRepository =
    synchronized(organizationRepositories) {
        organizationRepositories.getOrPut(this) {
            val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
            localorganization.LocalOrganizationRepository(
                dagger.internal.Preconditions.checkNotNullFromProvides(
                    (retrofitProvider.get() as retrofit2.Retrofit).create(localorganization.OrganizationsApi::class.java),
                ),
                longValueProvider.get() as Long,
                context.getSharedPreferences("organizations", android.content.Context.MODE_PRIVATE),
            )
        }
    }

/** The notification groups of the parent organization [61], from the notification api [71]. */
private fun ComponentImpl.notificationRepository(): app.notifications.NotificationRepository =
    app.notifications.NotificationRepository(
        switchProvider71.get() as app.notifications.remote.NotificationApi,
        app.notifications.mapper.ClassInfoMapper(),
        lazyNotificationSource.get() as notificationstate.NotificationSource,
    )

/** The parent organization's notification groups, as the settings screen lists them. */
fun ComponentImpl.notificationGroupsUseCase(): groups.GetNotificationGroupsUseCase =
    groups.GetNotificationGroupsUseCase(longValueProvider.get() as Long, notificationRepository())

/** The parent organization's notification groups, as the notification settings load them. */
fun ComponentImpl.notificationGroupsSchoolsUseCase(): school.SchoolsUseCase =
    school.SchoolsUseCase(longValueProvider.get() as Long, notificationRepository())

private val registeredDevices = java.util.WeakHashMap<ComponentImpl, kotlinx.coroutines.flow.StateFlow<device.DeviceId?>>()

/**
 * The device as registered with the notification server: registered once per application
 * component, in the application scope [21]; null until (and unless) the registration succeeds.
 */
fun ComponentImpl.notificationDeviceUseCase(): device.GetNotificationDeviceUseCase =
    device.GetNotificationDeviceUseCase(
        synchronized(registeredDevices) {
            registeredDevices.getOrPut(this) {
                val createDevice = getSubscriptionsUseCase()
                kotlinx.coroutines.flow.flow {
                    val result = createDevice.createDevice()
                    emit((result as? app.flags3.Success<*>)?.result as? device.DeviceId)
                }.stateIn(userDataProvider.get() as kotlinx.coroutines.CoroutineScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, null)
            }
        },
    )

/** A folder of the section's documents, or of the selected class's materials. */
fun FormsProviders.Companion.documentsListUseCase(provide: FormsProviders): sync.ClassesSync =
    FormsProviders.provideClassesSync(provide)

/** A search in the section's documents, or in the selected class's materials. */
fun FormsProviders.Companion.documentsSearchUseCase(provide: FormsProviders): sync.SectionSync =
    FormsProviders.provideSectionSync(provide)

/**
 * The documents screens' settings: in the rooms view ("is_rooms_view", as MainActivity saves it)
 * the folders and searches are the selected class's materials, else the section's documents.
 * Every row offers its options (open, download, details).
 */
fun FormsProviders.Companion.documentsPreferences(settings: preferences.SharedPreferencesManager): com.branelor.materials.documents.ui.DocumentsPreferences =
    object : com.branelor.materials.documents.ui.DocumentsPreferences {
        override fun areActionsEnabled(): Boolean = true
        override fun isEnabled(): Boolean = settings.getBoolean("is_rooms_view", false)
        override fun isLoggedIn(): Boolean = settings.getBoolean("is_rooms_view", false)
    }

/** Staff users (the rooms user's entity type) may edit and manage documents. */
fun FormsProviders.Companion.documentsPermissions(wards: app.rooms.wards.WardRepository): com.branelor.materials.documents.ui.DocumentsPermissions =
    object : com.branelor.materials.documents.ui.DocumentsPermissions {
        override fun canEdit(): Boolean = wards.roomsInfo.value.entityType.equals("staff", ignoreCase = true)
        override fun canManage(): Boolean = canEdit()
    }

/** The current school's name, the documents screen's title. */
fun FormsProviders.Companion.schoolNameProvider(schools: app.school.CurrentSchoolUseCase): com.branelor.materials.documents.ui.NameProvider =
    com.branelor.materials.documents.ui.NameProvider {
        val school = schools.getCurrentSchool()
        object : com.branelor.materials.documents.ui.NameProvider.Named { override val name: String = school.name }
    }

/** The current section's title, the documents screen's subtitle. */
fun FormsProviders.Companion.sectionNameProvider(sections: app.school.CurrentSectionUseCase): com.branelor.materials.documents.ui.NameProvider =
    com.branelor.materials.documents.ui.NameProvider {
        val section = sections.getCurrentSection()
        object : com.branelor.materials.documents.ui.NameProvider.Named { override val name: String = section.title }
    }
