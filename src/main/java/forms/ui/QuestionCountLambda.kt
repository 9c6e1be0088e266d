/*
 * Shows a form's questions in the details list, and shows in the count text how many of them a
 * user can see.
 */
package forms.ui

import android.text.SpannableStringBuilder
import android.view.View

import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.branelor.media.formsv2.details.models.QuestionUI.FormQuestion
import com.branelor.bralario.R

import app.forms.binding.FormV2DetailsBinding

internal class QuestionCountLambda(private val fragment: FormV2DetailsFragment)
{
    suspend fun invokeSuspend(questions: List<@JvmSuppressWildcards FormQuestion>) {
        fragment.individualFormAdapter.submitList(questions)

        SpannableStringBuilder().also { spanStringBuilder ->
            // Count the questions that are not hidden.
            val visibleCount = questions.count { !it.isHidden && it !is wd.SectionElement }
            spanStringBuilder.append(
                fragment.view?.resources?.getQuantityString(
                    R.plurals.questions, visibleCount, visibleCount.toString()
                )
            )
            fragment.binding.let {
                (it as FormV2DetailsBinding).apply {
                    countView.visibility = View.VISIBLE
                    countText.visibility = View.VISIBLE
                    countText.text = spanStringBuilder.toString()
                }
            }
        }
    }
}
