package app.di2

import androidx.lifecycle.SavedStateHandle
import com.fasterxml.jackson.databind.ObjectMapper
import app.athletics.remote.AthleticsApi
import app.athletics.remote.AthleticsMapper
import athleticsdata.AthleticsDataRepository
import athleticsdomain.AthleticsCoroutineAdapter
import app.athletics2.AthleticsScoresRepository
import app.serial.TypeIdBuffer
import kotlinx.coroutines.CoroutineScope
import calendar.events.CalendarEventsLoader
import calendar.api.CalendarApi as CalendarLoader
import app.calendar.repository.CalendarDatesRepository
import app.serial.SectionEventsLoader as ChatThreadLoader
import app.rooms.classes.RoomsClassesViewModel as ClassesSyncHolder
import classinfo.ClassInfoMapper
import classinfo.api.ClassInfoApi
import classinfo.data.ClassInfoRepository
import classinfo.mapper.ClassInfoMapper as ClassworkViewModel
import valsalin.ValsaLinRepository
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormElementDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormsResponseDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.IconDTO
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import app.core.date.DateFormatter
import app.datetime.DateTimeFormatHolder
import app.continuations.repository.DiningMenuRepository
import app.events.EventMapper
import calendar.events.EventsSource
import app.events.api.EventsApi as EventApi
import app.events.repository.EventRepository
import feed.FeedRepository
import feed.FeedRepository as FeedUseCase
import dagger.internal.Preconditions
import app.documents.continuations.FormsMapper
import app.documents.continuations.FormsV2DataSource
import app.forms.payload.BrandApi
import app.forms.payload.FormElementMapper
import app.forms.payload.FormsApi
import app.forms.payload.SurveyResponseBuilder
import app.forms.cache.FormsCache
import app.branding.BrandRepository
import app.branding.FormsRepositoryImpl
import app.support.TaggedHolder
import java.util.Objects
import app.retry.LiveFeedApi as LiveFeedImageApi
import livefeed.image.LiveFeedImageMapper
import livefeedremote.LiveFeedImageRepository
import app.di2.ScopedViewModelProviders as f_2
import app.di2.ViewModelFactoryProvider as SwitchingProvider
import kotlin.Any as h0_2
import app.di2.ActivityRetainedComponentImpl as RetainedComponentImpl
import okhttp3.OkHttpClient
import app.mapper.DataMapper
import app.core.meta.MetaMapper
import modules.FeedModule
import retrofit2.Retrofit
import preferences.SharedPreferencesManager
import app.continuations.measurement.FormsRepository
import app.continuations.measurement.ServiceAdapter
import app.school.CurrentSectionUseCase
import app.staff.directory.StaffDirectoryApi
import app.staff.directory.StaffDirectoryRepository
import submissionmappers.SubmissionHistoryMapper
import submissionapi.SubmissionHistoryApi
import app.submit.history.SubmissionHistoryRepository
import sync.ClassesSync
import sync.SectionSync
import app.core.MultiTask
import valsalin.MultiTaskBuilder
import app.core.ObjectHolder
import app.core.ObjectHolder as StreamStateHolder
import retrofit2.Retrofit.Builder

class FormsProviders(
    @JvmField val component: ComponentImpl,
    retainedComponent: RetainedComponentImpl,
    @JvmField val executor: ClassInfoMapper,
    @JvmField val sectionProvider: h0_2,
    @JvmField val converter: DataMapper,
    @JvmField val bridge: FeedModule,
    @JvmField val dispatcher: FeedModule,
    @JvmField val scheduler: FeedModule,
    @JvmField val timeoutPolicy: h0_2,
    @JvmField val gsonHolder: ClassInfoMapper,
    @JvmField val logger: h0_2,
    @JvmField val cacheKeyStore: FormsMapper,
    @JvmField val errorMapper: FormsMapper,
    @JvmField val pathResolver: FormsMapper,
    @JvmField val retryPolicy: ClassInfoMapper,
    @JvmField val connectionStatus: FormsMapper,
    @JvmField val clock: ClassInfoMapper,
    @JvmField val tokenProvider: FormsMapper,
    @JvmField val queueManager: FormsMapper,
    @JvmField val dataSource: ClassInfoMapper,
    @JvmField val lifecycleOwner: SavedStateHandle,
) : dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {

    @JvmField val switchingProvider0 = SwitchingProvider(component, this, 0, 1)
    @JvmField val switchingProvider1 = SwitchingProvider(component, this, 1, 1)
    @JvmField val athleticsApiProvider: javax.inject.Provider<*> = f_2.p(component, this, 3, 1)
    @JvmField val calendarLoaderProvider: javax.inject.Provider<*> = f_2.p(component, this, 4, 1)
    @JvmField val switchingProvider2 = SwitchingProvider(component, this, 2, 1)
    @JvmField val switchingProvider5 = SwitchingProvider(component, this, 5, 1)
    @JvmField val scopedProvider8: javax.inject.Provider<*> = f_2.p(component, this, 8, 1)
    @JvmField val scopedProvider7: javax.inject.Provider<*> = f_2.p(component, this, 7, 1)
    @JvmField val switchingProvider6 = SwitchingProvider(component, this, 6, 1)
    @JvmField val scopedProvider12: javax.inject.Provider<*> = f_2.p(component, this, 12, 1)
    @JvmField val scopedProvider11: javax.inject.Provider<*> = dagger.internal.DoubleCheck.provider(SwitchingProvider(component, this, 11, 1))
    @JvmField val scopedProvider10: javax.inject.Provider<*> = dagger.internal.DoubleCheck.provider(SwitchingProvider(component, this, 10, 1))
    @JvmField val scopedProvider13: javax.inject.Provider<*> = dagger.internal.DoubleCheck.provider(SwitchingProvider(component, this, 13, 1))
    @JvmField val scopedProvider14: javax.inject.Provider<*> = dagger.internal.DoubleCheck.provider(SwitchingProvider(component, this, 14, 1))
    @JvmField val scopedProvider15: javax.inject.Provider<*> = dagger.internal.DoubleCheck.provider(SwitchingProvider(component, this, 15, 1))
    @JvmField val switchingProvider9 = SwitchingProvider(component, this, 9, 1)
    @JvmField val scopedProvider17: javax.inject.Provider<*> = f_2.p(component, this, 17, 1)
    @JvmField val switchingProvider16 = SwitchingProvider(component, this, 16, 1)
    @JvmField val scopedProvider19: javax.inject.Provider<*> = f_2.p(component, this, 19, 1)
    @JvmField val switchingProvider18 = SwitchingProvider(component, this, 18, 1)
    @JvmField val switchingProvider20 = SwitchingProvider(component, this, 20, 1)
    @JvmField val eventsSourceProvider: javax.inject.Provider<*> = f_2.p(component, this, 22, 1)
    @JvmField val switchingProvider21 = SwitchingProvider(component, this, 21, 1)
    @JvmField val switchingProvider23 = SwitchingProvider(component, this, 23, 1)
    @JvmField val switchingProvider24 = SwitchingProvider(component, this, 24, 1)
    @JvmField val switchingProvider25 = SwitchingProvider(component, this, 25, 1)
    @JvmField val formsV2ApiProvider: javax.inject.Provider<*> = dagger.internal.DoubleCheck.provider(SwitchingProvider(component, this, 27, 1))
    @JvmField val switchingProvider26 = SwitchingProvider(component, this, 26, 1)
    @JvmField val eventApiProvider: javax.inject.Provider<*> = f_2.p(component, this, 29, 1)
    @JvmField val switchingProvider28 = SwitchingProvider(component, this, 28, 1)
    @JvmField val switchingProvider30 = SwitchingProvider(component, this, 30, 1)
    @JvmField val switchingProvider31 = SwitchingProvider(component, this, 31, 1)
    @JvmField val scopedProvider34: javax.inject.Provider<*> = f_2.p(component, this, 34, 1)
    @JvmField val scopedProvider33: javax.inject.Provider<*> = f_2.p(component, this, 33, 1)
    @JvmField val switchingProvider32 = SwitchingProvider(component, this, 32, 1)
    @JvmField val scopedProvider37: javax.inject.Provider<*> = f_2.p(component, this, 37, 1)
    @JvmField val scopedProvider36: javax.inject.Provider<*> = f_2.p(component, this, 36, 1)
    @JvmField val switchingProvider35 = SwitchingProvider(component, this, 35, 1)
    @JvmField val switchingProvider38 = SwitchingProvider(component, this, 38, 1)
    @JvmField val switchingProvider39 = SwitchingProvider(component, this, 39, 1)
    @JvmField val switchingProvider40 = SwitchingProvider(component, this, 40, 1)
    @JvmField val switchingProvider41 = SwitchingProvider(component, this, 41, 1)
    @JvmField val switchingProvider42 = SwitchingProvider(component, this, 42, 1)
    @JvmField val switchingProvider43 = SwitchingProvider(component, this, 43, 1)
    @JvmField val switchingProvider44 = SwitchingProvider(component, this, 44, 1)
    @JvmField val switchingProvider45 = SwitchingProvider(component, this, 45, 1)
    @JvmField val switchingProvider46 = SwitchingProvider(component, this, 46, 1)
    @JvmField val switchingProvider47 = SwitchingProvider(component, this, 47, 1)
    @JvmField val scopedProvider49: javax.inject.Provider<*> = f_2.p(component, this, 49, 1)
    @JvmField val switchingProvider48 = SwitchingProvider(component, this, 48, 1)
    @JvmField val switchingProvider50 = SwitchingProvider(component, this, 50, 1)
    @JvmField val switchingProvider51 = SwitchingProvider(component, this, 51, 1)
    @JvmField val switchingProvider52 = SwitchingProvider(component, this, 52, 1)
    @JvmField val switchingProvider53 = SwitchingProvider(component, this, 53, 1)
    @JvmField val scopedProvider55: javax.inject.Provider<*> = f_2.p(component, this, 55, 1)
    @JvmField val switchingProvider54 = SwitchingProvider(component, this, 54, 1)
    @JvmField val switchingProvider56 = SwitchingProvider(component, this, 56, 1)
    @JvmField val scopedProvider58: javax.inject.Provider<*> = f_2.p(component, this, 58, 1)
    @JvmField val switchingProvider57 = SwitchingProvider(component, this, 57, 1)
    @JvmField val switchingProvider59 = SwitchingProvider(component, this, 59, 1)
    @JvmField val switchingProvider60 = SwitchingProvider(component, this, 60, 1)
    @JvmField val switchingProvider61 = SwitchingProvider(component, this, 61, 1)
    @JvmField val scopedProvider63: javax.inject.Provider<*> = f_2.p(component, this, 63, 1)
    @JvmField val switchingProvider62 = SwitchingProvider(component, this, 62, 1)
    @JvmField val scopedProvider65: javax.inject.Provider<*> = f_2.p(component, this, 65, 1)
    @JvmField val switchingProvider64 = SwitchingProvider(component, this, 64, 1)
    @JvmField val submissionHistoryApiProvider: javax.inject.Provider<*> = f_2.p(component, this, 67, 1)
    @JvmField val switchingProvider66 = SwitchingProvider(component, this, 66, 1)
    @JvmField val scopedProvider70: javax.inject.Provider<*> = f_2.p(component, this, 70, 1)
    @JvmField val scopedProvider69: javax.inject.Provider<*> = f_2.p(component, this, 69, 1)
    @JvmField val switchingProvider68 = SwitchingProvider(component, this, 68, 1)
    @JvmField val switchingProvider71 = SwitchingProvider(component, this, 71, 1)
    @JvmField val switchingProvider72 = SwitchingProvider(component, this, 72, 1)
    @JvmField val switchingProvider73 = SwitchingProvider(component, this, 73, 1)

    /** The forms v2 forms loaded in this view-model component (the forms repository's local side). */
    @JvmField val formsCache = FormsCache()

    /**
     * The view models this component builds, by class: each is built by the factory provider case
     * of its name (the names ViewModelComponentImpl lists).
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<androidx.lifecycle.ViewModel>> =
        dagger.internal.LazyClassKeyMap.of(
            VIEW_MODEL_CASES.mapValues { (_, case) -> SwitchingProvider(component, this, case, 1) as javax.inject.Provider<androidx.lifecycle.ViewModel> }
        )

    /** No view model of the app is built with assisted arguments. */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, kotlin.Any> = emptyMap()

    /** The forms v2 remote (FormsRepositoryImpl) of a new forms repository. */
    fun createFormsRemote(): FormsRepositoryImpl = createFormsRepository().remote as FormsRepositoryImpl

    companion object {
        /**
         * The view-model component of one view model, whose state is its [savedStateHandle]; the
         * module slots take stateless module instances.
         */
        @JvmStatic
        fun create(component: ComponentImpl, retainedComponent: RetainedComponentImpl, savedStateHandle: SavedStateHandle): FormsProviders =
            FormsProviders(
                component, retainedComponent,
                ClassInfoMapper(), h0_2(), DataMapper(), FeedModule(), FeedModule(), FeedModule(), h0_2(),
                ClassInfoMapper(), h0_2(), FormsMapper(0), FormsMapper(0), FormsMapper(0), ClassInfoMapper(),
                FormsMapper(0), ClassInfoMapper(), FormsMapper(0), FormsMapper(0), ClassInfoMapper(),
                savedStateHandle,
            )

        /** The factory provider case that builds each view model, by the view model's class name. */
        @JvmField
        val VIEW_MODEL_CASES: Map<String, Int> = mapOf(
            "com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel" to 0,
            "com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel" to 1,
            "com.branelor.media.athletics.ui.AthleticsViewModel" to 2,
            "com.branelor.attachments.AttachmentViewViewModel" to 5,
            "com.branelor.attachments.AttachmentsDialogViewModel" to 6,
            "com.branelor.pbis.behavior.BehaviorViewModel" to 9,
            "com.branelor.rooms.classinfo.ui.ClassInfoViewModel" to 16,
            "com.branelor.classwork.ui.ClassworkListViewModel" to 18,
            "com.branelor.media.combined.feed.ui.ValsaLinViewModel" to 20,
            "com.branelor.media.dining.ui.DiningViewModel" to 21,
            "com.branelor.materials.documents.ui.DocumentDetailsViewModel" to 23,
            "com.branelor.materials.documents.ui.DocumentPreviewViewModel" to 24,
            "com.branelor.materials.documents.ui.DocumentsListViewModel" to 25,
            "com.branelor.media.formsv2.details.ESignatureEmailValidationViewModel" to 26,
            "com.branelor.media.events.ui.EventsViewModel" to 28,
            "com.branelor.media.formsv2.details.FormV2DetailsViewModel" to 30,
            "com.branelor.media.formsv2.ui.FormsV2ListViewModel" to 31,
            "com.branelor.media.forms.ui.FormsViewModel" to 32,
            "com.branelor.media.home.ui.HomeViewModel" to 35,
            "com.branelor.imageeditor.ImageEditorViewModel" to 38,
            "com.branelor.media.livefeed.ui.LiveFeedViewModel" to 39,
            "com.branelor.auth.login.ui.LoginViewModel" to 40,
            "com.branelor.app.main.activity.MainActivityViewModel" to 41,
            "com.branelor.chat.ui.MessagesListViewModel" to 42,
            "com.branelor.media.settings.ui.MessagesNotificationsViewModel" to 43,
            "com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel" to 44,
            "com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel" to 45,
            "com.branelor.chat.ui.MessagesThreadMembersViewModel" to 46,
            "com.branelor.chat.ui.MessagesThreadViewModel" to 47,
            "com.branelor.media.news.ui.NewsViewModel" to 48,
            "com.branelor.media.notifications.ui.NotificationsViewModel" to 50,
            "com.branelor.media.settings.ui.NotificationsViewModel" to 51,
            "com.branelor.media.pages.ui.PagesViewModel" to 52,
            "com.branelor.forms.ui.details.RoomsFormsDetailsViewModel" to 53,
            "com.branelor.forms.ui.RoomsFormsViewModel" to 54,
            "com.branelor.classsectionmenu.VelvoRioViewModel" to 56,
            "com.branelor.media.organization.ui.SchoolsMenuViewModel" to 57,
            "com.branelor.app.main.menu.sections.SectionsMenuViewModel" to 59,
            "com.branelor.media.settings.ui.SettingsViewModel" to 60,
            "com.branelor.core.ui.SharedMenuViewModel" to 61,
            "com.branelor.media.staff.ui.StaffViewModel" to 62,
            "com.branelor.rooms.streams.ui.StreamsViewModel" to 64,
            "com.branelor.submit.assignment.SubmissionHistoryViewModel" to 66,
            "com.branelor.submit.assignment.SubmitAssignmentViewModel" to 68,
            "com.branelor.auth.login.ui.TermsOfUseViewModel" to 71,
            "com.branelor.chat.ui.threadinfo.ThreadInfoViewModel" to 72,
            "com.branelor.media.settings.ui.TimezoneListViewModel" to 73,
        )

        @JvmStatic
        fun provideAthleticsBuffer(provide: FormsProviders): TypeIdBuffer {
            val component = provide.component
            val coroutineAdapter = AthleticsCoroutineAdapter(
                component.currentSectionUseCaseProvider.get() as CurrentSectionUseCase,
                ComponentImpl.createRemoteStore(component),
                AthleticsDataRepository(
                    AthleticsScoresRepository(
                        provide.athleticsApiProvider.get() as AthleticsApi,
                        AthleticsMapper()
                    )
                )
            )
            return TypeIdBuffer(coroutineAdapter, FeedModule())
        }

        @JvmStatic
        fun provideClassworkUi(provide: FormsProviders): ClassworkViewModel {
            return ClassworkViewModel()
        }

        @JvmStatic
        fun provideLiveFeedImageTask(provide: FormsProviders): MultiTask {
            val component = provide.component
            val classInfo = component.currentSectionUseCaseProvider.get() as CurrentSectionUseCase
            val retrofit = component.retrofitProvider.get() as Retrofit
            val api = retrofit.create(LiveFeedImageApi::class.java)
            val requireApi = api as LiveFeedImageApi
            Preconditions.checkNotNullFromProvides(requireApi)

            val liveFeedImageRepo = LiveFeedImageRepository(
                requireApi,
                LiveFeedImageMapper(MetaMapper())
            )

            val feedRepository = ValsaLinRepository(liveFeedImageRepo)

            val vars = MultiTaskBuilder()
            vars.currentSectionUseCase = classInfo
            vars.valsaLinRepository = feedRepository

            return MultiTask(vars)

        }

        @JvmStatic
        fun provideFeedTask(provide: FormsProviders): MultiTask {
            val component = provide.component
            val classInfo = component.currentSectionUseCaseProvider.get() as CurrentSectionUseCase

            val diningRepo = provide.createDiningMenuHolder()

            return MultiTask(FeedUseCase(classInfo, diningRepo))
        }

        @JvmStatic
        fun provideChatThreadLoader(provide: FormsProviders): TypeIdBuffer {
            val component = provide.component
            val streamLoader = ChatThreadLoader(
                component.currentSectionUseCaseProvider.get() as CurrentSectionUseCase,
                TaggedHolder(
                    EventRepository(
                        provide.eventApiProvider.get() as EventApi,
                        app.events.mapper.EventMapper(MetaMapper())
                    )
                )
            )

            return TypeIdBuffer(streamLoader, 20)
        }

        @JvmStatic
        fun provideStreamStateHolder(provide: FormsProviders): StreamStateHolder {
            val component = provide.component
            val api = component.classInfoApiProvider.get() as ClassInfoApi
            val mapper = ClassInfoMapper()


            val repo = ClassInfoRepository(api, mapper)

            val adapter = ServiceAdapter(repo)
            val syncholder = component.classesSyncHolderProvider.get() as ClassesSyncHolder

            return StreamStateHolder(adapter, syncholder)
        }

        @JvmStatic
        fun provideObjectHolder(provide: FormsProviders): ObjectHolder {
            val component = provide.component
            val api = component.classInfoApiProvider.get() as ClassInfoApi
            val mapper = ClassInfoMapper()
            // Repository by the API and mapper
            val repo = ClassInfoRepository(api, mapper)

            val adapter = ServiceAdapter(repo)
            val syncholder = component.classesSyncHolderProvider.get() as ClassesSyncHolder

            return ObjectHolder(adapter, syncholder)
        }

        @JvmStatic
        fun provideCalendarEventsLoader(provide: FormsProviders): CalendarEventsLoader {
            val component = provide.component
            val streamLoader =
                component.currentSectionUseCaseProvider.get() as CurrentSectionUseCase
            val staticHolder = TaggedHolder(
                CalendarDatesRepository(
                    provide.calendarLoaderProvider.get() as CalendarLoader,
                    app.calendar.mapper.ClassInfoMapper()
                )
            )

            return CalendarEventsLoader(streamLoader, staticHolder)
        }

        @JvmStatic
        fun provideClassesSync(provide: FormsProviders): ClassesSync {
            val component = provide.component
            val apiClient = ComponentImpl.createApiClient(component)
            val classesSyncHolder =
                component.classesSyncHolderProvider.get() as ClassesSyncHolder
            val buildNetworkRepository = component.buildNetworkRepository()
            val currentSectionUseCase =
                component.currentSectionUseCaseProvider.get() as CurrentSectionUseCase
            val userData = component.userDataProvider.get() as CoroutineScope

            val classesSync = ClassesSync(apiClient, classesSyncHolder, buildNetworkRepository, currentSectionUseCase, userData)

            return classesSync
        }

        @JvmStatic
        fun provideFeedRepository(provide: FormsProviders): FeedRepository {
            val component = provide.component
            return FeedRepository(
                component.currentSectionUseCaseProvider.get() as CurrentSectionUseCase, provide.createDiningMenuHolder()
            )
        }

        @JvmStatic
        fun provideFormsV2DataSource(provide: FormsProviders): FormsV2DataSource {
            return FormsV2DataSource(provide.createFormsRepository(), 0)
        }

        @JvmStatic
        fun provideSupportHolder(provide: FormsProviders): TaggedHolder {
            val component = provide.component
            val apiClient = ComponentImpl.createApiClient(component)

            return TaggedHolder(apiClient)
        }

        @JvmStatic
        fun provideBrandingHolder(provide: FormsProviders): TaggedHolder {
            val component = provide.component
            val factory = component.gsonConverterFactoryProvider.get() as retrofit2.converter.gson.GsonConverterFactory
            val client = component.okHttpClientProvider.get() as OkHttpClient
            val settings = component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager

            val retrofit = Builder()
            val defaultUrl = "https://branding-api.services.example/"
            val storedUrl = settings.getString("forms_branding_url", defaultUrl)
            // An empty stored URL falls back to the default one
            retrofit.baseUrl(if (storedUrl.length > 0) storedUrl else defaultUrl)
            retrofit.addConverterFactory(factory)
            Objects.requireNonNull(client, "client == null")
            retrofit.client(client)
            val api = retrofit.build().create(BrandApi::class.java)

            // RetroClient by the retrofit for the brand API
            val retroClient = api as BrandApi
            Preconditions.checkNotNullFromProvides(retroClient)

            // Mapper
            val mapper = FormsMapper(1)

            // Repository by the API and mapper
            val repo = BrandRepository(retroClient, mapper)

            val adapter = ServiceAdapter(repo)

            return TaggedHolder(repo)
        }

        @JvmStatic
        fun provideSectionSync(provide: FormsProviders): SectionSync {
            val component = provide.component
            val apiClient = ComponentImpl.createApiClient(component)
            val currentSectionUseCase = component.currentSectionUseCaseProvider.get() as CurrentSectionUseCase
            val userData = component.userDataProvider.get() as CoroutineScope


            val classesSync = SectionSync(apiClient, currentSectionUseCase, userData)

            return classesSync
        }
    }

    fun createDiningMenuHolder(): TaggedHolder {
        return TaggedHolder(
            DiningMenuRepository(
                eventsSourceProvider.get() as app.dining.remote.DiningMenuApi,
                app.dining.remote.EventMapper(MetaMapper())
            )
        )

    }

    fun createFormsRepository(): FormsRepository {
        val component = this.component
        val converterFactory = component.gsonConverterFactoryProvider.get() as retrofit2.converter.gson.GsonConverterFactory
        val client = component.okHttpClientProvider.get() as OkHttpClient
        // get from DI
        val settings = component.sharedPreferencesManagerProvider.get() as SharedPreferencesManager

        val apiFactory = ObjectMapper()


        val retrofit = Builder()
        val defaultUrl = "https://forms.services.example/"
        val storedUrl = settings.getString("forms_url", defaultUrl)
        // An empty stored URL falls back to the default one
        retrofit.baseUrl(if (storedUrl.length > 0) storedUrl else defaultUrl)


        val hello = arrayOf<Class<*>>(
            FormsResponseDTO::class.java,
            FormElementDTO::class.java,
            IconDTO::class.java
        )

        retrofit.addConverterFactory(JSONAPIConverterFactory(apiFactory, *hello))

        retrofit.addConverterFactory(converterFactory)
        Objects.requireNonNull(client, "client == null")
        retrofit.client(client)
        val api = retrofit.build().create(FormsApi::class.java)


        val formsApi = api as FormsApi
        Preconditions.checkNotNullFromProvides(formsApi)

        // Mappers
        val mapper = FormElementMapper()
        val factory = SurveyResponseBuilder()

        val formsRepository = FormsRepositoryImpl(
            formsApi,
            mapper,
            factory
        )

        val apiClient = ServiceAdapter(formsCache)
        return FormsRepository(formsRepository, apiClient)
    }

    fun createStaffDirectoryAdapter(): ServiceAdapter {
        val component = this.component
        val retrofit = component.retrofitProvider.get() as Retrofit
        val api = retrofit.create(StaffDirectoryApi::class.java)

        val requireApi = api as StaffDirectoryApi
        Preconditions.checkNotNullFromProvides(requireApi)

        val staffDirectoryRepo = StaffDirectoryRepository(
            requireApi,
            EventMapper(MetaMapper())
        )

        return ServiceAdapter(staffDirectoryRepo)

    }

    fun createSubmissionHistoryTask(): MultiTask {
        return MultiTask(
            submissionHistoryApiProvider.get() as SubmissionHistoryApi,
            SubmissionHistoryRepository(
                submissionHistoryApiProvider.get() as SubmissionHistoryApi,
                SubmissionHistoryMapper()
            ), SubmissionHistoryMapper()
        )

    }


}
