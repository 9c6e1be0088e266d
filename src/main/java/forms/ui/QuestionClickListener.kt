package forms.ui

import android.view.View

/**
 * kind 0 is the dropdown field and 1 its end icon, as the holder wires them.
 */
class QuestionClickListener(val owner: DropdownQuestionViewHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // No question is ever bound to the holder, so a click always fails.
                throw NullPointerException()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
