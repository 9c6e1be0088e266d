package com.branelor.media.formsv2.details

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.branelor.media.formsv2.details.models.FormV2UI
import app.core.coroutines.BaseViewModel
import app.documents.continuations.FormsV2DataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mapper.EventMapper
import app.school.CurrentSchoolUseCase
import school.LoadIncentivesContinuation
import app.support.TaggedHolder
import forms.ui.FileUploadAttachments
import forms.ui.FormV2DetailsFragmentArgs
import util.StringUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class FormV2DetailsViewModel(
    private val formMapper: EventMapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    private val schoolBrandingUseCase: LoadIncentivesContinuation,
    private val getFormElementsUseCase: FormsV2DataSource,
    private val submitFormUseCase: FormsV2DataSource,
    private val getFormBrandUseCase: TaggedHolder,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Runs before the properties below are initialized, since init blocks and initializers execute
     * in declaration order, so it must not read any of them.
     */
    init {
        StringUtils.asLiveData(currentSchoolUseCase(), null, 3)
    }

    private val _description = MutableLiveData<String?>()
    val description: LiveData<String?> = _description

    private val _elements = MutableStateFlow<List<Any>>(emptyList())
    val elements: StateFlow<List<Any>> = _elements

    private val _brand = MutableLiveData<Any?>()
    val brand: LiveData<Any?> = _brand

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    private val _submitResult = MutableLiveData<Any?>()
    val submitResult: LiveData<Any?> = _submitResult

    private val _isSubmittingFlow = MutableStateFlow(false)
    val isSubmittingFlow: StateFlow<Boolean> = _isSubmittingFlow

    private val formCloseDate = MutableLiveData<String?>()
    private val formDescription = MutableLiveData<String?>()

    private val _progressVisible = MutableStateFlow(false)
    val progressVisible: StateFlow<Boolean> = _progressVisible

    private val _navigation = MutableSharedFlow<Any>()
    val navigation = _navigation

    private val _closeDate = MutableLiveData<String?>()
    val closeDate: LiveData<String?> = _closeDate

    private val _snackbar = MutableSharedFlow<Any>()
    val snackbar = _snackbar

    private var currentFormName: String? = null
    private var currentFormId: String? = null

    private val elementAnswers = LinkedHashMap<Any, Any>(0)
    private var todayDate = ""
    private var isFormLoaded = false
    private var isSubmitting = false

    private val _submitSuccess = MutableSharedFlow<Any>()
    val submitSuccess = _submitSuccess

    private val choiceAnswers = FileUploadAttachments(HashMap())

    private val _validation = MutableSharedFlow<Any>()
    val validation = _validation

    val MIN_ANSWER_LENGTH = 10
    val MAX_ANSWER_LENGTH = 200

    private val form: FormV2UI

    /**
     * Runs after every property above is set, so it can write to the flows and LiveData. This is
     * also the only place form gets its value.
     */
    init {
        // Reads the navigation arguments from the saved state
        if (!savedStateHandle.contains("form")) {
            throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(FormV2UI::class.java) &&
            !Serializable::class.java.isAssignableFrom(FormV2UI::class.java)
        ) {
            throw UnsupportedOperationException(
                FormV2UI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A key that is present but holds null still throws here.
        val formArg = savedStateHandle.get<FormV2UI>("form")
            ?: throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value")
        // Defaults to false when the key is absent; a stored null throws.
        var sourceNewForm = false
        if (savedStateHandle.contains("sourceNewForm")) {
            sourceNewForm = savedStateHandle.get<Boolean>("sourceNewForm")
                ?: throw IllegalArgumentException("Argument \"sourceNewForm\" of type boolean does not support null values")
        }
        FormV2DetailsFragmentArgs(formArg, sourceNewForm)
        // The progress indicator stays visible until the elements coroutine finishes.
        setLoading(true)
        // Assigned before the coroutines below are launched, since both of them read form.
        form = formArg
        if (!isSubmitting && !isFormLoaded) {
            viewModelScope.launch {
                _elements.value = getFormElementsUseCase(form)
                setLoading(false)
            }
        } else {
            setLoading(false)
        }
        // Runs independently of the elements load, so brand may arrive before or after elements.
        viewModelScope.launch {
            _brand.value = getFormBrandUseCase(form)
        }
        formDescription.value = StringUtils.formatText(form.description)
        formCloseDate.value = StringUtils.formatText(form.closeDate)
        // todayDate uses the device's default time zone and locale with the shared date pattern.
        val calendar = Calendar.getInstance().apply { timeZone = TimeZone.getDefault() }
        val sdf = SimpleDateFormat(StringUtils.dateFormat().pattern)
        todayDate = sdf.format(calendar.time)
    }

    /**
     * Clears the answers and submit flags but keeps the loaded elements, brand and form. Nothing
     * is reloaded here.
     */
    fun resetForm() {
        _isSubmittingFlow.value = false
        isFormLoaded = false
        isSubmitting = false
        elementAnswers.clear()
        choiceAnswers.attachments.clear()
    }

    fun setLoading(isLoading: Boolean) {
        _progressVisible.value = isLoading
    }

} // end class
