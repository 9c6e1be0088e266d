/*
 * Shows one chat thread (a reversed, paged list of messages above a sender box), or, when opened
 * without a thread, the composer of a new one with a recipient picker. setupViews ties the view
 * model's LiveData and flows to the render methods below. onResume starts the thread's load from
 * the navigation arguments, and renderLoadingState then moves the screen from loading to loaded:
 * it reveals the sender box, starts one paging collector per view and inflates the toolbar menu. A
 * download request stores the file's name and URL in the pending fields, then opens the save
 * picker; the picked destination comes back through the view model, and the file at the stored URL
 * is copied into it off the main thread. setupViews has to run before onPause, because it creates
 * the lateinit media player holder that onPause stops.
 */
package com.branelor.chat.ui

import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.adapters.MessagesThreadAdapter
import app.chat.adapters.RecipientListAdapter
import app.attachment.AttachmentUI as Attachment
import app.chat.ui.loadThread
import app.chat.ui.observeThread
import views.hide
import app.attachment.AttachmentUI
import app.core.coroutines.BaseViewModel
import base.dismissKeyboard
import base.launchDownload
import base.collectWhenStarted as launchInOnViewCreated
import base.bindSearchView as setupSearchView
import base.showSnackBarWithoutNavigateToAction
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog
import com.branelor.chat.ui.models.MessageUI
import com.branelor.bralario.R
import app.chat.ui2.AudioRowStatus as k3_2
import app.contracts.FlagSuccess as SaveDocumentContract
import dagger.hilt.android.AndroidEntryPoint
import databinding.MessageThreadFragmentBinding
import app.flags.FeatureFlags
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.attachments2.SenderBoxListener
import mappers.ThreadUiMapper
import app.audio.AudioPlayer as MediaPlayerHolder
import app.attachments.openAttachment
import threads.MessageFlagged
import app.chat.ui.ThreadFragmentArgs as MessagesThreadFragmentArgs
import threads.ThreadInit

@AndroidEntryPoint
class MessagesThreadFragment :
    Hilt_MessagesThreadFragment<MessageThreadFragmentBinding>(),
    SenderBoxListener, app.attachments2.AttachmentActionListener {

    override fun getLayoutId(): Int = R.layout.message_thread_fragment

    /**
     * The base class's view model. It is the same instance the two accessors below return and the
     * one every method here uses.
     */
    override val viewModel: MessagesThreadViewModel get() = messagesThreadViewModel

    /** The thread's view model, under the name the screen's helpers use. */
    @get:JvmName("threadViewModelProperty")
    val threadViewModel: MessagesThreadViewModel get() = messagesThreadViewModel

    /** The thread's view model, as the Java-style helpers call for it. */
    fun getThreadViewModel(): MessagesThreadViewModel = messagesThreadViewModel

    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * Built in setupViews, so any use before the first view is created throws
     * UninitializedPropertyAccessException. A new adapter is built for each view.
     */
    lateinit var messagesThreadAdapter: MessagesThreadAdapter

    /**
     * Shows the recipients of a new thread in membersList and is built on the same view model. It
     * is created in setupViews.
     */
    lateinit var recipientsAdapter: RecipientListAdapter

    /**
     * Created anew in setupViews and shared with the messages adapter, so voice memo rows play
     * through it. onPause stops its player, so a pause before the first setupViews would throw.
     */
    private lateinit var mediaPlayerHolder: MediaPlayerHolder

    /**
     * Created in setupViews with the values 7 and 0, and handed to the messages adapter.
     */
    private lateinit var audioStatus: k3_2

    /**
     * Scoped to this fragment, so it outlives view recreation; its viewModelScope carries the
     * loads and file copies started here.
     */
    private val messagesThreadViewModel: MessagesThreadViewModel by viewModels()

    /**
     * thread is null when the screen composes a new thread; reportSuccess asks for the flag
     * snackbar in setupViews.
     */
    private val messagesThreadArgs: MessagesThreadFragmentArgs by navArgs()

    /** The work manager that runs the send worker, looked up on first use. */
    val lazyAttachmentOptions: Lazy<androidx.work.WorkManager> = lazy { androidx.work.WorkManager.getInstance(requireContext()) }

    /** The choice made in a message's options sheet (see MessageOptionClickListener). */
    fun optionSelected(option: Any, message: MessageUI) {
        // option is typed Any, so a value that matches none of the branches does nothing.
        when (option) {
            // Details, report and delete each go to the event handler, wrapped in a different
            // event type; translate and show-original become view model actions.
            app.chat.ui.MessageOption.DETAILS ->
                app.chat.ui.MessagesThreadEventHandler(app.chat.ui.MessageEvent(message), this).handle()
            app.chat.ui.MessageOption.TRANSLATE -> messagesThreadViewModel.onAction(app.chat.ui.TranslateMessage(message.id))
            app.chat.ui.MessageOption.SHOW_ORIGINAL -> messagesThreadViewModel.onAction(app.chat.ui.ShowOriginalText(message))
            app.chat.ui.MessageOption.COPY -> copyMessage(message)
            app.chat.ui.MessageOption.REPORT ->
                app.chat.ui.MessagesThreadEventHandler(app.chat.ui.MessageReportEvent(message), this).handle()
            app.chat.ui.MessageOption.REPORT_RESOLVED ->
                app.core.coroutines.DimensionUtils.showSnackbar(binding.root, R.string.text_message_already_resolved, false)
            app.chat.ui.MessageOption.DELETE ->
                app.chat.ui.MessagesThreadEventHandler(app.chat.ui.MessageEvent2(message), this).handle()
        }
    }

    /** The feature flags, as the thread callbacks read them. */
    val flagManager get() = messagesThreadViewModel.flagManager

    /** The toolbar's more item opens the thread info. */
    fun onMoreItemClick(item: android.view.MenuItem): Boolean {
        // Before any thread is current, the action carries an empty id.
        messagesThreadViewModel.sendEvent(
            app.chat.ui.MessageThreadInfoAction(messagesThreadViewModel.currentThread.value?.id.orEmpty())
        )
        // Returning true marks the click as consumed.
        return true
    }

    /** The screen's navigation arguments, for the event handlers. */
    val args: MessagesThreadFragmentArgs get() = messagesThreadArgs

    /**
     * Lazy, so the controller is looked up on first use (back press or a NavDirections event),
     * once the fragment is attached.
     */
    private val navController by lazy { findNavController() }

    /**
     * Used only to turn the reply target into the sender box's format.
     */
    private val threadUiMapper = ThreadUiMapper()

    /**
     * Set by each download request and read when the save picker returns. A second request before
     * that result overwrites the first one's name.
     */
    private var pendingFileName: String = ""

    /** Where the file of the most recent download request is fetched from. */
    private var pendingDownloadUrl: String = ""

    /**
     * A field of the fragment rather than of the view, so once cleared the report snackbar does
     * not come back when the view is recreated. A new fragment instance starts again at true.
     */
    private var shouldShowFlagSuccess: Boolean = true

    /** The collector of the thread's paged messages (observeThread). */
    private var messagesJob: kotlinx.coroutines.Job? = null

    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the fragment is started. The result is paired with the name stored by the latest
     * request.
     */
    private val downloadLauncher = registerForActivityResult(SaveDocumentContract()) { result ->
        messagesThreadViewModel.downloadAttachment(pendingFileName, result)
    }

    /**
     * Closes the thread in the repository by the id of the view model's thread, or by an empty id
     * when the view model holds none.
     */
    override fun onDestroy() {
        val model = messagesThreadViewModel
        val threadId = model.thread.value?.id ?: ""
        model.chatRepository.closeThread(threadId)
        super.onDestroy()
    }

    override fun onResume() {
        val model = messagesThreadViewModel
        val thread = messagesThreadArgs.thread
        val threadInitState = model.threadInitState
        threadInitState.value = if (thread != null) null else ThreadInit.NewThread
        // With a thread in the arguments, every resume marks it loading and reloads it in the view
        // model's scope, so the load keeps running if the view goes away.
        if (thread != null) {
            threadInitState.value = ThreadInit.LoadingThread
            model.isThreadLoaded.value = false
            model.viewModelScope.launch { model.loadThread(thread) }
        }
        // The soft input mode belongs to the activity's window. Resize keeps the sender box above
        // the keyboard here, and onPause sets pan back for the activity's other screens.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onResume()
    }

    override fun onPause() {
        // The keyboard is closed while the view still has focus, before the screen leaves.
        binding.root.dismissKeyboard()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onPause()
        // Only a player that exists and is playing is stopped; a null player or a stopped one is
        // left alone.
        mediaPlayerHolder.mediaPlayer?.takeIf { it.isPlaying }?.stop()
    }

    /**
     * The URL is kept for the copy that follows the picker's result, and the attachment's title is
     * offered as the file's name.
     */
    fun onDownloadAttachment(attachment: Attachment) {
        pendingFileName = attachment.fileName
        pendingDownloadUrl = attachment.url
        downloadLauncher.launchDownload(attachment.title, attachment.mimeType)
    }

    /**
     * Opens the preview with a one-item list, starting at index 0.
     */
    fun onOpenAttachment(attachment: Attachment) {
        binding.root.findNavController().openAttachment(listOf(attachment), 0)
    }

    /**
     * The bottom sheet offers reporting only when the "flagged_messages" flag is on. The user's
     * choice is passed back to the view model together with the message and the attachment.
     */
    fun showAttachmentOptions(
        message: MessageUI,
        attachment: Attachment,
        showDownloadOnly: Boolean,
    ) {
        // The sheet is shown in the child fragment manager, so it belongs to this screen; its tag
        // is the sheet's class name.
        val fragmentManager = childFragmentManager
        val canReport = messagesThreadViewModel.featureFlags.isEnabled("flagged_messages")
        val currentUserId = messagesThreadViewModel.currentUser.id
        val onAttachmentOptionSelected = { option: Any ->
            messagesThreadViewModel.onAttachmentOptionSelected(option, message, attachment)
        }
        AttachmentOptionsBottomSheetDialog().apply {
            this.canReport = canReport
            this.currentUserId = currentUserId
            this.message = message
            this.onAttachmentOptionSelected = onAttachmentOptionSelected
            this.showDownloadOnly = showDownloadOnly
        }.show(fragmentManager, AttachmentOptionsBottomSheetDialog::class.simpleName)
    }

    /**
     * The list is copied before any change, so the LiveData's current list is never mutated. Only
     * an attachment that is in the list has its file deleted under "chat_threads". The copy is
     * written back either way, so observers are notified even when nothing was removed.
     */
    fun onRemovePendingAttachment(attachment: Attachment) {
        val model = messagesThreadViewModel
        val attachmentsLiveData = model.pendingAttachmentsMutable
        val attachments = ArrayList<Attachment>()
        attachments.addAll(attachmentsLiveData.value ?: emptyList())
        if (attachments.contains(attachment)) {
            attachments.remove(attachment)
            // The delete runs in the view model's scope, so it goes on after this view is gone.
            model.filesRepository.deleteFiles("chat_threads", listOf(attachment.id))
                .onEach { }
                .launchIn(model.viewModelScope)
        }
        attachmentsLiveData.value = attachments
    }

    /**
     * Works like onRemovePendingAttachment, but on the attachments picked for the next message.
     */
    fun onRemoveAttachment(attachment: Attachment) {
        val model = messagesThreadViewModel
        val attachmentsLiveData = model.attachmentsMutable
        val attachments = ArrayList<Attachment>()
        attachments.addAll(attachmentsLiveData.value ?: emptyList())
        if (attachments.contains(attachment)) {
            attachments.remove(attachment)
            model.filesRepository.deleteFiles("chat_threads", listOf(attachment.id))
                .onEach { }
                .launchIn(model.viewModelScope)
        }
        attachmentsLiveData.value = attachments
    }

    /**
     * Without a thread in the arguments, the view model receives a null id.
     */
    fun loadThreadDetails() {
        val model = messagesThreadViewModel
        val threadId = messagesThreadArgs.thread?.id
        model.viewModelScope.launch { model.loadThreadDetails(threadId) }
    }

    /** An attachment row of the sender box was tapped: the attachment opens in the preview. */
    override fun onAttachmentOpened(attachment: AttachmentUI) {
        binding.root.findNavController().openAttachment(listOf(attachment), 0)
    }

    /** The download of a sender box attachment: the user picks where the file is saved. */
    override fun onAttachmentDownloaded(attachment: AttachmentUI) {
        pendingFileName = attachment.fileName
        pendingDownloadUrl = attachment.url
        // Unlike onDownloadAttachment, this offers the file name rather than the title as the
        // saved file's name.
        downloadLauncher.launchDownload(attachment.fileName, attachment.mimeType)
    }

    /** The share of a sender box attachment opens it in the preview, from where it is shared. */
    override fun onAttachmentShared(attachment: AttachmentUI) {
        binding.root.findNavController().openAttachment(listOf(attachment), 0)
    }

    /** An attachment removed from the sender box leaves the attachments to send. */
    override fun onAttachmentRemoved(attachment: AttachmentUI) = onRemoveAttachment(attachment)

    /** The options of an attachment in a bubble; a message not yet sent offers download only. */
    override fun onAttachmentSelected(message: MessageUI, attachment: AttachmentUI, isOptimistic: Boolean) =
        showAttachmentOptions(message, attachment, isOptimistic)

    /**
     * Runs once for each view created. The holder and the audio status have to exist before the
     * adapter is built, and the adapter before the observers that feed it and the data observer
     * registered on it.
     */
    override fun setupViews() {
        messagesThreadViewModel.isEditing.observe(
            viewLifecycleOwner,
            ::renderEditingMode
        )

        // A new holder for each view, handed to the adapter below.
        mediaPlayerHolder = MediaPlayerHolder(requireContext())
        audioStatus = k3_2(7, 0)

        // Voice memos are only offered when the feature is on and the user is not a student
        val senderBox = binding.messageInput
        val showVoiceRecording =
            messagesThreadViewModel.featureFlags.isEnabled("rooms-messages-voice-memos") &&
                messagesThreadViewModel.currentUser.role != "student"
        val messageText = senderBox.messageText
        if (!showVoiceRecording) {
            // Clears all four compound drawables of the text field. Only when voice memos are
            // allowed does the field forward its touches to the sender box and get a record
            // action.
            messageText.setCompoundDrawables(null, null, null, null)
        } else {
            messageText.setOnTouchListener { view, event -> senderBox.onMessageTextTouch(view, event) }
            senderBox.onRecordAudio = ::showRecordAudio
        }

        // Each event of the view model is passed to renderUiEvent, which sorts it by type.
        messagesThreadViewModel.eventFlow.launchInOnViewCreated(viewLifecycleOwner) {
            renderUiEvent(it)
        }

        messagesThreadAdapter = MessagesThreadAdapter(
            messagesThreadViewModel,
            this,
            app.chat.ui.MessagesThreadCallback(this, 10),
            mediaPlayerHolder,
            audioStatus
        )
        // With a reverse layout, position 0 sits at the bottom, which is why every scroll to the
        // newest message here goes to position 0.
        val messagesLayoutManager = LinearLayoutManager(context).apply {
            reverseLayout = true
        }
        binding.messageThreadRecyclerView.apply {
            adapter = messagesThreadAdapter
            layoutManager = messagesLayoutManager
        }
        recipientsAdapter = RecipientListAdapter(messagesThreadViewModel)
        binding.membersList.apply {
            adapter = recipientsAdapter
        }
        // Each query goes to the view model's search; the fragment's lifecycle is handed to the
        // binding helper.
        binding.searchViewContacts.setupSearchView(lifecycle) { query ->
            messagesThreadViewModel.onSearch(query)
        }

        // Registered with this fragment as its owner, so the callback is removed when the fragment
        // is destroyed. It clears the keyboard and the search before going up.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.root.dismissKeyboard()
                    messagesThreadViewModel.resetSearch()
                    navController.navigateUp()
                }
            }
        )

        binding.optionsButton.setOnClickListener { findNavController().navigate(MessagesThreadFragmentDirections.actionMessagesThreadOptions()) }

        messagesThreadViewModel.isSending.observe(viewLifecycleOwner) { }

        messagesThreadViewModel.replyTargetMutable.observe(
            viewLifecycleOwner,
            ::renderReplyTarget
        )

        // The emitted value is ignored; every emission scrolls to the newest message.
        messagesThreadViewModel.scrollPosition.observe(viewLifecycleOwner) {
            binding.messageThreadRecyclerView.scrollToPosition(0)
        }
        // A message that lands as the newest (one just sent) while the list shows its bottom is
        // shown: the list keeps the rows it shows in place, so the new one would stay below them.
        messagesThreadAdapter.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Example: a page of older rows arrives at position 12, or a new message arrives
                // while the user is reading older ones (the list can still scroll down), and the
                // list does not move.
                if (positionStart == 0 && !binding.messageThreadRecyclerView.canScrollVertically(1)) binding.messageThreadRecyclerView.scrollToPosition(0)
            }
        })

        binding.messageInput.setListener(this)
        // A picked destination receives the file of the latest download request, copied off the
        // main thread.
        messagesThreadViewModel.downloadDestination.observe(viewLifecycleOwner) { picked ->
            val (_, destination) = picked.consume() ?: return@observe
            // The URL is read now, so a later download request cannot change the file this copy
            // fetches.
            val url = pendingDownloadUrl
            // The application context and the resolver are captured, so the coroutine holds no
            // reference to the fragment. It runs in the view model's scope and outlives this view.
            val appContext = requireContext().applicationContext
            val resolver = appContext.contentResolver
            messagesThreadViewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                runCatching {
                    // Both streams are closed by use. When the resolver returns no output stream,
                    // nothing is copied and no error is raised.
                    java.net.URL(url).openStream().use { input ->
                        resolver.openOutputStream(destination)?.use { input.copyTo(it) }
                    }
                }.onFailure {
                    // On failure the error is logged and the partly written document is deleted,
                    // with any error from that delete ignored. The toast is shown on the main
                    // thread in a NonCancellable context, so it still appears if the scope is
                    // cancelled meanwhile.
                    timber.log.Timber.e(it)
                    runCatching { android.provider.DocumentsContract.deleteDocument(resolver, destination) }
                    kotlinx.coroutines.withContext(kotlinx.coroutines.NonCancellable + kotlinx.coroutines.Dispatchers.Main) {
                        android.widget.Toast.makeText(appContext, R.string.error_message, android.widget.Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        // A URI the resolver cannot open (a null stream) is skipped and nothing is uploaded.
        messagesThreadViewModel.fileToAttach.observe(viewLifecycleOwner) { uri ->
            requireContext().contentResolver.openInputStream(uri)?.let { stream ->
                app.chat.ui.AttachmentUploader(this, stream, uri).upload()
            }
        }
        binding.messageInput.onSend = { messagesThreadViewModel.onAction(app.chat.ui.SendMessage(it)) }
        // Each choice from the attachment sheet is consumed once and dispatched by its code,
        // together with its message and attachment.
        messagesThreadViewModel.attachmentOption.observe(viewLifecycleOwner) { option ->
            option.consume()?.let { (code, message, attachment) -> lambdas.DispatchLambda(7, this, attachment, message).invoke(code) }
        }

        // This source and attachmentList below both fill the same list in the sender box, so
        // whichever emits last is shown.
        messagesThreadViewModel.attachments.observe(
            viewLifecycleOwner, ::renderAttachmentsList
        )
        // The files uploaded for the next message (picked, or a recorded voice memo) show in the sender box.
        messagesThreadViewModel.attachmentList.observe(viewLifecycleOwner, ::renderAttachmentsList)
        // The view mode (9): an open thread, or the composer of a new one with its recipient
        // picker; the recipients to pick (0, filtered by the search) and the chosen ones as chips (3).
        messagesThreadViewModel.translateBannerMutable.observe(viewLifecycleOwner, app.chat.ui.MessagesThreadCallback(this, 9))
        messagesThreadViewModel.messagesMediator.observe(viewLifecycleOwner, app.chat.ui.MessagesThreadCallback(this, 0))
        messagesThreadViewModel.participantsFlow.observe(viewLifecycleOwner, app.chat.ui.MessagesThreadCallback(this, 3))
        messagesThreadViewModel.newChatCreated.observe(viewLifecycleOwner, app.chat.ui.MessagesThreadCallback(this, 8))
        // A flag removal's result shows once: the callback clears it to FlagClearedEvent.
        messagesThreadViewModel.removeFlagStatus.observe(viewLifecycleOwner) { if (it != app.chat.ui.FlagClearedEvent) app.chat.ui.MessagesThreadCallback(this, 7)(it) }
        // Opened without a thread (the threads list's new message button), the screen composes one.
        messagesThreadViewModel.threadInitState.observe(viewLifecycleOwner) { if (it == ThreadInit.NewThread) renderLoadingState(it) }
        // Each value goes to the renderLoadingState overload that matches its type.
        messagesThreadViewModel.loadingState.observe(
            viewLifecycleOwner,
            ::renderLoadingState
        )
        messagesThreadViewModel.errorMessage.asLiveData().observe(
            viewLifecycleOwner,
            ::renderErrorMessage
        )
        // The header keeps its text for a count of zero.
        messagesThreadViewModel.participantCount.observe(viewLifecycleOwner) {
            setThreadChannelTitle(it)
        }
        messagesThreadViewModel.participantsState.observe(
            viewLifecycleOwner,
            ::renderParticipantsState
        )
        messagesThreadViewModel.translateBanner.observe(
            viewLifecycleOwner,
            ::renderTranslateBannerState
        )

        messagesThreadViewModel.messages.observe(
            viewLifecycleOwner, ::renderMessages
        )
        messagesThreadViewModel.pendingAttachments.observe(
            viewLifecycleOwner,
            ::renderPendingAttachments
        )

        // After a report, the snackbar is shown, the options menu is emptied and the view model is
        // told the message was flagged. The field then stops this from repeating on a later view
        // of this fragment.
        if (messagesThreadArgs.reportSuccess && shouldShowFlagSuccess) {
            binding.root.showSnackBarWithoutNavigateToAction(
                message = getString(R.string.flag_message_succes)
            )
            binding.optionsButton.menu.clear()
            messagesThreadViewModel.flagState.postValue(MessageFlagged)
            messagesThreadViewModel.shouldShowFlagSuccess.value = true
            shouldShowFlagSuccess = false
        }
    }

    /**
     * Hands the view model to the data binding, along with the text appearance styles for the
     * thread's title and members.
     */
    override fun bindViewModel() {
        binding.viewModel = messagesThreadViewModel
        binding.setThreadColor(R.style.TextAppearance_Branelor_H2)
        binding.setThreadMember(R.style.TextAppearance_Branelor_Body2)
    }

    private fun onReplyMessage(message: MessageUI) {
        messagesThreadViewModel.onReplyMessage(message)
    }

    private fun renderEditingMode(
        action: Event<MessagesThreadViewModel.EdintingAction>
    ) {
        // Each event acts only once; when it is delivered again, the call returns null and nothing
        // happens.
        action.getContentIfNotHandledOrReturnNull()?.let { action ->
            when (action) {
                MessagesThreadViewModel.EdintingAction.MARK_AS_DONE -> {
                    binding.messageInput.sendMessage()
                    messagesThreadViewModel.showVoiceRecording.value = true
                }
                MessagesThreadViewModel.EdintingAction.SHOW_VOICE_RECORD -> messagesThreadViewModel.showVoiceRecording.value = false
                MessagesThreadViewModel.EdintingAction.HIDE_VOICE_RECORD -> messagesThreadViewModel.showVoiceRecording.value = true
            }
        }
    }

    private fun renderMessages(
        messages: List<MessageUI>
    ) {
        messagesThreadAdapter.submitList(messages)
    }

    private fun renderPendingAttachments(attachments: List<Attachment>) {
        binding.messageInput.setPendingAttachmentList(attachments)
    }

    private fun renderAttachmentsList(
        attachments: List<Attachment>
    ) {
        binding.messageInput.setAttachmentsList(attachments)
    }

    private fun renderParticipantsState(
        participantsState: ParticipantsState
    ) {
        // Any state other than CanMessage disables the sender box.
        updateSenderBox(participantsState is ParticipantsState.CanMessage)
    }

    private fun renderTranslateBannerState(translateBanner: MessagesThreadViewModel.TranslateBanner) {
        binding.translationBanner.run {
            when (translateBanner) {
                // The other four states make the banner visible through setDrawableForDirection,
                // and each sets its own text and start icon.
                MessagesThreadViewModel.TranslateBanner.NotTranslating -> this.hide()
                MessagesThreadViewModel.TranslateBanner.Translating -> {
                    this.text = getString(R.string.translating_messages_banner)
                    setDrawableForDirection(R.drawable.ic_translate)
                    this.setOnClickListener {  }
                }
                MessagesThreadViewModel.TranslateBanner.ShowingOriginal -> {
                    this.text = getString(R.string.translation_disclaimer)
                    setDrawableForDirection(R.drawable.ic_info)
                    this.setOnClickListener {  }
                }
                MessagesThreadViewModel.TranslateBanner.ReportDialect -> {
                    this.text = getString(R.string.report_dialect)
                    setDrawableForDirection(R.drawable.ic_info)
                    this.setOnClickListener {  }
                }
                MessagesThreadViewModel.TranslateBanner.TranslatingLongerThanTimeout -> {
                    this.text = getString(R.string.translating_messages_disclaimer)
                    setDrawableForDirection(R.drawable.ic_info)
                    this.setOnClickListener {  }
                }
            }
        }
    }

    private fun renderErrorMessage(errorMessages: List<String>?) {
        // Errors arriving while the view is not resumed are dropped rather than queued. Two
        // messages, such as "a" and "b", are shown as one snackbar reading "a\nb".
        if (errorMessages?.isNotEmpty() == true &&
            viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
        ) {
            binding.root.showSnackBarWithoutNavigateToAction(
                message = errorMessages.joinToString("\n")
            )
        }
    }

    /**
     * NewThread enables the sender box and tells the view model to start a thread. LoadingThread
     * fades the spinner in and hides the input and the banners. ThreadLoaded reverses that, sends
     * any pending media and starts paging.
     */
    private fun renderLoadingState(loadingThread: ThreadInit) {
        when (loadingThread) {
            ThreadInit.NewThread -> {
                updateSenderBox(isActive = true)
                messagesThreadViewModel.startNewThread()
            }

            ThreadInit.LoadingThread -> {
                binding.threadMessagesLoading.showWithFade()
                binding.messageInput.visibility = View.GONE
                binding.banners.visibility = View.GONE
            }

            ThreadInit.ThreadLoaded -> {
                binding.threadMessagesLoading.hideWithFade()
                binding.messageInput.visibility = View.VISIBLE
                binding.banners.visibility = View.VISIBLE
                messagesThreadViewModel.sendPendingMessageMediaIfAny()
                // The thread's messages page into the list once its id is known, one collector per view.
                if (messagesJob?.isActive != true) messagesJob = viewLifecycleOwner.lifecycleScope.launch { observeThread() }
                // The toolbar's info item (thread_menu) opens the thread info.
                if (!binding.toolbar.menu.hasVisibleItems()) {
                    binding.toolbar.inflateMenu(R.menu.thread_menu)
                    binding.toolbar.menu.findItem(R.id.moreItem).setOnMenuItemClickListener(app.chat.ui.MenuItemClickListener(this, 0))
                }
            }
        }
    }

    private fun renderReplyTarget(
        replyTarget: MessageUI?
    ) {
        with(binding.messageInput) {
            // A null target clears the reply preview; any other target is mapped to the sender
            // box's format.
            if (replyTarget == null) {
                setRespondToMessage(null)
            } else {
                setRespondToMessage(
                    threadUiMapper.mapMessageUIToMessageUIUI(replyTarget)
                )
            }
        }
    }

    private fun renderUiEvent(event: Event<MessagesThreadViewModel.UIEvent>) {
        // Only events not yet handled act. Reply, Forward and Copy are carried out here, and the
        // other four kinds do nothing.
        if (!event.handled) {
            when (event.content) {
                is MessagesThreadViewModel.UIEvent.Reply -> onReplyMessage(
                    event.content.message
                )

                is MessagesThreadViewModel.UIEvent.Forward -> forwardMessage(
                    event.content.message
                )

                is MessagesThreadViewModel.UIEvent.Copy -> copyMessage(
                    event.content.message
                )

                MessagesThreadViewModel.UIEvent.Delete -> Unit

                MessagesThreadViewModel.UIEvent.Edit -> Unit

                is MessagesThreadViewModel.UIEvent.Flag -> Unit

                MessagesThreadViewModel.UIEvent.Save -> Unit
            }
        }
    }

    private fun forwardMessage(message: MessageUI) {
        // The message's fields are copied into a ChatDto; its sender is the id of the message's
        // ward.
        val result = ChatDto(
            id = message.id,
            text = message.message,
            sent = message.sentDate,
            sender = message.ward.id,
            plainText = message.message
        )
        // The result is set before navigating, so it is already in place when the forward screen
        // opens.
        sendChatEventResult { result }
        findNavController().navigateSafe {
            MessagesThreadFragmentDirections.messagesThreadToForwardMessages(
                threadId = messagesThreadArgs.thread?.id,
                messageId = message.id
            )
        }
    }

    private fun copyMessage(message: MessageUI) {
        // A message with no text leaves the clipboard untouched and shows no snackbar.
        if (message.message.isEmpty()) return

        with(requireContext()) {
            getClipboardManager().setPrimaryClip(
                getString(R.string.message_to_copy),
                message.message
            )
            binding.root.showSnackBarWithoutNavigateToAction(
                getString(R.string.copied_to_clipboard),
            )
        }
    }

    /** While editing, the voice memo button gives way to send. */
    private fun renderEditingMode(editing: Boolean) {
        messagesThreadViewModel.showVoiceRecording.value = !editing
    }

    /** Screen events: the message options carried out here, the others by the event handler. */
    private fun renderUiEvent(event: Any) {
        // NavDirections are followed, Event instances whose content is not a UIEvent are ignored,
        // and a bare UIEvent is wrapped in a new Event, so it counts as not yet handled. The cast
        // matches the content check just above it.
        @Suppress("UNCHECKED_CAST")
        when (event) {
            is androidx.navigation.NavDirections -> navController.navigate(event)
            is Event<*> -> if (event.content is MessagesThreadViewModel.UIEvent) {
                renderUiEvent(event as Event<MessagesThreadViewModel.UIEvent>)
            }
            is MessagesThreadViewModel.UIEvent -> renderUiEvent(Event(event))
            is app.chat.ui.ChatEvent -> app.chat.ui.MessagesThreadEventHandler(event, this).handle()
            // A failed message's bubble opens its resend or delete sheet; details open the message's details.
            is app.chat.ui.OpenFailedMessageOptions -> app.chat.ui.MessagesThreadEventHandler(app.chat.ui.MessageFailedEvent(event.message.id), this).handle()
            is app.chat.ui.MessageDetails -> app.chat.ui.MessagesThreadEventHandler(app.chat.ui.MessageEvent(event.message), this).handle()
        }
    }

    /**
     * The view model's messages list carries the new thread's recipients (its search results), no
     * message: the thread's messages come from its pager alone (observeThread), which a static list
     * handed to the same adapter would replace.
     */
    @JvmName("renderMessageRows")
    private fun renderMessages(messages: List<Any>) {
        // Example: a list of three recipients and no MessageUI filters down to nothing, so the
        // adapter keeps showing what it had.
        messages.filterIsInstance<MessageUI>().takeIf { it.isNotEmpty() }?.let { renderMessages(it) }
    }

    /** Shows a plain list of messages in the paged adapter, for the view's lifetime. */
    private fun MessagesThreadAdapter.submitList(messages: List<MessageUI>) {
        // Wraps the list as static paging data and ties its collection to the view's lifecycle.
        submitData(viewLifecycleOwner.lifecycle, androidx.paging.PagingData.from(messages))
    }

    private fun renderReplyTarget(replyTarget: Any?) {
        // A non-null value that is not a MessageUI makes the cast throw ClassCastException.
        renderReplyTarget(replyTarget as MessageUI?)
    }

    /** True while the thread loads, false once it has loaded. */
    private fun renderLoadingState(loading: Boolean) {
        // true maps to LoadingThread and false to ThreadLoaded, so a finished load takes the full
        // ThreadLoaded branch.
        renderLoadingState(if (loading) ThreadInit.LoadingThread else ThreadInit.ThreadLoaded)
    }

    private fun renderErrorMessage(errorMessage: String?) {
        // null stays null, and a single text becomes a one-item list.
        renderErrorMessage(errorMessage?.let { listOf(it) })
    }

    /** The view model's error text is already a LiveData. */
    private fun <T> androidx.lifecycle.LiveData<T>.asLiveData(): androidx.lifecycle.LiveData<T> = this

    /** Notices of the thread (a string resource id each), shown once as a snackbar. */
    private fun renderParticipantsState(notice: app.flags.OneShotValue<Int>) {
        // A notice that was already consumed is skipped, so a repeated delivery shows nothing.
        if (notice.consumed) return
        binding.root.showSnackBarWithoutNavigateToAction(message = getString(notice.consume()))
    }

    /**
     * Turns the flow into LiveData, so it is collected only while the owner is active, and is
     * observed like the other sources.
     */
    private fun <T> kotlinx.coroutines.flow.Flow<T>.observe(
        owner: androidx.lifecycle.LifecycleOwner,
        observer: (T) -> Unit,
    ) = asLiveData().observe(owner, observer)

    /** The header names the number of people in the thread. */
    private fun setThreadChannelTitle(count: app.flags.OneShotValue<Int>) {
        if (count.value > 0) binding.headerTitle.text = getString(R.string.thread_participants, count.value)
    }

    /** The sender box takes input only when [isActive]. */
    private fun updateSenderBox(isActive: Boolean) {
        // Both the container and its text field are switched, so the keyboard cannot open on a
        // disabled box.
        binding.messageInput.isEnabled = isActive
        binding.messageInput.messageText.isEnabled = isActive
    }

    private fun android.widget.TextView.setDrawableForDirection(drawableRes: Int) {
        visibility = View.VISIBLE
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    /**
     * Starts fully transparent so the fade begins from nothing, even if the view was shown before.
     */
    private fun View.showWithFade() {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(FADE_MILLIS).start()
    }

    private fun View.hideWithFade() {
        // The view becomes GONE only when the fade ends, so it stays in the layout while it fades.
        animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction { visibility = View.GONE }.start()
    }

    /** Hands the message to the forward screen through the fragment result. */
    private fun sendChatEventResult(result: () -> ChatDto) {
        // Set on the parent fragment manager under CHAT_EVENT_RESULT_KEY. bundleOf throws for a
        // value of a type a Bundle cannot hold.
        parentFragmentManager.setFragmentResult(
            CHAT_EVENT_RESULT_KEY,
            androidx.core.os.bundleOf(CHAT_EVENT_RESULT_KEY to result())
        )
    }

    /** Navigates unless the destination is not reachable from here (a double tap). */
    private fun androidx.navigation.NavController.navigateSafe(directions: () -> androidx.navigation.NavDirections) {
        // directions() is called inside the try block, so an IllegalArgumentException thrown while
        // building the directions is logged too.
        try {
            navigate(directions())
        } catch (e: IllegalArgumentException) {
            timber.log.Timber.w(e)
        }
    }

    private fun android.content.Context.getClipboardManager(): android.content.ClipboardManager =
        getSystemService(android.content.ClipboardManager::class.java)

    private fun android.content.ClipboardManager.setPrimaryClip(label: String, text: String) {
        setPrimaryClip(android.content.ClipData.newPlainText(label, text))
    }

    companion object {
        /**
         * Length of the loading spinner's fade in and out, in milliseconds.
         */
        private const val FADE_MILLIS = 200L
        /**
         * Public, so the screen that receives the forwarded message can use the same key.
         */
        const val CHAT_EVENT_RESULT_KEY = "chat_event_result"
    }

    /** The voice memo sheet: the recorded file is uploaded and attached to the next message, as a picked file is. */
    private fun showRecordAudio() {
        RecordAudioMessageFragment().apply {
            // The recorded file goes to the view model's attachFile as a file URI.
            recordedFile = { file -> messagesThreadViewModel.attachFile(android.net.Uri.fromFile(file)) }
        }.show(childFragmentManager, RecordAudioMessageFragment::class.simpleName)
    }

    /** Takes [recipient] out of the new thread's recipients and removes its chip. */
    fun removeRecipient(recipient: com.branelor.chat.ui.models.RecipientUI, chip: com.google.android.material.chip.Chip) {
        app.chat.ui.ViewClickListener(0, this, recipient, chip).onClick(chip)
    }
}
