/*
 * Forwards each slider value change, whether from the user or not, to the owner's
 * updateThumbPosition with the raw value, then requests focus from touch on the owner's slider.
 */
package forms.ui

import com.google.android.material.slider.Slider
import questions.FormValidator

class SliderValueListener(
    private val owner: SliderQuestionViewHolder,
    private val question: FormValidator
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) = onSliderValueChange(slider, value)

    fun onSliderValueChange(p0: Any?, p1: Float) {
        // p0 must be a Slider or this cast throws ClassCastException.
        p0 as Slider

        owner.updateThumbPosition(
            question = question,
            currentValue = p1
        )

        owner.binding.slider.requestFocusFromTouch()
    }
}
