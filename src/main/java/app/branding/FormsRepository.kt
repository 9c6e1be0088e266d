package app.branding

import app.core.status.Status
import app.forms.model.ApiFormSubmission
import app.forms.model.FormElement
import app.forms.model.FormsPage

/**
 * The forms v2 API as the forms screens use it: a page of the school's active forms, a form's
 * elements, the e-mail and code checks of an e-signature, and sending the answers.
 */
interface FormsRepository {
    suspend fun fetchFormsPage(
        page: Int,
        pageSize: Int,
        userId: Long,
        appId: String,
        organizationId: String,
        searchText: String
    ): Status<FormsPage>

    suspend fun fetchFormElements(formId: String): Status<List<FormElement>>

    suspend fun verifyEmail(userEmail: String, token: String): Status<Any?>

    suspend fun submitForm(formId: String, userToken: String, formSubmission: ApiFormSubmission): Status<Any?>

    suspend fun verifyOtp(identifier: String, token: String): Status<Any?>
}
