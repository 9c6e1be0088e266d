/*
 * Binds a consent question row. It looks up the cached answer for the question and, when that
 * answer is approved, shows the approved state with an icon in the input. It marks the row with an
 * error border when the view model's brand list holds it as a required question. The counter, box
 * stroke and button take the host's error color when that color passes isLegit().
 */
package forms.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import app.attachments.coroutines.TextWatcher2
import app.chat.ui.ViewClickListener
import app.forms.binding.QuestionFieldBaseBinding
import com.branelor.bralario.R
import extensions.isLegit
import forms.model.ConsentQuestion
import forms.model.QuestionAnswer

class ConsentQuestionHolder(
    val host: FormV2DetailsAdapter,
    val binding: QuestionFieldBaseBinding
) : QuestionCounterViewHolder(host, binding) {

    init {

        if (host.errorColor.isLegit()) {
            binding.counter.setTextColor(Color.parseColor(host.errorColor))
            binding.inputLayout.setBoxStrokeColor(Color.parseColor(host.errorColor))
            binding.button.setBackgroundColor(Color.parseColor(host.errorColor))
        }
    }

    /** The question adapter's name for [bind]. */
    fun bindQuestion(question: ConsentQuestion) = bind(question)

    fun bind(question: ConsentQuestion) {
        invalidate()

        binding.apply {

            // When the cache has no entry for this question id, this falls back to a fresh
            // QuestionAnswer.
            val answer = host.viewModel.answerCache.find {
                it.questionId == question.id
            } ?: QuestionAnswer()

            answer.position = layoutPosition

            this.question = question

            if (answer.approved) {
                this.button.visibility = View.GONE
                this.inputLayout.visibility = View.VISIBLE
                // The state text gets two leading spaces and the image span covers only the first
                // one, so the icon replaces it and the second space stays as a gap before the
                // text.
                ImageSpan(
                    this.root.context,
                    R.drawable.ic_approve
                ).also { can ->
                    SpannableString("  ${this.state.text}").run {
                        setSpan(can, 0, 1, 0)
                        this@apply.inputText.setText(this)
                    }
                }
            }

            question.acceptedAt = answer.acceptedAtTimestamp

            inputText.addTextChangedListener(TextWatcher2(7, this@ConsentQuestionHolder))

            button.setOnClickListener(ViewClickListener(7, host, question, this@ConsentQuestionHolder))

            // Both branches set the divider and the background, so a recycled row loses a stale
            // error border. When the brand value is null, the row is left as it was.
            host.viewModel.brand.value?.let {

                if ((it as List<RequiredQuestion>).contains(
                        RequiredQuestion(
                            question,
                            adapterPosition
                        )
                    )
                ) {
                    binding.divider.visibility = View.VISIBLE
                    binding.layout.background =
                        binding.root.context.getDrawable(R.drawable.question_error_border)
                } else {
                    binding.divider.visibility = View.GONE
                    binding.layout.background = null
                }
            }
        }

    }

    companion object {
        const val UNSET = 0
    }
}
