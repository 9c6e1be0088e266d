package com.branelor.materials.documents.ui

import androidx.lifecycle.asLiveData
import app.core.coroutines.BaseViewModel
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentDetail
import dagger.hilt.android.lifecycle.HiltViewModel
import documents.DocumentsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import mappers.InodeMapper
import usecases.GetFileInfoUseCase

@HiltViewModel
class DocumentDetailsViewModel @Inject constructor(
    val getFileInfo: GetFileInfoUseCase,
    val mapper: InodeMapper,
    val dispatcher: CoroutineDispatcher
) : BaseViewModel() {

    val viewState = MutableStateFlow(ViewState())

    /**
     * Holds an empty DocumentDetail until the fragment assigns the mapped file info.
     */
    val detailState = MutableStateFlow(DocumentDetail())
    /**
     * LiveData view of detailState; it collects only while it has an active observer.
     */
    val detailFlow = detailState.asLiveData()

    /** The details under the name DocumentDetailFetcher writes them with. */
    val documentDetail: MutableStateFlow<DocumentDetail> get() = detailState

    /** The repository DocumentDetailFetcher loads the details from. */
    lateinit var documentsRepository: DocumentsRepository

    private val mutableCloseRequested = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** True once the user asked to close the screen (its close button). */
    val closeRequested: kotlinx.coroutines.flow.StateFlow<Boolean> = mutableCloseRequested

    fun onCloseClicked() {
        mutableCloseRequested.value = true
    }
}
