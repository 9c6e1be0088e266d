/*
 * Sets the branding section's top margin from the view model's hasQuestions flow. It sets 0 when
 * there are questions and 8 when there are none.
 */
package forms.ui

import android.view.ViewGroup
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import kotlinx.coroutines.flow.collectLatest

internal class QuestionsCollector(private val fragment: FormV2DetailsFragment) {
    suspend fun collect() {
        fragment.viewModel.hasQuestions.collectLatest {
            // Margins in layout params are raw pixels, so 8 is not scaled by screen density.
            val px = if (it) 0 else 8
            val layoutParams = fragment.binding.brandingTopSection.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = px
            // The params are set back on the view so it lays out again.
            fragment.binding.brandingTopSection.layoutParams = layoutParams
        }
    }
}
