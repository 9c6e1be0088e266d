/*
 * Binds a list-style question whose options are shown inline in binding.list through a
 * MultipleSelectionAdapter. bindQuestion refreshes the counter and pushes the question into the
 * data binding. It then builds a new options adapter from question.options whose callback only
 * refreshes the counter. The row's error styling depends on whether the view model's
 * requiredQuestions list holds this question at the current adapter position.
 */
package forms.ui

import android.graphics.Color
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.forms.binding.OptionsListBaseBinding
import app.forms.binding.QuestionOptionsBinding
import com.branelor.bralario.R
import questions.ListQuestionUI
import utils.hasValue

class ListQuestionViewHolder(
    private val adapter: FormV2DetailsAdapter,
    val binding: OptionsListBaseBinding
) : QuestionCounterViewHolder(adapter, binding) {

    init {
        if (adapter.errorColor.hasValue())
            binding.counter.setTextColor(Color.parseColor(adapter.errorColor))
    }

    fun bindQuestion(question: ListQuestionUI) {
        updateCounter()

        // Set the bound question and schedule a rebind
        val optionsBinding = binding as QuestionOptionsBinding
        optionsBinding.question = question
        synchronized(optionsBinding) {
            optionsBinding.dirtyFlags = optionsBinding.dirtyFlags or 1L
        }
        optionsBinding.notifyPropertyChanged(15)
        optionsBinding.invalidateAll()

        // Unlike the checkbox holder, a selection change here only updates the counter; there is
        // no summary text to keep in step.
        binding.list.adapter = MultipleSelectionAdapter(
            itemViewType = 3,
            question = question,
            brandColor = adapter.errorColor,
            viewModel = adapter.viewModel
        ) {
            this@ListQuestionViewHolder.updateCounter()
        }.apply {
            submitList(question.options)
        }

        // If requiredQuestions holds no value the block is skipped, leaving the divider and border
        // as they were last set.
        adapter.viewModel.requiredQuestions.value?.run {
            // Membership needs both the question and the index from adapterPosition to match. A match shows
            // the error colour, divider and error border. Otherwise the divider and border are
            // cleared.
            if (contains(RequiredQuestion(question, adapterPosition))) {
                // This branch recolours only the counter and sets no stroke colour.
                if (adapter.errorColor.hasValue())
                    binding.counter.setTextColor(Color.parseColor(adapter.errorColor))

                binding.divider.isVisible = true

                binding.container.background = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    binding.root.context,
                    R.drawable.question_error_border
                )
            } else {
                binding.divider.isGone = true

                binding.container.background = null
            }
        }
    }
}
