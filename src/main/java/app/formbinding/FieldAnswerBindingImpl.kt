package app.formbinding

import android.widget.EditText

/**
 * The binding of a form's field question: the edited view and the answer it fills.
 */
interface FieldAnswerBindingImpl {
    val input: EditText
    val answer: TextAnswer?
}
