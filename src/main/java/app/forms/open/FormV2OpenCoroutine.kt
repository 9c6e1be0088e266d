/*
 * Opens a requested form or section through the shared SectionsMenuViewModel. If the request's id
 * and type match the current section, it only signals selectedFormState when notifyOnLoad is set.
 * A FORMS_V2_DETAIL request loads the form with the view model's use case, copies it into a
 * FormV2UI and navigates to the details screen. Any other type just becomes the current section.
 */
package app.forms.open

import com.branelor.app.main.menu.sections.SectionsMenuViewModel
import com.branelor.media.formsv2.details.models.FormV2UI
import dto.FormV2Dto
import extensions.isSuccess
import menu.FormRequest
import menu.FormType
import forms.ui.NavigateToFormV2DetailsAction
import app.flags3.Success

class FormV2OpenCoroutine(
    private val viewModel: SectionsMenuViewModel,
    private val formRequest: FormRequest,
    private val notifyOnLoad: Boolean,
) {
    suspend operator fun invoke() {
        val currentRequest = viewModel.currentSectionUseCase.getCurrentSection()
        if (currentRequest.id == formRequest.id && currentRequest.type == formRequest.type) {
            // Same form already selected; just notify the selected form state
            if (notifyOnLoad) {
                // A new Any() instance differs from whatever was stored before, so the assignment
                // works as a signal and carries no data.
                viewModel.selectedFormState.value = Any()
            }
            return
        }

        when (val formType = formRequest.type) {
            FormType.FORMS_V2_DETAIL -> {
                val result = viewModel.getFormV2ByIdUseCase.getFormById(formRequest.id.toString())
                // A failed lookup ends the call quietly: there is no navigation, no signal, and
                // the current section stays as it was.
                if (!result.isSuccess()) return
                val formV2 = (result as Success<*>).result as FormV2Dto
                val formV2UI = FormV2UI(
                    formV2.id,
                    formV2.name,
                    formV2.description,
                    formV2.postSubmissionMessage,
                    formV2.thumbnailUrl,
                    formV2.source
                )
                // Form types with ordinals 0, 1, 3 and 13 open the form as a new one
                val sourceNewForm = formRequest.type.ordinal.let { ord ->
                    ord == 0 || ord == 1 || ord == 3 || ord == 13
                }
                viewModel.navigate(
                    NavigateToFormV2DetailsAction(
                        formV2UI,
                        sourceNewForm
                    )
                )
                if (notifyOnLoad) viewModel.selectedFormState.value = Any()
            }

            else -> {
                // This is the only branch that changes the current section, and it neither
                // navigates nor signals selectedFormState.
                viewModel.currentSectionUseCase.setCurrentSection(formRequest.id, formType = formType)
            }
        }
    }
}
