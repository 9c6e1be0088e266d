/*
 * Binds a free-text question to an input field with a counter. Listeners for text changes, touch
 * and editor actions are attached once in init, so rebinding a recycled holder does not add more
 * of them. bindQuestion refreshes the counter and pushes the question into the data binding. It
 * caps the length when maxLength passes isJustAllDigits(). Once the view model's requiredQuestions
 * has a value, it picks error or plain styling from question.hasError().
 */
package forms.ui

import android.graphics.Color
import android.text.InputFilter
import android.text.method.ScrollingMovementMethod
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.attachments2.FormTextWatcher
import app.forms.binding.PhoneInputBinding
import app.forms.binding.TextInputFieldBinding
import com.branelor.bralario.R
import questions.FormModel
import utils.hasValue
import utils.isJustAllDigits

class TextInputQuestionViewHolder(
    private val adapter: FormV2DetailsAdapter,
    val binding: TextInputFieldBinding
) : QuestionCounterViewHolder(
    adapter,
    binding
) {

    companion object {
        const val DEFAULT_INT = 0
    }

    init {
        if (adapter.errorColor.hasValue()) {
            binding.questionCounter.setTextColor(
                Color.parseColor(adapter.errorColor)
            )

            binding.inputLayout.setBoxStrokeColor(
                Color.parseColor(adapter.errorColor)
            )
        }

        binding.etAnswerResponse.addTextChangedListener(
            FormTextWatcher(
                2,
                this@TextInputQuestionViewHolder,
                adapter
            )
        )

        binding.etAnswerResponse.setOnTouchListener(
            ScrollInterceptTouchListener(
                2
            )
        )

        // Lets text longer than the field scroll inside it.
        binding.etAnswerResponse.movementMethod = ScrollingMovementMethod()

        binding.etAnswerResponse.setOnEditorActionListener(
            EditorActionListener(
                this,
                1
            )
        )
    }

    fun bindQuestion(
        question: FormModel
    ) {
        updateCounter()

        // Set the bound question and schedule a rebind
        val inputBinding = binding as PhoneInputBinding
        inputBinding.question = question
        synchronized(inputBinding) {
            inputBinding.dirtyFlags = inputBinding.dirtyFlags or 1L
        }
        inputBinding.notifyPropertyChanged(15)
        inputBinding.invalidateAll()

        // This replaces the whole filters array, so a maxLength of 50 leaves a single LengthFilter
        // capping input at 50 characters and drops any other filter. When the check fails, the
        // existing filters stay.
        if (question.maxLength.isJustAllDigits())
            binding.etAnswerResponse.filters =
                arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        question.maxLength
                    )
                )

        // Unlike the checkbox and list holders, error state comes from question.hasError() rather
        // than membership in requiredQuestions; the list only needs a value for the styling to
        // change.
        if (adapter.viewModel.requiredQuestions.value != null)
            if (question.hasError()) {
                if (adapter.errorColor.hasValue()) {
                    binding.questionCounter.setTextColor(
                        Color.parseColor(adapter.errorColor)
                    )

                    binding.inputLayout.setBoxStrokeColor(
                        Color.parseColor(adapter.errorColor)
                    )
                }

                binding.dividerView.isVisible = true

                binding.rootLayout.background = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    binding.root.context,
                    R.drawable.question_error_border
                )
            } else {
                binding.dividerView.isGone = true

                binding.rootLayout.background = null
            }
    }
}
