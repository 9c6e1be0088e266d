/*
 * Binds a text-entry question row in the form list. The constructor wires the text watcher, the
 * touch handling, scrolling and the editor action once per holder. bindQuestion then refreshes the
 * parts that depend on the question: the counter, the bound question, the length limit and the
 * error state taken from the view model's brand list.
 */
package forms.ui

import android.graphics.Color
import android.text.InputFilter
import android.text.method.ScrollingMovementMethod
import android.view.View
import app.attachments2.FormTextWatcher
import app.extensions.isNotNullOrBlank
import app.extensions.isPositive
import app.forms.binding.EmailQuestionItemBinding
import app.forms.binding.QuestionTextBinding
import app.forms.questions.EmailQuestion
import com.branelor.bralario.R

class TextQuestionViewHolder(
    private val adapter: FormV2DetailsAdapter,
    val binding: EmailQuestionItemBinding,
) : QuestionCounterViewHolder(adapter, binding) {

    private companion object {
        const val TEXT_INPUT_TYPE = 0x00000001
    }

    init {
        // Applies errorColor to the question text and the box stroke whenever it is non-blank,
        // even before any error is flagged. Color.parseColor throws if the string is not a valid
        // colour.
        if (adapter.errorColor.isNotNullOrBlank()) {
            binding.questionText.setTextColor(Color.parseColor(adapter.errorColor))
            binding.textResponse.boxStrokeColor = Color.parseColor(adapter.errorColor)
        }
        // The listeners are attached here and not in bindQuestion. Holders are recycled, so
        // attaching them on every bind would stack several watchers on the same EditText.
        binding
            .etAnswerResponse
            .addTextChangedListener(
                FormTextWatcher(
                    TEXT_INPUT_TYPE,
                    this@TextQuestionViewHolder,
                    adapter,
                ),
            )
        binding.etAnswerResponse.setOnTouchListener(ScrollInterceptTouchListener(1))
        // ScrollingMovementMethod lets long answers scroll inside the field itself.
        binding.etAnswerResponse.movementMethod = ScrollingMovementMethod()
        binding.etAnswerResponse.setOnEditorActionListener(
            EditorActionListener(
                this@TextQuestionViewHolder,
                0,
            ),
        )
    }

    fun bindQuestion(question: EmailQuestion) {
        updateCounter()
        (binding as QuestionTextBinding).question = question
        // A limit is set only for a positive blankAnswerSize. Otherwise the filters array is not
        // touched, so a recycled holder keeps whatever filters it had before.
        if (question.blankAnswerSize.isPositive()) {
            binding.etAnswerResponse.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(question.blankAnswerSize))
        }
        // When brand holds null, the error views keep the state an earlier binding left them in.
        adapter.viewModel.brand.value?.let {
            // Matching uses RequiredQuestion equality with the current adapterPosition. It only
            // finds the entry when that position equals the element index FormClickListener
            // recorded.
            if (it.contains(RequiredQuestion(question, adapterPosition))) {
                if (adapter.errorColor.isNotNullOrBlank()) {
                    binding.questionText.setTextColor(Color.parseColor(adapter.errorColor))
                    binding.textResponse.boxStrokeColor = Color.parseColor(adapter.errorColor)
                }
                binding.emailError.visibility = View.VISIBLE
                binding.questionContainer.background =
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(
                        binding.root.context,
                        R.drawable.question_error_border,
                    )
            } else {
                binding.emailError.visibility = View.GONE
                binding.questionContainer.background = null
            }
        }
    }
}
