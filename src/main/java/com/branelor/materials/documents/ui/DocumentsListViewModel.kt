package com.branelor.materials.documents.ui

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import app.core.coroutines.BaseViewModel
import app.documents.binding.DocumentsLoadLambda
import app.documents.binding.DocumentsRefreshLambda
import app.documents.binding.FolderSelectionLambda
import app.documents.response.DocumentResponse
import app.download.DocumentMimeType
import app.flags.OneShotValue
import com.branelor.bralario.R
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.materials.documents.ui.models.DocumentOptions
import documentsui.DocumentUI
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import sync.ClassesSync
import sync.SectionSync

/**
 * The documents browser (a section's documents, or a class's materials): the stack of folders
 * opened from home, the folder shown, the search and the screen's loading and error state.
 * Folder id -1 is home; -2 marks a search result.
 */
class DocumentsListViewModel(
    val getDirectory: ClassesSync,
    val searchDirectory: SectionSync,
    val documentMapper: DocumentsMapper,
    val sharedPreferencesManager: DocumentsPreferences,
    val permissions: DocumentsPermissions,
    val titleProvider: NameProvider,
    val subtitleProvider: NameProvider,
) : BaseViewModel() {

    /** The folders opened from home, home first. */
    val folderStack = MutableStateFlow<List<DocumentFolder>>(emptyList())
    val folderStackState: StateFlow<List<DocumentFolder>> get() = folderStack

    /** The folder on screen. */
    val currentFolder = MutableStateFlow(DocumentFolder(id = HOME_FOLDER_ID))
    val currentFolderState: StateFlow<DocumentFolder?> get() = currentFolder

    val currentFolderId = MutableStateFlow(HOME_FOLDER_ID)

    /** True when a system back press should leave the screen rather than go up a folder. */
    val isBackEnabled = MutableStateFlow(false)

    /** A back press the fragment should forward to the activity (when it holds true). */
    val backPressState = MutableStateFlow(OneShotValue(false))

    /** The document the last options sheet or menu was opened for. */
    val selectedDocument = MutableStateFlow<Document?>(null)

    val permissionChecker: DocumentsPermissions get() = permissions

    /** Set while a search is shown, so that clearing the query returns to the folder. */
    var isSearching: Boolean = false

    private val mutableViewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> get() = mutableViewState

    private val mutableEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    fun sendEvent(event: Any) {
        mutableEvents.tryEmit(event)
    }

    /** Loads the home folder, or reloads it when [forceReload]. */
    fun refresh(forceReload: Boolean = false, showProgress: Boolean = true) {
        viewModelScope.launch(block = DocumentsRefreshLambda(this, forceReload, showProgress))
    }

    /** Opens a folder by id; an id below 1 is home. */
    fun openFolder(id: Long) {
        if (id < 1) refresh(forceReload = true)
        else viewModelScope.launch(block = DocumentsLoadLambda(this, id))
    }

    /** Goes back to [folder] of the stack (a breadcrumb), dropping the folders opened after it. */
    fun onFolderItemSelected(folder: DocumentFolder) {
        viewModelScope.launch(block = FolderSelectionLambda(this, folder))
    }

    /**
     * Shows the loading state (or clears it) while the documents load, with the caller's label:
     * the loading text, or none (0) once a folder has loaded.
     */
    fun loadDocuments(showProgress: Boolean = true, @StringRes label: Int = R.string.loading_progress) {
        mutableViewState.value = ViewState(isLoading = showProgress, label = label)
    }

    fun setCurrentFolderId(id: Long) {
        currentFolderId.value = id
    }

    /** Goes up one folder, or asks the screen to leave when already at home. */
    fun navigateUp() {
        val stack = folderStack.value
        if (stack.size > 1) {
            val newStack = stack.dropLast(1)
            folderStack.value = newStack
            currentFolder.value = newStack.last()
            setCurrentFolderId(if (newStack.size == 1) HOME_FOLDER_ID else newStack.last().id)
        } else {
            backPressState.value = OneShotValue(true)
        }
    }

    /** The stack with [folder] pushed, unless a folder with its id is already on it. */
    fun withFolderIfAbsent(stack: List<DocumentFolder>, folder: DocumentFolder): List<DocumentFolder> =
        if (stack.any { it.id == folder.id }) stack else stack + folder

    fun setViewState(isLoading: Boolean = false, doesViewExist: Boolean = false, @StringRes label: Int = R.string.empty) {
        mutableViewState.value = ViewState(isLoading = isLoading, label = label, isError = doesViewExist)
    }

    /** The loaders' form; [isEmpty] stands for "nothing loading". */
    fun setViewState(isEmpty: Boolean?, isError: Boolean, @StringRes stringResId: Int) {
        mutableViewState.value = ViewState(isLoading = isEmpty == true, label = stringResId, isError = isError)
    }

    companion object {
        const val HOME_FOLDER_ID = -1L
    }
}

/** Turns loaded documents into the rows and options the documents screens show. */
class DocumentsMapper {

    fun toDocumentFolder(response: DocumentResponse, isHome: Boolean): DocumentFolder {
        val folder = response.folder
        return DocumentFolder(
            id = if (isHome) DocumentsListViewModel.HOME_FOLDER_ID else folder?.id ?: 0L,
            folderId = folder?.id ?: 0L,
            folderName = folder?.name ?: "",
            documents = response.documents.map { toDocument(it, isHome) },
            childFile = !isHome,
            rootDirectory = isHome
        )
    }

    /** For a sync result's payload, which DocumentsRepository fills with a [DocumentResponse]. */
    fun toDocumentFolder(response: Any?, isHome: Boolean): DocumentFolder =
        toDocumentFolder(response as DocumentResponse, isHome)

    private fun toDocument(document: DocumentUI, isHome: Boolean): Document =
        if (document.isDir) {
            DocumentFolder(
                id = document.id,
                folderId = document.id,
                folderName = document.name,
                childFile = !isHome,
                rootDirectory = isHome
            )
        } else {
            DocumentFile(
                id = document.id,
                name = document.name,
                downloadUrl = document.downloadUrl,
                url = document.viewUrl,
                mimeType = document.mimeType,
                fileSize = document.size,
                fileExtension = document.name.substringAfterLast('.', document.mimeType),
                childFile = !isHome,
                parentFolder = false
            )
        }

    fun toDocumentOptions(item: Document): DocumentOptions = when (item) {
        is DocumentFile -> DocumentOptions(
            id = item.id,
            name = item.name,
            downloadUrl = item.downloadUrl,
            mimeType = item.mimeType,
            url = item.url,
            isLink = DocumentMimeType.LINK.matchesMimeType(item.mimeType) ||
                DocumentMimeType.LINK.matchesExtension(item.fileExtension)
        )
        is DocumentFolder -> DocumentOptions(
            id = item.folderId,
            name = item.folderName.orEmpty(),
            mimeType = "folder"
        )
        else -> DocumentOptions()
    }
}

/** The settings the documents screens read. */
interface DocumentsPreferences {
    /** Whether the rows show their options button. */
    fun areActionsEnabled(): Boolean

    /** Whether searches go to the files API (class materials) rather than the section's documents. */
    fun isEnabled(): Boolean

    /** Whether folders come from the files API (class materials) rather than the section's documents. */
    fun isLoggedIn(): Boolean
}

/** What the user may do with documents. */
interface DocumentsPermissions {
    fun canEdit(): Boolean
    fun canManage(): Boolean
}

/** Supplies a name shown in the toolbar (school, section or class). */
fun interface NameProvider {
    suspend fun load(): Named

    interface Named {
        val name: String
    }
}
