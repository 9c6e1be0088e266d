/*
 * Navigates from the form details fragment to the disclosure agreement for one question, passing
 * the form along with the question's id and position.
 */
package forms.ui

import androidx.navigation.fragment.findNavController
import com.branelor.media.formsv2.details.FormV2DetailsFragment

suspend fun openQuestionCoroutine(result: IntPair, fragment: FormV2DetailsFragment) {
    val navController = fragment.findNavController()
    val form = fragment.args.form
    // The id and position travel as strings, so any reader must parse them back to Int.
    val questionId = result.questionId.toString()
    val questionPosition = result.questionPosition.toString()
    navController.navigate(FormToDisclosureAgreementAction(form, questionId, questionPosition))
}
