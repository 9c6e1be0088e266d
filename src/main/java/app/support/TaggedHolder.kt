/*
 * Packs many small, unrelated adapters into one class, where an Int kind and an untyped payload
 * decide what role an instance plays. Each method casts payload to the one type it needs: a
 * binding, repository, remote source, coroutine scope, WebView provider factory or
 * profile-installer receiver. Calling a method on an instance of the wrong kind therefore fails
 * with ClassCastException. Repository results are turned into the app's result types: failures
 * become EmptyResult or Failure(UnknownError), and successes are wrapped in ValueResult. Only
 * onChange, loadByName and the kind-only constructor branch on kind; every other method relies on
 * the caller choosing an instance built for it.
 */
@file:OptIn(androidx.paging.ExperimentalPagingApi::class)

package app.support

import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.ViewGroup
import androidx.databinding.InverseBindingListener
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.arch.core.util.Function as Mapper
import androidx.paging.LoadType as PagingLoadType
import androidx.paging.Pager
import androidx.paging.PagingConfig as PagingSettings
import androidx.paging.PagingSource
import androidx.paging.RemoteMediator as PagingMediator
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback as ProfileInstallerCallback
import app.tracking.EventTracker
import app.auth.AuthRepository
import app.auth.AuthRequest
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil as ReflectionProxy
import app.brandfeature.BrandFeatureModule
import app.branding.BrandRepository
import app.calendar.CalendarRemoteDataSource
import app.chat.SentMessageParams
import app.common.BindingAdapters
import app.content.ContentRemote
import app.context.ContextModule
import app.core.status.Failure
import app.core.status.Success
import app.core.status.UnknownError
import app.core.status.isSuccess
import app.di.AppComponentImpl
import app.di.AppHost
import app.chat.ui.ErrorMessageHandler
import app.extras.ExtrasModule
import app.formbinding.DualTextFirstBindingImpl
import app.formbinding.DualTextSecondBindingImpl
import app.formbinding.FieldAnswerBindingImpl
import app.formbinding.FormBindingImpl
import app.formbinding.InputAnswerBindingImpl
import app.formbinding.NoteAnswerBindingImpl
import app.formbinding.TextAnswerBindingImpl
import app.forms.TextEntryBindingImpl
import app.hints.HintsHolder
import app.loader.SuspendLoader
import app.lookup.LookupRemoteDataSource
import app.menus.MenuRemote
import app.modules.DefaultModule
import app.paging.HintFlowHolder
import app.providers.ProvidersModule
import app.recordsource.RemoteRecordsSource
import app.records.RecordEntry
import app.records.RecordsRepository
import app.services.IndexedServiceModule
import app.services.ServiceModule
import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder as ResultState
import app.flags3.Success as ValueResult
import app.chat.ui2.FileDownloadTask
import app.util.Converters
import app.webkit.WebViewProviderBridge
import java.util.LinkedHashMap
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/**
 * Multi-purpose holder: [kind] selects which role [payload] plays and which members apply.
 */
class TaggedHolder : WebViewProviderBridge, Mapper<Any?, Any?>, ProfileInstallerCallback, InverseBindingListener, SuspendLoader {
    /**
     * Role tag that must stay matched with payload, because reassigning one without the other
     * makes later casts throw ClassCastException.
     */
    @JvmField
    var kind: Int

    /**
     * Untyped target whose real class depends on kind, for example a TextEntryBindingImpl for kind
     * 16 or an AuthRepository for kind 12.
     */
    @JvmField
    var payload: Any?

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Used by onChange for kind 16. It stores the input's current text on the binding, then, under
     * the binding's lock, ORs 8L into dirtyFlags so that bits already set are kept. Last, it
     * notifies the property change and asks for a rebind so the view picks up the new value.
     */
    private fun syncEntryText() {
        val text: String = BindingAdapters.textOf((payload as TextEntryBindingImpl).input)
        val binding = payload as TextEntryBindingImpl
        val previousText = binding.text
        if (binding != null) {
            binding.text = text
            synchronized(binding) {
                // The read-modify-write runs inside synchronized, so a flag update made by another
                // thread holding the same lock is not lost.
                binding.dirtyFlags = binding.dirtyFlags or 8L
            }
            binding.notifyPropertyChanged(30)
            binding.requestRebind()
        }
    }

    /**
     * Payload must be the WebView provider factory boundary object, as it must for getStatics and
     * getWebkitToCompatConverter; the feature list is passed through unchanged.
     */
    override fun getSupportedFeatures(): Array<String> {
        return (payload as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * A null or empty list gives null; otherwise only the first element is converted. For example,
     * a list of three RecordEntry values yields the info of the first, and the other two are
     * ignored.
     */
    override fun apply(value: Any?): Any? {
        val list = value as List<*>?
        return if (list != null && list.size > 0) (list[0] as RecordEntry).toInfo() else null
    }

    /**
     * Starts a coroutine on Dispatchers.IO in the scope held by payload and returns at once
     * without waiting. Inside, a FileDownloadTask is built from the arguments and the launched
     * coroutine's own scope.
     */
    fun download(url: String, descriptor: ParcelFileDescriptor?, listener: ErrorMessageHandler) {
        (payload as CoroutineScope).launch(Dispatchers.IO) { FileDownloadTask(url, descriptor, listener, this) }
    }

    /**
     * Payload must be the AppHost, which goes into the leading ContextModule. The twenty modules
     * are positional arguments, so their order has to match AppComponentImpl's parameter list, and
     * each call builds a new component.
     */
    fun createComponent(): Any {
        return AppComponentImpl(
            ContextModule(payload as AppHost),
            DefaultModule(),
            DefaultModule(),
            DefaultModule(),
            ServiceModule(),
            DefaultModule(),
            DefaultModule(),
            IndexedServiceModule(21),
            ServiceModule(),
            DefaultModule(),
            ProvidersModule(),
            ProvidersModule(),
            BrandFeatureModule(23),
            DefaultModule(),
            ServiceModule(),
            DefaultModule(),
            DefaultModule(),
            DefaultModule(),
            ExtrasModule(),
            DefaultModule()
        )
    }

    /**
     * Forwards all four filters unchanged to the MenuRemote in payload. A non-success result is
     * replaced by Failure(UnknownError), dropping what the remote reported, while a success is
     * returned as the same object.
     */
    suspend fun fetchWithParams(siteId: Long, cycleId: Long?, mealId: Int?, daysFrom: Int?): Any {
        val result = (payload as MenuRemote).fetchMenus(siteId, cycleId, mealId, daysFrom)
        if (!result.isSuccess()) {
            return Failure(UnknownError)
        }
        return result
    }

    /**
     * Payload must be a HintsHolder. LoadType ordinals are REFRESH 0, PREPEND 1 and APPEND 2, so
     * REFRESH has no hint and throws IllegalArgumentException.
     */
    fun getHintsForLoadType(loadType: PagingLoadType): Flow<*> {
        val hints = payload as HintsHolder
        return when (loadType.ordinal) {
            1 -> (hints.prependHint as HintFlowHolder).flow
            2 -> (hints.appendHint as HintFlowHolder).flow
            else -> throw IllegalArgumentException("invalid load type for hints")
        }
    }

    /**
     * Only success or not survives: the repository's value is discarded, so a success becomes
     * ValueResult(Unit) and anything else becomes EmptyResult().
     */
    suspend fun fetchResult(request: AuthRequest): ResultState {
        val result = (payload as AuthRepository).authenticate(request)
        if (!result.isSuccess()) {
            return EmptyResult()
        }
        return ValueResult(Unit)
    }

    // Copies the edited text of the bound input back into the model, per binding kind.
    override fun onChange() {
        // Each branch casts payload to that kind's binding class, so kind and binding type must
        // match.
        when (kind) {
            16 -> syncEntryText()

            // Kind 22 copies no text. It only raises dirty bit 2 under the binding's lock and
            // calls requestRebind().
            22 -> {
                val binding = payload as FormBindingImpl
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 2L
                }
                binding.requestRebind()
            }

            // Kinds 23 and 24 each fill one half of a two-text answer, firstText or secondText,
            // from their own input.
            23 -> {
                val text: String = BindingAdapters.textOf((payload as DualTextFirstBindingImpl).firstInput)
                val answer = (payload as DualTextFirstBindingImpl).answer
                // When the binding has no answer model, the text is read but dropped; every branch
                // below behaves the same way.
                if (answer != null) {
                    answer.firstText = text
                }
            }

            24 -> {
                val text: String = BindingAdapters.textOf((payload as DualTextSecondBindingImpl).secondInput)
                val answer = (payload as DualTextSecondBindingImpl).answer
                if (answer != null) {
                    answer.secondText = text
                }
            }

            25 -> {
                val text: String = BindingAdapters.textOf((payload as TextAnswerBindingImpl).input)
                val answer = (payload as TextAnswerBindingImpl).answer
                if (answer != null) {
                    answer.text = text
                }
            }

            26 -> {
                val text: String = BindingAdapters.textOf((payload as NoteAnswerBindingImpl).input)
                val answer = (payload as NoteAnswerBindingImpl).answer
                if (answer != null) {
                    answer.text = text
                }
            }

            27 -> {
                val text: String = BindingAdapters.textOf((payload as InputAnswerBindingImpl).input)
                val answer = (payload as InputAnswerBindingImpl).answer
                if (answer != null) {
                    answer.text = text
                }
            }

            // Kind 28 writes into the email model's answer field instead of a text field.
            28 -> {
                val text: String = BindingAdapters.textOf((payload as app.forms.binding.EmailInputImplBinding).emailEditText)
                val answer = (payload as app.forms.binding.EmailInputImplBinding).emailModel
                if (answer != null) {
                    answer.answer = text
                }
            }

            else -> {
                // Every unlisted kind lands here and needs a FieldAnswerBindingImpl payload, so a
                // repository or paging holder throws ClassCastException.
                val text: String = BindingAdapters.textOf((payload as FieldAnswerBindingImpl).input)
                val answer = (payload as FieldAnswerBindingImpl).answer
                if (answer != null) {
                    answer.text = text
                }
            }
        }
    }

    /**
     * Runs the factory's statics object through the boundary reflection helper to get it as
     * StaticsBoundaryInterface, then casts the result; getWebkitToCompatConverter follows the same
     * steps.
     */
    override fun getStatics(): StaticsBoundaryInterface {
        return ReflectionProxy.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (payload as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return ReflectionProxy.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (payload as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Reads through the RecordsRepository to its source, which must be a RemoteRecordsSource. The
     * when has no else, so Failure and Success are the only outcomes: Failure becomes EmptyResult
     * and a Success value is wrapped.
     */
    override suspend fun load(): ResultState {
        val result = ((payload as RecordsRepository).source as RemoteRecordsSource).load()
        return when (result) {
            is Failure -> EmptyResult()
            is Success<*> -> ValueResult(result.value)
        }
    }

    suspend fun loadByName(name: String): ResultState {
        // Kind 18 holds another TaggedHolder whose payload must be a LookupRemoteDataSource, as
        // for one built by the kind-19 constructor. Any other kind treats payload as a
        // BrandRepository.
        when (kind) {
            18 -> {
                val result = ((payload as TaggedHolder).payload as LookupRemoteDataSource).find(name)
                return if (result is Failure) {
                    EmptyResult()
                } else {
                    ValueResult((result as Success<*>).value)
                }
            }

            else -> {
                val result = (payload as BrandRepository).fetchBrand(name)
                // The cast in the success branch needs every result that passes isSuccess to be a
                // Success instance.
                return if (!result.isSuccess()) {
                    EmptyResult()
                } else {
                    ValueResult((result as Success<*>).value)
                }
            }
        }
    }

    /**
     * Sends the four properties as one event. ProductSection is always Rooms; the class, thread
     * and message type come from the params.
     */
    fun trackSentMessage(sentMessageParams: SentMessageParams) {
        val analytics = payload as EventTracker
        val props = mapOf(
            Pair("ClassId", sentMessageParams.classId),
            Pair("ProductSection", "Rooms"),
            Pair("ThreadId", sentMessageParams.threadId),
            Pair("MessageType", sentMessageParams.messageType)
        )
        analytics.trackEvent("SendChatMessage", props)
    }

    /**
     * Code and data are ignored, so every diagnostic logs the same compressed-profile line.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * After logging, the receiver's result code is set for every code, unknown ones included.
     */
    override fun onResultReceived(resultCode: Int, data: Any?) {
        val tag = "ProfileInstaller"
        // Code 9 and any unknown code map to an empty message, which is still logged.
        val record: String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are error-logged with data cast to Throwable, so data must be null or a
        // Throwable for them. For example, code 7 logs RESULT_IO_EXCEPTION with the exception
        // attached.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d(tag, record)
        } else {
            Log.e(tag, record, data as Throwable?)
        }
        (payload as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * No RemoteMediator; ends in the four-argument paging constructor, so kind becomes 2.
     */
    constructor(config: PagingSettings, initialKey: Any?, pagingSourceFactory: () -> Any?) :
        this(config, initialKey, null, pagingSourceFactory)

    /**
     * Each typed constructor below sets a fixed kind together with its argument. Of these tags,
     * only 18 is compared in this class, by loadByName.
     */
    constructor(remote: ContentRemote) {
        kind = 21
        payload = remote
    }

    constructor(authRepository: AuthRepository) {
        kind = 12
        payload = authRepository
    }

    /**
     * Expected to wrap a holder built for a LookupRemoteDataSource, whose payload loadByName
     * reads.
     */
    constructor(repository: TaggedHolder) {
        kind = 18
        payload = repository
    }

    constructor(repository: RecordsRepository) {
        kind = 17
        payload = repository
    }

    constructor(brandRepository: BrandRepository) {
        kind = 29
        payload = brandRepository
    }

    constructor(analytics: EventTracker) {
        kind = 14
        payload = analytics
    }

    constructor(remote: MenuRemote) {
        kind = 20
        payload = remote
    }

    /** The dining menus of the dining repository, read as a MenuRemote (kind 20). */
    constructor(repository: app.continuations.repository.DiningMenuRepository) : this(object : MenuRemote {
        // Forwards the four arguments unchanged, so fetchWithParams works on a holder built from
        // the dining repository.
        override suspend fun fetchMenus(siteId: Long, cycleId: Long?, mealId: Int?, daysFrom: Int?): app.core.status.Status<*> =
            repository.fetchMenus(siteId, cycleId, mealId, daysFrom)
    })

    /** The documents repository that the documents syncs (sync.ClassesSync, SectionSync) call. */
    constructor(documents: documents.DocumentsRepository) {
        kind = 30
        payload = documents
    }

    /** The calendar's dates with events, that the calendar events loader reads. */
    constructor(calendar: app.calendar.repository.CalendarDatesRepository) {
        kind = 31
        payload = calendar
    }

    /** The events repository of the school's events. */
    constructor(events: app.events.repository.EventRepository) {
        kind = 32
        payload = events
    }

    constructor(calendarRemoteDataSource: CalendarRemoteDataSource) {
        kind = 13
        payload = calendarRemoteDataSource
    }

    /**
     * Keeps the group's overlay as payload, not the group itself.
     */
    constructor(group: ViewGroup) {
        kind = 5
        payload = group.overlay
    }

    constructor(remoteDataSource: LookupRemoteDataSource) {
        kind = 19
        payload = remoteDataSource
    }

    /**
     * Builds a Pager and keeps only its flow. Because the casts are unchecked, the factory must
     * return a PagingSource and the mediator must suit its key and value types; a mismatch shows
     * up only where paging uses them.
     */
    constructor(
        config: PagingSettings,
        initialKey: Any?,
        remoteMediator: PagingMediator<*, *>?,
        pagingSourceFactory: () -> Any?
    ) {
        // paging's PageFetcher and its source-factory wrappers are internal: the public Pager
        // builds the same flow. Only the resulting flow is kept.
        kind = 2
        @Suppress("UNCHECKED_CAST")
        payload = Pager(
            config,
            initialKey,
            remoteMediator as PagingMediator<Any, Any>?,
            pagingSourceFactory as () -> PagingSource<Any, Any>
        ).flow
    }

    /**
     * Passes a null initial key.
     */
    constructor(config: PagingSettings, remoteMediator: PagingMediator<*, *>?, pagingSourceFactory: () -> Any?) :
        this(config, null, remoteMediator, pagingSourceFactory)

    /**
     * Chains through the three-argument constructor, so both the initial key and the mediator are
     * null.
     */
    constructor(config: PagingSettings, pagingSourceFactory: () -> Any?) :
        this(config, null, pagingSourceFactory)

    /**
     * The kind alone picks the payload. Kind 1 gets a HintsHolder, which receives this holder
     * while payload is still unset. Kind 8 gets an asynchronous Handler on the main looper, kind
     * 15 gets what Converters.convert returns for null, and any other kind gets an empty
     * LinkedHashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        payload = when (kind) {
            1 -> HintsHolder(this)
            8 -> androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper())
            15 -> Converters.convert(null)
            else -> LinkedHashMap<Any?, Any?>()
        }
    }
}
