/*
 * Acts as one TextWatcher for several form and picker inputs, with kind choosing how owner and
 * target are cast and what each edit does. Kinds 0 to 3 act only after the text changes: kind 0
 * refreshes a FormFragment counter, and kinds 1 to 3 clear a question row's divider and background
 * and set a character-limit error on its input layout. Any other kind acts during onTextChanged,
 * filtering a SelectionBottomSheetDialog's IdName list by the typed text. Owner and target must
 * have the types their kind expects, or the first edit throws ClassCastException.
 */
package app.attachments2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.selection.IdName
import app.utils.StringSplitter
import app.utils.StringUtils
import app.coroutines.FormFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.bralario.R
import com.google.android.material.textfield.TextInputLayout
import forms.ui.FormV2DetailsAdapter
import forms.ui.TextInputQuestionViewHolder
import forms.ui.TextQuestionViewHolder
import forms.ui.TextQuestionViewHolder2
import com.branelor.media.formsv2.details.models.QuestionUI.EmailQuestion
import com.branelor.media.formsv2.details.models.QuestionUI.FormModel
import com.branelor.media.formsv2.details.models.QuestionUI.FormQuestion
import com.branelor.media.formsv2.details.models.QuestionUI.TextQuestion

/**
 * kind picks the branch, owner is the layout, view holder or dialog being edited, and target is
 * the fragment, adapter or source list that the branch uses.
 */
class FormTextWatcher(
    val kind: Int,
    val owner: Any,
    val target: Any
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (kind) {
            // Kinds 0 to 3 are handled in afterTextChanged instead.
            0, 1, 2, 3 -> return
            else -> {
                with(owner as SelectionBottomSheetDialog<*>) {
                    // The filter always runs over the full target list and not the dialog's
                    // current list, so deleting characters brings back entries that were hidden
                    // earlier; for example, typing "ab" and then erasing "b" filters the original
                    // list by "a" again.
                    adapter.submitList(
                        with (target as List<IdName>) {
                            filter {
                                StringSplitter.containsText(
                                    it.name,
                                    s,
                                    true
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                // For kind 0 a null Editable is ignored, and the counter updates only while the
                // TextInputLayout shows no suffix text.
                if (s != null) {
                    with(owner as TextInputLayout) {
                        if (suffixText == null) {
                            (target as FormFragment).updateCounter()
                        }
                    }
                }
            }
            1 -> {
                with(owner as TextQuestionViewHolder) {
                    // The first edit hides the divider and removes the row background, and later
                    // edits skip this step because the divider is already gone.
                    if (binding.dividerView.visibility == View.VISIBLE) {
                        binding.dividerView.visibility = View.GONE
                        binding.rootLayout.background = null
                    }
                    // The question is looked up from the adapter at the holder's current
                    // bindingAdapterPosition, and the limit is checked against that model's stored
                    // text rather than the typed s.
                    with (
                        (target as FormV2DetailsAdapter).getItem(bindingAdapterPosition) as FormQuestion
                    ) {
                        // Kind 1 needs the item to be an EmailQuestion, kind 2 a FormModel and
                        // kind 3 a TextQuestion.
                        val question = this as EmailQuestion
                        if (StringUtils.isLimitSet(question.maxLength)) {
                            // StringUtils.isOverLimit decides from maxLength minus the stored text
                            // length, and the check runs only when StringUtils.isLimitSet accepts
                            // maxLength.
                            val isOverLimit = StringUtils.isOverLimit(
                                question.maxLength - StringUtils.nonNegative(question.text.length)
                            )
                            // The error is enabled only while over the limit; otherwise the
                            // message is reset to an empty string.
                            binding.emailInputLayout.isErrorEnabled = isOverLimit
                            binding.emailInputLayout.error =
                                if (isOverLimit)
                                    binding.root.context.getString(R.string.char_limit_reached)
                                else ""
                        }
                    }
                }
            }
            2 -> {
                with(owner as TextInputQuestionViewHolder) {
                    if (binding.dividerView.visibility == View.VISIBLE) {
                        binding.dividerView.visibility = View.GONE
                        binding.rootLayout.background = null
                    }

                    with (
                        (target as FormV2DetailsAdapter).getItem(bindingAdapterPosition) as FormQuestion
                    ) {
                        val question = this as FormModel
                        if (StringUtils.isLimitSet(question.maxLength)) {
                            val isOverLimit = StringUtils.isOverLimit(
                                question.maxLength - StringUtils.nonNegative(question.text.length)
                            )
                            // Kind 2 writes the error to inputLayout, while kinds 1 and 3 use
                            // emailInputLayout.
                            binding.inputLayout.isErrorEnabled = isOverLimit
                            binding.inputLayout.error =
                                if (isOverLimit)
                                    binding.root.context.getString(R.string.char_limit_reached)
                                else ""
                        }
                    }
                }
            }
            3 -> {
                with(owner as TextQuestionViewHolder2) {
                    if (binding.dividerView.visibility == View.VISIBLE) {
                        binding.dividerView.visibility = View.GONE
                        binding.rootLayout.background = null
                    }

                    with (
                        (target as FormV2DetailsAdapter).getItem(bindingAdapterPosition) as FormQuestion
                    ) {
                        val question = this as TextQuestion
                        if (StringUtils.isLimitSet(question.maxLength)) {
                            val isOverLimit = StringUtils.isOverLimit(
                                question.maxLength - StringUtils.nonNegative(question.text.length)
                            )
                            binding.emailInputLayout.isErrorEnabled = isOverLimit
                            binding.emailInputLayout.error =
                                if (isOverLimit)
                                    binding.root.context.getString(R.string.char_limit_reached)
                                else ""
                        }
                    }
                }
            }
        }
    }
}
