/*
 * Loads branding for a form and reports it through the view model's mutableSnackbar and
 * mutableSubmitting. A non-blank brandId is looked up by name. Otherwise school branding is used,
 * and if that fails, FormReset is sent instead.
 */
package forms.ui

import androidx.lifecycle.viewModelScope
import app.flags3.Success
import app.core.status.isSuccess
import com.branelor.media.formsv2.details.FormV2DetailsViewModel
import com.branelor.media.formsv2.details.models.FormV2UI
import app.forms.model.BrandInfo
import forms.models.BrandApproval
import kotlinx.coroutines.launch

suspend fun loadBrandCoroutine(viewModel: FormV2DetailsViewModel, form: FormV2UI) {
    if (form.brandId.isNotBlank()) {
        val res2 = viewModel.getFormBrandUseCase.loadByName(form.brandId)
        if (res2.isSuccess()) {
            val result = (res2 as Success<*>).result as BrandInfo
            viewModel.mutableSnackbar.send(BrandApproval(result.id, result.primaryColor, result.linkColor))
            // mutableSubmitting becomes true only when the loaded brand has a non-blank color. A
            // failed brand lookup sends nothing and leaves mutableSubmitting unchanged.
            viewModel.mutableSubmitting.value = result.color.isNotBlank()
        }
    } else {
        val res = viewModel.schoolBrandingUseCase.invoke()
        if (res.isSuccess()) {
            val branding = (res as Success<*>).result as SchoolBrandingUiModel
            // Here the send runs in a separate viewModelScope coroutine, so the function does not
            // wait for it, and mutableSubmitting may be set before the value is delivered.
            viewModel.viewModelScope.launch {
                viewModel.mutableSnackbar.send(BrandApproval("", "", branding))
            }
            viewModel.mutableSubmitting.value = true
        } else {
            viewModel.viewModelScope.launch {
                viewModel.mutableSnackbar.send(FormReset())
            }
            viewModel.mutableSubmitting.value = false
        }
    }
}
