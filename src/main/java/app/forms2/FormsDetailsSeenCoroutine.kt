/*
 * Marks a form as seen through two view-model use cases.
 */
package app.forms2

import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import com.branelor.forms.ui.models.FormItemUI

suspend fun RoomsFormsDetailsViewModel.markFormSeen(form: FormItemUI) {
    formElementUseCase.execute(form.id)

    // The element use case has already run here, whatever seenAt holds.
    if (form.seenAt.isEmpty()) {
        seenAtUseCase.execute(form.id)
    }
}
