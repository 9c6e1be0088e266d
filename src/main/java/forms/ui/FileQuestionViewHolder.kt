/*
 * Binds an attachment question row in the form list. It shows the allowed file count, sends
 * attach-button clicks to the adapter, and marks the row as an error when the view model's brand
 * list holds this question at this position.
 */
package forms.ui

import android.graphics.Color
import android.view.View
import app.extensions.isNotNullOrBlank
import app.forms.binding.AttachmentsBaseBinding
import app.forms.binding.AttachmentsBinding
import app.forms.questions.AttachmentQuestion
import com.branelor.bralario.R

class FileQuestionViewHolder(
    private val adapter: FormV2DetailsAdapter,
    val binding: AttachmentsBaseBinding,
) : QuestionCounterViewHolder(adapter, binding) {

    /**
     * Applies errorColor to the question text and attach button whenever it is non-blank, whatever
     * the question's error state. Color.parseColor throws if the string is not a valid colour.
     */
    init {
        if (adapter.errorColor.isNotNullOrBlank()) {
            binding.questionText.setTextColor(Color.parseColor(adapter.errorColor))
            binding.attachBtn.setBackgroundColor(Color.parseColor(adapter.errorColor))
            binding.attachBtn.setTextColor(Color.WHITE)
        }
    }

    fun bindFileQuestion(question: AttachmentQuestion) {
        updateCounter()
        (binding as AttachmentsBinding).question = question
        // The min and max shown come from the adapter's view model, not from the question itself.
        binding.maxAttachments.text =
            binding.root.context.getString(
                R.string.max_files,
                adapter.viewModel.minAnswerLength,
                adapter.viewModel.maxAnswerLength,
            )
        // The listener passes this holder, so the adapter can read the holder's position when the
        // click happens.
        binding.attachBtn.setOnClickListener {
            adapter.onInputClicked(this@FileQuestionViewHolder)
        }
        // When brand holds null, the error views keep whatever state an earlier binding of this
        // recycled holder left them in.
        adapter.viewModel.brand.value?.let {
            // Matching relies on RequiredQuestion equality, using the question and
            // adapterPosition. FormClickListener builds these entries from list indexes, so
            // adapter positions must line up with the indexes in mutableElements.
            if (it.contains(RequiredQuestion(question, adapterPosition))) {
                if (adapter.errorColor.isNotNullOrBlank()) {
                    binding.questionText.setTextColor(Color.parseColor(adapter.errorColor))
                }
                binding.attachmentError.visibility = View.VISIBLE
                binding.dropMenu.background =
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(
                        binding.root.context,
                        R.drawable.question_error_border,
                    )
            } else {
                binding.attachmentError.visibility = View.GONE
                binding.dropMenu.background = null
            }
        }
    }

    companion object {
        const val FILE_INPUT_TYPE = 0
    }
}
