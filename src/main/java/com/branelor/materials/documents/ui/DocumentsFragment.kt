package com.branelor.materials.documents.ui

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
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
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbAdapter
import com.branelor.bralario.R
import com.branelor.core.ui.BaseFragmentVM
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.materials.documents.ui.models.DocumentOptions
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
     * Turns the options sheet's row ids into the actions DocumentsUiCallback handles; copying the
     * link is the sheet's options handler's (DocumentActionListener).
     */
    val documentClickListener: (Int) -> Unit = { viewId ->
        val sheet = childFragmentManager.findFragmentByTag(DocumentsBottomSheetDialog::class.simpleName) as? DocumentsBottomSheetDialog
        if (viewId == R.id.listOptionCopy && sheet != null) {
            DocumentActionListener(sheet, 4).onClick(sheet.requireView())
        } else {
            val action = when (viewId) {
                R.id.listOptionDownloadDocument, R.id.listOptionDownloadShareDocument -> DownloadAction(selectedDocument)
                R.id.listOptionOpenDocument -> OpenAction(selectedDocument)
                else -> DetailsAction(selectedDocument)
            }
            DocumentsUiCallback(this, 1)(action)
        }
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
