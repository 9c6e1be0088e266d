package com.branelor.forms.ui.details

import androidx.lifecycle.viewModelScope
import app.core.coroutines.BaseViewModel
import com.branelor.forms.ui.models.FormItemUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import usecase.SuspendUseCase
import usecase.UseCase

class RoomsFormsDetailsViewModel(
    getSeenAtUseCase: SuspendUseCase,
    getFormElementUseCase: SuspendUseCase
) : BaseViewModel() {
    val seenAtUseCase: UseCase = getSeenAtUseCase
    val formElementUseCase: SuspendUseCase = getFormElementUseCase

    init {
        MutableStateFlow(emptyList<Any>())
    }

    /**
     * Runs in viewModelScope, so it is cancelled if the ViewModel is cleared; the result is never
     * read.
     */
    fun markFormAsSeen(form: FormItemUI) {
        viewModelScope.launch {
            seenAtUseCase(form)
        }
    }

    private val mutableCloseRequested = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** True once the user asked to close the screen (its close button). */
    val closeRequested: kotlinx.coroutines.flow.StateFlow<Boolean> = mutableCloseRequested

    fun onCloseClicked() {
        mutableCloseRequested.value = true
    }
}
