/*
 * Previews one document passed as a navigation argument: audio and video play in a VideoView with
 * media controls, and other types load through a web view client. The toolbar's more item opens
 * the options bottom sheet with menuCallback as its listener. A picked option updates the view
 * model's loading state, and the observer in bindViewModel turns each new state into the progress
 * bar's visibility and a message. Download receivers held by the injected DownloadController are
 * unregistered when the fragment is destroyed.
 */
package com.branelor.materials.documents.ui

import android.net.Uri
import android.view.View
import android.widget.MediaController
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.bralario.R
import documentbinding.DocumentPreviewBinding
import app.documents.binding.DocumentPreviewFragmentArgs
import app.documents.binding.DocumentPreviewWebClient
import app.documents.binding.DocumentsWebViewClient
import app.download.DocumentMimeType
import app.download.DownloadController
import app.documents.binding.DocumentPreviewActionHandler
import documents.DownloadDocumentOption
import javax.inject.Inject

class DocumentPreviewFragment : Hilt_DocumentPreviewFragment<DocumentPreviewBinding>() {

    override val viewModel: DocumentPreviewViewModel by viewModels()

    val args by navArgs<DocumentPreviewFragmentArgs>()

    // Receives the option picked in the document options dialog
    val menuCallback: (Int) -> Unit = {
        viewModel.setLoading()
        // Download goes to the download manager (DocumentPreviewActionHandler), as the list's does.
        if (it == R.id.listOptionDownloadDocument) DocumentPreviewActionHandler(this, 0)(DownloadDocumentOption(args.document))
        // Download and share downloads in the download dialog, which then shares the file, as the list's does.
        if (it == R.id.listOptionDownloadShareDocument) {
            // Every option first sets loading through setLoading(); this branch turns it off again
            // before the download dialog takes over.
            viewModel.setLoading(false)
            // The dialog gets the document as a UI model under "file", plus "share_file" set to
            // true, and is tagged with the class's simple name.
            DownloadFileDialog().apply { arguments = bundleOf("file" to args.document.toDocumentsFileUI(), "share_file" to true) }
                .show(childFragmentManager, DownloadFileDialog::class.simpleName)
        }
    }

    private var documentOptions: DocumentOptions? = null

    /** The document the options sheet's download or details acts on. */
    var selectedDocument: DocumentOptions = DocumentOptions()

    @Inject
    lateinit var downloadFileManager: DownloadController

    /**
     * Unregisters the receiver only if one is set, then clears the reference so the controller
     * keeps none after this fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        val activity = requireActivity()
        val receiver = downloadFileManager.receiver
        if (receiver != null) {
            activity.unregisterReceiver(receiver)
        }
        downloadFileManager.receiver = null
    }

    override fun getLayoutId() = R.layout.document_preview_fragment

    override fun setupViews() = Unit

    override fun bindViewModel() {
        binding.document = args.document

        // A null MIME type falls back to the UNDEFINED name, so the checks below always get a
        // string.
        val mimeType = args.document.mimeType ?: DocumentMimeType.UNDEFINED.toString()
        // Video counts on a direct match or an alias match; audio below is checked with matches
        // only.
        val isVideo = DocumentMimeType.VIDEO.let { it.matches(mimeType) || it.matchesAlias(mimeType) }

        // Audio and video play in the video view, everything else in the web view
        if (isVideo || DocumentMimeType.AUDIO.matches(mimeType)) {
            // The media path hides the progress bar and background at once; the web path leaves
            // them as they are and hands the binding to DocumentPreviewWebClient.
            binding.webViewClient = DocumentsWebViewClient()
            binding.progressBar.visibility = View.GONE
            binding.background.visibility = View.GONE
            binding.video.setVideoURI(Uri.parse(args.document.url))
            // The controller is anchored to the video view and drives it as its media player
            // before playback starts.
            val mediaController = MediaController(this.context)
            mediaController.setAnchorView(binding.video)
            mediaController.setMediaPlayer(binding.video)
            binding.video.setMediaController(mediaController)
            binding.video.showContextMenu()
            binding.video.start()
        } else {
            binding.video.visibility = View.GONE
            binding.webViewClient = DocumentPreviewWebClient(this@DocumentPreviewFragment, binding)
        }

        // A click anywhere on the toolbar, not only its navigation icon, goes back.
        binding.documentToolbar.setOnClickListener {
            findNavController().popBackStack()
        }
        // The sheet gets the navigation document as its options and is shown in advanced mode;
        // returning true consumes the menu click.
        binding.documentToolbar.menu.findItem(R.id.menu_more).setOnMenuItemClickListener {
            val dialog = DocumentsBottomSheetDialog().apply {
                documentOptions = args.document
                documentClickListener = menuCallback
                showAdvanced = true
            }
            dialog.show(childFragmentManager, null)
            true
        }

        // A state is applied only when getContentIfNotHandled returns it rather than null.
        viewModel.loadingFlow.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { state ->
                binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                // The state's message (download started, downloaded, failed) shows on the screen.
                DocumentPreviewActionHandler(this, 2)(state)
            }
        }
    }

}
