/*
 * Shows the top branding section while the view model's showBranding flow emits true, and hides it
 * otherwise.
 */
package forms.ui

import android.view.View
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import kotlinx.coroutines.flow.collectLatest

internal class BrandingCollector(private val fragment: FormV2DetailsFragment) {
    suspend fun collect() {
        // The view is GONE, not INVISIBLE, so it takes no layout space; collect suspends while the
        // flow keeps emitting.
        fragment.viewModel.showBranding.collectLatest { showIcon ->
            fragment.binding.brandingTopSection.visibility = if (showIcon) View.VISIBLE else View.GONE
        }
    }
}
