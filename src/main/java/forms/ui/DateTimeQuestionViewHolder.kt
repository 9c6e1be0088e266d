/*
 * Binds a date-time form question row: it updates the counter, binds the model, lets the user pick
 * a time, and marks the row when it has to be answered. Each bind builds a new MaterialTimePicker.
 * Confirming the picker writes the formatted time to both the text field and the bound
 * DateTimeQuestion and clears any error look. The error look (error text, divider, bordered
 * background) is applied when host.viewModel.brand holds a list containing this question's
 * QuestionKey. It is removed when that list lacks the key.
 */
package forms.ui

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.branelor.bralario.R
import com.google.android.material.timepicker.MaterialTimePicker
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.forms.binding.DateTimeQuestionBinding
import formatters.AthleticsMapper
import questions.DateTimeQuestion
import utils.StringUtils

class DateTimeQuestionViewHolder(
    val host: FormQuestionAdapter,
    val binding: DateTimeQuestionBinding
) : QuestionCounterViewHolder(host, binding) {

    init {
        // When errorColor is set, the title is colored with it from construction onward;
        // parseColor throws IllegalArgumentException on a string it cannot read.
        val errorColor = host.errorColor
        if (StringUtils.isNotNullOrEmpty(errorColor)) {
            binding.titleView.setTextColor(Color.parseColor(errorColor))
        }
    }

    /** The question adapter's name for [bindDateTimeQuestion]. */
    fun bindQuestion(question: DateTimeQuestion) = bindDateTimeQuestion(question)

    fun bindDateTimeQuestion(detailModel: DateTimeQuestion) {
        updateCounter()
        binding.setDetailModel(detailModel)

        // Build the picker dialog
        val titleText = binding.root.context.getString(R.string.time_picker_title)
        // A new picker on each bind keeps a recycled holder from confirming into a picker built
        // for an earlier question.
        val picker = MaterialTimePicker.Builder()
            .setTitleText(titleText)
            .build()

        // Confirming the picker writes the chosen time into the question
        picker.addOnPositiveButtonClickListener {
            val hour = picker.hour
            val minute = picker.minute
            val formattedTime = AthleticsMapper.formatTime(hour, minute)

            val dividerView = binding.dividerView
            // Hiding the divider and clearing the background undoes the error look applied by the
            // validation block below.
            if (dividerView.visibility == View.VISIBLE) {
                dividerView.visibility = View.GONE
                binding.rootLayout.background = null
            }
            binding.inputLayout.setError(null)
            binding.inputEditText.setText(formattedTime)
            (binding.detailModel as DateTimeQuestion).time = formattedTime
        }

        binding.inputEditText.setOnClickListener {
            // Requires the view's context to be a Hilt fragment context wrapper around a
            // FragmentActivity; any other context makes these casts throw ClassCastException.
            val activity = (binding.root.context as ViewComponentManager.FragmentContextWrapper)
                .baseContext as FragmentActivity
            picker.show(activity.supportFragmentManager, null)
        }

        // Check validation
        val pinnedList = host.viewModel.brand.value as List<*>?
        if (pinnedList != null) {
            // The key pairs the question with its current position, so the same question at a
            // different position does not match.
            val key = QuestionKey(detailModel, currentPosition())
            if (pinnedList.contains(key)) {
                val text = binding.inputEditText.text
                val isEmpty = (text == null || text.isEmpty())
                if (isEmpty) {
                    if (StringUtils.isNotNullOrEmpty(host.errorColor)) {
                        binding.titleView.setTextColor(Color.parseColor(host.errorColor))
                        binding.inputLayout.setBoxStrokeColor(Color.parseColor(host.errorColor))
                    }
                    binding.inputLayout.setError(
                        binding.root.context.getString(R.string.field_required_label)
                    )
                }
                // The divider and border show for every listed question, even when the field
                // already has text; only the error message and the colors depend on the field
                // being empty.
                binding.dividerView.visibility = View.VISIBLE
                binding.rootLayout.background =
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(binding.root.context, R.drawable.question_error_border)
            } else {
                // A non-null list without this key clears the look; a null list leaves the row as
                // it was.
                binding.dividerView.visibility = View.GONE
                binding.rootLayout.background = null
            }
        }
    }
}
