package app.formbinding

import android.widget.EditText

/**
 * The binding of a form's note question: the edited view and the answer it fills.
 */
interface NoteAnswerBindingImpl {
    val input: EditText
    val answer: TextAnswer?
}
