/*
 * Shows a form's questions as a RecyclerView list, with one row layout per question kind and one
 * footer row after the last question. getItemCount adds the footer row, and getItemViewType turns
 * each question's class into a view type code. createHolder inflates the matching binding and
 * holder for that code, and bindHolder casts the item to the question class the holder expects and
 * passes it on. Partial updates arrive as payloads in onBindViewHolder: a Boolean toggles a radio
 * group, and an AttachmentsPayload refreshes a file question's list, its upload button and its
 * error state. Holders share the adapter's viewModel, errorColor and the lateinit
 * childFragmentManager and onInputClicked, so the screen must assign both lateinit fields before
 * any row that reads them is bound.
 */
package ud

import android.graphics.Color
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.formsv2.details.FormV2DetailsViewModel
import com.branelor.bralario.R
import androidx.appcompat.content.res.AppCompatResources
import app.ui.adapters.ItemDiffCallback
import lu.isNotBlank
import lu.isPositive
import recyclerbase.LifecycleViewHolder
import recyclerbase.ListAdapterBase
import app.forms.binding.FooterElementItemBinding
import app.forms.binding.FormQuestionDateItemBinding
import app.forms.binding.FormQuestionDateTimeItemBinding
import app.forms.binding.FormQuestionEmailItemBinding
import app.forms.binding.FormQuestionEsignatureItemBinding
import app.forms.binding.FormQuestionFileUploadBinding
import app.forms.binding.FormQuestionMultipleOptionItemBinding
import app.forms.binding.FormQuestionMultipleSelectItemBinding
import app.forms.binding.FormQuestionPhoneItemBinding
import app.forms.binding.FormQuestionScaleOptionItemBinding
import app.forms.binding.FormQuestionSingleOptionItemBinding
import app.forms.binding.FormQuestionSingleSelectItemBinding
import app.forms.binding.FormQuestionTextItemBinding
import app.forms.binding.FormQuestionTimeItemBinding
import app.forms.binding.FormSectionElementItemBinding
import wd.AttachmentsPayload
import wd.DateTimeQuestion
import wd.ESignatureQuestion
import wd.EmailQuestion
import wd.FileUploadQuestion
import wd.MultipleOptionQuestion
import wd.MultipleSelectionQuestion
import wd.PhoneNumberQuestion
import wd.QuestionUI
import wd.ScaleQuestion
import wd.SectionElement
import wd.SingleOptionQuestion
import wd.SingleSelectionQuestion
import wd.TextQuestion
import forms.ui.*

class FormQuestionAdapter(val viewModel: FormV2DetailsViewModel) :
    ListAdapterBase<QuestionUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The form screen's child fragment manager, on which the date and time pickers are shown; the
     * screen sets it when it builds the adapter.
     */
    lateinit var childFragmentManager: androidx.fragment.app.FragmentManager

    /**
     * Opens the attachments sheet for a file question's row (the screen sets it to its
     * showAttachmentsSheet).
     */
    lateinit var onInputClicked: (RecyclerView.ViewHolder) -> Unit

    /** Redraws the row at [position] alone (a question found unanswered or answered again). */
    fun replaceItemAt(position: Int) = notifyItemChanged(position)

    /** The date rows' name for [childFragmentManager]. */
    val fragmentManager: androidx.fragment.app.FragmentManager get() = childFragmentManager

    // View type codes must match between getItemViewType and createHolder. Section rows use the
    // literal -1 in both places rather than a constant, and the footer row uses PRIVACY_VIEW_ID.
    companion object {
        private const val TEXT_VIEW_ID = 0
        private const val EMAIL_VIEW_ID = 1
        private const val CHECKBOX_VIEW_ID = 2
        private const val RADIO_QUESTION_VIEW_ID = 3
        private const val LIST_VIEW_ID = 4
        private const val SCALE_VIEW_ID = 5
        private const val PRIVACY_VIEW_ID = 6
        private const val FORM_VIEW_ID = 7
        private const val EMAIL_ADDRESS_VIEW_ID = 8
        private const val DATETIME_VIEW_ID = 9
        private const val DATE_VIEW_ID = 10
        private const val TIME_VIEW_ID = 11
        private const val CONSENT_VIEW_ID = 12
        private const val ATTACHMENT_VIEW_ID = 13

        /**
         * Passed to ListAdapterBase to compare submitted question lists.
         */
        val DIFF_CALLBACK = ItemDiffCallback<QuestionUI>(26)
    }

    // A color string for error highlighting. bindHolder reads it only when it is non-blank, and
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    var errorColor = ""
    var placeholder = ""

    /** The question rows read their question from the adapter. */
    public override fun getItem(position: Int): QuestionUI = super.getItem(position)

    // Positions 0 to super.getItemCount() - 1 hold questions, and the one position after them
    // holds the footer.
    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        // One extra row for the footer once there are items.
        val footerElements: Int = if (isPositive(itemCount)) 1 else 0
        // Example: five questions give 6 rows, with the footer at position 5. An empty list gives
        // 0 rows, so the footer never appears on its own.
        return itemCount + footerElements
    }

    override fun getItemViewType(position: Int): Int {
        val itemCount = itemCount
        // The footer check must come before getItem, because the footer's position lies past the
        // end of the submitted list.
        if (position == itemCount - 1) {
            return PRIVACY_VIEW_ID
        }
        // If a QuestionUI subclass has no branch here, this throws IllegalStateException. A new
        // question kind needs a branch here, in createHolder and in bindHolder.
        return when (val question = getItem(position) as QuestionUI) {
            is TextQuestion -> TEXT_VIEW_ID
            is EmailQuestion -> EMAIL_ADDRESS_VIEW_ID
            is ScaleQuestion -> SCALE_VIEW_ID
            is SingleSelectionQuestion -> RADIO_QUESTION_VIEW_ID
            is MultipleSelectionQuestion -> LIST_VIEW_ID
            is DateTimeQuestion -> {
                // Only the exact strings "date" and "time" pick the single pickers. Every other
                // type value gets the combined date-time row.
                when (question.type) {
                    "date" -> DATE_VIEW_ID
                    "time" -> TIME_VIEW_ID
                    else -> DATETIME_VIEW_ID
                }
            }
            is SectionElement -> -1
            is PhoneNumberQuestion -> FORM_VIEW_ID
            is MultipleOptionQuestion -> CHECKBOX_VIEW_ID
            is ESignatureQuestion -> CONSENT_VIEW_ID
            is FileUploadQuestion -> ATTACHMENT_VIEW_ID
            else -> throw IllegalStateException()
        }
    }


    // A full bind. The cast throws ClassCastException for any holder that is not a
    // LifecycleViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindHolder(
        holder as LifecycleViewHolder, position
    )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        with(holder as LifecycleViewHolder) {
            // With no payloads this does a full rebind. Otherwise only the first payload is
            // examined, and any later payloads in the list are ignored.
            if (payloads.isEmpty()) {
                bindHolder(this, position)
            } else {
                // A Boolean payload only shows or hides the radio group and leaves the rest of the
                // row as bound.
                if (payloads.first() is Boolean && this is DropdownQuestionViewHolder) {
                    val visible = payloads.first() as Boolean
                    this.binding.radioGroup.visibility =
                        if (visible) View.VISIBLE else View.GONE
                }
                if (payloads.first() is AttachmentsPayload && this is FileQuestionViewHolder) {
                    val payload = payloads.first() as AttachmentsPayload
                    val attachments = payload.attachments
                    // A new AttachmentListAdapter is built for every such payload and given this
                    // row's layoutPosition, so it knows which question it belongs to.
                    this.binding.attachmentsList.adapter =
                        AttachmentListAdapter(questionAdapter.viewModel, layoutPosition).apply {
                            submitList(attachments)
                        }

                    // The bound question's attachments list is cleared and refilled in place so it
                    // holds the same items as the payload. When binding.question is null, this
                    // step is skipped.
                    val attachmentList = this.binding.question?.attachments
                    attachmentList?.clear()
                    attachmentList?.addAll(attachments)
                    // The upload button stays enabled while the count is below
                    // viewModel.minAnswerLength. With minAnswerLength 3, two attachments leave it
                    // enabled and a third disables it.
                    this.binding.uploadButton.isEnabled =
                        payload.attachments.size < this@FormQuestionAdapter.viewModel.minAnswerLength

                    // A non-blank message shows the error layout, the error border and the text. A
                    // blank or empty message hides the layout and removes the border.
                    if (isNotBlank(payload.errorMessage)) {
                        this.binding.errorLayout.visibility = View.VISIBLE
                        this.binding.questionContainer.background = AppCompatResources.getDrawable(
                            binding.root.context,
                            R.drawable.question_error_border
                        )
                        this.binding.errorLayout.findViewById<TextView>(R.id.tv_error_message).text =
                            payload.errorMessage
                    } else {
                        this.binding.errorLayout.visibility = View.GONE
                        this.binding.questionContainer.background = null
                    }
                }
            }
        }
    }

    // When a row is attached, stopHolder runs holder.updateLifecycleState().
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        stopHolder(holder as LifecycleViewHolder)
    }

    // When a row is detached, recycleHolder moves its lifecycle back to CREATED and marks it
    // pendingResume.
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) =
        recycleHolder(holder as LifecycleViewHolder)

    // Each holder receives this adapter so it can reach viewModel, errorColor and the fragment
    // manager. Any code without a branch falls through to a radio-question row.
    override fun createHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TEXT_VIEW_ID -> TextQuestionViewHolder2(
                this@FormQuestionAdapter,
                FormQuestionTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            EMAIL_VIEW_ID -> DropdownQuestionViewHolder(
                this@FormQuestionAdapter,
                FormQuestionSingleOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            CHECKBOX_VIEW_ID -> CheckboxQuestionViewHolder(
                this@FormQuestionAdapter,
                FormQuestionMultipleOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            RADIO_QUESTION_VIEW_ID -> RadioQuestionViewHolder(
                this@FormQuestionAdapter,
                FormQuestionSingleSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            LIST_VIEW_ID -> ListQuestionViewHolder(
                this@FormQuestionAdapter,
                FormQuestionMultipleSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            SCALE_VIEW_ID -> SliderQuestionViewHolder(
                this@FormQuestionAdapter,
                FormQuestionScaleOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            // The footer row has no question item. bindHolder only wires its two buttons.
            PRIVACY_VIEW_ID -> FormFieldViewHolder(
                this@FormQuestionAdapter,
                FooterElementItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            FORM_VIEW_ID -> TextInputQuestionViewHolder(
                this@FormQuestionAdapter,
                FormQuestionPhoneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            EMAIL_ADDRESS_VIEW_ID -> EmailQuestionViewHolder(
                this@FormQuestionAdapter,
                FormQuestionEmailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            -1 -> QuestionViewHolder2(
                this@FormQuestionAdapter,
                FormSectionElementItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            TIME_VIEW_ID -> TimeQuestionViewHolder(
                this@FormQuestionAdapter,
                FormQuestionTimeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            DATE_VIEW_ID -> DatePickerQuestionViewHolder(
                this@FormQuestionAdapter,
                FormQuestionDateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            // The combined date-time code is paired with DateQuestionHolder, and bindHolder binds
            // it through bind().
            DATETIME_VIEW_ID -> DateQuestionHolder(
                this@FormQuestionAdapter,
                FormQuestionDateTimeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            CONSENT_VIEW_ID -> ConsentQuestionViewHolder(
                this@FormQuestionAdapter,
                FormQuestionEsignatureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            ATTACHMENT_VIEW_ID -> FileQuestionViewHolder(
                this@FormQuestionAdapter,
                FormQuestionFileUploadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> RadioQuestionViewHolder(
                this@FormQuestionAdapter,
                FormQuestionSingleSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun stopHolder(holder: LifecycleViewHolder) = holder.updateLifecycleState()

    // Setting the state to CREATED and pendingResume to true on every detach means
    // updateLifecycleState is the step that moves the row forward again on its next attach.
    override fun recycleHolder(holder: LifecycleViewHolder) {
        with(holder) {
            pendingResume = true
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
        // A text row leaves its question's length filter here, so the next question bound to it
        // starts without one.
        if (holder is TextQuestionViewHolder2) with(holder.binding.answerInput) {
            // Only LengthFilter entries are removed; any other input filters on the field are
            // kept.
            filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray()
        }
    }

    // Each branch casts the item at position to the question class its view type implies, so a
    // mismatched item throws ClassCastException. The footer branch reads nothing from the list
    // because it has no item.
    fun bindHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is QuestionViewHolder2 -> {
                val question = getItem(position) as SectionElement
                holder.setQuestion(question)
            }

            is TextQuestionViewHolder2 -> {
                val question = getItem(position) as TextQuestion
                // updateCounter looks up getItem(adapterPosition) and the viewModel's element
                // count on its own, so it does not depend on the binding assignment below.
                holder.updateCounter()
                with(holder.binding) {
                    this.question = question
                    // Assigning filters replaces the whole array with a single LengthFilter. When
                    // maxLength is zero or negative, the filters stay as recycleHolder left them,
                    // so a reused row carries no limit from its earlier question.
                    if (isPositive(question.maxLength)) {
                        answerInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(question.maxLength))
                    }
                    // brand.value is a collection checked for this row's QuestionKey. When it is
                    // null, the error views and colors are left as they were.
                    val error = holder.questionAdapter.viewModel.brand.value
                    error?.let {
                        // Errors are matched by a QuestionKey built from both the question and
                        // holder.adapterPosition.
                        if (it.contains(QuestionKey(question, holder.adapterPosition))) {
                            // The title and box stroke colors change only when errorColor is
                            // non-blank. The error layout and border are shown either way.
                            if (isNotBlank(holder.questionAdapter.errorColor)) {
                                questionTitle.setTextColor(
                                    Color.parseColor(
                                        holder.questionAdapter.errorColor
                                    )
                                )
                                answerInputLayout.setBoxStrokeColor(
                                    Color.parseColor(
                                        holder.questionAdapter.errorColor
                                    )
                                )
                            }
                            errorLayout.visibility = View.VISIBLE
                            questionContainer.background =
                                AppCompatResources.getDrawable(
                                    root.context,
                                    R.drawable.question_error_border
                                )
                        } else {
                            // A question without a matching key has its error layout hidden and
                            // its border removed.
                            errorLayout.visibility = View.GONE
                            questionContainer.background = null
                        }
                    }
                }
            }

            is TextInputQuestionViewHolder -> {
                val question = getItem(position) as PhoneNumberQuestion
                holder.bindQuestion(question)
            }

            is EmailQuestionViewHolder -> {
                val question = getItem(position) as EmailQuestion
                holder.bindQuestion(question)
            }

            is DateQuestionHolder -> {
                val question = getItem(position) as DateTimeQuestion
                holder.bind(question)
            }

            is DateTimeQuestionViewHolder -> {
                val question = getItem(position) as DateTimeQuestion
                holder.bindQuestion(question)
            }

            is TimeQuestionViewHolder -> {
                val question = getItem(position) as DateTimeQuestion
                holder.bindQuestion(question)
            }

            is DatePickerQuestionViewHolder -> {
                val question = getItem(position) as DateTimeQuestion
                holder.bindQuestion(question)
            }

            is RadioQuestionViewHolder -> {
                val question = getItem(position) as SingleSelectionQuestion
                holder.bind(question)
            }

            is DropdownQuestionViewHolder -> {
                val question = getItem(position) as SingleOptionQuestion
                holder.bindQuestion(question)
            }

            is ListQuestionViewHolder -> {
                val question = getItem(position) as MultipleSelectionQuestion
                holder.bindQuestion(question)
            }

            is CheckboxQuestionViewHolder -> {
                val question = getItem(position) as MultipleOptionQuestion
                holder.bindQuestion(question)
            }

            is SliderQuestionViewHolder -> {
                val question = getItem(position) as ScaleQuestion
                holder.bind(question)
            }

            is FormFieldViewHolder -> {
                with(holder.binding) {
                    // The two buttons differ only by the index passed to FooterClickListener: 0
                    // for the primary button and 1 for the secondary one.
                    primaryButton.setOnClickListener(FooterClickListener(holder.adapter, 0))
                    secondaryButton.setOnClickListener(FooterClickListener(holder.adapter, 1))
                }
            }

            is ConsentQuestionViewHolder -> {
                val question = getItem(position) as ESignatureQuestion
                holder.bindQuestion(question)
            }

            is FileQuestionViewHolder -> {
                val question = getItem(position) as FileUploadQuestion
                holder.bindFileQuestion(question)
            }
        }
    }
}
