package app.formbinding

import android.widget.EditText

/**
 * The binding of a form's input question: the edited view and the answer it fills.
 */
interface InputAnswerBindingImpl {
    val input: EditText
    val answer: TextAnswer?
}
