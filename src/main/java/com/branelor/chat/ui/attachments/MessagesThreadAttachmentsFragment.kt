/*
 * Lists a chat thread's attachments in a paged RecyclerView and lets the user save one to a
 * document they create. onFragmentCreated points the view model's paging factory at the thread id
 * from the navigation arguments and invalidates the current source. setupViews then binds the
 * adapter to the view model's paged LiveData. A download passes through onAttachmentDownloaded,
 * which stores the url and opens the document picker, and then through the picker result, which
 * downloadAttachment writes to off the main thread.
 */
package com.branelor.chat.ui.attachments

import app.chat.adapters.AttachmentListAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.navArgs
import com.branelor.chat.ui.models.MessageUI
import com.branelor.bralario.R
import app.contracts.FlagSuccess as OpenDocumentContract
import core.BaseFragment
import app.core.coroutines.BaseViewModel
import app.core.coroutines.launchCreateDocument
import dagger.hilt.android.AndroidEntryPoint
import databinding.MessagesThreadAttachmentsFragmentBinding
import app.decoration.ListDividerDecoration as ItemDividerDecoration
import app.attachments2.AttachmentActionListener
import app.attachment.AttachmentUI
import androidx.navigation.fragment.findNavController
import navigation.navigateSafely
import app.support.TaggedHolder
import app.chat.ui2.MessagesThreadAttachmentsFragmentArgs

@AndroidEntryPoint
class MessagesThreadAttachmentsFragment :
    Hilt_MessagesThreadAttachmentsFragment<MessagesThreadAttachmentsFragmentBinding>(), AttachmentActionListener {

    private val navArgs: MessagesThreadAttachmentsFragmentArgs by navArgs()
    override val viewModel: MessagesThreadAttachmentsViewModel by viewModels()
    /**
     * Receives this fragment as its AttachmentActionListener, so item actions call the overrides
     * below.
     */
    val attachmentsAdapter = AttachmentListAdapter(this)
    private val attachmentsFooterAdapter = TaggedHolder(15)
    /**
     * Set just before the picker opens and read when its result returns; a second download started
     * in between replaces the url.
     */
    var pendingFileUrl: String = ""
    /**
     * A null result does nothing; otherwise the returned Uri goes to downloadAttachment.
     */
    private val documentLauncher = registerForActivityResult(OpenDocumentContract()) { it?.let(::downloadAttachment) }

    /**
     * Copies the attachment at [pendingFileUrl] into the document the user created, off the main
     * thread; FileDownloadTask marks its row and shows the result.
     */
    private fun downloadAttachment(destination: android.net.Uri) {
        // Copied to a local before the coroutine starts, so the task keeps this url even if
        // pendingFileUrl changes later.
        val url = pendingFileUrl
        val descriptor = requireContext().contentResolver.openFileDescriptor(destination, "w")
        // Runs on the IO dispatcher in the view's lifecycle scope, which ends when the view is
        // destroyed; use closes the descriptor once FileDownloadTask returns.
        viewLifecycleOwner.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            descriptor.use { app.chat.ui2.FileDownloadTask(url, it, app.chat.ui.ErrorMessageHandler(1, this@MessagesThreadAttachmentsFragment), this) }
        }
    }

    override fun onAttachmentDownloaded(attachment: AttachmentUI) {
        pendingFileUrl = attachment.url
        documentLauncher.launchCreateDocument(attachment.fileName, attachment.mimeType)
    }

    override fun onAttachmentOpened(attachment: AttachmentUI) {
        // Passes a one-item list with index 0.
        findNavController().navigateSafely(listOf(attachment), 0)
    }

    /**
     * Share, select and remove have no effect on this screen.
     */
    override fun onAttachmentShared(attachment: AttachmentUI) {}

    override fun onAttachmentSelected(message: MessageUI, attachment: AttachmentUI, isOptimistic: Boolean) {}

    override fun onAttachmentRemoved(attachment: AttachmentUI) {}

    override fun getLayoutId(): Int = R.layout.messages_thread_attachments_fragment

    override fun onFragmentCreated() {
        val threadId = navArgs.threadId
        val factory = viewModel.datasourceFactory
        // The comparison only avoids rewriting the same id; the invalidate below runs either way
        // and does nothing while no source exists.
        if (factory.chatThreadId != threadId) {
            factory.chatThreadId = threadId
        }
        // Reload the current page source so the new thread is queried
        factory.dataSource?.invalidate()
    }

    override fun setupViews() {
        binding.apply {
            attachmentsRecycler.adapter = attachmentsAdapter
            attachmentsRecycler.addItemDecoration(ItemDividerDecoration(attachmentsRecycler.context))

            // Observed with the view's lifecycle, so the observer is dropped when the view is
            // destroyed; each PagedList emitted after an invalidation replaces the adapter's list.
            viewModel.attachmentList.observe(viewLifecycleOwner) { pagedList ->
                attachmentsAdapter.submitList(pagedList)
            }

            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
    }
}
