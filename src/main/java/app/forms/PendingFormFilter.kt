package app.forms

import com.branelor.forms.ui.models.FormItemUI

/**
 * Filters only pending forms from paging data.
 */
class PendingFormFilter {

    operator fun invoke(bannerModel: FormItemUI): Boolean {
        // Matches only the exact lowercase status "pending"; other casing is rejected.
        return bannerModel.responseStatus == "PENDING".lowercase()
    }
}
