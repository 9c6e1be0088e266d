package app.formbinding

import android.widget.EditText

/**
 * The binding of a form's first text field of a two-part question: the edited view and the answer it fills.
 */
interface DualTextFirstBindingImpl {
    val firstInput: EditText
    val answer: DualTextAnswer?
}
