/*
 * Binds a slider question row. bind sets the scale's range, labels and starting value from a
 * FormValidator, applies colours and attaches layout, change and touch listeners bound to that
 * question. updateValue stores a slider value as the answer and places the tooltip over the thumb.
 * Because holders are recycled, bind first detaches the previous question's listeners.
 */
package forms.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.forms.binding.SliderQuestionBindingBase
import com.branelor.bralario.R
import kotlin.math.roundToInt

class SliderQuestionViewHolder(private val adapter: FormV2DetailsAdapter, val binding: SliderQuestionBindingBase) : QuestionCounterViewHolder(adapter, binding) {

    /**
     * Holds the layout listener from the last bind so the next bind can remove it, since the
     * change and touch listeners are cleared all at once instead.
     */
    private var layoutListener: SliderLayoutChangeListener? = null

    init {
        // The counter, active track and inactive ticks take adapter.errorColor, while the inactive
        // track and active ticks take adapter.placeholder.
        if (adapter.errorColor.isValidColor()) {
            binding.questionCounter.setTextColor(Color.parseColor(adapter.errorColor))
            binding.slider.trackActiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.errorColor))
            binding.slider.tickActiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.placeholder))
            binding.slider.trackInactiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.placeholder))
            binding.slider.tickInactiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.errorColor))
        }
    }

    fun bind(question: FormValidator) {
        bindQuestionCounter()
        // The previous question's listeners go before the slider is set for this one.
        layoutListener?.let { binding.slider.removeOnLayoutChangeListener(it) }
        binding.slider.clearOnChangeListeners()
        binding.slider.clearOnSliderTouchListeners()
        // An unanswered question shows a grey thumb and starts at half of maxValue, rounded;
        // maxValue 5 gives 2.5, which rounds to 3.
        if (!question.answered) {
            binding.slider.thumbStrokeColor = binding.root.context.getColorStateList(R.color.captionGray)
            binding.toolTipLabel.visibility = View.INVISIBLE
            binding.slider.value = (question.maxValue / 2f).roundToInt().toFloat()
        } else {
            binding.slider.thumbStrokeColor = binding.root.context.getColorStateList(R.color.colorPrimary)
            binding.toolTipLabel.visibility = View.VISIBLE
            binding.slider.value = question.answer.toFloat()
        }
        binding.titleLabel.text = question.title
        binding.hintLabel.text = question.hint
        binding.question = question
        binding.valueTo.text = question.maxValue.toString()
        // The scale's lowest value and the words at its two ends.
        binding.valueFrom.text = question.options[0].value.toString()
        binding.leftLabel.text = question.leftLabel
        binding.rightLabel.text = question.rightLabel
        binding.toolTipLabel.visibility = View.INVISIBLE
        if (adapter.errorColor.isValidColor()) {
            val drawable =
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_slider_arrow)
            drawable?.setTint(Color.parseColor(adapter.errorColor))
            binding.toolTipLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
        }
        binding.slider.apply {
            // The range runs from the first option's value to maxValue in whole steps, so 1 to 5
            // gives stops 1, 2, 3, 4 and 5.
            valueFrom = question.options[0].value.toFloat()
            valueTo = question.maxValue.toFloat()
            stepSize = 1f
        }

        layoutListener = SliderLayoutChangeListener(this, question).also { binding.slider.addOnLayoutChangeListener(it) }
        binding.slider.addOnChangeListener(SliderValueListener(this, question))
        binding.slider.addOnSliderTouchListener(QuestionSliderTouchListener(adapter, this, question))
        // When brand's value is null, neither branch runs, and the row keeps whatever border and
        // divider an earlier bind gave it.
        val requiredQuestions = adapter.viewModel.brand.value
        if (requiredQuestions != null) {
            // The lookup uses a RequiredQuestion built from this question and the holder's current
            // adapterPosition.
            if (requiredQuestions.contains(RequiredQuestion(question, adapterPosition))) {
                if (adapter.errorColor.isValidColor()) {
                    binding.questionCounter.setTextColor(Color.parseColor(adapter.errorColor))
                    binding.slider.trackActiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.errorColor))
                    binding.slider.tickActiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.placeholder))
                    binding.slider.trackInactiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.placeholder))
                    binding.slider.tickInactiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.errorColor))
                }
                binding.dividerView.visibility = View.VISIBLE
                binding.rootLayout.background = binding.root.context.getDrawable(R.drawable.question_error_border)
            } else {
                binding.dividerView.visibility = View.GONE
                binding.rootLayout.background = null
            }
        }
    }

    /** The slider listeners' name for [updateValue]. */
    fun updateThumbPosition(question: FormValidator, currentValue: Float) = updateValue(question, currentValue)

    fun updateValue(question: FormValidator, value: Float) {
        // The answer is the value truncated toward zero; 3.0 gives 3.
        question.answer = value.toInt()
        val answer = question.answer
        binding.toolTipLabel.text = answer.toString()
        val trackSidePadding = binding.slider.trackSidePadding.toFloat()
        val resources = binding.slider.resources
        val sidePadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            trackSidePadding,
            resources.displayMetrics
        ).roundToInt()
        val slider = binding.slider
        // fraction is the thumb's share of the range, so value 3 on 1..5 gives (3-1)/(5-1) = 0.5.
        val fraction = (value - slider.valueFrom) / (slider.valueTo - slider.valueFrom)
        // Centres the tooltip label over the thumb, mirrored for right-to-left layouts
        val isRtl = ViewCompat.getLayoutDirection(binding.root) == ViewCompat.LAYOUT_DIRECTION_RTL
        // With side padding 24, fraction 0.5, track width 400 and label width 40, the label lands
        // at 24 + 200 - 20 + 5 = 209; in right-to-left layouts a fraction of 0.25 is used as 0.75.
        val tooltipX = sidePadding +
            ((if (isRtl) 1 - fraction else fraction) * binding.slider.trackWidth).toInt() -
            binding.toolTipLabel.width / 2 + 5
        binding.toolTipLabel.x = tooltipX.toFloat()
        // Each end number is hidden while the value sits exactly on it, so value 5 on 1..5 hides
        // valueTo.
        binding.valueFrom.visibility = if (value != binding.slider.valueFrom) View.VISIBLE else View.GONE
        binding.valueTo.visibility = if (value != binding.slider.valueTo) View.VISIBLE else View.GONE
    }

}
