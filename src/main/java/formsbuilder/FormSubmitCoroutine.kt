package formsbuilder

import app.flags.LoadingState
import com.branelor.media.forms.ui.FormsViewModel

/**
 * Follows a form submission's states on the forms screen: each state is published as the error
 * state, and once the submission has finished (success or error) the submit state turns off.
 */
class FormSubmitCoroutine(private val viewModel: FormsViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        viewModel.errorState.value = state
        if (state !is LoadingState<*>) {
            viewModel.submitState.value = false
        }
    }
}
