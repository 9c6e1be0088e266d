/*
 * Binds a single-choice question to a radio group in a form list row. The constructor tints the
 * title with the adapter's errorColor. bind refreshes the counter and flags the row when the view
 * model's brand set holds this question's key. It then rebuilds one radio button per option and
 * checks the button matching the selected answer. Error tinting applies whenever errorColor is
 * non-blank, both to buttons in flagged rows and to every new button.
 */
package forms.ui

import app.chat.ui.ViewClickListener
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.forms.binding.RadioOptionBaseBinding
import app.forms.binding.RadioSectionBinding
import com.branelor.bralario.R
import com.google.android.material.radiobutton.MaterialRadioButton
import forms.models.NumberQuestion

class RadioQuestionViewHolder(val formAdapter: FormQuestionAdapter, val binding: RadioSectionBinding) : QuestionCounterViewHolder(formAdapter, binding) {
    companion object {
        val defaultState = 0
    }

    init {
        if (formAdapter.errorColor.isNotBlank()) {
            binding.titleView.setTextColor(Color.parseColor(formAdapter.errorColor))
        }
    }

    fun bind(question: NumberQuestion) {
        updateCounter()
        binding.sectionModel = question
        // The value is used as a set of flagged question keys. When it is null, neither branch
        // below runs, so the divider and background from an earlier bind of a reused holder stay
        // as they were.
        val missingKeys = formAdapter.viewModel.brand.value
        if (missingKeys != null) {
            // A match needs a key built from this question and the holder's current
            // bindingPosition().
            if (missingKeys.contains(QuestionKey(question, bindingPosition()))) {
                if (formAdapter.errorColor.isNotBlank()) {
                    binding.titleView.setTextColor(Color.parseColor(formAdapter.errorColor))
                    // ColorStateList takes the first state set that matches. A checked or
                    // activated button gets the error color, and any other button matches the
                    // not-activated entry and gets primaryBlack. For example, a checked but not
                    // activated button matches the first entry and is shown in the error color.
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_activated),
                        intArrayOf(-android.R.attr.state_activated)
                    )
                    val colors = intArrayOf(
                        Color.parseColor(formAdapter.errorColor),
                        Color.parseColor(formAdapter.errorColor),
                        ContextCompat.getColor(binding.root.context, R.color.primaryBlack)
                    )
                    for (view in binding.radioGroup.children) {
                        if (view is MaterialRadioButton) {
                            view.compoundDrawableTintList = ColorStateList(states, colors)
                            view.backgroundTintList = ColorStateList(states, colors)
                            val background = view.background
                            ContextCompat.getDrawable(binding.root.context, R.drawable.forms_v2_outline_background_color)
                            background.setTint(Color.parseColor(formAdapter.errorColor))
                            view.setTextColor(ColorStateList(states, colors))
                        }
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so the divider and the error border
                // appear only for a flagged question.
                binding.dividerView.visibility = 0
                binding.rootLayout.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.question_error_border)
            } else {
                binding.dividerView.visibility = 8
                binding.rootLayout.background = null
            }
        }
        // Buttons are rebuilt on every bind, so a reused holder shows this question's options.
        binding.radioGroup.removeAllViews()
        if (binding.radioGroup.childCount == 0) {
            for (option in question.options) {
                RadioOptionBaseBinding.inflate(LayoutInflater.from(binding.radioGroup.context), binding.radioGroup, false).apply {
                    // Each button needs a unique id because RadioGroup.check below selects by id,
                    // not by view.
                    root.id = View.generateViewId()
                    if (formAdapter.errorColor.isNotBlank()) {
                        val states = arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(android.R.attr.state_activated),
                            intArrayOf(-android.R.attr.state_activated)
                        )
                        val colors = intArrayOf(
                            Color.parseColor(formAdapter.errorColor),
                            Color.parseColor(formAdapter.errorColor),
                            ContextCompat.getColor(binding.root.context, R.color.primaryBlack)
                        )
                        radioButton.compoundDrawableTintList = ColorStateList(states, colors)
                        radioButton.backgroundTintList = ColorStateList(states, colors)
                        val background = radioButton.background
                        ContextCompat.getDrawable(binding.root.context, R.drawable.forms_v2_outline_background_color)
                        background.setTint(Color.parseColor(formAdapter.errorColor))
                        radioButton.setTextColor(ColorStateList(states, colors))
                    }
                    radioButton.text = option.text
                    // The option id is stored as the tag so that the selected answer can be
                    // matched back to its button.
                    radioButton.tag = option.id
                    radioButton.setOnClickListener(ViewClickListener(9, this@RadioQuestionViewHolder, question, option))
                    binding.radioGroup.addView(root)
                }
            }
        }
        binding.radioGroup.apply {
            // The answer's id finds the button by its tag, and that button's generated id is then
            // checked. With no selected answer, every button is cleared.
            question.selectedAnswer()?.let { check(findViewWithTag<RadioButton>(it.id).id) } ?: clearCheck()
        }
    }
}
