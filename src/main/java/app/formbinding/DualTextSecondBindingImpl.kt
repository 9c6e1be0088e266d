package app.formbinding

import android.widget.EditText

/**
 * The binding of a form's second text field of a two-part question: the edited view and the answer it fills.
 */
interface DualTextSecondBindingImpl {
    val secondInput: EditText
    val answer: DualTextAnswer?
}
