package com.branelor.submit.assignment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.data.Repository
import app.attachment.AttachmentType
import app.attachment.AttachmentUI
import attachments.upload.AttachmentsRepository
import app.auth.session.AuthRepository
import app.core.coroutines.BaseViewModel
import app.continuations.result.ChatStateHolder
import app.core.MultiTask
import app.rooms.classes.RoomsClassesViewModel
import com.branelor.bralario.R
import draft.DraftSubmission
import app.flags.OneShotValue
import features.FeatureContextStoreContract
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import mapper.SendCodeCoroutine
import app.chat.repository.ChatRepository2
import app.rooms.wards.WardRepository
import submit.SubmissionType
import submit.SubmitAssignmentDirection
import usecase.SubmitAssignmentUseCase
import app.assignment.ui.AssignmentStatus
import app.assignment.ui.FormState
import app.assignment.ui.clearAssignmentCacheContinuation
import app.assignment.ui.submitAssignmentAction
import app.assignment.ui.submitAssignmentContinuation
import androidx.lifecycle.map
import androidx.navigation.NavDirections
import app.core.status.Success
import app.flags.ErrorWithStringRes
import app.flags.LoadingState
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import app.assignment.ui.observeSubmitStateContinuation

class SubmitAssignmentViewModel @Inject constructor(
    private val application: Application,
    private val authRepository: AuthRepository,
    internal val submitAssignmentUseCase: SubmitAssignmentUseCase,
    private val classesRepository: RoomsClassesViewModel,
    internal val messageThreadRepository: ChatRepository2,
    private val createChatThreadUseCase: ChatStateHolder,
    internal val sendMessageUseCase: MultiTask,
    roomsInfoRepository: WardRepository,
    private val mapper: SendCodeCoroutine,
    private val attachmentsRepository: AttachmentsRepository,
    val assignmentsRepository: Repository
) : BaseViewModel() {

    /**
     * Read once at construction, so later changes to the repository's rooms info are not seen
     * here.
     */
    internal val roomsInfo: FeatureContextStoreContract =
        roomsInfoRepository.roomsInfo.value

    private val _isDirty = MutableLiveData<Boolean>()
    val isDirty: MutableLiveData<Boolean> = _isDirty

    private val _isUploading = MutableLiveData<Boolean>()
    val isUploading: MutableLiveData<Boolean> = _isUploading

    private val _uploadProgress = MutableLiveData<Int>()
    val uploadProgress: MutableLiveData<Int> = _uploadProgress

    /**
     * Emit never suspends: one undelivered message is buffered and any newer one is dropped until
     * it is collected. With no collector, the message is lost.
     */
    private val _sendEvents = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val sendEventsFlow = _sendEvents.asSharedFlow()

    private val _assignmentUi = MutableStateFlow(AssignmentUI())
    val assignmentUi: LiveData<AssignmentUI> = _assignmentUi.asLiveData()

    private val _isSubmitting = MutableLiveData<Boolean>()

    val isSubmitting: MutableLiveData<Boolean> = _isSubmitting

    /**
     * Title
     */
    private val _title = MutableStateFlow(application.getString(R.string.submit_assignment))
    val titleFlow = _title.asLiveData()

    private val _submissionType = MutableLiveData(SubmissionType.TurnIn)

    private val _files = MutableLiveData<List<AttachmentUI>?>()
    val files: MutableLiveData<List<AttachmentUI>?> = _files

    private val _message = MutableLiveData<String>()

    private val _recipients = MutableStateFlow<List<AttachmentUI>>(emptyList())
    val recipientsFlow = _recipients.asLiveData()

    internal var draftSubmission = DraftSubmission()

    private val _navigation = MutableLiveData<OneShotValue<Boolean>>()
    val navigation = _navigation

    private val _toast = MutableLiveData<String>()
    val toast = _toast

    /**
     * Same buffering as the send events: one pending error is kept and later ones are dropped
     * until it is collected.
     */
    val errorEvents = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    val currentUser = authRepository.userStateAlias.asLiveData()

    /**
     * -1 means nothing is selected, and the fragment only scrolls for indexes of 0 or more.
     */
    val selectedIndex = MutableLiveData(-1)

    private val _newMessageQuery = MutableStateFlow("")

    private val _newMessageBadgeUi = MutableLiveData<Any>()

    private val _isAttached = MutableLiveData(false)
    val isAttached = _isAttached

    override fun onCleared() {
    }

    fun updateDirtyState() {
        // Dirty when the message text or the recipient list differs from the draft, with nulls
        // counted as empty. postValue allows calls from any thread, but only the last of several
        // quick posts is delivered.
        _isDirty.postValue(draftSubmission.title != _message.value.orEmpty()
                || draftSubmission.recipients != recipientsFlow.value.orEmpty())
    }

    /** Whether the answer or the attachments differ from the draft, so leaving would lose them. */
    fun hasChanges(): Boolean =
        draftSubmission.title != _message.value.orEmpty() || draftSubmission.recipients != _recipients.value

    fun uploadAttachments() {
        // Uploads are skipped while a submission is in progress.
        if (isSubmitting.value == true) return

        // Only FILE attachments are uploaded, by id. A null or empty list starts nothing.
        // GlobalScope means clearing this view model does not cancel the upload.
        recipientsFlow.value?.takeIf { it.isNotEmpty() }?.let { attachments ->
            attachments.filter { it.type == AttachmentType.FILE }.map { it.id }
                .also { trackUploads(it, attachmentsRepository.uploadFiles("assignments", it)).launchIn(GlobalScope) }
        }
    }

    fun sendMessage(message: String) {
        viewModelScope.launch {
            mutableToast.value = null
            // The question goes to the teacher's thread, with the shown assignment as its resource;
            // it is a message, not a submission.
            submitAssignmentContinuation(_assignmentUi.value.id, message, isSubmission = false)
            // Once sent, the screen's toast names the teacher it went to.
            if (mutableToast.value?.peekContent() == true) {
                _sendEvents.emit(application.getString(R.string.message_sent_to, _assignmentUi.value.teacher.fullName))
            }
        }
    }

    fun setUploadProgress(progress: Int) {
        // Any progress report also clears the uploading flag, which re-enables the message input
        // in the fragment.
        _isUploading.postValue(false)
        _uploadProgress.postValue(progress)
    }

    fun showLoading() {
        // The fragment navigates up on every value posted here.
        _navigation.value = OneShotValue(true)
    }

    fun submit() {
        // The LiveData from asLiveData stays null until something observes it, so this does
        // nothing before then.
        assignmentUi.value?.let {
            navigate(SubmitAssignmentDirection(it.submission, _assignmentUi.value.dueDate))
        }
    }


    /** The submit screen's state: loading while submitting, idle once a message was sent. */
    val sendEvents = MutableSharedFlow<FormState>(extraBufferCapacity = 1)

    val mutableIsUploading: MutableLiveData<Boolean> get() = _isUploading

    val mutableMessage: MutableLiveData<String> get() = _message

    /** The attachments (files and links) of the submission being prepared. */
    val recipientsState: MutableStateFlow<List<AttachmentUI>> get() = _recipients

    val selectedAttachments: MutableStateFlow<List<AttachmentUI>> get() = _recipients

    val submissionMapper: SendCodeCoroutine get() = mapper

    val classRepository: RoomsClassesViewModel get() = classesRepository

    val mutableAssignmentUi: MutableStateFlow<AssignmentUI> get() = _assignmentUi

    /** Set once the submission's message was sent; the screen shows its toast once. */
    val mutableToast = MutableLiveData<OneShotValue<Boolean>>()

    val mutableSelectedIndex: MutableLiveData<Int> get() = selectedIndex

    suspend fun observeSubmitState() = observeSubmitStateContinuation()

    /** Loads the assignment again and shows it. */
    suspend fun refreshAssignment(assignmentId: String) {
        // The due date reads "Due <date> at <time>".
        (assignmentsRepository.loadAssignment(assignmentId) as? AssignmentUI)?.let {
            val opened = _assignmentUi.value.id != it.id
            _assignmentUi.value = it.copy(dueDateAtFormat = application.getString(R.string.due_date_time))
            // What was handed in opens again with the screen (a later reload keeps the edits): its answer, files and links.
            if (opened) {
                draftSubmission = draftSubmission.copy(title = it.submission.content.content, recipients = it.submission.content.attachments)
                _message.postValue(draftSubmission.title)
                _recipients.value = draftSubmission.recipients
            }
        }
    }

    /** Loads the shown assignment again, with its submission and history. */
    suspend fun refreshSubmissions() = refreshAssignment(_assignmentUi.value.id)

    /** The assignment shown, as the submit screen's binding reads it. */
    val assignmentFlow: StateFlow<AssignmentUI> get() = _assignmentUi

    val assignmentData: LiveData<AssignmentUI> get() = assignmentUi

    val attachmentsFlow: StateFlow<List<AttachmentUI>> get() = _recipients

    val attachmentsData: LiveData<List<AttachmentUI>> get() = recipientsFlow

    /** The answer text typed so far. */
    val submissionResponse: MutableLiveData<String> get() = _message

    val toolbarTitle: LiveData<String> get() = titleFlow

    /** Whether an upload is running; the answer card hides meanwhile. */
    class UploadState(private val inProgress: Boolean) {
        fun isInProgress(): Boolean = inProgress
    }

    val uploadState: LiveData<UploadState> = isUploading.map { UploadState(it == true) }

    /** What the submit button does, as its label says: resubmit once the work was turned in, else submit. */
    val submitState: LiveData<app.assignment.ui.SubmitStateEventHolder> = assignmentUi.map {
        if (it.submission.turnedIn) app.assignment.ui.SubmitStateEventHolder.LAUNCH_RESUBMIT else app.assignment.ui.SubmitStateEventHolder.LAUNCH_SUBMIT
    }

    /** Where the assignment stands: reviewed, turned in, overdue or assigned. */
    val status: LiveData<AssignmentStatus> = assignmentUi.map {
        when {
            it.submission.reviewed -> AssignmentStatus.Reviewed
            it.submission.turnedIn -> AssignmentStatus.TurnedIn
            it.state.equals("overdue", ignoreCase = true) -> AssignmentStatus.Overdue
            else -> AssignmentStatus.Assigned
        }
    }

    val toastMessage: LiveData<String> get() = toast

    val selectedItem: LiveData<Int> get() = selectedIndex

    /** Shows the message of [message] as an error. */
    fun showError(message: Int) {
        errorEvents.tryEmit(application.getString(message))
    }

    /** Leaves the screen. */
    fun navigateBack() {
        _navigation.value = OneShotValue(true)
    }

    /** Hands the submission in. */
    fun onSubmitButtonClick() {
        viewModelScope.launch { submitAssignmentAction() }
    }

    /** Sends the submission's message to the teacher's thread. */
    fun sendAssignment(assignmentId: String) {
        viewModelScope.launch { submitAssignmentContinuation(assignmentId) }
    }

    /** Loads the assignment again to show its new status. */
    fun getStatusAssignment(assignmentId: String) {
        viewModelScope.launch { refreshAssignment(assignmentId) }
    }

    /** Drops the cached assignment and loads it again. */
    fun clearAssignmentCache(assignmentId: String) {
        viewModelScope.launch { clearAssignmentCacheContinuation(assignmentId) }
    }

    /** The attachment waiting to be opened, or -1. */
    val selectedAttachmentIndex: MutableLiveData<Int> get() = selectedIndex

    /** Ends the loading state after a message failed to send. */
    fun hideLoading() {
        _isUploading.postValue(false)
    }

    /** The chat thread the submission's message was sent to (its id), once known. */
    var messageChannelUrl: String = ""

    /** Reloads the newest messages of a chat thread (after the submission's message was sent). */
    inner class ThreadMessages {
        suspend fun getMessages(channelUrl: String) =
            messageThreadRepository.fetchChatThread(channelUrl, null, 0L, null)
    }

    val chatRepository = ThreadMessages()

    // The submit screen's results: uploads, the withdrawn submission, the message sent again.

    private val _uploadItemProgress = MutableLiveData<ValueSource<Pair<Int, Int>>>()

    /** Each file's upload by its row: loading (row, 0) when it starts, success (row, percent). */
    val uploadItemProgress: LiveData<ValueSource<Pair<Int, Int>>> = _uploadItemProgress

    private val _uploadCount = MutableLiveData<ValueSource<Pair<Int, Int>>?>()

    /** The files of the running upload and how many of them are done (count, uploaded). */
    val uploadCount: LiveData<ValueSource<Pair<Int, Int>>?> = _uploadCount

    private val _filesSentCount = MutableStateFlow(0)

    /** How many files the last finished upload sent. */
    val filesSentCount: StateFlow<Int> = _filesSentCount

    /** The upload was shown as done: the count starts again with the next upload. */
    fun resetCurrentUploadCount() {
        _uploadCount.value = null
    }

    /** Reports the upload of the files [ids] (rows of the attachment list) as it runs and ends. */
    private fun trackUploads(ids: List<String>, upload: Flow<ValueSource<Any>>): Flow<ValueSource<Any>> {
        val rows = ids.map { id -> _recipients.value.indexOfFirst { it.id == id } }.filter { it >= 0 }
        return upload
            .onStart {
                withContext(Dispatchers.Main) {
                    rows.forEach { _uploadItemProgress.value = LoadingState(it to 0) }
                    _uploadCount.value = LoadingState(rows.size to 0)
                }
            }
            .onEach { result ->
                withContext(Dispatchers.Main) {
                    if (result is LocalizedSuccess) {
                        rows.forEach { _uploadItemProgress.value = LocalizedSuccess(it to 100) }
                        _uploadCount.value = LocalizedSuccess(rows.size to rows.size)
                        _filesSentCount.value = rows.size
                    } else if (result is ErrorWithStringRes) {
                        _uploadCount.value = ErrorWithStringRes(rows.size to 0, result.message, result.errorCode)
                    }
                }
            }
    }

    private val _deleteSubmissionResult = MutableLiveData<ValueSource<Unit>>()

    /** The withdrawal of the submission: loading, then success or the error. */
    val deleteSubmissionResult: LiveData<ValueSource<Unit>> = _deleteSubmissionResult

    /** Withdraws the student's submission of the shown assignment. */
    fun onDeleteAssignmentClick() {
        viewModelScope.launch {
            _deleteSubmissionResult.value = LoadingState(Unit)
            val result = submitAssignmentUseCase.delete(_assignmentUi.value.id)
            _deleteSubmissionResult.value =
                if (result is Success) LocalizedSuccess(Unit)
                else ErrorWithStringRes(Unit, stringRes = R.string.error_banner_content)
        }
    }

    private val _retryResult = MutableLiveData<ValueSource<Unit>>()

    /** Sending the submission's message again: loading, then success or the error. */
    val retryResult: LiveData<ValueSource<Unit>> = _retryResult

    /** Sends the submission's message to the teacher again after it failed. */
    fun retrySending() {
        viewModelScope.launch {
            _retryResult.value = LoadingState(Unit)
            mutableToast.value = null
            submitAssignmentContinuation(_assignmentUi.value.id)
            _retryResult.value =
                if (mutableToast.value?.peekContent() == true) LocalizedSuccess(Unit)
                else ErrorWithStringRes(Unit, stringRes = R.string.error_banner_content)
        }
    }

    /** Puts the answer and the attachments back as they were when the screen opened. */
    fun resetAuthor() {
        _message.value = draftSubmission.title
        _recipients.value = draftSubmission.recipients
        updateDirtyState()
    }

    /** The submission's files and links, for the list of attachments. */
    val recipients: LiveData<List<AttachmentUI>> get() = recipientsFlow

    /** The same files and links, for the expandable list in the assignment's header. */
    val attachments: LiveData<List<AttachmentUI>> get() = recipientsFlow

    /** How many files the submission holds and their total size in bytes. */
    val filesDisplayInfo: LiveData<Pair<Int, Long>> = recipientsFlow.map { list ->
        val files = list.filter { it.type == AttachmentType.FILE }
        files.size to files.sumOf { it.fileSize.toLongOrNull() ?: 0L }
    }

    private val _navigateToDetails = MutableLiveData<NavDirections>()

    /** Where the screen goes next (the submission's history). */
    val navigateToDetails: LiveData<NavDirections> = _navigateToDetails

    /**
     * Opens the history of the shown submission, once (as [submit] does): a value held in
     * [navigateToDetails] would open it again when the screen comes back from it.
     */
    fun openSubmissionHistory() {
        navigate(SubmitAssignmentDirection(_assignmentUi.value.submission, _assignmentUi.value.dueDate))
    }
}
