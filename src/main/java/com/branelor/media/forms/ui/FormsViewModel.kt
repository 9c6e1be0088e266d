/*
 * Holds the form screen's state as LiveData: current section, form, submit result, error and
 * display state. The current section comes from the section use case's flow. The display state is
 * a MediatorLiveData fed by the signature state, so each signature change rewrites the signature
 * flag on the display item shown at that moment.
 */
package com.branelor.media.forms.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import app.core.coroutines.BaseViewModel
import javax.inject.Inject
import app.continuations.measurement.FormsRepository
import app.school.CurrentSectionUseCase as GetCurrentSectionUseCase

class FormsViewModel @Inject constructor(
    val repository: FormsRepository,
    currentSectionUseCase: GetCurrentSectionUseCase
) : BaseViewModel() {

    /**
     * asLiveData collects the use case's flow only while this LiveData has active observers.
     */
    val currentSection = currentSectionUseCase().asLiveData()

    private val mutableFormState = MutableLiveData<FormItemUi>()
    /**
     * The public fields are typed as MutableLiveData, so holders of the view model can also set
     * these values.
     */
    val formState: MutableLiveData<FormItemUi> = mutableFormState

    private val mutableSubmitState = MutableLiveData<Boolean>()
    val submitState: MutableLiveData<Boolean> = mutableSubmitState

    private val mutableErrorState = MutableLiveData<Any>()
    val errorState: MutableLiveData<Any> = mutableErrorState

    /**
     * Feeds displayState only; a non-null value means a signature is present.
     */
    private val mutableSignatureState = MutableLiveData<FormDisplayItemUi?>()

    private val mutableDisplayState = MediatorLiveData<FormDisplayItemUi?>()
    val displayState: MediatorLiveData<FormDisplayItemUi?> = mutableDisplayState

    init {
        // For example, a display item with isSignatureEnabled=false and a non-null signature gives
        // a copy with true; a null signature gives false. While displayState holds null, the
        // result stays null.
        val displaySource: LiveData<FormDisplayItemUi?> = mutableSignatureState.map {
            mutableDisplayState.value?.copy(isSignatureEnabled = it != null)
        }
        // A MediatorLiveData listens to its sources only while it has active observers, so
        // signature changes made with no observer are applied when one attaches.
        displayState.addSource(displaySource) {
            mutableDisplayState.value = it
        }
    }
}
