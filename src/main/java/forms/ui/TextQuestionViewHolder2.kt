/*
 * Sets up a text answer row once, when the holder is created. If the adapter's errorColor is set,
 * it tints the title and input box with it. It also attaches the text watcher, touch, scrolling
 * and editor-action handlers to the answer field.
 */
package forms.ui

import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import app.attachments2.FormTextWatcher
import app.forms.binding.EmailInputBinding

class TextQuestionViewHolder2(val formAdapter: FormQuestionAdapter, val binding: EmailInputBinding) :
    QuestionCounterViewHolder(formAdapter, binding) {
    companion object {
        val defaultState = 0
    }

    init {
        if (formAdapter.errorColor.isNotBlank()) {
            binding.titleView.setTextColor(Color.parseColor(formAdapter.errorColor))
            binding.emailInputLayout.boxStrokeColor = Color.parseColor(formAdapter.errorColor)
        }
        binding.etAnswerResponse.addTextChangedListener(FormTextWatcher(3, this, formAdapter))
        binding.etAnswerResponse.setOnTouchListener(ScrollInterceptTouchListener(3))
        // ScrollingMovementMethod lets the field scroll text that overflows its bounds.
        binding.etAnswerResponse.movementMethod = ScrollingMovementMethod()
        binding.etAnswerResponse.setOnEditorActionListener(EditorActionListener(this, 2))
    }
}
