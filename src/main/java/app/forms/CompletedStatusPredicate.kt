/*
 * Accepts an item only when its response status is exactly "completed". The comparison is
 * case-sensitive.
 */
package app.forms

import com.branelor.forms.ui.models.FormItemUI

class CompletedStatusPredicate {

    operator fun invoke(item: FormItemUI): Boolean =
        item.responseStatus == "COMPLETED".lowercase()
}
