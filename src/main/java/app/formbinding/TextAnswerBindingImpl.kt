package app.formbinding

import android.widget.EditText

/**
 * The binding of a form's text question: the edited view and the answer it fills.
 */
interface TextAnswerBindingImpl {
    val input: EditText
    val answer: TextAnswer?
}
