/*
 * Binds the assignment submission screen's views to its view model. The constructor maps the
 * layout's views into numbered slots and hands the typed views to the superclass. After that,
 * view-model values are copied into the views whenever a dirty bit says their source changed.
 * Observers registered in executeBindings report changes through onFieldChange, which sets one bit
 * per source under the object lock. executeBindings later takes and clears every bit at once and
 * refreshes only the views behind the set bits. Click dispatchers send cancel, navigation and
 * submit taps to onCallback, which navigates back, reports missing attachments or launches the
 * submit action.
 */
package app.databinding2

import android.content.Context
import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BindingAdapters
import app.assignment.ui.AssignmentStatus
import app.assignment.ui.submitAssignmentAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.attachment.AttachmentUI
import app.binding.TextChangeListener
import app.callback.CallbackListener
import app.click.ClickDispatcher
import app.views.DataBinding
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.HaveQuestionView
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.core.ui.customviews.WaitProgress
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.SubmissionUI
import com.branelor.submit.assignment.TeacherUI
import com.branelor.bralario.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Each mapped slot is cast to its view type before being passed up, so a layout whose view at a
 * slot has another type fails here with a ClassCastException.
 */
class SubmitAssignmentBinding2 private constructor(view: View, bindings: Array<Any?>) : SubmitAssignmentBinding(view, bindings[8] as ExpandableAttachmentList, bindings[24] as MaterialButton, bindings[13] as MaterialButton, bindings[14] as MaterialButton, bindings[7] as Chip, bindings[25] as MaterialCardView, bindings[11] as TextInputEditText, bindings[28] as HaveQuestionView, bindings[2] as ImageView, bindings[29] as ImageView, bindings[15] as WaitProgress, bindings[23] as RecyclerView, bindings[1] as MaterialToolbar, bindings[4] as TextView, bindings[9] as TextView, bindings[6] as ExpandableTextView, bindings[3] as TextView, bindings[5] as TextView), CallbackListener {

    /**
     * Finds up to 30 views in the inflated tree. Views whose ids appear in sViewsWithIds land at
     * slots 16 to 29 of the returned array.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 30, null, sViewsWithIds))

    /**
     * Attached to etSubmissionResponse through setTextWatcher, but only in a pass where bit 0x80
     * is set.
     */
    val submissionResponseListener = TextChangeListener(11, this)
    /**
     * Bit layout: 0x1 submissionResponse, 0x2 uploadState, 0x4 toolbarTitle, 0x8 isLoading, 0x10
     * assignmentData, 0x20 status, 0x40 local field 6, 0x80 full rebind. Every read and write
     * happens under synchronized(this).
     */
    var dirtyFlags: Long = -1L
    val cardSubmission: MaterialCardView
    val layoutSubmission: LinearLayout
    val cancelClickListener: ClickDispatcher
    val navigationClickListener: ClickDispatcher
    val submitClickListener: ClickDispatcher

    /**
     * Clears the tags of the bound views after mapping and stores this binding on the root view
     * under R.id.dataBinding. It then sets only bit 0x80, so the first rebind fills every view and
     * attaches every listener.
     */
    init {
        // Views that have ids but no bindings are still type-checked
        bindings[16] as AppBarLayout
        bindings[18] as Barrier
        bindings[17] as MaterialCardView
        bindings[19] as ImageView
        bindings[27] as ImageView
        bindings[22] as TextInputLayout
        bindings[26] as TextView
        bindings[21] as MaterialTextView
        bindings[20] as MaterialTextView
        attachmentsList.tag = null
        btnCancel.tag = null
        btnSubmit.tag = null
        chipStatus.tag = null
        etSubmissionResponse.tag = null
        ivAvatar.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        cardSubmission = bindings[10] as MaterialCardView
        cardSubmission.tag = null
        layoutSubmission = bindings[12] as LinearLayout
        layoutSubmission.tag = null
        waitProgress.tag = null
        toolbar.tag = null
        tvCreateDate.tag = null
        tvDueDate.tag = null
        tvInstructions.tag = null
        tvTeacherName.tag = null
        tvTitle.tag = null
        view.setTag(R.id.dataBinding, this)
        // The first arguments 2, 1 and 3 are the sourceIds that onCallback branches on: 1 and 2
        // navigate back, and 3 submits.
        cancelClickListener = ClickDispatcher(2, 18, this)
        navigationClickListener = ClickDispatcher(1, 18, this)
        submitClickListener = ClickDispatcher(3, 18, this)
        synchronized(this) {
            dirtyFlags = 128L
        }
        requestRebind()
    }

    /**
     * Every branch checks that the view model is non-null first, so a tap that arrives before a
     * view model exists does nothing.
     */
    override fun onCallback(sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    val viewModel = this.viewModel
                    if (viewModel != null) {
                        val assignmentFlow = viewModel.assignmentFlow
                        // The submit tap does nothing yet when the assignment needs a file and
                        // attachmentsFlow is empty. In that case, it shows missing_attachments
                        // only if attachmentsData is also null or empty. When no file is required
                        // or attachments exist, submitAssignmentAction runs in the view model's
                        // scope.
                        if (assignmentFlow.value.fileRequired && viewModel.attachmentsFlow.value.isEmpty()) {
                            if (BindingAdapters.isTrue(assignmentFlow.value.fileRequired)) {
                                val collection = viewModel.attachmentsData.value
                                if (collection == null || collection.isEmpty()) {
                                    viewModel.showError(R.string.missing_attachments)
                                }
                            }
                        } else {
                            viewModel.viewModelScope.launch { viewModel.submitAssignmentAction() }
                        }
                    }
                }
            } else {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.navigateBack()
                }
            }
        } else {
            val viewModel = this.viewModel
            if (viewModel != null) {
                viewModel.navigateBack()
            }
        }
    }

    public override fun executeBindings() {
        // The bits are copied and cleared inside the lock. A change that arrives while views are
        // being set marks a new bit, so it is picked up by a later pass and not lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var statusText: String? = null
        var formattedDueDate: String? = null
        var instructions: String? = null
        var instructionsVisible = false
        var statusColor = 0
        var submissionResponse: String? = null
        var statusVisible = false
        var progressVisible: Boolean? = null
        var toolbarTitle: String? = null
        var attachments: List<AttachmentUI>? = null
        var avatarUrl: String? = null
        var title: String? = null
        var formattedCreateDate: String? = null
        var notReviewed = false
        var fullName: String? = null
        var submissionVisible = false
        // 0xff covers every source bit plus 0x80. Each inner mask combines one source bit with
        // 0x40 and 0x80, so a full rebind or a field-6 change re-reads every value.
        if ((dirtyFlags and 0xffL) != 0L) {
            // For example, a submissionResponse change sets only 0x1. That matches 0xc1 here and
            // in the view pass, but none of the other masks, so only the response field is
            // rewritten.
            if ((dirtyFlags and 0xc1L) != 0L) {
                val responseData = viewModel?.submissionResponse
                // Registers or replaces the observer in slot 0. Its change callback arrives as
                // localFieldId 0 in onFieldChange, and slots 1 through 5 pair up the same way
                // below.
                updateLiveDataRegistration(0, responseData)
                submissionResponse = responseData?.value
            }
            if ((dirtyFlags and 0xc2L) != 0L) {
                val uploadStateData = viewModel?.uploadState
                updateLiveDataRegistration(1, uploadStateData)
                val uploadState = uploadStateData?.value
                // A null upload state gives isInProgress ?: false = false, so the submission card
                // and layout stay visible. They hide only while an upload is in progress.
                submissionVisible = !(uploadState?.isInProgress() ?: false)
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                val titleData = viewModel?.toolbarTitle
                updateLiveDataRegistration(2, titleData)
                toolbarTitle = titleData?.value
            }
            if ((dirtyFlags and 0xc8L) != 0L) {
                val loadingData = viewModel?.isLoading
                // isLoading is a StateFlow, not LiveData, so it is observed through the StateFlow
                // registration, still in slot 3. A null value is passed on to setVisibility
                // unchanged.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, loadingData)
                progressVisible = loadingData?.value
            }
            if ((dirtyFlags and 0xd0L) != 0L) {
                val assignmentData = viewModel?.assignmentData
                updateLiveDataRegistration(4, assignmentData)
                // If the assignment is null, every derived value keeps its default: text is null,
                // notReviewed is false and instructionsVisible is false.
                val assignment: AssignmentUI? = assignmentData?.value
                var teacher: TeacherUI? = null
                var submission: SubmissionUI? = null
                if (assignment != null) {
                    formattedDueDate = assignment.formattedDueDate
                    attachments = assignment.attachments
                    teacher = assignment.teacher
                    title = assignment.title
                    formattedCreateDate = assignment.formattedCreateDate
                    submission = assignment.submission
                    instructions = assignment.instructions
                }
                if (teacher != null) {
                    fullName = teacher.fullName
                    avatarUrl = teacher.avatarUrl
                }
                // A null submission counts as not reviewed. For example, submission = null gives
                // reviewed = false, so notReviewed = true and cancel and submit are shown.
                val reviewed = submission?.reviewed ?: false
                // Null instructions count as non-empty and stay visible. Only "" yields
                // instructionsEmpty = true, which hides tvInstructions.
                val instructionsEmpty = instructions?.isEmpty() ?: false
                notReviewed = !reviewed
                instructionsVisible = !instructionsEmpty
            }
            val statusFlags = dirtyFlags and 0xe0L
            if (statusFlags != 0L) {
                val statusData = viewModel?.status
                updateLiveDataRegistration(5, statusData)
                val status = statusData?.value
                // The chip is visible only for Overdue. Its color is teal60 for Reviewed and
                // colorError for every other status, including a null status.
                statusVisible = status == AssignmentStatus.Overdue
                val isReviewed = status == AssignmentStatus.Reviewed
                if (statusFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isReviewed) 512L else 256L)
                }
                if (status != null) {
                    statusText = status.toString()
                }
                val view: View = chipStatus
                val context: Context
                val colorRes: Int
                if (isReviewed) {
                    context = view.context
                    colorRes = R.color.teal60
                } else {
                    context = view.context
                    colorRes = R.color.colorError
                }
                statusColor = context.getColor(colorRes)
            }
        }
        // Runs for an assignment change (0x10) or any full or field-6 rebind. A null attachment
        // list leaves the list's current attachments in place.
        if ((dirtyFlags and 0xd0L) != 0L) {
            val list = attachmentsList
            if (attachments != null) {
                list.setAttachments(attachments)
            }
            DataBinding.setVisibility(btnCancel, notReviewed)
            DataBinding.setVisibility(btnSubmit, notReviewed)
            DataBinding.setAvatar(ivAvatar, avatarUrl, fullName, null, null, null)
            BindingAdapters.setText(tvCreateDate, formattedCreateDate)
            BindingAdapters.setText(tvDueDate, formattedDueDate)
            DataBinding.setVisibility(tvInstructions, instructionsVisible)
            tvInstructions.setExpandableText(instructions)
            BindingAdapters.setText(tvTeacherName, fullName)
            BindingAdapters.setText(tvTitle, title)
            // contentDescription is written only when getBuildSdkInt() >= 4. Otherwise just the
            // visible text is set.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                ivAvatar.contentDescription = fullName
                tvCreateDate.contentDescription = formattedCreateDate
                tvDueDate.contentDescription = formattedDueDate
                tvInstructions.contentDescription = instructions
                tvTeacherName.contentDescription = fullName
                tvTitle.contentDescription = title
            }
        }
        // Listeners and the text watcher are attached only when 0x80 is set, that is, on the first
        // bind and after invalidateAll. Ordinary field changes never reattach them.
        if ((dirtyFlags and 0x80L) != 0L) {
            btnCancel.setOnClickListener(cancelClickListener)
            btnSubmit.setOnClickListener(submitClickListener)
            BindingAdapters.setTextWatcher(etSubmissionResponse, submissionResponseListener)
            toolbar.setNavigationOnClickListener(navigationClickListener)
        }
        if ((dirtyFlags and 0xe0L) != 0L) {
            // The status shows on the chip; the submit button keeps its label (submit, resubmit...).
            DataBinding.setVisibility(chipStatus, statusVisible)
            BindingAdapters.setText(chipStatus, statusText)
            // statusColor is computed only in a pass under mask 0xe0, and this block runs under
            // the same mask, so the color is never left at its default 0 here.
            chipStatus.chipBackgroundColor = ColorStateList.valueOf(statusColor)
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                chipStatus.contentDescription = statusText
            }
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            BindingAdapters.setText(etSubmissionResponse, submissionResponse)
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            DataBinding.setVisibility(cardSubmission, submissionVisible)
            DataBinding.setVisibility(layoutSubmission, submissionVisible)
        }
        if ((dirtyFlags and 0xc8L) != 0L) {
            DataBinding.setVisibility(waitProgress, progressVisible)
        }
        if ((dirtyFlags and 0xc4L) != 0L) {
            toolbar.title = toolbarTitle
        }
    }

    /**
     * Setting 0x80 alone is enough, because every mask in executeBindings includes it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 128L
        }
        requestRebind()
    }

    /**
     * This binding takes no layout variables, so every id is rejected and the call reports false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Any set bit, including 0x80 left by init or invalidateAll, counts as pending.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * localFieldId matches the registration slot used in executeBindings. Only fieldId 0 marks a
     * bit. Every other field id, and every unknown local id, returns false and asks for no rebind.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeSubmissionResponse(fieldId)
            1 -> onChangeUploadState(fieldId)
            2 -> onChangeToolbarTitle(fieldId)
            3 -> onChangeIsLoading(fieldId)
            4 -> onChangeAssignmentData(fieldId)
            5 -> onChangeStatus(fieldId)
            // Slot 6 sets 0x40, which every value mask includes, so all view-model-backed views
            // are recomputed.
            6 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40L
                        changed = true
                    }
                }
                changed
            }
            else -> false
        }
    }

    /**
     * Sets 0x10, which matches mask 0xd0, so all assignment text, the avatar, the attachments and
     * the buttons are rewritten.
     */
    fun onChangeAssignmentData(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x20, which matches only mask 0xe0, so the chip's visibility, text and color are
     * refreshed.
     */
    fun onChangeStatus(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x4, which matches only mask 0xc4, so only the toolbar title is rewritten.
     */
    fun onChangeToolbarTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x8, which matches only mask 0xc8, so only waitProgress changes visibility.
     */
    fun onChangeIsLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x1, which matches only mask 0xc1, so only the response field's text is rewritten.
     */
    fun onChangeSubmissionResponse(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x2, which matches only mask 0xc2, so cardSubmission and layoutSubmission are shown or
     * hidden together.
     */
    fun onChangeUploadState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
                return true
            }
        }
        return false
    }

    /**
     * Maps resource ids to slots 16 to 29 for views that have ids but no bound values. These slots
     * are the ones cast in the init block and in the superclass arguments, such as 23, 24, 25, 28
     * and 29.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.appBarLayout, 16)
            sViewsWithIds.put(R.id.cv_assignment_details, 17)
            sViewsWithIds.put(R.id.barrier1, 18)
            sViewsWithIds.put(R.id.iv_clock, 19)
            sViewsWithIds.put(R.id.tv_your_submission_label, 20)
            sViewsWithIds.put(R.id.tv_submission_response_label, 21)
            sViewsWithIds.put(R.id.til_submission_response, 22)
            sViewsWithIds.put(R.id.rv_attachments, 23)
            sViewsWithIds.put(R.id.b_add_attach, 24)
            sViewsWithIds.put(R.id.cvSubmissionHistory, 25)
            sViewsWithIds.put(R.id.tv_submission_history_label, 26)
            sViewsWithIds.put(R.id.iv_submission_dropdown_arrow, 27)
            sViewsWithIds.put(R.id.have_question_view, 28)
            sViewsWithIds.put(R.id.ivTranslatedByGoogle, 29)
        }
    }
}
