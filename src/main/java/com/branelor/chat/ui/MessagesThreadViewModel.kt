package com.branelor.chat.ui

import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.attachment.AttachmentUI
import app.chat.ui.MessagesThreadViewModelContinuation
import app.chat.ui.sendMessage as storeFailedMessage
import app.chat.messages.ResendMessageUseCase
import app.chat.messages.SendMessageUseCase
import app.chat.attachments.AttachmentSyncMediator as SyncMediator
import app.chat.repository.ChatRepository2
import app.chat.ui.FailedToSendMessageEvent
import app.chat.ui.FlagMessage
import app.chat.ui.MaxParticipantsReachedEvent
import app.chat.ui.MessageDetails
import app.chat.ui.MessageMapper
import app.chat.ui.OpenFailedMessageOptions
import app.chat.ui.RemoveMessageFlag
import app.chat.ui.SendMessage
import app.chat.ui.ShowOriginalText
import app.chat.ui.TranslateMessage
import app.chat.usecase.ChatLookup
import app.chat.usecase.GetParticipantUseCase
import app.chat.usecase.MessagesThreadUseCase
import app.chat.usecase.ThreadUseCases
import app.rooms.classes.RoomsClassesViewModel
import app.core.coroutines.BaseViewModel
import app.download.DocumentMimeType
import app.flags.FeatureFlags
import app.flags.OneShotValue
import attachments.upload.AttachmentsRepository
import app.mapper.AttachmentsUIDataMapper
import app.mapper.DataMapper
import app.mapper.Participant
import app.rooms.wards.WardRepository
import app.velvorio.SqlQueryFactory
import dispatchers.DispatchersProvider
import app.support.TaggedHolder
import app.feed.list.SuspendLocaleProvider
import app.util.isValidFlagValue
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.chat.ui.models.MessageUI
import app.chat.ui.AttachmentStatus
import app.chat.ui.ViewMode
import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MessagesThreadViewModel(
    roomsInfoRepository: WardRepository,
    val messagesThreadRepository: ChatRepository2,
    setChatTranslationUseCase: GetParticipantUseCase,
    setTranslateBannerDismissedUseCase: MessagesThreadUseCase,
    val classRepository: RoomsClassesViewModel,
    val attachmentsRepository: AttachmentsRepository,
    private val mapper: MessageMapper,
    private val uiMapper: SqlQueryFactory,
    val dataMapper: DataMapper,
    val flagManager: FeatureFlags,
    private val dispatchersProvider: DispatchersProvider,
    private val findChatThreadUseCase: ThreadUseCases,
    val showTranslateBannerUseCase: ChatLookup,
    private val sendMessageUseCase: SendMessageUseCase,
    val createChatThreadUseCase: app.chat.send.CreateChatThreadUseCase,
    private val resendMessageUseCase: ResendMessageUseCase,
    private val analytics: TaggedHolder,
    val attachmentsUIDataMapper: AttachmentsUIDataMapper,
    private val getCurrentLocale: SuspendLocaleProvider,
    private val getChatThreadUseCase: ChatLookup
) : BaseViewModel() {

    @JvmField
    val dispatchers = dispatchersProvider

    val currentRoom = roomsInfoRepository.roomsInfo.value

    // Falls back to no limit when the flag has no usable value
    private val maxParticipants: MutableStateFlow<Int> =
        MutableStateFlow(
            flagManager.preferences.getInt("chat_max_participants", -1)
                .takeIf { isValidFlagValue(it) } ?: Int.MAX_VALUE
        )

    val isDraftMode = MutableStateFlow(false)

    private val currentParticipants = MutableStateFlow(OneShotValue(0))

    val participantCount = currentParticipants.asLiveData(Dispatchers.IO)

    val currentThread = MutableStateFlow<ThreadUI?>(null)

    /** True while a report of a message is being sent (the report screen's submit button). */
    val submittingReport = MutableLiveData(false)
    val isSubmittingReport: LiveData<Boolean> = submittingReport

    /** The outcome of the last report: FlagSuccess or FlagFailure. */
    val reportStatus = MutableLiveData<app.chat.ui.ChatStatus>()

    private val mutableShowTranslateBanner = MutableLiveData<Boolean>()
    val showTranslateBanner = mutableShowTranslateBanner

    val translateBannerText = showTranslateBanner.map {
        ""
    }

    val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    val loadingState = MutableLiveData<Boolean>()

    val searchQuery = MutableLiveData("")

    val messagesTrigger = MutableLiveData<List<Any>>()

    val messages = MediatorLiveData<List<Any>>()

    /** Whether the periodic refresh of the open thread is due (RefreshMessagesTimerTask writes it). */
    @JvmField
    val replyTargetState = MutableLiveData<Boolean>()

    /** The outcome of the last send or resend of a message (MessageIdEvent or ErrorStatus). */
    @JvmField
    val scrollPositionMutable = MutableLiveData<app.chat.ui.ChatStatus>()

    @JvmField
    val isSendingMutable = MutableLiveData(false)
    val isSending: LiveData<Boolean> = isSendingMutable

    private val mutableScrollPosition = MutableLiveData<Int?>()
    val scrollPosition: LiveData<Int?> = mutableScrollPosition

    val errorMessageEvent = MutableLiveData<Any>()

    private val mutableReplyTarget = MutableLiveData<Any?>()
    val replyTarget: LiveData<Any?> = mutableReplyTarget

    /**
     * This has no replay and no buffer, so an event emitted while nothing collects eventFlow is
     * lost.
     */
    private val events = MutableSharedFlow<Any>()
    val eventFlow = events.asSharedFlow()

    private val mutableAttachments = MutableLiveData<List<AttachmentUI>>()
    val attachments: LiveData<List<AttachmentUI>> = mutableAttachments

    private val mutablePendingAttachments = MutableLiveData<List<AttachmentUI>>()
    val pendingAttachments: LiveData<List<AttachmentUI>> = mutablePendingAttachments

    private val isTranslatingMutable = MutableLiveData(false)
    val isTranslating: MutableLiveData<Boolean> = isTranslatingMutable

    private val selectionMutable = MediatorLiveData<Set<String>>()
    val selection: LiveData<Set<String>> = selectionMutable

    val isEditingMutable = MutableLiveData(false)
    val isEditing: LiveData<Boolean> = isEditingMutable

    init {
        // messages just mirrors whatever is posted to messagesTrigger.
        messages.addSource(messagesTrigger) { value ->
            messages.value = value
        }
        viewModelScope.launch {
            // Null threads are skipped. Because a StateFlow ignores a value equal to the current
            // one, posting the same thread again does not rerun the lookup.
            currentThread.filterNotNull().collect { thread ->
                findChatThreadUseCase(thread.id)
            }
        }
    }

    val messagesMediator: MediatorLiveData<List<Any>> = messages

    val participantsFlow = MutableStateFlow<List<Participant>>(emptyList())
    val participants: MutableStateFlow<List<Participant>> = participantsFlow

    private val mutableEvent = MutableLiveData<Any>()
    val event: LiveData<Any> = mutableEvent

    private val attachmentListMutable = MutableLiveData<List<AttachmentUI>>()
    val attachmentList: LiveData<List<AttachmentUI>> = attachmentListMutable

    fun getMimeType(fileName: String): String {
        // The extension is everything after the last dot, so "notes.PDF" gives "PDF". A name with
        // no dot gives -1 + 1 = 0, so the whole name is used as the extension.
        val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
        var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        // Types unknown to the platform are looked up in the app's own document types
        if (mimeType == null && DocumentMimeType.values().any { it.matches(extension) }) {
            // Takes the first document type that matches the lowercased extension, then the first
            // of its entries whose extension equals it exactly.
            mimeType = DocumentMimeType.values()
                .first { it.matches(extension.lowercase(Locale.ROOT)) }
                .allMimeTypes
                .first { it.extension == extension.lowercase(Locale.ROOT) }
                .mimeType
        }
        // The platform may report WAV files as "audio/x-wav"; that value is replaced with
        // "audio/wav" and every other type passes through unchanged.
        val wavMimeType = if (mimeType == "audio/x-wav") "audio/wav" else null
        // When neither lookup finds a type, the first UNDEFINED mime type is returned, so this
        // never returns null.
        return wavMimeType ?: mimeType ?: DocumentMimeType.UNDEFINED.mimeTypes.first().mimeType
    }

    private fun updateChatThread(chatThreadId: String, enabled: Boolean) {
        val classId = classRepository.selectedClass.value.value.id
        val userId = currentRoom.userId
        messagesThreadRepository.updateChatThread(classId, chatThreadId, userId, enabled)
    }

    private fun onThreadChanged(thread: ThreadUI) {
        viewModelScope.launch {
            currentThread.emit(thread)
        }
    }

    override fun onCleared() {
        // An empty id is passed when no thread was ever set.
        messagesThreadRepository.onLastMessageRead(currentThread.value?.id.orEmpty())
    }

    fun addAttachment(attachment: AttachmentUI) {
        // A fresh list is built on every call, so observers get a new instance instead of a
        // mutated copy of the one they already hold.
        val currentAttachments = mutableListOf<AttachmentUI>()
        val list = attachmentListMutable.value
        currentAttachments.addAll(list ?: emptyList())
        // At most 10 attachments are kept. An attachment equal to one already in the list is not
        // added again.
        if (currentAttachments.size < 10) {
            if (!currentAttachments.contains(attachment)) {
                currentAttachments.add(attachment)
            }
        } else {
            // When the list is full, the attachment is dropped and a Unit event is emitted. The
            // unchanged list is still posted below, so observers are notified again.
            viewModelScope.launch {
                events.emit(Unit)
            }
        }
        attachmentListMutable.value = currentAttachments
    }

    fun onAction(action: app.chat.ui.ThreadScreenAction) {
        when (action) {
            is SendMessage -> {
                sendMessage(action.message)
            }
            is TranslateMessage -> {
                // Translation runs on the IO dispatcher, while the other actions use the default
                // dispatcher of viewModelScope.
                viewModelScope.launch(dispatchersProvider.io) {
                    app.chat.ui.ThreadLoader(this@MessagesThreadViewModel, action).load()
                }
            }
            is FlagMessage -> {
                viewModelScope.launch {
                    messagesThreadRepository.flagMessage(action.message.id).collect()
                }
            }
            is RemoveMessageFlag -> {
                viewModelScope.launch {
                    messagesThreadRepository.removeMessageFlag(action.message.id)
                }
            }
            // This branch matches by equality, not by type.
            is MessageDetails -> {
                viewModelScope.launch {
                    events.emit(action)
                }
            }
            is MaxParticipantsReachedEvent -> {
                viewModelScope.launch {
                    events.emit(action)
                }
            }
            is OpenFailedMessageOptions -> {
                viewModelScope.launch {
                    events.emit(action)
                }
            }
            is FailedToSendMessageEvent -> {
                viewModelScope.launch {
                    events.emit(action)
                }
            }
            is ShowOriginalText -> {
                viewModelScope.launch {
                    messagesThreadRepository.showOriginalText(currentThread.value?.id.orEmpty())
                }
            }
            // A message that failed to send is taken out of the thread's stored messages.
            is app.chat.ui.DeleteMessage -> {
                viewModelScope.launch {
                    messagesThreadRepository.messagesThreadDao.deleteMessages(currentThread.value?.id.orEmpty(), listOf(action.messageId))
                }
            }
        }
    }

    /** The failed-message sheet's delete is this view model's own action; other requests go to the screen. */
    override fun dispatch(action: Any) = if (action is app.chat.ui.DeleteMessage) onAction(action) else super.dispatch(action)

    @OptIn(ExperimentalPagingApi::class)
    suspend fun loadMessages(): Flow<PagingData<Any>> {
        val threadId = currentThread.value?.id.orEmpty()
        // With no thread, a last-read time of 0 is passed to the mediator.
        val lastSeenAt = currentThread.value?.lastMessageReadAt ?: 0L
        val pagingConfig = PagingConfig(pageSize = 20)
        val locale = getCurrentLocale()
        // A language is requested only when the thread has translation on and the
        // "rooms-messages-translations" flag is enabled. Otherwise null is passed, meaning no
        // translation.
        val preferredLanguage = if (
            currentThread.value?.translateMessages == true && flagManager.isEnabled("rooms-messages-translations")
        ) {
            locale.code
        } else {
            null
        }
        // The mediator syncs messages into the repository, and a new paging source is created from
        // the repository each time the pager needs one.
        val pager = Pager(pagingConfig, remoteMediator = SyncMediator(messagesThreadRepository, threadId, lastSeenAt, preferredLanguage)) {
            messagesThreadRepository.getMessagesPagingSource(threadId)
        }
        return pager.flow.map { pagingData ->
            pagingData.map { message -> mapper.map(message).let { it.copy(messageSeenParticipants = seenBy(it)) } as Any }
                .insertSeparators(TerminalSeparatorType.FULLY_COMPLETE, app.paging.MessageSeparatorGenerator(this, null))
        }.cachedIn(
            viewModelScope
        )
    }

    /** The thread's other participants who last read it at or after the message was sent. */
    private fun seenBy(message: MessageUI) = currentThread.value?.participants.orEmpty()
        .filter { it.id != message.createdBy.userId && it.lastMessageReadAt >= app.util.StringUtils.toMillis(message.createdAt) }

    fun sendMessage(message: String) {
        // A thread that exists (opened, found or just created) gets the text; a draft (no thread
        // found for the chosen participants) is created first with createChatThreadUseCase.
        if (!isDraftMode.value) {
            // The files uploaded for this message go with it, and the sender box is emptied of them.
            val attachments = attachmentListMutable.value.orEmpty()
                .map { com.branelor.chat.provider.domain.models.MessageAttachment(it.id, "", it.fileName, it.mimeType, it.url) }
            attachmentListMutable.value = emptyList()
            viewModelScope.launch {
                sendMessageUseCase(currentThread.value?.id.orEmpty(), message, attachments)
            }
        } else {
            viewModelScope.launch {
                app.chat.ui.sendThreadMessage(this@MessagesThreadViewModel, message)
            }
        }
    }

    fun refreshMessages() {
        viewModelScope.launch {
            messagesThreadRepository.refreshMessages(currentThread.value?.id.orEmpty())
        }
    }

    /** The open thread, as the screen's helpers read it (its value is read, nothing observes it). */
    val thread: LiveData<ThreadUI?> get() = MutableLiveData(currentThread.value)

    /** False while the thread is (re)loading; loadThread sets it. */
    val isThreadLoaded = MutableLiveData(false)

    val featureFlags: FeatureFlags get() = flagManager

    /** The signed-in user: their rooms id and role (the rooms entity type). */
    val currentUser: ThreadUser get() = ThreadUser(currentRoom.userId, currentRoom.entityType)

    /** The chat repository, as the thread screen names it. */
    val chatRepository: ChatRepository2 get() = messagesThreadRepository

    /** The files store the screen deletes removed attachments from. */
    val filesRepository: AttachmentsRepository get() = attachmentsRepository

    /**
     * Whether the thread of the chosen recipients was created (true) or found (false); the screen
     * hands it to the threads list (MessagesThreadCallback mode 8), which reloads.
     */
    val newChatCreated = MutableLiveData<Boolean>()

    /** The attachments waiting to be sent and the thread's attachments, writable for the screen. */
    val pendingAttachmentsMutable: MutableLiveData<List<AttachmentUI>> get() = mutablePendingAttachments
    val attachmentsMutable: MutableLiveData<List<AttachmentUI>> get() = mutableAttachments

    /** Maps a picked attachment to the row the sender box shows. */
    val attachmentMapper: AttachmentsUIDataMapper get() = attachmentsUIDataMapper

    /** A picked document joins the attachments (at most 10, no duplicates). */
    fun addDocument(attachment: AttachmentUI) = addAttachment(attachment)

    /** Tells the screen that an image over the limit of 10 was not added. */
    suspend fun notifyImagesLimitReached() = app.chat.ui.showMaxImagesLimit(this)

    /** The send worker failed: the screen shows the failed-to-send snackbar. */
    fun onMessageWorkFailed() {
        viewModelScope.launch { app.chat.ui.ThreadSignalCollector(this@MessagesThreadViewModel).invoke() }
    }

    /** [currentUser] under the name the thread screen's callbacks read. */
    val user: ThreadUser get() = currentUser

    val messageMapper: MessageMapper get() = mapper

    /** The mapper of threads: the same mapper as messages. */
    val threadMapper: MessageMapper get() = mapper

    val chatAnalytics: TaggedHolder get() = analytics

    /** One-off events for the screen (dialogs, banners, navigation). */
    val eventChannel: MutableSharedFlow<Any> get() = events

    /** The chat events of the screen: the same stream as [eventChannel]. */
    val chatEvents: MutableSharedFlow<Any> get() = events

    /** Whether the voice memo button shows instead of send. */
    val showVoiceRecording = MutableLiveData(true)

    private val translateBannerState = MutableLiveData<TranslateBanner>(TranslateBanner.NotTranslating)

    /** What the translate banner shows. */
    val translateBanner: LiveData<TranslateBanner> = translateBannerState

    /** Whether the screen shows an existing thread or a new one (ViewMode). */
    val translateBannerMutable = MutableLiveData<ViewMode>()

    /** The view mode, under the name the thread loader sets it by. */
    val setTranslateBannerMutable: MutableLiveData<ViewMode> get() = translateBannerMutable

    /** The flag state of the thread's messages, posted after a report. */
    val flagState = MutableLiveData<Any>()

    /** Posted when a flag of a message was removed. */
    val removeFlagStatus = MutableLiveData<Any>()

    val attachmentStatus = MutableLiveData<AttachmentStatus>()

    /** The file the user picked to attach. */
    val selectedFile = MutableLiveData<File>()

    /** The images picked for the next message: they join its attachments, which send takes (at most 10). */
    val images: MutableLiveData<List<AttachmentUI>> get() = attachmentListMutable

    /** The message being replied to. */
    @JvmField
    val replyTargetMutable: MutableLiveData<Any?> = mutableReplyTarget

    /** Sends an event to the screen. */
    fun sendEvent(event: Any) {
        viewModelScope.launch { events.emit(event) }
    }

    /** Runs a screen action. */
    fun post(action: app.chat.ui.ThreadScreenAction) = onAction(action)

    fun onSearch(query: String) {
        searchQuery.value = query
    }

    fun resetSearch() {
        searchQuery.value = ""
    }

    fun onReplyMessage(message: MessageUI) {
        mutableReplyTarget.value = message
    }

    /** Reloads the newest page of [threadId]. */
    fun fetchMessagesFor(threadId: String) {
        viewModelScope.launch { messagesThreadRepository.refreshMessages(threadId) }
    }

    /** Sends a message that failed again. */
    fun retryMessage(message: MessageUI) = attemptResendMessage(message.id)

    /** Sends the stored message [messageId] again. */
    fun attemptResendMessage(messageId: String) {
        viewModelScope.launch { resendMessageUseCase(messageId) }
    }

    /** Makes [thread] the open thread. */
    fun handleThreadUpdate(thread: ThreadUI) = onThreadChanged(thread)

    /**
     * Reloads the newest page of [threadId]; the banner says that messages are being translated
     * when [showTranslationArrow] is set.
     */
    fun refreshThread(threadId: String, showTranslationArrow: Boolean) {
        translateBannerState.postValue(
            if (showTranslationArrow) TranslateBanner.Translating else TranslateBanner.NotTranslating
        )
        fetchMessagesFor(threadId)
    }

    /** Looks the thread up (GET v1/chat_threads/{id}): ChatFoundSuccess or ErrorObject. */
    suspend fun usecase_findChat(threadId: String): Any = getChatThreadUseCase.findChat(threadId)

    companion object {
        @JvmStatic
        fun handleThreadUpdate(model: MessagesThreadViewModel, thread: ThreadUI) = model.handleThreadUpdate(thread)

        @JvmStatic
        fun refreshThread(model: MessagesThreadViewModel, threadId: String, showTranslationArrow: Boolean) =
            model.refreshThread(threadId, showTranslationArrow)
    }

    /**
     * One-off notices for the screen, each a string resource id (error banner, max images, max
     * documents).
     */
    val participantsState = MutableSharedFlow<OneShotValue<Int>>(extraBufferCapacity = 1)

    /** Stores a failed message again (status 2) so that the send worker retries it. */
    fun sendMessage(message: MessageUI) {
        viewModelScope.launch { storeFailedMessage(message) }
    }

    /** Where the thread screen stands: composing a new thread, loading one, or loaded. */
    val threadInitState = MutableLiveData<threads.ThreadInit?>()

    /** The attachment option picked in the options sheet: (code, message, attachment), handed on once (not again when the thread shows again). */
    val attachmentOption = MutableLiveData<OneShotValue<Triple<Int, MessageUI, AttachmentUI>>>()

    /**
     * An attachment option: 3 flags and 4 unflags the message, 7 opens its details; the others
     * (open, download, snackbars) are the screen's, posted in [attachmentOption].
     */
    fun onAttachmentOptionSelected(option: Any, message: MessageUI, attachment: AttachmentUI) {
        when (val code = (option as Number).toInt()) {
            3 -> onAction(FlagMessage(message))
            4 -> onAction(RemoveMessageFlag(message))
            7 -> onAction(MessageDetails(message))
            else -> attachmentOption.value = OneShotValue(Triple(code, message, attachment))
        }
    }

    /** The picked destination of a download: the screen saves the file there, once (not again when the thread shows again). */
    val downloadDestination = MutableLiveData<OneShotValue<Pair<String, android.net.Uri>>>()

    /** Saves the attachment [fileName] to [destination]; a cancelled pick (null) does nothing. */
    fun downloadAttachment(fileName: String, destination: android.net.Uri?) {
        if (destination != null) downloadDestination.value = OneShotValue(fileName to destination)
    }

    /** Loads the thread [threadId] (GET v1/chat_threads/{id}) and makes it the open thread. */
    suspend fun loadThreadDetails(threadId: String?) {
        if (threadId.isNullOrEmpty()) return
        val found = getChatThreadUseCase.findChat(threadId)
        if (found is app.chat.usecase.ChatFoundSuccess) {
            currentThread.value = threadMapper.toThreadUI(found.chat)
            val translate = currentThread.value?.translateMessages == true &&
                flagManager.isEnabled("rooms-messages-translations")
            refreshThread(threadId, translate)
        }
    }

    /**
     * Once the thread has loaded, the attachments picked before it existed are sent with an
     * empty message.
     */
    fun sendPendingMessageMediaIfAny() {
        val pending = mutablePendingAttachments.value.orEmpty()
        if (pending.isNotEmpty() && currentThread.value?.id.isNullOrEmpty().not()) {
            val threadId = currentThread.value?.id.orEmpty()
            val attachments = pending
                .map { com.branelor.chat.provider.domain.models.MessageAttachment(it.id, "", it.fileName, it.mimeType, it.url) }
            mutablePendingAttachments.value = emptyList()
            viewModelScope.launch {
                sendMessageUseCase(threadId, "", attachments)
            }
        }
    }

    /** A file the user picked to send; the screen reads and uploads it (see AttachmentUploader). */
    val fileToAttach = MutableLiveData<android.net.Uri>()

    /** Attaches the picked file [uri] to the next message. */
    fun attachFile(uri: android.net.Uri) {
        fileToAttach.postValue(uri)
    }

    /**
     * The thread of the class [classId] with exactly the users [participantIds] (POST
     * v1/chat_threads/find): ThreadSuccess, ThreadNotFound-like failures or StatusCodeFailure.
     */
    suspend fun findChatThread(classId: String, participantIds: List<String>): Any =
        findChatThreadUseCase(classId, "", participantIds)

    /** The screen's analytics events (ViewChatThread...), sent through the app's event tracker. */
    val roomsTracker: ChatTracker get() = ChatTracker(analytics.payload as app.tracking.EventTracker)

    /** Logs the thread screen's analytics events; [analytics] is the tracker itself. */
    class ChatTracker(private val tracker: app.tracking.EventTracker) {
        val analytics: ChatTracker get() = this

        fun logEvent(eventName: String, properties: Map<String, String>) {
            tracker.trackEvent(eventName, properties)
        }
    }

    /** True while the report-success snackbar shows; the thread info is not opened meanwhile. */
    val shouldShowFlagSuccess = MutableLiveData(false)

    /**
     * The outcome of removing the flag of [message]: on success the stored message is saved
     * unflagged and FlagSuccess is posted, otherwise FlagFailure.
     */
    fun onRemoveFlagResult(result: app.flags.ValueSource<Any?>, message: MessageUI) {
        if (result is app.flags.LocalizedSuccess<*>) {
            viewModelScope.launch {
                messagesThreadRepository.saveMessage(mapper.toMessage(message.copy(isFlagged = false)))
                removeFlagStatus.value = app.chat.ui.FlagSuccess(message.id)
            }
        } else {
            removeFlagStatus.value = app.chat.ui.FlagFailure
        }
    }

    /**
     * A new thread is composed: the screen shows its recipient picker (NEW_CHAT_MODE) and the
     * class's attendees (GET v1/classes/[class_id]/attendees) become the recipients, searched by
     * name ([searchQuery]).
     */
    fun startNewThread() {
        translateBannerMutable.value = ViewMode.NEW_CHAT_MODE
        viewModelScope.launch {
            app.auth.session.RepositoryContinuation(1, messagesThreadRepository).resultFlow.collect { result ->
                if (result !is app.flags.LocalizedSuccess<*>) return@collect
                val list = result.data as participants.ParticipantList
                messagesTrigger.value = list.participants.map { mapper.toRecipientUI(it as model.Participant) }
                app.chat.ui.ThreadSearchLambda(this@MessagesThreadViewModel, 1).invoke(null)
            }
        }
    }

    /**
     * A recipient picked in the new thread's list joins its participants (shown as chips), and the
     * class's thread with exactly them is looked up (CreateThreadCoroutine): found, it opens;
     * otherwise the screen stays a draft that the first message creates.
     */
    fun selectRecipient(recipient: Participant) {
        if (participantsFlow.value.contains(recipient)) return
        recipient.isSelected.set(true)
        participantsFlow.value = participantsFlow.value + recipient
        val userIds = participantsFlow.value.map { it.userId }
        viewModelScope.launch { app.chat.ui.CreateThreadCoroutine(this@MessagesThreadViewModel, userIds).invoke() }
    }

    /** The sender box editing steps: send the edit, or show or hide the voice memo button. */
    enum class EdintingAction { MARK_AS_DONE, SHOW_VOICE_RECORD, HIDE_VOICE_RECORD }

    /** What the translate banner above the messages shows. */
    sealed class TranslateBanner {
        object NotTranslating : TranslateBanner()
        object Translating : TranslateBanner()
        object ShowingOriginal : TranslateBanner()
        object ReportDialect : TranslateBanner()
        object TranslatingLongerThanTimeout : TranslateBanner()
    }

    /** The message options that the screen carries out. */
    sealed class UIEvent {
        data class Reply(val message: MessageUI) : UIEvent()
        data class Forward(val message: MessageUI) : UIEvent()
        data class Copy(val message: MessageUI) : UIEvent()
        object Delete : UIEvent()
        object Edit : UIEvent()
        data class Flag(val message: MessageUI) : UIEvent()
        object Save : UIEvent()
    }
}

/** The signed-in user as the thread screen checks them: id and role. */
data class ThreadUser(val id: String, val role: String)
