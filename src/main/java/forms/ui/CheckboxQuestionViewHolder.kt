/*
 * Binds one checkbox-style question into a dropdown whose option list opens below it. bindQuestion
 * fills selectedOptions and the dropdown's summary text from the options whose isSelected is true.
 * It then pushes the question into the data binding and wires two OptionsToggleListener instances
 * that show or hide binding.options. It installs a MultipleSelectionAdapter whose callback redoes
 * that summary. Last, it styles the row as errored or plain, depending on whether the view model's
 * requiredQuestions list holds this question at this adapter position.
 */
package forms.ui

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.forms.binding.DropdownBaseBinding
import app.forms.binding.DropdownBinding
import com.branelor.bralario.R
import questions.AnswerOption
import questions.CheckboxQuestionUI
import utils.hasValue

class CheckboxQuestionViewHolder(
    private val adapter: FormV2DetailsAdapter,
    val binding: DropdownBaseBinding
) : QuestionCounterViewHolder(adapter, binding) {

    /**
     * Rebuilt from scratch on each bind and each callback from the options adapter; it mirrors the
     * options whose isSelected is true, and only its size feeds the summary text.
     */
    val selectedOptions = mutableListOf<AnswerOption>()

    /**
     * When errorColor has a value it colours the counter once at creation; bindQuestion recolours
     * the counter again only on the required branch.
     */
    init {
        if (adapter.errorColor.hasValue())
            binding.counter.setTextColor(Color.parseColor(adapter.errorColor))
    }

    fun bindQuestion(question: CheckboxQuestionUI) {
        updateCounter()

        selectedOptions.clear()
        // Only an answered question refreshes the summary. For example, 2 of 4 options selected
        // gives items_selected formatted with 2, while an answer with no selected option writes an
        // empty string.
        if (question.hasAnswer()) {
            selectedOptions.addAll(question.options.filter { it.isSelected })

            binding.dropdown.setText(
                if (selectedOptions.isEmpty())
                    ""
                else
                    binding.root.context.getString(
                        R.string.items_selected,
                        question.options.filter { it.isSelected }.size
                    )
            )
        }

        // Set the bound question and schedule a rebind
        val dropdownBinding = binding as DropdownBinding
        dropdownBinding.question = question
        // The flag update runs under the binding's own lock, so it cannot interleave with other
        // code that synchronizes on the same binding object.
        synchronized(dropdownBinding) {
            dropdownBinding.dirtyFlags = dropdownBinding.dirtyFlags or 1L
        }
        dropdownBinding.notifyPropertyChanged(15)
        dropdownBinding.invalidateAll()

        if (adapter.errorColor.hasValue()) {
            // Both the activated and the non-activated state map to the same colour, so the box
            // stroke shows errorColor whether or not the field is activated.
            val colorStates = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_activated),
                    intArrayOf(-android.R.attr.state_activated)
                ),
                intArrayOf(
                    Color.parseColor(adapter.errorColor),
                    Color.parseColor(adapter.errorColor)
                )
            )

            binding.dropdownLayout.setBoxStrokeColorStateList(colorStates)
        }

        // switchId 0 on the dropdown text also clears the layout's error before toggling, while
        // the end icon's switchId 1 only toggles.
        binding.dropdown.setOnClickListener(
            OptionsToggleListener(
                owner = this,
                switchId = 0
            )
        )

        binding.dropdownLayout.setEndIconOnClickListener(
            OptionsToggleListener(
                owner = this,
                switchId = 1,
            )
        )

        // brandColor receives the adapter's errorColor. The trailing lambda recounts
        // selectedOptions from question.options and, unlike the bind-time path, sets null text
        // rather than an empty string when nothing is selected.
        binding.options.adapter = MultipleSelectionAdapter(
            itemViewType = 1,
            question = question,
            brandColor = adapter.errorColor,
            viewModel = adapter.viewModel
        ) {
            updateCounter()

            selectedOptions.clear()
            selectedOptions.addAll(question.options.filter { it.isSelected })

            binding.dropdown.setText(
                if (selectedOptions.isEmpty())
                    null
                else
                    binding.root.context.getString(
                        R.string.items_selected,
                        selectedOptions.size
                    )
            )
        }.apply {
            submitList(question.options)
        }

        // If requiredQuestions holds no value, run is skipped and the divider, background and
        // stroke keep whatever state this view last had.
        adapter.viewModel.requiredQuestions.value?.run {
            // Data class equality means both the question and the index from adapterPosition must match an
            // entry.
            if (!contains(RequiredQuestion(question, adapterPosition))) {
                binding.divider.isGone = true

                binding.container.background = null
            } else {
                // On the required branch, errorColor recolours both the counter and the box
                // stroke, and then the divider and the error border drawable are shown.
                if (adapter.errorColor.hasValue()) {
                    binding.counter.setTextColor(
                        Color.parseColor(adapter.errorColor)
                    )

                    val colorStates = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_activated),
                            intArrayOf(-android.R.attr.state_activated)
                        ),
                        intArrayOf(
                            Color.parseColor(adapter.errorColor),
                            Color.parseColor(adapter.errorColor)
                        )
                    )

                    binding.dropdownLayout.setBoxStrokeColorStateList(colorStates)
                }

                binding.divider.isVisible = true

                binding.container.background = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    binding.root.context,
                    R.drawable.question_error_border
                )
            }
        }
    }
}
