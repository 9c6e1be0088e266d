/*
 * Shows the form details progress container while loading and hides it with GONE otherwise; unlike
 * INVISIBLE, GONE frees the layout space. The fragment's binding is cast to FormV2DetailsBinding
 * first.
 */
package forms.ui

import android.view.View
import app.forms.binding.FormV2DetailsBinding
import com.branelor.media.formsv2.details.FormV2DetailsFragment

suspend fun progressVisibilityCoroutine(
    isLoading: Boolean,
    fragment: FormV2DetailsFragment,
) {
    val progressIndicatorContainer = (fragment.binding as FormV2DetailsBinding).progressIndicatorContainer
    progressIndicatorContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
}
