/*
 * On every layout change of the view it is attached to, re-places the slider thumb for the choice
 * the slider currently points at.
 */
package forms.ui

import android.view.View
import api.ApiChoiceOption
import questions.FormValidator

class SliderLayoutChangeListener(
    private val owner: SliderQuestionViewHolder,
    private val question: FormValidator
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        p0: View?,
        p1: Int,
        p2: Int,
        p3: Int,
        p4: Int,
        p5: Int,
        p6: Int,
        p7: Int,
        p8: Int
    ) {
        // The slider is 1-based: a value of 3.0 reads choices[2], and that choice's value, not the
        // raw slider position, goes to updateThumbPosition. The slider value must stay within
        // 1..choices.size.
        owner.updateThumbPosition(
            question = question,
            currentValue =
            (question.choices[
                owner.binding.slider.value.toInt() - 1
            ]).value.toFloat()
        )
    }
}
