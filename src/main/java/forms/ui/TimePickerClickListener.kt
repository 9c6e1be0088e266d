/*
 * Depending on its mode, a click either shows the given MaterialTimePicker or copies the time
 * picked in it into the question's field and model.
 */
package forms.ui

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.branelor.media.formsv2.details.models.QuestionUI.DateTimeQuestion
import com.google.android.material.timepicker.MaterialTimePicker

import dagger.hilt.android.internal.managers.ViewComponentManager

import mappers.AthleticsMapper

/**
 * Click listener of the time question. Mode 0 writes the picked time into the
 * question, any other mode shows the time picker.
 */
class TimePickerClickListener(
    private val picker: MaterialTimePicker,
    private val owner: DateQuestionHolder,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val selectedTime = AthleticsMapper.formatTime(picker.hour, picker.minute)
                owner.binding.apply {
                    // Clearing the error first removes any earlier validation message once a time
                    // is chosen.
                    timeInputLayout.error = null
                    time.setText(selectedTime)
                    (question as DateTimeQuestion).timeText = selectedTime
                }
            }
            else -> picker.show(
                owner.binding.root.context.unwrap(), /*tag*/ null
            )
        }
    }
}

/**
 * The casts need the context to be a Hilt fragment context wrapper whose base context is a
 * FragmentActivity; any other context throws ClassCastException.
 */
internal fun Context.unwrap(): FragmentManager = this.run {
    ((this as ViewComponentManager.FragmentContextWrapper).baseContext as FragmentActivity).supportFragmentManager
}
