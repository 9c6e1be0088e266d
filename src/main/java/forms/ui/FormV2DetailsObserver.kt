/*
 * Turns values passed to invoke into actions on the form details screen, with the constructor's
 * kind choosing the expected value type and what is done with it. Kinds 0 and 3 work on question
 * positions (refreshing adapter rows or scrolling), and kind 2 navigates to the submit state. Kind
 * 1 and every other kind hand a one-shot value to handleResult, which shows snackbars and may
 * leave the screen.
 */
package forms.ui

import androidx.navigation.fragment.findNavController
import app.flags.OneShotValue
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.branelor.bralario.R

class FormV2DetailsObserver(val fragment: FormV2DetailsFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Each key's position is replaced in the adapter separately, so an empty list
                // changes nothing.
                for (updateKey in p1 as List<QuestionKey>) {
                    fragment.individualFormAdapter.replaceItemAt(updateKey.position)
                }
            }
            1 -> handleResult(p1 as OneShotValue<*>?)
            2 -> {
                if (p1 as Boolean) {
                    fragment.findNavController().navigate(SubmitStateEvent(fragment.args.form.uniqueId))
                }
            }
            3 -> {
                val updateKey = p1 as QuestionKey
                fragment.binding.questionsView.scrollToQuestion(updateKey.position)
            }
            else -> handleResult(p1 as OneShotValue<*>?)
        }
    }

    /**
     * Reads the one-shot value with take(). For kind 1, only true shows the empty-form error. For
     * other kinds, true shows the submit error, while false shows a success message and navigates
     * up. A null event or a null taken value does nothing.
     */
    fun handleResult(event: OneShotValue<*>?) {
        when (kind) {
            1 -> {
                if (event != null) {
                    val b = event.take() as Boolean?
                    if (b == true) {
                        fragment.binding.root.showSnackbarResource(R.string.submit_empty_form_error, isError = true)
                    }
                }
            }
            else -> {
                if (event != null) {
                    val b = event.take() as Boolean?
                    if (b != null) {
                        if (b) {
                            fragment.binding.root.showSnackbar(fragment.getString(R.string.submit_form_error), isError = true)
                        } else {
                            // The form name fills the success string's format argument, or an
                            // empty string is used when the view model holds no form.
                            val message = String.format(
                                fragment.getString(R.string.successfully_sent_notification),
                                fragment.viewModel.form?.name ?: ""
                            )
                            fragment.binding.root.showSnackbar(message)
                            fragment.findNavController().navigateUp()
                        }
                    }
                }
            }
        }
    }
}
