package com.branelor.forms.ui.details

import androidx.lifecycle.viewModelScope
import app.core.coroutines.BaseViewModel
import app.core.status.Success
import app.form.FormElement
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

    /** The form's elements (its questions), in the server's order, once loaded. */
    val elements = MutableStateFlow<List<Any>>(emptyList())

    /** Loads the form's elements (v1/forms/{id}/elements); a failed load leaves the list as it was. */
    fun loadElements(form: FormItemUI) {
        viewModelScope.launch {
            (formElementUseCase(form) as? Success<*>)?.let { elements.value = (it.value as FormElement).data }
        }
    }

    private val mutableCloseRequested = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** True once the user asked to close the screen (its close button). */
    val closeRequested: kotlinx.coroutines.flow.StateFlow<Boolean> = mutableCloseRequested

    fun onCloseClicked() {
        mutableCloseRequested.value = true
    }
}
