/*
 * Handles the submit click (action 0) and, for any other action, the privacy policy click on the
 * form details list. Submitting has four outcomes: flag the unanswered required questions, ask for
 * consent handling, submit, or signal that nothing was answered.
 */
package forms.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import app.flags.OneShotValue
import app.forms.questions.ConsentQuestion
import app.utils.orFalse
import kotlinx.coroutines.launch

class FormClickListener(
    private val adapter: FormV2DetailsAdapter,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> with(adapter.viewModel) {
                // The trigger ignores hidden questions, but the list built below does not check
                // isHidden, so hidden questions that are missing answers are flagged too. Each
                // entry stores the element's index, which the view holders match against their
                // adapter position.
                if (mutableElements.value.any { !it.isHidden && it.isMissingRequiredAnswer() }.orFalse()) {
                    mutableBrand.setValue(
                        arrayListOf<RequiredQuestion>().apply {
                            mutableElements.value.forEachIndexed { i, p -> if (p.isMissingRequiredAnswer()) add(RequiredQuestion(p, i)) }
                        },
                    )
                    // brand is read just after setValue, so it sees the new list. The first
                    // flagged question is emitted once through OneShotValue.
                    brand.value?.firstOrNull { it.question.isMissingRequiredAnswer() }?.let {
                        mutableDescription.postValue(
                            OneShotValue(it),
                        )
                    }
                } else if (mutableElements.value.any { it.hasAnswer() }.orFalse()) {
                    // When there is at least one consent question that is required or already
                    // answered, consent is handled through mutableCloseDate before submitting.
                    // Otherwise the form is submitted right away in viewModelScope.
                    val questionsForEmail = mutableElements.value.filterIsInstance<ConsentQuestion>()
                    if (questionsForEmail.isNotEmpty() &&
                        questionsForEmail.any { it.isRequired || it.hasAnswer() }
                    ) {
                        mutableCloseDate.value = OneShotValue(true)
                    } else {
                        viewModelScope.launch { submit() }
                    }
                } else {
                    // Reached when no question has any answer at all.
                    mutableEvent.value = OneShotValue(true)
                }
            }
            else -> adapter.viewModel.run { navigate(FormToWebViewAction(privacyPolicyUrl, privacyPolicyTitle)) }
        }
    }
}
