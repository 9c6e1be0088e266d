package forms.ui

import com.branelor.media.formsv2.details.models.QuestionUI.FormValidator
import com.google.android.material.slider.Slider

/**
 * When the user lets go of a scale question's slider, the value becomes the question's answer and
 * the row is redrawn.
 */
class QuestionSliderTouchListener(
    private val adapter: FormV2DetailsAdapter,
    private val holder: SliderQuestionViewHolder,
    private val question: FormValidator
) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) = Unit

    override fun onStopTrackingTouch(slider: Slider) {
        question.answer = slider.value.toInt()
        question.answered = true
        val position = holder.bindingAdapterPosition
        if (position >= 0) adapter.notifyItemChanged(position)
    }
}
