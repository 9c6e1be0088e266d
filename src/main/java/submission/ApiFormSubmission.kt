package submission

/** A form submission: the answers ([form].details.elements) and when the form was opened. */
data class ApiFormSubmission(val form: ApiFormRequest, val viewedAt: String)

data class ApiFormRequest(val details: ApiFormBody)

data class ApiFormBody(val elements: List<ApiQuestion>)
