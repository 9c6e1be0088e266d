package app.forms.model

/** One page of the school's forms and how many pages there are. */
data class FormsPage(
    val forms: List<FormV2Dto>,
    val totalPages: Int
) {
    val items: List<FormV2Dto> get() = forms
}

/** The forms list's name for a forms v2 form. */
typealias FormV2Dto = formsapi.FormV2Dto
