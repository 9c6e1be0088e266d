package app.documents.continuations

import apiresult.Success
import domainresult.Result
import formsmodels.ApiFormElem
import formsmodels.ApiFormSubmission

/** The forms v2 data source as the form screens call it: load a form, verify, submit answers. */
interface FormRepositoryHolder {
    suspend fun getFormById(uuid: String): Result<ApiFormElem>

    suspend fun getFormResponse(formId: String, token: String): Result<ApiFormSubmission>

    suspend fun submitForm(formId: String, token: String, apiFormResponse: ApiFormSubmission): Result<Success<*>>
}
