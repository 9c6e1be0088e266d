/*
 * Holds the state of a form details screen. It reads a required FormV2UI argument and an optional
 * sourceNewForm flag from the saved state, launches loading of the form's elements and brand in
 * viewModelScope, and records the opening time as a formatted string. Screen state is published
 * through StateFlow and LiveData, and one-off events such as navigation, validation, snackbars and
 * submit success travel through SharedFlows. Many public properties are aliases that expose one
 * backing holder under another name, often in mutable form. Answers live in elementAnswers,
 * choiceAnswers and answerCache: resetForm clears the first two and clearState clears all three.
 */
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
import app.attachment.AttachmentUI
import app.flags.OneShotValue
import app.formsmodel.FormSubmission
import com.branelor.media.formsv2.details.models.QuestionAnswer
import forms.ui.AttachmentsChanged
import forms.ui.RequiredQuestion
import forms.ui.fetchFormElements
import forms.ui.loadBrandCoroutine
import forms.ui.submitFormLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterIsInstance
import questions.FormQuestion

/**
 * getFormElementsUseCase and submitFormUseCase share a type, so callers must pass them in this
 * order; currentSchoolUseCase and savedStateHandle are not stored and are used only during
 * construction.
 */
class FormV2DetailsViewModel(
    val formMapper: EventMapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    val schoolBrandingUseCase: LoadIncentivesContinuation,
    val getFormElementsUseCase: FormsV2DataSource,
    val submitFormUseCase: FormsV2DataSource,
    val getFormBrandUseCase: TaggedHolder,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    init {
        StringUtils.asLiveData(currentSchoolUseCase(), null, 3)
    }

    private val _description = MutableLiveData<String?>()
    val description: LiveData<String?> = _description

    private val _elements = MutableStateFlow<List<FormQuestion>>(emptyList())
    val elements: StateFlow<List<FormQuestion>> = _elements

    private val _brand = MutableLiveData<List<RequiredQuestion>?>()
    val brand: LiveData<List<RequiredQuestion>?> = _brand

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

    /**
     * No replay or buffer: an event emitted while nothing collects is dropped, and emit suspends
     * until every current collector has taken it.
     */
    private val _navigation = MutableSharedFlow<Any>()
    /**
     * The mutable flow itself is exposed, so any holder of the view model can emit navigation
     * events too.
     */
    val navigation = _navigation

    private val _closeDate = MutableLiveData<String?>()
    val closeDate: LiveData<String?> = _closeDate

    /**
     * Unlike the other event flows, replay = 1 keeps the last snackbar event, so a collector that
     * subscribes later still receives it.
     */
    private val _snackbar = MutableSharedFlow<Any>(replay = 1)
    val snackbar = _snackbar

    private var currentFormName: String? = null
    private var currentFormId: String? = null

    /**
     * Keyed by Any and kept in insertion order; in this class only resetForm touches it, to clear
     * it.
     */
    private val elementAnswers = LinkedHashMap<Any, Any>(0)
    private var todayDate = ""
    var isFormLoaded = false
    private var isSubmitting = false

    private val _submitSuccess = MutableSharedFlow<Any>()
    val submitSuccess = _submitSuccess

    /**
     * Keyed by an Int; answers exposes this same instance, and resetForm empties its attachments.
     */
    private val choiceAnswers = FileUploadAttachments(HashMap<Int, List<AttachmentUI>>())

    private val _validation = MutableSharedFlow<Any>()
    val validation = _validation

    val MIN_ANSWER_LENGTH = 10
    val MAX_ANSWER_LENGTH = 200

    val form: FormV2UI

    /**
     * Kotlin runs this block after the properties declared above it and before those declared
     * below it, such as answerCache and the OneShotValue holders.
     */
    init {
        // Reads the navigation arguments from the saved state
        if (!savedStateHandle.contains("form")) {
            throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
        }
        // FormV2UI implements Parcelable, so this check passes and the exception is not thrown.
        if (!Parcelable::class.java.isAssignableFrom(FormV2UI::class.java) &&
            !Serializable::class.java.isAssignableFrom(FormV2UI::class.java)
        ) {
            throw UnsupportedOperationException(
                FormV2UI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A key that is present but holds null also throws, so form is never null past this point.
        val formArg = savedStateHandle.get<FormV2UI>("form")
            ?: throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value")
        // Defaults to false when the key is absent; a key that is present but holds null throws.
        var sourceNewForm = false
        if (savedStateHandle.contains("sourceNewForm")) {
            sourceNewForm = savedStateHandle.get<Boolean>("sourceNewForm")
                ?: throw IllegalArgumentException("Argument \"sourceNewForm\" of type boolean does not support null values")
        }
        FormV2DetailsFragmentArgs(formArg, sourceNewForm)
        // Progress is shown before the fetch is launched and is hidden only after
        // fetchFormElements returns inside the coroutine.
        setLoading(true)
        form = formArg
        if (!isSubmitting && !isFormLoaded) {
            viewModelScope.launch {
                fetchFormElements(form)
                setLoading(false)
            }
        } else {
            setLoading(false)
        }
        // A separate coroutine, so the brand load and the element fetch run independently and
        // neither waits for the other.
        viewModelScope.launch {
            loadBrandCoroutine(this@FormV2DetailsViewModel, form)
        }
        formDescription.value = StringUtils.formatText(form.description)
        formCloseDate.value = StringUtils.formatText(form.closeDate)
        // Captured once, when the view model is created, in the default time zone and locale with
        // the pattern from StringUtils.dateFormat(); viewedAt returns this string unchanged.
        val calendar = Calendar.getInstance().apply { timeZone = TimeZone.getDefault() }
        val sdf = SimpleDateFormat(StringUtils.dateFormat().pattern)
        todayDate = sdf.format(calendar.time)
    }

    /**
     * Clears the submit flags and two answer stores but keeps the loaded elements, the
     * required-question list and answerCache as they are.
     */
    fun resetForm() {
        _isSubmittingFlow.value = false
        isFormLoaded = false
        isSubmitting = false
        elementAnswers.clear()
        choiceAnswers.attachments.clear()
    }

    /**
     * progressVisible, isFormLoading and setProgressVisible all read or write this one flow.
     */
    fun setLoading(isLoading: Boolean) {
        _progressVisible.value = isLoading
    }

    // The names the fragment and the forms helpers (forms.ui, ud) use for this state.

    val mutableElements: MutableStateFlow<List<FormQuestion>> get() = _elements
    val formItems: StateFlow<List<FormQuestion>> get() = _elements
    /**
     * Emits false for the initial empty list and true once any question is present, recomputed on
     * every list update.
     */
    val hasQuestions: Flow<Boolean> get() = _elements.map { it.isNotEmpty() }

    /** The required questions left unanswered, as the question rows mark them. */
    val mutableBrand: MutableLiveData<List<RequiredQuestion>?> get() = _brand
    val requiredQuestions: LiveData<List<RequiredQuestion>?> get() = _brand
    val questionErrors: LiveData<List<RequiredQuestion>?> get() = _brand

    /**
     * These OneShotValue holders are separate from _description, _closeDate and _errorMessage;
     * errorState and showDeclineReason expose two of them read-only.
     */
    val mutableDescription = MutableLiveData<OneShotValue<RequiredQuestion>?>()
    val mutableCloseDate = MutableLiveData<OneShotValue<Boolean>?>()
    val mutableEvent = MutableLiveData<OneShotValue<Boolean>?>()
    val mutableErrorMessage = MutableLiveData<OneShotValue<Boolean>?>()

    val mutableSnackbar: MutableSharedFlow<Any> get() = _snackbar
    val mutableValidation: MutableSharedFlow<Any> get() = _validation
    val mutableSubmitSuccess: MutableSharedFlow<Any> get() = _submitSuccess
    val mutableNavigation: MutableSharedFlow<Any> get() = _navigation
    val mutableSubmitting: MutableStateFlow<Boolean> get() = _isSubmittingFlow

    /** The brand (or school branding) is shown once it is known to have colours. */
    val showBranding: Flow<Boolean> get() = _isSubmittingFlow

    val submissionEvents = MutableSharedFlow<FormSubmission>()
    val attachmentsChanged = MutableSharedFlow<AttachmentsChanged>()

    /** The attachment rows the user clicked, with the list's mode. */
    val attachmentClicks = MutableSharedFlow<Pair<AttachmentUI, Int>>()

    val answers: FileUploadAttachments get() = choiceAnswers
    val answerCache: MutableList<QuestionAnswer> = mutableListOf()
    val minAnswerLength: Int get() = MIN_ANSWER_LENGTH
    val maxAnswerLength: Int get() = MAX_ANSWER_LENGTH

    /** When the form was opened, sent with the submission. */
    val viewedAt: String get() = todayDate

    var privacyPolicyUrl: String = ""
    var privacyPolicyTitle: String = ""
    /**
     * Alias of privacyPolicyUrl: a write through either name is seen through both.
     */
    var viewModelPrivacyUrl: String
        get() = privacyPolicyUrl
        set(value) { privacyPolicyUrl = value }
    var viewModelPrivacyTitle: String
        get() = privacyPolicyTitle
        set(value) { privacyPolicyTitle = value }

    /** The signer's details once known; the email prefills the e-signature. */
    data class FormProgress(val payload: UserInformation?)
    data class UserInformation(val email: String)

    private val _formProgressState = MutableLiveData<FormProgress?>()
    val formProgressState: LiveData<FormProgress?> = _formProgressState
    private val _isUserInformationLoaded = MutableStateFlow(false)
    val isUserInformationLoaded: StateFlow<Boolean> = _isUserInformationLoaded

    /**
     * The payload is set before the flag, so a collector that sees true can already read the
     * email; nothing in this class sets the flag back to false.
     */
    fun setUserInformation(email: String) {
        _formProgressState.value = FormProgress(UserInformation(email))
        _isUserInformationLoaded.value = true
    }

    val isFormLoading: Flow<Boolean> get() = _progressVisible
    val formSubmission: Flow<FormSubmission> get() = submissionEvents
    val validationRequestState: Flow<Any> get() = _validation
    private val _showVerificationCodeView = MutableLiveData(false)
    val showVerificationCodeView: LiveData<Boolean> = _showVerificationCodeView
    val formSubmitted: LiveData<Any?> get() = submitResult
    val errorState: LiveData<OneShotValue<Boolean>?> get() = mutableErrorMessage
    val showDeclineReason: LiveData<OneShotValue<RequiredQuestion>?> get() = mutableDescription
    val verifiedEmail = MutableSharedFlow<String>()
    /**
     * Only PageNavigationCollector events pass, mapped to their index; an event with questionIndex
     * 4 emits 4.
     */
    val scrollToItem: Flow<Int>
        get() = _navigation.filterIsInstance<forms.ui.PageNavigationCollector>().map { it.questionIndex }
    /**
     * Only IndexHolder values from the submit-success flow pass, mapped to their position.
     */
    val updatedItemPosition: Flow<Int>
        get() = _submitSuccess.filterIsInstance<forms.ui.IndexHolder>().map { it.position }

    fun setProgressVisible(isVisible: Boolean) = setLoading(isVisible)

    /** Sends the answered questions; a verified email (e-signature) goes with them. */
    suspend fun submit(email: String? = null) = submitFormLambda(email)

    /**
     * Submits with no email in viewModelScope, so the work is cancelled when the view model is
     * cleared.
     */
    fun submitForm() {
        viewModelScope.launch { submit() }
    }

    /** The email was verified: the verification view closes and the form is sent with it. */
    fun authenticateEmail(email: String? = null) {
        // Set synchronously before the submit coroutine starts, so the view closes whether or not
        // the submit suspends.
        _showVerificationCodeView.value = false
        viewModelScope.launch { submit(email) }
    }

    fun resetState() = resetForm()

    /** Leaving the form: the answers and the approvals are dropped. */
    fun clearState() {
        // resetForm runs first, then answerCache is emptied, since resetForm leaves it alone.
        resetForm()
        answerCache.clear()
    }

    fun cancel() = clearState()

    /**
     * Suspends until every current collector receives the event, and with none collecting the
     * event is dropped; updateAnswers(3) emits AttachmentsChanged(3).
     */
    suspend fun updateAnswers(position: Int) {
        attachmentsChanged.emit(AttachmentsChanged(position))
    }

    /**
     * Launched so callers need no coroutine; the pair carries the clicked item and the given mode,
     * for example (item, 1).
     */
    fun sendAttachment(item: AttachmentUI, mode: Int) {
        viewModelScope.launch { attachmentClicks.emit(item to mode) }
    }

} // end class
