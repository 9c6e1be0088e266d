/*
 * A card that holds a collapsible question field and a send button. toggleExpanded changes the
 * expanded field and the binding's variable together, and swaps the arrow icon and its
 * description. Tapping the header or the arrow toggles the card. Sending passes the text to the
 * listener, clears the field and toggles again. Several setters write status text into the field's
 * hint, so the last one called wins.
 */
package com.branelor.core.ui

import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import bindings.HaveQuestionViewBinding as QuestionSliderBinding
import com.branelor.core.ui.customviews.QuestionSliderTouchListener
import com.branelor.bralario.R
import com.google.android.material.card.MaterialCardView

class HaveQuestionView : MaterialCardView {
    private var expanded: Boolean = false

    private val binding: QuestionSliderBinding
    private lateinit var onSendMessageOnClickListener: QuestionSliderTouchListener

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : super(
        context,
        set,
        R.attr.materialCardViewStyle
    ) {

        // The layout is inflated into this card itself. executePendingBindings applies the
        // starting state, collapsed with zero characters, at once rather than on the next frame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.have_question_view, this, true)
        binding.expanded = expanded
        binding.textLength = 0
        binding.executePendingBindings()
        binding.expandButton.setOnClickListener { toggleExpanded() }
        binding.sendButton.setOnClickListener { sendQuestion(this) }
        binding.questionHeader.setOnClickListener { toggleExpanded() }
        // Keeps textLength in step with the field; null text counts as 0.
        binding.etQuestionText.doAfterTextChanged { text ->
            binding.textLength = text?.length ?: 0
        }
    }

    private fun getQuestionText() = binding.etQuestionText.text.toString()

    /**
     * The listener must be set through setOnSendMessageClickListener before send is tapped, or
     * reading the lateinit field throws. The last step toggles, so a card that was expanded ends
     * collapsed.
     */
    private fun sendQuestion(questionView: HaveQuestionView) {
        questionView.onSendMessageOnClickListener.onSendMessage(questionView.getQuestionText())
        questionView.binding.etQuestionText.text?.clear()
        questionView.toggleExpanded()
    }


    fun toggleExpanded() {
        if (expanded) {
            binding.expanded = false
            expanded = false
            binding.expandButton.setBackgroundResource(R.drawable.ic_dropdown_arrow_black)
            // The description names what the next tap will do: expand while collapsed, collapse
            // while expanded.
            binding.expandButton.contentDescription = context.getString(R.string.expand_content)
        } else {
            binding.expanded = true
            expanded = true
            binding.expandButton.setBackgroundResource(R.drawable.ic_dropdown_black_expanded)
            binding.expandButton.contentDescription = context.getString(R.string.collapse_content)
        }
    }

    fun setOnSendMessageClickListener(onSendMessageClickListener: QuestionSliderTouchListener) {
        onSendMessageOnClickListener = onSendMessageClickListener
    }

    fun setTeacherHint(teacherFullName: String) {
        // An empty name falls back to the generic hint. Any other name is put into the teacher
        // hint.
        if (teacherFullName.isNotEmpty()) {
            binding.etQuestionText.hint =
                this.resources.getString(R.string.send_message_hint_teacher, teacherFullName)
        } else {
            binding.etQuestionText.hint =
                this.resources.getString(R.string.send_message_hint_generic)
        }
    }

    /** Clears the typed question and collapses the card, ready for the next recipients. */
    fun resetRecipientsViews() {
        binding.etQuestionText.text?.clear()
        if (expanded) toggleExpanded()
    }

    /** Tells the sender that [count] files went out with the message. */
    fun addFileSentMessage(count: Int) {
        binding.etQuestionText.hint = resources.getString(R.string.files_sent_message, count)
    }

    /** Shows how many files are attached and their total size in bytes. */
    fun setFilesDisplayText(total: Int, size: Long) {
        // The size is shown as a short, locale-formatted figure from the platform Formatter, next
        // to the file count.
        binding.etQuestionText.hint =
            resources.getString(R.string.files_display_text, total, Formatter.formatShortFileSize(context, size))
    }
}
