/*
 * Shows the details of one chat thread, whose id comes from the navigation arguments, and lets the
 * user open or save its attachments. onViewCreated sends ScreenLoaded to the view model, connects
 * the lists, toolbar, add button and checkbox to helper listeners, and passes the paged list,
 * state and events to helpers that update this fragment. Saving takes two steps:
 * onAttachmentRemoved, also reached through onAttachmentDownloaded, keeps the attachment's url in
 * currentUrl and starts filePickerLauncher with its file name and MIME type. Later,
 * downloadAttachment copies that url into the destination Uri it is given, on the IO dispatcher.
 */
package com.branelor.chat.ui.threadinfo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attachment.AttachmentUI
import app.attachments2.AttachmentActionListener
import app.callbacks.DocumentResultCallback
import app.chat.adapters.AttachmentListAdapter
import app.chat.adapters.RecipientsAdapter
import app.chat.threadinfo.ScreenLoaded
import app.chat.threadinfo.ThreadInfoAttachmentsNavigator
import app.chat.threadinfo.ThreadInfoCheckedChangeListener
import app.chat.threadinfo.ThreadInfoClickListener
import app.chat.threadinfo.ThreadInfoFragmentArgs
import app.chat.threadinfo.ThreadInfoUiUpdater
import app.chat.ui.ErrorMessageHandler
import app.chat.ui2.FileDownloadTask
import app.contracts.FlagSuccess
import app.core.coroutines.collectIn
import app.core.coroutines.launchCreateDocument
import app.databinding.FragmentThreadInfoBinding
import app.decoration.ListDividerDecoration
import app.login.session.ItemClickListener
import com.branelor.attachments.AttachmentViewerFragment
import app.ui.ThreadInfoItemDecoration
import com.branelor.chat.ui.models.MessageUI
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ThreadInfoFragment : Hilt_ThreadInfoFragment(), AttachmentActionListener {
    /**
     * Non-null only while the view exists, from onCreateView until onDestroyView, so every
     * binding!! use must stay inside that span.
     */
    var binding: FragmentThreadInfoBinding? = null
    val viewModel: ThreadInfoViewModel by viewModels()
    private val navArgs: ThreadInfoFragmentArgs by navArgs()
    val messagesAdapter = AttachmentListAdapter(this)
    val documentsAdapter = RecipientsAdapter()
    private val itemDecoration = ThreadInfoItemDecoration(15)
    /**
     * Url of the attachment being saved, set by onAttachmentRemoved and read by
     * downloadAttachment, so a save must start before the copy runs.
     */
    var currentUrl: String = ""

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val filePickerLauncher: ActivityResultLauncher<Any> =
        registerForActivityResult(FlagSuccess(), DocumentResultCallback(7, this))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentThreadInfoBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.handleAction(
            ScreenLoaded(
                navArgs.threadId
            )
        )
        binding!!.toolbar.setNavigationOnClickListener(ThreadInfoClickListener(this, 0))
        binding!!.recyclerView.adapter = messagesAdapter
        binding!!.recyclerView.addItemDecoration(ListDividerDecoration(binding!!.recyclerView.context))

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which is
        // when binding becomes null.
        viewModel.pagedList.observe(
            viewLifecycleOwner,
            Observer<Any?> { ItemClickListener(18, this).invoke(it) }
        )
        // The members list is backed by documentsAdapter, a RecipientsAdapter.
        binding!!.rvMembers.adapter = documentsAdapter
        viewModel.state.collectIn(viewLifecycleOwner) { ThreadInfoUiUpdater(this, it).update() }
        viewModel.events.collectIn(viewLifecycleOwner) { ThreadInfoAttachmentsNavigator(this, it).navigate() }
        binding!!.addButton.setOnClickListener(ThreadInfoClickListener(this, 1))

        binding!!.checkbox.setOnCheckedChangeListener(ThreadInfoCheckedChangeListener(0, this))
    }

    override fun onAttachmentRemoved(attachment: AttachmentUI) {
        currentUrl = attachment.url

        val fileName = attachment.fileName
        val mimeType = attachment.mimeType
        filePickerLauncher.launchCreateDocument(fileName, mimeType)
    }

    override fun onAttachmentOpened(attachment: AttachmentUI) {
        // The viewer gets a one-item list and starts at index 0.
        AttachmentViewerFragment.navigate(findNavController(), arrayListOf(attachment), 0)
    }

    /**
     * Selection and share are no-ops on this screen; a download starts the save flow above.
     */
    override fun onAttachmentSelected(
        message: MessageUI, attachment: AttachmentUI, isOptimistic: Boolean
    ) {}

    /**
     * A download goes through the same save flow, so it also records currentUrl and starts the
     * launcher.
     */
    override fun onAttachmentDownloaded(attachment: AttachmentUI) = onAttachmentRemoved(attachment)
    override fun onAttachmentShared(attachment: AttachmentUI) {}

    /**
     * Copies the attachment at [currentUrl] into the document the user created, off the main
     * thread; errors and the result show as snackbars.
     */
    fun downloadAttachment(destination: Uri) {
        // Read into a local first so that a save started in the meantime cannot change the url
        // this copy uses.
        val url = currentUrl
        // The descriptor is opened for writing on the calling thread, and use closes it when the
        // coroutine's block ends, whether it returns or throws.
        val descriptor = requireContext().contentResolver.openFileDescriptor(destination, "w")
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            descriptor.use { FileDownloadTask(url, it, ErrorMessageHandler(2, this@ThreadInfoFragment), this) }
        }
    }
}
