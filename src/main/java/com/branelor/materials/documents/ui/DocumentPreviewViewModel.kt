/*
 * Holds the preview screen's loading state as a StateFlow of one-shot values, exposed to the
 * fragment as LiveData, and passes through the repository's selected class holder.
 */
package com.branelor.materials.documents.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.core.coroutines.BaseViewModel
import com.branelor.core.ui.ViewState
import com.branelor.bralario.R
import dagger.hilt.android.lifecycle.HiltViewModel
import app.flags.OneShotValue
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.ClassesRepository

@HiltViewModel
class DocumentPreviewViewModel @Inject constructor(
    classesRepository: ClassesRepository
) : BaseViewModel() {

    val loadingState = MutableStateFlow(
        OneShotValue(
            ViewState(label = R.string.loading_progress)
        )
    )

    val loadingFlow = loadingState.asLiveData()

    val classesState = classesRepository.selectedClassHolder

    /**
     * Each call wraps a fresh ViewState in a new OneShotValue. With the defaults, setLoading()
     * means loading with the loading message and no error, and setLoading(false) means idle.
     */
    fun setLoading(
        isLoading: Boolean = true,
        isError: Boolean = false,
        messageId: Int = R.string.loading_progress
    ) {
        viewModelScope.launch {
            loadingState.value = OneShotValue(ViewState(isLoading, messageId, isError))
        }
    }
}
