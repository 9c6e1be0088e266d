/*
 * Requests the form's elements by id and maps a non-empty result into mutableElements. On failure
 * or an empty list, the previous elements stay. The progress indicator is hidden on every path.
 */
package forms.ui

import com.branelor.media.formsv2.details.FormV2DetailsViewModel
import com.branelor.media.formsv2.details.models.FormV2UI
import app.core.status.isSuccess
import app.forms.model.FormElement
import app.flags3.Success

/** Loads the elements of the form and publishes them unless the list is empty. */
suspend fun FormV2DetailsViewModel.fetchFormElements(formUI: FormV2UI) {
    val result = getFormElementsUseCase.getFormById(formUI.id)
    if (!result.isSuccess()) {
        setProgressVisible(false)
        return
    }

    // The cast relies on isSuccess meaning the result is a Success holding the element list.
    val resultList = (result as Success<List<FormElement>>).result
    val filteredList = if (resultList.isEmpty()) {
        null as List<FormElement>?
    } else {
        resultList as List<FormElement>?
    }

    if (filteredList != null) {
        mutableElements.value = formMapper.toElements(filteredList)
    }

    setProgressVisible(false)
}
