package com.branelor.materials.documents.ui

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import actions.DetailsAction
import actions.DownloadAction
import actions.OpenAction
import app.documents.adapter.DocumentsAdapter
import app.documents.binding.DocumentActionListener
import app.documents.binding.ActionDocumentsFragmentToDocumentDetailsFragment
import app.documents.binding.ActionDocumentsFragmentToDocumentPreviewFragment
import app.documents.binding.DocumentDetailsEvent
import app.documents.binding.DocumentsFragmentCallback
import app.documents.binding.DocumentsLifecycleLauncher
import app.documents.binding.DocumentsUiCallback
import app.documents.binding.FlowCollectCoroutine
import app.documents.binding.OpenDocumentEvent
import app.documents.binding.SearchMenuListener
import app.click.ClickHandler
import app.download.DownloadController
import app.ui.util.ViewUtils
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbAdapter
import com.branelor.bralario.R
import com.branelor.core.ui.BaseFragmentVM
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import documents.DocumentsFileMeta
import documents.ShareDocumentClick
import kotlinx.coroutines.launch

/**
 * The documents browser: a section's documents (documentsFragment) or a class's materials
 * (materialsFragment). Rows open files and folders; the toolbar searches the current folder; the
 * breadcrumb trail and back go up the opened folders before back leaves the screen.
 */
class DocumentsFragment : BaseFragmentVM<DocumentsFragmentBinding>() {

    @get:JvmName("documentsViewModel")
    val documentsViewModel: DocumentsListViewModel by viewModels()

    override val viewModel: DocumentsListViewModel get() = documentsViewModel

    fun getDocumentsViewModel(): DocumentsListViewModel = documentsViewModel

    val sharedMenuViewModel: SharedMenuViewModel by activityViewModels()

    val mapper = DocumentsMapper()

    val downloadFileManager = DownloadController()

    /** The document the last options sheet was opened for. */
    var selectedDocument: DocumentOptions = DocumentOptions()

    /** The folder whose details the details menu shows. */
    var selectedFolderId: Long = DocumentsListViewModel.HOME_FOLDER_ID

    lateinit var adapter: DocumentsAdapter

    /**
     * Turns the options sheet's row ids into the actions DocumentsUiCallback handles; sharing and
     * copying the link are the sheet's options handler's (DocumentActionListener 1 and 4), and
     * download and share downloads in the download dialog, which then shares the file.
     */
    val documentClickListener: (Int) -> Unit = { viewId ->
        val sheet = childFragmentManager.findFragmentByTag(DocumentsBottomSheetDialog::class.simpleName) as? DocumentsBottomSheetDialog
        val sheetAction = mapOf(R.id.listOptionShareDocument to 1, R.id.listOptionCopy to 4)[viewId]
        if (sheetAction != null && sheet != null) {
            DocumentActionListener(sheet, sheetAction).onClick(sheet.requireView())
        } else if (viewId == R.id.listOptionDownloadShareDocument) {
            DownloadFileDialog().apply {
                arguments = bundleOf("file" to selectedDocument.toDocumentsFileUI(), "share_file" to true)
            }.show(childFragmentManager, DownloadFileDialog::class.simpleName)
        } else {
            val action = when (viewId) {
                R.id.listOptionDownloadDocument -> DownloadAction(selectedDocument)
                R.id.listOptionOpenDocument -> OpenAction(selectedDocument)
                else -> DetailsAction(selectedDocument)
            }
            DocumentsUiCallback(this, 1)(action)
        }
    }

    /**
     * Receives the events the options sheet hands on (its androidName); of these this screen
     * reaches only share, which offers the document's link through the chooser.
     */
    val documentEventListener: (Any) -> Unit = { event ->
        if (event is ShareDocumentClick) ViewUtils.share(requireContext(), event.document.downloadUrl)
    }

    /** The sheet opened from the toolbar acts like the one opened from a row. */
    val searchTextListener: (Int) -> Unit get() = documentClickListener

    @JvmField
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            documentsViewModel.navigateUp()
        }
    }

    override fun getLayoutId(): Int = R.layout.documents_fragment

    override fun setupViews() {
        adapter = DocumentsAdapter(documentsViewModel, DocumentsUiCallback(this, 3))
        binding.documentsList.adapter = adapter
        binding.documentsList.layoutManager = LinearLayoutManager(requireContext())
        // The trail of opened folders; a crumb (ClickHandler case 17) goes back up to its folder.
        binding.breadCrumbView.listener = DocumentsFragmentCallback(this)
        binding.breadCrumbView.recycler?.adapter = BreadCrumbAdapter(binding.breadCrumbView) { ClickHandler(17, it) }
        viewLifecycleOwner.lifecycleScope.launch { DocumentsLifecycleLauncher(this@DocumentsFragment) }

        binding.toolbar.inflateMenu(R.menu.documents_menu)
        val searchItem = binding.toolbar.menu.findItem(R.id.menu_search)
        searchItem.setOnActionExpandListener(SearchMenuListener(this, 0))
        (searchItem.actionView as? SearchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                DocumentsUiCallback(this@DocumentsFragment, 0)(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isEmpty()) DocumentsUiCallback(this@DocumentsFragment, 0)(newText)
                return true
            }
        })
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_view_details) {
                documentsViewModel.sendEvent(DocumentDetailsEvent(selectedFolderId.toString()))
                true
            } else {
                false
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { documentsViewModel.currentFolder.collect { DocumentsUiCallback(this@DocumentsFragment, 5)(it) } }
                launch { documentsViewModel.viewState.collect { DocumentsUiCallback(this@DocumentsFragment, 6)(it) } }
                launch { documentsViewModel.isBackEnabled.collect { DocumentsUiCallback(this@DocumentsFragment, 4)(it) } }
                launch { FlowCollectCoroutine(this@DocumentsFragment)(this) }
                launch {
                    documentsViewModel.events.collect { event ->
                        when (event) {
                            is OpenDocumentEvent -> openDocument(event.options)
                            is DocumentDetailsEvent -> documentsViewModel.navigate(
                                ActionDocumentsFragmentToDocumentDetailsFragment(event.documentId)
                            )
                        }
                    }
                }
            }
        }

        documentsViewModel.refresh()
    }

    /** A folder opens in place; any other document opens in the preview. */
    private fun openDocument(options: DocumentOptions) {
        if (options.isFolder()) {
            documentsViewModel.openFolder(options.id)
        } else {
            documentsViewModel.navigate(ActionDocumentsFragmentToDocumentPreviewFragment(options))
        }
    }
}

/** The file of [DocumentOptions] as the download dialog takes it (the list's and the preview's download and share). */
internal fun DocumentOptions.toDocumentsFileUI() = DocumentsFileUI(
    id.toString(), name, mimeType, url, downloadUrl, null, null, null, null,
    DocumentsFileMeta(mimeType, 0L), null
)
