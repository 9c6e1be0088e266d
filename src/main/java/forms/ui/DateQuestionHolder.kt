/*
 * Binds a date-and-time question row. It parses the stored day and time and shows them in the
 * fields. It builds a date picker and a time picker, preset to those values, that open from the
 * date and time fields. When the view model's brand list holds the row as a required question,
 * each empty field gets a required error and the row gets an error border and a label. Otherwise
 * both field errors are cleared.
 */
package forms.ui

import android.graphics.Color
import android.view.View
import app.format.TimeFormat24Hour
import app.forms.binding.DateOnlyQuestionBinding
import app.login.session.ActionCallback
import com.branelor.bralario.R
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import extensions.isLegit
import forms.model.DateTimeQuestion
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import logging.Logger

class DateQuestionHolder(
    val host: FormV2DetailsAdapter,
    val binding: DateOnlyQuestionBinding
) : QuestionCounterViewHolder(host, binding) {

    init {
        if (host.errorColor.isLegit()) {
            binding.questionLabel.setTextColor(Color.parseColor(host.errorColor))
        }
    }

    fun bind(question: DateTimeQuestion) {
        invalidate()
        val savedTimeMillis: Long
        binding.question = question

        // If the date fails to parse, the error is logged and the calendar keeps the current time,
        // so the field shows today's day.
        if (question.date.isLegit()) {
            val myCalendar = Calendar.getInstance()
            try {
                // The stored date is a calendar day; read it as UTC midnight like the picker and the label do
                val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                parser.timeZone = TimeZone.getTimeZone("UTC")
                myCalendar.time = parser.parse(question.date)
            } catch (e: ParseException) {
                Logger.tree.log(e.message ?: "")
            }

            savedTimeMillis = myCalendar.timeInMillis
            val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            // Formatting in UTC as well keeps the shown day equal to the stored one; in the device
            // zone, UTC midnight would fall on the previous day west of UTC.
            binding.date.setText(dateFormat.format(savedTimeMillis))
        } else {
            Calendar.getInstance().timeInMillis
            savedTimeMillis = 0L
        }

        var hour = 0
        var minute = 0
        if (question.time.isLegit()) {
            // Accepts both 12- and 24-hour text. "7:05 PM" gives 7, then 19, with minute 5, and
            // "12:30 AM" gives 0. "18:45" has no suffix and no space, so it stays 18 with minute
            // 45. Parts that are not numbers make toInt() throw.
            hour = question.time.substringBefore(":").toInt().let { if (question.time.endsWith("AM") || question.time.endsWith("PM")) it % 12 else it }
            if (question.time.substringAfter(" ") == "PM") {
                hour += 12
            }
            minute = question.time.substringAfter(":").substringBefore(" ").toInt()
        }

        // Init DatePicker
        val picker =
            MaterialDatePicker.Builder.datePicker()
                .apply {
                    setTitleText(binding.root.context.getString(R.string.date_picker_title))
                }.apply {
                    if (question.date.isLegit()) {
                        setSelection(savedTimeMillis)
                    }
                }.build()
        picker.addOnPositiveButtonClickListener(PickerPositiveListener(1, ActionCallback(26, this)))

        // The picker is built once per bind, and the same instance is shown on each tap of the
        // date field.
        binding.date.setOnClickListener {
            picker.show(host.fragmentManager, picker.toString())
        }


        // Init TimePicker
        val timeFormat = with(Locale.getDefault().country) {
            // Only a GB country locale passes true; MX and every other country pass false. The
            // flag is read back through isTime24Hours to choose the clock face.
            when (this) {
                "GB" -> TimeFormat24Hour(true)
                "MX" -> TimeFormat24Hour(false)
                else -> TimeFormat24Hour(false)
            }
        }

        val timePickerBuilder = MaterialTimePicker.Builder()
            .setTimeFormat(with(timeFormat) {
                if (isTime24Hours) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H
            }).apply {
                // Hour and minute are preset only when a time exists. The parsing above already
                // puts the hour in the 0–23 range the builder expects.
                if (question.time.isLegit()) {
                    setHour(hour)
                    setMinute(minute)
                }
            }

        val datePicker = timePickerBuilder.apply {
            setTitleText(binding.root.context.getString(R.string.time_picker_title))
        }.build()
        datePicker.addOnPositiveButtonClickListener(TimePickerClickListener(datePicker, this, 0))

        binding.time.setOnClickListener(TimePickerClickListener(datePicker, this, 1))

        host.viewModel.brand.value?.let {
            if ((it as List<RequiredQuestion>).contains(
                    RequiredQuestion(
                        question,
                        adapterPosition
                    )
                )
            ) {

                // Errors go only on fields that are still empty, so a required row with both
                // values filled shows the border and the label without field errors.
                if (binding.date.text.isNullOrEmpty()) {

                    if (host.errorColor.isLegit()) {
                        binding.questionLabel.setTextColor(Color.parseColor(host.errorColor))
                        binding.dateInputLayout.setBoxStrokeColor(Color.parseColor(host.errorColor))
                    }

                    binding.dateInputLayout.error =
                        binding.root.context.getString(R.string.field_required_label)
                }

                if (binding.time.text.isNullOrEmpty()) {

                    if (host.errorColor.isLegit()) {
                        binding.questionLabel.setTextColor(Color.parseColor(host.errorColor))
                        binding.dateInputLayout.setBoxStrokeColor(Color.parseColor(host.errorColor))
                    }

                    binding.timeInputLayout.error =
                        binding.root.context.getString(R.string.field_required_label)
                }

                binding.requiredLabel.visibility = View.VISIBLE

                binding.container.background =
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(
                        binding.root.context,
                        R.drawable.question_error_border
                    )


            } else {
                binding.dateInputLayout.error = null
                binding.timeInputLayout.error = null
            }
        }

    }

    companion object {
        const val DEFAULT_TIME = 0
        const val UNSET = DEFAULT_TIME
    }
}
