package forms.ui

import questions.FormQuestion

/**
 * Compared by value, so a lookup must match both the question and its index.
 */
data class RequiredQuestion(
    val questionUI: FormQuestion,
    val index: Int
) {
    /** The required question's other name in the form screens. */
    val question: FormQuestion get() = questionUI

    /** The row of the question, as the screen scrolls to and redraws it. */
    val position: Int get() = index
}
