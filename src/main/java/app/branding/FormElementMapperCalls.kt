package app.branding

import app.forms.payload.FormElementMapper
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormElementDTO
import model.ApiChoiceOption

/** The repository's calls of the element mapper: the choices of an element, numbered [elementId]. */
fun FormElementMapper.toChoices(dto: FormElementDTO, elementId: Int): List<ApiChoiceOption> =
    FormElementMapper.toChoices(dto, elementId)

/** A text element, numbered [sortId]. */
fun FormElementMapper.toFormElement(dto: FormElementDTO, sortId: Int): app.forms.model.FormElement =
    FormElementMapper.toFormElement(dto, sortId)
