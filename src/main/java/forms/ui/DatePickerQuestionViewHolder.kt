/*
 * Binds a date question in a form list. Each bind refreshes the counter, builds a date picker that
 * opens on a tap of the date field, and writes the chosen day into that field and forwards it. It
 * then sets or clears the error styling, based on whether the view model's question errors hold
 * this question at this position.
 */
package forms.ui

import android.graphics.Color
import android.view.View
import app.forms.binding.DateQuestionBinding
import app.forms.model.DateTimeQuestion
import app.util.nonEmpty
import com.branelor.bralario.R
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.DateFormat
import java.util.Date

internal class DatePickerQuestionViewHolder(
    private val formQuestionAdapter: FormQuestionAdapter,
    private val dateQuestionBinding: DateQuestionBinding
) : QuestionCounterViewHolder(formQuestionAdapter, dateQuestionBinding) {

    init {
        // The required mark gets the adapter's error color only when that color is non-empty;
        // parseColor throws on a string it cannot read.
        if (formQuestionAdapter.errorColor.nonEmpty()) {
            dateQuestionBinding.requiredMark.setTextColor(Color.parseColor(formQuestionAdapter.errorColor))
        }
    }

    fun bindQuestion(question: DateTimeQuestion) {
        updateCounter()
        dateQuestionBinding.question = question
        // A new picker is built on each bind, and the click listener below replaces the one from
        // the last bind.
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(dateQuestionBinding.root.context.getString(R.string.date_picker_title))
            .build()
        // The selection is the day as epoch milliseconds, formatted in the default locale's date
        // style.
        datePicker.addOnPositiveButtonClickListener { selection ->
            dateQuestionBinding.dateField.setText(DateFormat.getDateInstance().format(Date(selection)))
            // The picked day is kept as the answer and shown as the picker's UTC day (MultiCaseLambda kind 25).
            app.login.session.ActionCallback(25, this@DatePickerQuestionViewHolder).invoke(selection)
        }

        dateQuestionBinding.dateField.setOnClickListener {
            // The picker is shown through the adapter's child fragment manager, tagged with its
            // class's simple name.
            datePicker.show(
                formQuestionAdapter.childFragmentManager,
                datePicker.javaClass.simpleName
            )
        }

        // If the error list is null, none of the styling below is touched.
        formQuestionAdapter.viewModel.questionErrors.value?.let {
            // An entry matches only if it equals a QuestionError built from this question and the
            // holder's current adapter position.
            if (it.contains(QuestionError(question, adapterPosition))) {

                // The field-level error and stroke color apply only while no date is entered; the
                // message and red border below show in either case.
                if (dateQuestionBinding.dateField.text.isNullOrEmpty()) {
                    if (formQuestionAdapter.errorColor.nonEmpty()) {
                        dateQuestionBinding.requiredMark.setTextColor(
                            Color.parseColor(
                                formQuestionAdapter.errorColor
                            )
                        )
                        dateQuestionBinding.dateFieldLayout
                            .setBoxStrokeColor(Color.parseColor(formQuestionAdapter.errorColor))
                    }
                    dateQuestionBinding.dateFieldLayout
                        .setError(dateQuestionBinding.root.context
                            .getString(R.string.field_required_label)
                        )
                }
                dateQuestionBinding.errorMessage.visibility = View.VISIBLE
                dateQuestionBinding.questionContainer.background = AppCompatResources.getDrawable(
                    dateQuestionBinding.root.context, R.drawable.question_error_border
                )
            } else {
                // With no match, the error message is hidden and the container's background is
                // removed.
                dateQuestionBinding.errorMessage.visibility = View.GONE
                dateQuestionBinding.questionContainer.background = null
            }
        }
    }

    /** The holder's binding, as the date picker click handler reads it. */
    val binding: DateQuestionBinding get() = dateQuestionBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
