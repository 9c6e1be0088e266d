/*
 * Shows details of one chat message passed in as a navigation argument: its body text, or the
 * first attachment's file name when it has attachments, plus two lists fed by the view model. The
 * message is handed to the view model, whose thread LiveData then drives the rest. Its observer
 * pushes the attachments, and the seen participants only for messages without attachments, back
 * into the view model. The view model's other LiveData then fill the two adapters.
 */
package com.branelor.chat.ui.messageinfo

import app.chat.adapters.SeenSentAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.chat.ParticipantUI as Participant
import app.attachment.AttachmentUI
import app.core.coroutines.BaseViewModel
import com.branelor.chat.ui.models.MessageUI
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMessageDetailsBinding
import threaddetails.ThreadDetailsArgs

@AndroidEntryPoint
class MessagesThreadDetailsFragment : Hilt_MessagesThreadDetailsFragment<FragmentMessageDetailsBinding>() {

    private val threadDetailsViewModel: MessagesThreadDetailsViewModel by viewModels()
    private val args by navArgs<ThreadDetailsArgs>()

    private lateinit var adapter: SeenSentAdapter

    private lateinit var adapter2: SeenSentAdapter

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_message_details

    override val viewModel: BaseViewModel
        get() = threadDetailsViewModel

    override fun setupViews() {
        val message = args.message
        threadDetailsViewModel.setThreadData(message)
        binding.messageBody.text = if (message.messageAttachments.isEmpty())
            message.content else message.messageAttachments.first().fileName
        with(binding.titleText) {
            announceForAccessibility(getString(R.string.title_messages_list_fragment))
        }
        // The first adapter feeds threadList with participants and the second feeds
        // attachmentList. Both must be created before the observers below, because the observers
        // call them and the lateinit fields would throw if read unset.
        adapter = SeenSentAdapter(threadDetailsViewModel, true)
        adapter2 = SeenSentAdapter(threadDetailsViewModel, false)
        binding.threadList.adapter = adapter
        binding.attachmentList.adapter = adapter2
        // LiveData sends its latest value on observe once the view lifecycle is started, so the
        // message set above reaches textObserver without another call.
        threadDetailsViewModel.threadLiveData.observe(viewLifecycleOwner) { textObserver(it) }
        threadDetailsViewModel.attachmentsLiveData.observe(viewLifecycleOwner) {
            attachmentsObserver(it)
        }
        threadDetailsViewModel.participantsLiveData.observe(viewLifecycleOwner) {
            threadObserver(it)
        }
    }

    override fun onBindingCreated() {
        binding.viewModel = threadDetailsViewModel
        binding.item = args.message
    }

    private fun threadObserver(list: List<Participant>) {
        adapter.addList(list)
    }

    private fun attachmentsObserver(list: List<AttachmentUI>) {
        adapter2.addList(list)
    }

    /**
     * Null is the view model's initial value and is ignored. Attachments are forwarded even when
     * the list is empty.
     */
    private fun textObserver(messageUI: MessageUI?) {
        if (messageUI == null) return
        threadDetailsViewModel.setAttachmentsData(messageUI.messageAttachments)
        if (messageUI.messageAttachments.isEmpty()) {
            threadDetailsViewModel.setThreadsData(messageUI.messageSeenParticipants)
        }
    }
}
