/*
 * Builds one object per numeric case: the view models of the app's screens, and the APIs,
 * repositories and use cases they are built from. It acts as a javax.inject.Provider whose product
 * is fixed by its index and caseId. The application-wide component supplies Retrofit instances,
 * repositories and factory methods. The moduleHolder, cast to ViewModelCImpl, supplies
 * per-view-model modules, providers and the savedStateHandle. A call to get() sends index 0 to a
 * single ActivityDependency case and every other index to create(), which switches on caseId,
 * builds the object graph inline and returns it as Any for the caller to cast.
 */
package app.di2

import account.AccountRepository


import analytics.AnalyticsTracker
import preferences.SharedPreferencesManager as AppConfig

import appcomponent.ActivityDependency


import attachments.upload.AttachmentsApi
import attachments.upload.AttachmentsRepository

import behaviorapi.BehaviorApi
import behaviordata.BehaviorRepository
import behaviordomain.BehaviorContactUseCase
import behaviordomain.BehaviorContactUseCaseImpl
import behaviordomain.BehaviorNotesUseCase
import behaviordomain.BehaviorPointsUseCase
import behaviordomain.BehaviorStudentsUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher

import chatattachments.ThreadAttachmentsUseCase
import app.chat.repository.ChatRepository2 as ChatRepository
import chatdata.ThreadsRepository
import chatdomain.ChatDispatchUseCase
import chatdomain.ThreadMessagesUseCase
import chatdomain.ThreadUseCase
import chatdomain.ThreadsPagingUseCase
import chatlocal.MessageDao
import chatlocal.ThreadDao
import chatui.ChatUiMapper

import currentclass.CurrentClassUseCase as ClassInfoUseCase
import classworkdomain.ClassworkUseCase

import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.app.main.menu.sections.SectionsMenuViewModel
import com.branelor.attachments.AttachmentViewViewModel
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.auth.login.ui.TermsOfUseViewModel
import com.branelor.chat.ui.MessagesListViewModel
import com.branelor.chat.ui.MessagesThreadMembersViewModel
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel
import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel
import com.branelor.classsectionmenu.VelvoRioViewModel
import com.branelor.classwork.ui.ClassworkListViewModel
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.forms.ui.RoomsFormsViewModel
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import com.branelor.imageeditor.ImageEditorViewModel
import com.branelor.materials.documents.ui.DocumentDetailsViewModel
import com.branelor.materials.documents.ui.DocumentPreviewViewModel
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.media.athletics.ui.AthleticsViewModel
import com.branelor.media.combined.feed.ui.ValsaLinViewModel
import com.branelor.media.dining.ui.DiningViewModel
import com.branelor.media.events.ui.EventsViewModel
import com.branelor.media.forms.ui.FormsViewModel
import com.branelor.media.formsv2.details.ESignatureEmailValidationViewModel
import com.branelor.media.formsv2.details.FormV2DetailsViewModel
import com.branelor.media.formsv2.ui.FormsV2ListViewModel
import com.branelor.media.home.ui.HomeViewModel
import com.branelor.media.livefeed.ui.LiveFeedViewModel
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.notifications.ui.NotificationsViewModel
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import com.branelor.media.pages.ui.PagesViewModel
import com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel
import com.branelor.media.settings.ui.MessagesNotificationsViewModel
import com.branelor.media.settings.ui.SettingsViewModel
import com.branelor.media.settings.ui.TimezoneListViewModel
import com.branelor.media.staff.ui.StaffViewModel
import com.branelor.pbis.behavior.BehaviorViewModel
import com.branelor.rooms.classinfo.ui.ClassInfoViewModel
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel
import com.branelor.submit.assignment.SubmissionHistoryViewModel
import com.branelor.submit.assignment.SubmitAssignmentViewModel

import common.UseCaseAdapter


import core.DispatchersProvider


import esignature.ESignatureViewModel

import app.di.NetworkModule.Companion as ModuleFactories

import feeddata.FeedRepository

import dagger.internal.Preconditions

import app.documents.continuations.MobileFormsVisibilityRepository as ActiveFormsV2UseCase
import app.documents.continuations.FormsV2DataSource as FormsV2UseCase
import app.documents.continuations.MobileFormsVisibilityRepository as GetActiveFormsV2OnMenuUseCase
import app.documents.continuations.FormsMapper as TypeMapper
import app.forms3.FormsApi
import app.continuations.measurement.FormsRepository


import homeapi.HomeApi
import homedata.HomeRepository

import androidx.work.WorkManager

import app.retry.LiveFeedApi

import app.mapper.DataMapper

import newsapi.NewsApi
import usecases.GetNewsArticlesUseCase

import app.notifications.api.NotificationsApi

import organizationdata.SchoolsLocalStore

import app.pages.api.PagesApi
import pagesdomain.GetPagesUseCase


import app.prefs.PrefStore as PreferencesStore

import retrofit2.Retrofit

import rolesdata.RolesRepository

import roomsdata.RoomsRepository
import roomsforms.RoomsFormsUseCase
import formsdata.RoomsFormsDataSourceFactory as RoomsFormsListUseCase

import school.DefaultSchoolIdUseCase as SchoolPreferencesUseCase
import app.school.SchoolLoader as SchoolSelectionUseCase
import app.school.CurrentSectionUseCase as SchoolUseCase
import schoolsync.ClearUseCase
import schoolsync.SyncUseCase

import session.SessionManager

import shared.LiveFeedSource
import shared.PagedListSource

import staffdomain.StaffUseCase

import streams.AnnouncementUseCase
import usecases.TranslatePostUseCase as StreamsUseCase

import usecase.SubmitAssignmentUseCase as SubmissionsUseCase
import submissionsapi.SubmissionsApi


import uploadapi.UploadApi
import uploaddata.UploadRepository
import uploadmapping.UploadMapper

import userdata.UserRepository

import app.core.date.DateFormatter

/**
 * Each instance is tied to one index and caseId pair set at construction, so a given provider
 * object always builds the same kind of object. Cases that need per-view-model providers, modules
 * or the savedStateHandle cast moduleHolder to ViewModelCImpl. If moduleHolder is any other type,
 * those casts throw ClassCastException, but only when get() reaches such a case, not when this
 * provider is constructed.
 */
class ViewModelFactoryProvider(
    val component: ComponentImpl,
    val moduleHolder: dagger.hilt.internal.GeneratedComponent,
    val caseId: Int,
    val index: Int,
) : javax.inject.Provider<Any> {
    /**
     * Index 0 is its own group, and its only valid case is 0. Every other index, not just 1, falls
     * through to create(), so there caseId alone picks the object. For example, index 0 with
     * caseId 3 throws AssertionError(3), while index 5 with caseId 3 returns the athletics api.
     */
    override fun get(): Any = when (index) {
        0 -> when (caseId) {
            // A new ActivityDependency is built on each call, because this class keeps no cache of
            // its own; any reuse of results has to happen outside this class.
            0 -> ActivityDependency()
            else -> throw AssertionError(caseId)
        }
        else -> this.create()
    }

    /**
     * Switches on caseId from 0 to 73, and any other value, including a negative one, throws
     * AssertionError carrying that id. Some cases return a view model. The others return the APIs,
     * repositories and use cases whose types other cases take back from ViewModelCImpl providers,
     * so changing one of those dependency cases changes the type a reader must cast to. Each cast
     * of a provider result fails with ClassCastException at call time if the provider yields a
     * different type.
     */
    private fun create(): Any = when (caseId) {
        0 -> {
            // The context is passed through Preconditions.checkNotNullFromProvides before it is used to obtain the value handed to
            // the view model as workManager. Case 64 repeats the same steps in the same order.
            val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
            // checkNotNullFromProvides throws NullPointerException when the context is null, so
            // WorkManager is never asked for an instance with a missing context.
            Preconditions.checkNotNullFromProvides(context)
            // The context used here is the one from applicationContextModule, so the WorkManager
            // obtained belongs to the application rather than to any single screen.
            val workManager = WorkManager.getInstance(context)
            // This second check stops construction with NullPointerException if getInstance
            // returns null, before the view model receives the value.
            Preconditions.checkNotNullFromProvides(workManager)
            // Two separate DispatchersProvider instances fill the second and fourth parameters.
            // AnnouncementUseCase gets the streams repository wrapper and the constant 1, which is
            // passed through unchanged.
            AnnouncementDetailViewModel(
                ComponentImpl.createInfoUseCase(this.component),
                DispatchersProvider(),
                mappers.AnnouncementToModelMapper(),
                DispatchersProvider(),
                workManager,
                AnnouncementUseCase(this.component.streamsRepositoryWrapper(), 1),
            )
        }
        // The only input is the account repository, cast from the application component's
        // provider.
        1 ->
            AnnouncementsNotificationsViewModel(this.component.accountRepositoryProvider.get() as AccountRepository)
        2 -> {
            // Athletics and events (case 28) are built the same way. Each takes a pager factory
            // and the calendarUseCase from ViewModelCImpl, then a new DispatchersProvider and
            // mapper, then the current school and section use cases from the application
            // component. Changes to the shared parts usually need to be made in both places.
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            AthleticsViewModel(
                ViewModelCImpl.athleticsPagerFactory(viewModelComponent),
                ViewModelCImpl.calendarUseCase(viewModelComponent),
                DispatchersProvider(),
                mapping.AthleticsItemMapper(),
                this.component.currentSchoolUseCase(),
                this.component.schoolUseCaseProvider.get() as SchoolUseCase,
            )
        }
        // The athletics api and the calendar api (case 4) are both created on the media Retrofit
        // instance, each through its own module object held by ViewModelCImpl.
        3 ->
            ModuleFactories.provideAthleticsApi(
                (this.moduleHolder as ViewModelCImpl).athleticsModule,
                this.component.mediaRetrofitProvider.get() as Retrofit,
            )
        4 ->
            ModuleFactories.provideCalendarApi(
                (this.moduleHolder as ViewModelCImpl).calendarModule,
                this.component.mediaRetrofitProvider.get() as Retrofit,
            )
        5 ->
            AttachmentViewViewModel()
        // The AttachmentsRepository comes from the ViewModelCImpl provider rather than being
        // constructed here, so this view model gets whatever instance that provider hands out. The
        // mapper is mapping.ClassInfoMapper, a different class from mapper.ClassInfoMapper.
        6 ->
            AttachmentsDialogViewModel(
                (this.moduleHolder as ViewModelCImpl).attachmentsRepositoryProvider.get() as AttachmentsRepository,
                mapping.ClassInfoMapper(),
            )
        // The repository wraps the AttachmentsApi from the provider. Case 8 builds that api type
        // on the rooms Retrofit, not the media one.
        7 ->
            AttachmentsRepository((this.moduleHolder as ViewModelCImpl).attachmentsApiProvider.get() as AttachmentsApi)
        8 ->
            ModuleFactories.provideAttachmentsApi(
                (this.moduleHolder as ViewModelCImpl).attachmentsModule,
                this.component.roomsRetrofitProvider.get() as Retrofit,
            )
        9 -> {
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            // The behavior view model mixes account, user and roles repositories from the
            // application component with four behavior use cases from ViewModelCImpl. The contact
            // use case is wrapped in SendNoteAsMessageUseCase before it is passed, so the view
            // model receives only the wrapper.
            BehaviorViewModel(
                this.component.accountRepositoryProvider.get() as AccountRepository,
                this.component.userRepositoryProvider.get() as UserRepository,
                this.component.rolesRepositoryProvider.get() as RolesRepository,
                viewModelComponent.behaviorStudentsUseCaseProvider.get() as BehaviorStudentsUseCase,
                viewModelComponent.behaviorPointsUseCaseProvider.get() as BehaviorPointsUseCase,
                viewModelComponent.behaviorNotesUseCaseProvider.get() as BehaviorNotesUseCase,
                app.pbis.incentives.SendNoteAsMessageUseCase(viewModelComponent.behaviorContactUseCaseProvider.get() as BehaviorContactUseCase),
                DispatchersProvider(),
                this.component.analyticsTrackerProvider.get() as AnalyticsTracker,
            )
        }
        // Cases 10, 13 and 14 each wrap the result of the same behaviorRepositoryProvider in a
        // different use case. Whether they share one repository instance depends on how that
        // provider is scoped.
        10 ->
            BehaviorStudentsUseCase((this.moduleHolder as ViewModelCImpl).behaviorRepositoryProvider.get() as BehaviorRepository)
        // Returns whatever behaviorApiProvider holds, cast to BehaviorApi, without wrapping it.
        11 ->
            (this.moduleHolder as ViewModelCImpl).behaviorApiProvider.get() as BehaviorApi
        // The behavior api is created from the rooms Retrofit through behaviorModule, as is the
        // attachments api in case 8.
        12 ->
            ModuleFactories.provideBehaviorApi(
                (this.moduleHolder as ViewModelCImpl).behaviorModule,
                this.component.roomsRetrofitProvider.get() as Retrofit,
            )
        13 ->
            BehaviorPointsUseCase((this.moduleHolder as ViewModelCImpl).behaviorRepositoryProvider.get() as BehaviorRepository)
        14 ->
            BehaviorNotesUseCase((this.moduleHolder as ViewModelCImpl).behaviorRepositoryProvider.get() as BehaviorRepository)
        // The concrete Impl class is returned. It combines the roles repository, a
        // FindChatThreadUseCase over the chat repository, and the status and service use cases
        // made by ComponentImpl factory methods. Case 9 casts the provider result to the
        // BehaviorContactUseCase interface.
        15 ->
            BehaviorContactUseCaseImpl(
                this.component.rolesRepositoryProvider.get() as RolesRepository,
                app.chat.usecase.FindChatThreadUseCase(this.component.chatRepositoryProvider.get() as ChatRepository),
                ComponentImpl.createStatusUseCase(this.component),
                ComponentImpl.createServiceUseCase(this.component),
                DispatchersProvider(),
            )
        16 -> {
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            // The dispatcher here is the CoroutineDispatcher from clientProvider rather than a
            // DispatchersProvider. The room info and room status use cases both come from the same
            // ViewModelCImpl.
            ClassInfoViewModel(
                viewModelComponent.classInfoUseCaseProvider.get() as ClassInfoUseCase,
                ViewModelCImpl.roomInfoUseCase(viewModelComponent),
                ViewModelCImpl.roomStatusUseCase(viewModelComponent),
                mapper.ClassInfoMapper(),
                this.component.clientProvider.get() as CoroutineDispatcher,
                this.component.userRepositoryProvider.get() as UserRepository,
                this.component.rolesRepositoryProvider.get() as RolesRepository,
            )
        }
        // ClassInfoUseCase is the imported alias for CurrentClassUseCase, built from the user
        // repository alone.
        17 ->
            ClassInfoUseCase(this.component.userRepositoryProvider.get() as UserRepository)
        // The ClassworkUseCase comes from the ViewModelCImpl provider; case 19 is where that type
        // is constructed. The other four inputs are repositories from the application component.
        18 ->
            ClassworkListViewModel(
                this.component.accountRepositoryProvider.get() as AccountRepository,
                this.component.userRepositoryProvider.get() as UserRepository,
                (this.moduleHolder as ViewModelCImpl).classworkUseCaseProvider.get() as ClassworkUseCase,
                this.component.roomsRepositoryProvider.get() as RoomsRepository,
                this.component.rolesRepositoryProvider.get() as RolesRepository,
            )
        // Combines a classwork mapper adapter derived from ViewModelCImpl with a repository use
        // case made by a ComponentImpl factory method.
        19 ->
            ClassworkUseCase(
                ViewModelCImpl.classworkMapperAdapter(this.moduleHolder as ViewModelCImpl),
                ComponentImpl.createRepositoryUseCase(this.component),
            )
        // The service use case comes from ViewModelCImpl, while the school app, current school and
        // organization repositories come from the application component. DataMapper and
        // EventMapper are new instances on each call.
        20 ->
            ValsaLinViewModel(
                ViewModelCImpl.valsaLinServiceUseCase(this.moduleHolder as ViewModelCImpl),
                this.component.schoolAppRepository(),
                DataMapper(),
                this.component.currentSchoolUseCase(),
                this.component.organizationRepository(),
                uimappers.EventMapper(),
            )
        21 -> {
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            // Takes currentSectionUseCase in place of the current school plus
            // schoolUseCaseProvider pair that athletics, events and several other media view
            // models receive.
            DiningViewModel(
                ViewModelCImpl.diningServiceUseCase(viewModelComponent),
                DispatchersProvider(),
                this.component.currentSectionUseCase(),
            )
        }
        // The dining menus api (DiningMenuApi), as FormsProviders' dining menu holder reads it.
        22 ->
            Preconditions.checkNotNullFromProvides(
                (this.component.mediaRetrofitProvider.get() as Retrofit).create(app.dining.remote.DiningMenuApi::class.java),
            )
        // Like case 16, document details use the clientProvider dispatcher, with a new InodeMapper
        // for the items.
        23 ->
            DocumentDetailsViewModel(
                ViewModelCImpl.documentDetailsUseCase(this.moduleHolder as ViewModelCImpl),
                mappers.InodeMapper(),
                this.component.clientProvider.get() as CoroutineDispatcher,
            )
        // The only input is the user repository.
        24 ->
            DocumentPreviewViewModel(this.component.userRepositoryProvider.get() as UserRepository)
        25 -> {
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            // The four static helpers on ViewModelCImpl turn the app config, roles repository,
            // current school use case and section use case into the preference, permission and
            // name-provider objects this constructor takes.
            DocumentsListViewModel(
                ViewModelCImpl.documentsListUseCase(viewModelComponent),
                ViewModelCImpl.documentsSearchUseCase(viewModelComponent),
                com.branelor.materials.documents.ui.DocumentsMapper(),
                ViewModelCImpl.documentsPreferences(this.component.appConfigProvider.get() as AppConfig),
                ViewModelCImpl.documentsPermissions(this.component.rolesRepositoryProvider.get() as RolesRepository),
                ViewModelCImpl.schoolNameProvider(this.component.currentSchoolUseCase()),
                ViewModelCImpl.sectionNameProvider(this.component.schoolUseCaseProvider.get() as SchoolUseCase),
            )
        }
        26 -> {
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            // Both e-signature use cases are derived from the same ViewModelCImpl. There is no
            // application-component input here.
            ESignatureEmailValidationViewModel(
                ViewModelCImpl.eSignatureUseCase(viewModelComponent),
                ViewModelCImpl.eSignatureValidationUseCase(viewModelComponent),
            )
        }
        27 ->
            ESignatureViewModel()
        28 -> {
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            // EventStateMapper is passed as an object reference rather than a new instance, unlike
            // the mapper constructed in case 2.
            EventsViewModel(
                ViewModelCImpl.eventsPagerFactory(viewModelComponent),
                ViewModelCImpl.calendarUseCase(viewModelComponent),
                DispatchersProvider(),
                app.events.EventStateMapper,
                this.component.currentSchoolUseCase(),
                this.component.schoolUseCaseProvider.get() as SchoolUseCase,
            )
        }
        // The events api is created on the media Retrofit through eventsModule, like the athletics
        // and calendar apis.
        29 ->
            ModuleFactories.provideEventsApi(
                (this.moduleHolder as ViewModelCImpl).eventsModule,
                this.component.mediaRetrofitProvider.get() as Retrofit,
            )
        30 -> {
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            // Two FormsV2UseCase instances are built, one with 2 and one with 3 as the second
            // argument. formsV2Repository() is called separately for each. The savedStateHandle is
            // the one held by ViewModelCImpl, and the school links use case is made by a
            // ComponentImpl factory method.
            FormV2DetailsViewModel(
                mapper.EventMapper(),
                this.component.currentSchoolUseCase(),
                ComponentImpl.createSchoolLinksUseCase(this.component),
                FormsV2UseCase(viewModelComponent.formsV2Repository(), 2),
                FormsV2UseCase(viewModelComponent.formsV2Repository(), 3),
                ViewModelCImpl.formV2DetailsUseCase(viewModelComponent),
                viewModelComponent.savedStateHandle,
            )
        }
        31 -> {
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            val singletonComponent = viewModelComponent.singletonComponent
            // The paged source takes the remote part of the forms V2 repository and the singleton
            // component's current school use case, while the view model gets the one from
            // this.component. These are two separate calls.
            FormsV2ListViewModel(
                PagedListSource(
                    viewModelComponent.formsV2Repository().remote,
                        singletonComponent.currentSchoolUseCase(),
                ),
                this.component.currentSchoolUseCase(),
            )
        }
        // Reads FormsRepository from the ViewModelCImpl provider and the section use case from the
        // application component.
        32 ->
            FormsViewModel(
                (this.moduleHolder as ViewModelCImpl).formsRepositoryProvider.get() as FormsRepository,
                this.component.schoolUseCaseProvider.get() as SchoolUseCase,
            )
        // Returns the forms V2 repository exactly as ViewModelCImpl builds it. Cases 30, 31 and 59
        // call formsV2Repository() directly.
        33 ->
            (this.moduleHolder as ViewModelCImpl).formsV2Repository()
        34 -> {
            // The forms api is created directly on the media Retrofit. checkNotNullFromProvides
            // throws NullPointerException if create returns null; otherwise the api is returned
            // unchanged.
            val formsApi = (this.component.mediaRetrofitProvider.get() as Retrofit).create(FormsApi::class.java)
            Preconditions.checkNotNullFromProvides(formsApi)
            formsApi
        }
        // A new FeedRepository is built on each call, from the current section use case and a
        // dining menu holder that ViewModelCImpl creates. The encrypted settings are reached
        // through a lazy handle and resolved here with get(), so they are resolved when this view
        // model is built.
        35 ->
            HomeViewModel(
                (this.moduleHolder as ViewModelCImpl).homeRepositoryProvider.get() as HomeRepository,
                FeedRepository(this.component.currentSectionUseCase(), (this.moduleHolder as ViewModelCImpl).createDiningMenuHolder()),
                this.component.currentSchoolUseCase(),
                this.component.schoolUseCaseProvider.get() as SchoolUseCase,
                this.component.organizationRepository(),
                this.component.lazyEncryptedSettings.get() as app.flags.EncryptedSettings,
            )
        // Pairs the home api from the ViewModelCImpl provider with a new DateFormatter. Case 37
        // builds that api type.
        36 ->
            HomeRepository(
                (this.moduleHolder as ViewModelCImpl).homeApiProvider.get() as HomeApi,
                DateFormatter(),
            )
        // The home api is created on the media Retrofit and null-checked before it is returned.
        37 -> {
            val homeApi = (this.component.mediaRetrofitProvider.get() as Retrofit).create(HomeApi::class.java)
            Preconditions.checkNotNullFromProvides(homeApi)
            homeApi
        }
        38 ->
            ImageEditorViewModel()
        39 -> {
            val singletonComponent = (this.moduleHolder as ViewModelCImpl).singletonComponent
            val retrofit = singletonComponent.mediaRetrofitProvider.get() as Retrofit
            // The live feed api is created on the singleton component's media Retrofit, and a null
            // result stops with NullPointerException before the view model is built.
            val liveFeedApi = retrofit.create(LiveFeedApi::class.java)
            Preconditions.checkNotNullFromProvides(liveFeedApi)
            LiveFeedViewModel(
                LiveFeedSource().also {
                    it.mapper = TypeMapper(11)
                    it.repository = liveFeedApi
                    // classRepository is the current school use case from this.component, not from
                    // the singleton component whose Retrofit built the api.
                    it.classRepository = this.component.currentSchoolUseCase()
                },
                DataMapper(),
                this.component.currentSchoolUseCase(),
                this.component.schoolUseCaseProvider.get() as SchoolUseCase,
            )
        }
        // rolesRepositoryProvider is read twice, and its result fills two separate parameter
        // positions. versionCodeProvider and sessionTimeoutProvider must yield boxed Int and Long
        // values, or these casts throw ClassCastException. The application comes from
        // provideApplication on the same applicationContextModule used for the context elsewhere.
        40 ->
            LoginViewModel(
                ModuleFactories.provideApplication(this.component.applicationContextModule),
                this.component.loginClientProvider.get() as CoroutineScope,
                this.component.sessionManagerProvider.get() as SessionManager,
                this.component.accountRepositoryProvider.get() as AccountRepository,
                this.component.userRepositoryProvider.get() as UserRepository,
                this.component.rolesRepositoryProvider.get() as RolesRepository,
                this.component.analyticsTrackerProvider.get() as AnalyticsTracker,
                this.component.versionCodeProvider.get() as Int,
                DispatchersProvider(),
                this.component.sessionTimeoutProvider.get() as Long,
                this.component.appConfigProvider.get() as AppConfig,
                this.component.rolesRepositoryProvider.get() as RolesRepository,
            )
        41 -> {
            val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            // SchoolSelectionUseCase is assembled inline from the local organization repository, a
            // SyncUseCase and a ClearUseCase. The ClearUseCase wraps the PreferencesStore in the
            // default school id use case. Feature flags are resolved through a lazy handle and
            // wrapped in a new FlagManager. currentSchoolUseCase() is called once for each place
            // it is passed.
            MainActivityViewModel(
                this.component.accountRepositoryProvider.get() as AccountRepository,
                this.component.rolesRepositoryProvider.get() as RolesRepository,
                this.component.userRepositoryProvider.get() as UserRepository,
                this.component.appConfigProvider.get() as AppConfig,
                app.mapper.BadgeMapper(),
                this.component.roomsRepositoryProvider.get() as RoomsRepository,
                core.FlagManager(this.component.lazyFeatureFlags.get() as app.flags.FeatureFlags),
                SchoolSelectionUseCase(
                    this.component.localOrganizationRepository(),
                    SyncUseCase(
                        this.component.localOrganizationRepository(),
                        this.component.currentSchoolUseCase(),
                    ),
                    ClearUseCase(
                        SchoolPreferencesUseCase(this.component.preferencesStoreProvider.get() as PreferencesStore),
                        this.component.currentSchoolUseCase(),
                    ),
                    this.component.currentSchoolUseCase(),
                ),
                this.component.localOrganizationRepository(),
                ComponentImpl.createPushTokenUseCase(this.component),
                this.component.currentSchoolUseCase(),
                this.component.schoolUseCaseProvider.get() as SchoolUseCase,
                this.component.organizationRepository(),
                this.component.updateSubscriptionsUseCase(),
                this.component.getSubscriptionsUseCase(),
                sections.SectionsMapper(),
                com.branelor.app.main.activity.PushNotificationMapper(),
            )
        }
        42 -> {
            val singletonComponent = (this.moduleHolder as ViewModelCImpl).singletonComponent
            // The ThreadsRepository is built from the singleton component's chat service, message
            // DAO, user and roles repositories and chat mapper. The SqlQueryFactory object fills
            // two of its positions and two of the view model's. The session manager reaches the
            // view model only wrapped in UseCaseAdapter.
            MessagesListViewModel(
                ThreadsRepository(
                    singletonComponent.chatService(),
                    singletonComponent.messageDaoProvider.get() as MessageDao,
                    app.velvorio.SqlQueryFactory,
                    singletonComponent.userRepositoryProvider.get() as UserRepository,
                    singletonComponent.rolesRepositoryProvider.get() as RolesRepository,
                    singletonComponent.chatMapper(),
                    app.velvorio.SqlQueryFactory,
                ),
                app.velvorio.SqlQueryFactory,
                app.velvorio.SqlQueryFactory,
                this.component.userRepositoryProvider.get() as UserRepository,
                this.component.analyticsTrackerProvider.get() as AnalyticsTracker,
                UseCaseAdapter(singletonComponent.sessionManagerProvider.get() as SessionManager),
                this.component.rolesRepositoryProvider.get() as RolesRepository,
            )
        }
        // The only input is the account repository.
        43 ->
            MessagesNotificationsViewModel(this.component.accountRepositoryProvider.get() as AccountRepository)
        44 ->
            MessagesThreadAttachmentsViewModel(
                ThreadAttachmentsUseCase(
                    (this.moduleHolder as ViewModelCImpl).singletonComponent.chatRepositoryProvider.get() as ChatRepository,
                    ChatUiMapper(),
                ),
            )
        // The thread details view model takes the chat repository and a new ChatUiMapper.
        45 ->
            MessagesThreadDetailsViewModel(
                this.component.chatRepositoryProvider.get() as ChatRepository,
                ChatUiMapper(),
            )
        46 ->
            MessagesThreadMembersViewModel(
                this.component.rolesRepositoryProvider.get() as RolesRepository,
                this.component.chatRepositoryProvider.get() as ChatRepository,
                ChatUiMapper(),
            )
        47 -> {
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            // Each call reads chatRepositoryProvider several times and builds new thread, thread
            // messages, dispatch, send and resend use cases around the results. Two
            // ThreadsPagingUseCase instances over threadsRepository() take 1 and 0. The one with 1
            // comes before the one with 0 in the argument list, so swapping them swaps what each
            // parameter receives.
            MessagesThreadViewModel(
                this.component.rolesRepositoryProvider.get() as RolesRepository,
                this.component.chatRepositoryProvider.get() as ChatRepository,
                ThreadUseCase(
                    this.component.chatRepositoryProvider.get() as ChatRepository,
                    this.component.threadDaoProvider.get() as ThreadDao,
                ),
                ThreadMessagesUseCase(
                    this.component.chatRepositoryProvider.get() as ChatRepository,
                    this.component.threadDaoProvider.get() as ThreadDao,
                ),
                this.component.userRepositoryProvider.get() as UserRepository,
                viewModelComponent.attachmentsRepositoryProvider.get() as AttachmentsRepository,
                ChatUiMapper(),
                app.velvorio.SqlQueryFactory,
                DataMapper(),
                this.component.analyticsTrackerProvider.get() as AnalyticsTracker,
                DispatchersProvider(),
                ChatDispatchUseCase(this.component.chatRepositoryProvider.get() as ChatRepository, DispatchersProvider()),
                ThreadsPagingUseCase(this.component.threadsRepository(), 1),
                app.chat.messages.SendMessageUseCase(this.component.rolesRepositoryProvider.get() as RolesRepository, this.component.chatRepositoryProvider.get() as ChatRepository),
                ComponentImpl.createStatusUseCase(this.component),
                app.chat.messages.ResendMessageUseCase(this.component.chatRepositoryProvider.get() as ChatRepository),
                UseCaseAdapter(viewModelComponent.singletonComponent.sessionManagerProvider.get() as SessionManager),
                app.mapper.AttachmentsUIDataMapper(),
                ComponentImpl.createFeatureFlagsUseCase(this.component),
                ThreadsPagingUseCase(this.component.threadsRepository(), 0),
            )
        }
        48 -> {
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            val schoolUseCase = viewModelComponent.singletonComponent.schoolUseCaseProvider.get() as SchoolUseCase
            // News data passes from NewsApi to NewsArticlesRepository (with
            // newsmappers.EventMapper), then to GetNewsArticlesUseCase (with the singleton's
            // section use case). It is then wrapped in ClassItemBinding with a NewsUIMapper, and
            // that binding is what the view model receives.
            val getNewsArticlesUseCase = GetNewsArticlesUseCase(
                app.news.articles.NewsArticlesRepository(
                    viewModelComponent.newsApiProvider.get() as NewsApi,
                    newsmappers.EventMapper(),
                ),
                schoolUseCase,
            )
            NewsViewModel(
                datasource.ClassItemBinding(getNewsArticlesUseCase, mappers.NewsUIMapper()),
                DataMapper(),
                this.component.currentSchoolUseCase(),
                this.component.schoolUseCaseProvider.get() as SchoolUseCase,
            )
        }
        49 -> {
            // The news api is created on the media Retrofit. Case 48 takes this type from
            // newsApiProvider.
            val newsApi = (this.component.mediaRetrofitProvider.get() as Retrofit).create(NewsApi::class.java)
            Preconditions.checkNotNullFromProvides(newsApi)
            newsApi
        }
        50 -> {
            val singletonComponent = (this.moduleHolder as ViewModelCImpl).singletonComponent
            val retrofit = singletonComponent.mediaRetrofitProvider.get() as Retrofit
            // The notifications api is created on the singleton's media Retrofit. It is then
            // passed through NotificationRepository and its Mapper, GetNotificationsUseCase and
            // NotificationsDataSourceFactory. A null api stops with NullPointerException before
            // any of these are built.
            val notificationsApi = retrofit.create(NotificationsApi::class.java)
            Preconditions.checkNotNullFromProvides(notificationsApi)
            NotificationsViewModel(
                datasource.NotificationsDataSourceFactory(
                    ff.GetNotificationsUseCase(
                        app.notifications.repository2.NotificationRepository(
                            notificationsApi,
                            app.notifications.repository2.NotificationRepository.Mapper(app.core.meta.MetaMapper(), app.core.date.LocalizedDateFormatter()),
                        ),
                        singletonComponent.currentSchoolUseCase(),
                    ),
                ),
                this.component.currentSchoolUseCase(),
                this.component.schoolUseCaseProvider.get() as SchoolUseCase,
            )
        }
        51 ->
            com.branelor.media.settings.ui.NotificationsViewModel(
                TypeMapper(27),
                this.component.appConfigProvider.get() as AppConfig,
                this.component.accountRepositoryProvider.get() as AccountRepository,
                school.SchoolsUseCase(this.component.localOrganizationRepository()),
                ComponentImpl.createPushTokenUseCase(this.component),
                this.component.notificationGroupsSchoolsUseCase(),
                this.component.updateSubscriptionsUseCase(),
                this.component.getSubscriptionsUseCase(),
            )
        52 -> {
            // The current school use case and section use case are taken from both components. The
            // view model gets the pair from this.component, while GetPagesUseCase gets the
            // singleton component's pair together with the pages api.
            val currentSchoolUseCase = this.component.currentSchoolUseCase()
            val schoolUseCase = this.component.schoolUseCaseProvider.get() as SchoolUseCase
            val singletonComponent = (this.moduleHolder as ViewModelCImpl).singletonComponent
            val singletonCurrentSchoolUseCase = singletonComponent.currentSchoolUseCase()
            val singletonSchoolUseCase = singletonComponent.schoolUseCaseProvider.get() as SchoolUseCase
            val retrofit = singletonComponent.mediaRetrofitProvider.get() as Retrofit
            val pagesApi = retrofit.create(PagesApi::class.java)
            Preconditions.checkNotNullFromProvides(pagesApi)
            PagesViewModel(
                currentSchoolUseCase,
                schoolUseCase,
                GetPagesUseCase(
                    pagesApi,
                    singletonCurrentSchoolUseCase,
                    singletonSchoolUseCase,
                ),
            )
        }
        53 ->
            RoomsFormsDetailsViewModel(
                RoomsFormsUseCase(this.component.roomsFormsRepositoryWrapper(), 2),
                RoomsFormsUseCase(this.component.roomsFormsRepositoryWrapper(), 0),
            )
        54 ->
            RoomsFormsViewModel(
                (this.moduleHolder as ViewModelCImpl).roomsFormsListUseCaseProvider.get() as RoomsFormsListUseCase,
                this.component.rolesRepositoryProvider.get() as RolesRepository,
            )
        55 ->
            RoomsFormsListUseCase(
                this.component.roomsFormsRepositoryWrapper(),
                this.component.rolesRepositoryProvider.get() as RolesRepository,
            )
        56 ->
            VelvoRioViewModel(
                this.component.rolesRepositoryProvider.get() as RolesRepository,
                this.component.userRepositoryProvider.get() as UserRepository,
                app.velvorio.FileTypeUtils(),
                this.component.roomsRepositoryProvider.get() as RoomsRepository,
            )
        57 ->
            SchoolsMenuViewModel(
                this.component.appConfigProvider.get() as AppConfig,
                (this.moduleHolder as ViewModelCImpl).schoolsLocalStoreProvider.get() as SchoolsLocalStore,
                this.component.localOrganizationRepository(),
                this.component.currentSchoolUseCase(),
            )
        // The local store is built directly from the application context after the Preconditions.checkNotNullFromProvides step,
        // not from an activity context.
        58 -> {
            val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            SchoolsLocalStore(context)
        }
        59 -> {
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            val singletonComponent = viewModelComponent.singletonComponent
            val currentSchoolUseCase = singletonComponent.currentSchoolUseCase()
            val getActiveFormsV2OnMenuUseCase = GetActiveFormsV2OnMenuUseCase(
                singletonComponent.currentSchoolUseCase(),
                viewModelComponent.formsV2Repository(),
                ComponentImpl.createFeatureFlagsUseCase(singletonComponent),
            )
            // Receives a DefaultDispatchersProvider rather than the DispatchersProvider used by
            // the other cases, plus a FormsV2UseCase with 1. It also receives an
            // ActiveFormsV2UseCase (alias of MobileFormsVisibilityRepository) built from the
            // singleton's current school use case, formsV2Repository() and a feature flags use
            // case made for the singleton component.
            SectionsMenuViewModel(
                data.SectionsMenuDataSourceFactory(currentSchoolUseCase()),
                dispatchers.DefaultDispatchersProvider(),
                this.component.currentSchoolUseCase(),
                this.component.schoolUseCaseProvider.get() as SchoolUseCase,
                FormsV2UseCase(viewModelComponent.formsV2Repository(), 1),
                ActiveFormsV2UseCase(
                    viewModelComponent.singletonComponent.currentSchoolUseCase(),
                    viewModelComponent.formsV2Repository(),
                    ComponentImpl.createFeatureFlagsUseCase(viewModelComponent.singletonComponent),
                ),
            )
        }
        60 ->
            SettingsViewModel(
                this.component.accountRepositoryProvider.get() as AccountRepository,
                this.component.rolesRepositoryProvider.get() as RolesRepository,
                this.component.userRepositoryProvider.get() as UserRepository,
                TypeMapper(27),
                schools.SchoolMapper(),
                this.component.appConfigProvider.get() as AppConfig,
                DispatchersProvider(),
                this.component.currentSchoolUseCase(),
                this.component.notificationGroupsUseCase(),
                this.component.notificationDeviceUseCase(),
                ComponentImpl.createPushTokenUseCase(this.component),
                school.SchoolsUseCase(this.component.localOrganizationRepository()),
                SchoolPreferencesUseCase(this.component.preferencesStoreProvider.get() as PreferencesStore),
                this.component.buildLocalStore(),
                locale.GetCurrentLocaleUseCase(),
            )
        61 ->
            SharedMenuViewModel()
        62 ->
            StaffViewModel(
                (this.moduleHolder as ViewModelCImpl).staffUseCaseProvider.get() as StaffUseCase,
                mapper.ClassInfoMapper(),
                this.component.currentSchoolUseCase(),
                this.component.schoolUseCaseProvider.get() as SchoolUseCase,
            )
        63 -> {
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            val singletonComponent = viewModelComponent.singletonComponent
            // The search and list use cases each call staffRepositoryWrapper() and the singleton's
            // currentSchoolUseCase() separately. Both are bundled with a new StaffUIDataMapper
            // into one StaffUseCase.
            StaffUseCase(
                mappers.StaffUIDataMapper(),
                usecases.SearchStaffMembersUseCase(
                    viewModelComponent.staffRepositoryWrapper(),
                    singletonComponent.currentSchoolUseCase(),
                ),
                usecases.GetStaffMembersUseCase(
                    viewModelComponent.staffRepositoryWrapper(),
                    singletonComponent.currentSchoolUseCase(),
                ),
            )
        }
        64 -> {
            val accountRepository = this.component.accountRepositoryProvider.get() as AccountRepository
            // StreamsUseCase is the imported alias for TranslatePostUseCase, and case 65 builds
            // that type around the streams repository wrapper.
            val streamsUseCase = (this.moduleHolder as ViewModelCImpl).streamsUseCaseProvider.get() as StreamsUseCase
            val userRepository = this.component.userRepositoryProvider.get() as UserRepository
            val roomsRepository = this.component.roomsRepositoryProvider.get() as RoomsRepository
            val context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule)
            Preconditions.checkNotNullFromProvides(context)
            val workManager = WorkManager.getInstance(context)
            Preconditions.checkNotNullFromProvides(workManager)
            StreamsViewModel(
                userRepository,
                streamsUseCase,
                workManager,
                StreamsViewModel.AppRepository(context),
                accountRepository,
                this.component.streamsRepositoryWrapper(),
                roomsRepository,
            )
        }
        // The streams' posts (to translate one), on the rooms streams service, as case 64 reads it.
        65 ->
            StreamsUseCase(app.continuations.result.PostRepository(this.component.streamsRepositoryWrapper()))
        66 -> {
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            // Combines the submission history use case and the savedStateHandle from
            // ViewModelCImpl with a new AssignmentSubmissionMapper.
            SubmissionHistoryViewModel(
                viewModelComponent.submissionHistoryUseCase(),
                app.classwork.ui.AssignmentSubmissionMapper(),
                viewModelComponent.savedStateHandle,
            )
        }
        67 -> {
            // The submissions api, like the upload api in case 70, is created on the rooms
            // Retrofit, not the media one.
            val submissionsApi = (this.component.roomsRetrofitProvider.get() as Retrofit).create(SubmissionsApi::class.java)
            Preconditions.checkNotNullFromProvides(submissionsApi)
            submissionsApi
        }
        68 -> {
            val viewModelComponent = this.moduleHolder as ViewModelCImpl
            // SubmissionsUseCase is the alias for SubmitAssignmentUseCase and wraps the
            // submissions service use case from ViewModelCImpl. The attachments and upload
            // repositories come from ViewModelCImpl providers, and they are the types built in
            // cases 7 and 69.
            SubmitAssignmentViewModel(
                ModuleFactories.provideApplication(this.component.applicationContextModule),
                this.component.accountRepositoryProvider.get() as AccountRepository,
                SubmissionsUseCase(viewModelComponent.submissionsServiceUseCase()),
                this.component.userRepositoryProvider.get() as UserRepository,
                this.component.chatRepositoryProvider.get() as ChatRepository,
                CreateChatThreadHolder(ComponentImpl.createStatusUseCase(this.component)),
                // attach() reads the ward repository and the chat repository from the MultiTask.
                ComponentImpl.createAuthClient(this.component),
                this.component.rolesRepositoryProvider.get() as RolesRepository,
                mapper.SendCodeCoroutine(),
                viewModelComponent.attachmentsRepositoryProvider.get() as AttachmentsRepository,
                viewModelComponent.uploadRepositoryProvider.get() as UploadRepository,
            )
        }
        69 ->
            UploadRepository(
                (this.moduleHolder as ViewModelCImpl).uploadApiProvider.get() as UploadApi,
                UploadMapper(),
            )
        70 -> {
            val uploadApi = (this.component.roomsRetrofitProvider.get() as Retrofit).create(UploadApi::class.java)
            Preconditions.checkNotNullFromProvides(uploadApi)
            uploadApi
        }
        71 ->
            TermsOfUseViewModel(
                this.component.accountRepositoryProvider.get() as AccountRepository,
                this.component.appConfigProvider.get() as AppConfig,
            )
        72 ->
            ThreadInfoViewModel(
                this.component.rolesRepositoryProvider.get() as RolesRepository,
                ChatUiMapper(),
                app.velvorio.SqlQueryFactory,
                ThreadsPagingUseCase(this.component.threadsRepository(), 0),
                ThreadUseCase(
                    this.component.chatRepositoryProvider.get() as ChatRepository,
                    this.component.threadDaoProvider.get() as ThreadDao,
                ),
                ThreadAttachmentsUseCase(
                    (this.moduleHolder as ViewModelCImpl).singletonComponent.chatRepositoryProvider.get() as ChatRepository,
                    ChatUiMapper(),
                ),
                this.component.analyticsTrackerProvider.get() as AnalyticsTracker,
            )
        73 ->
            TimezoneListViewModel(
                this.component.accountRepositoryProvider.get() as AccountRepository,
                TypeMapper(27),
            )
        else -> throw AssertionError(caseId)
    }
}
